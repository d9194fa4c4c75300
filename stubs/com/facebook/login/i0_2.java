// Stands in for the Facebook SDK's LoginResult under its minified name (com.facebook.login.i0, minified; i0_2 is the
// decompiler's name), which LoginFragment's callback names; the stand-in login hands one of these.
package com.facebook.login;

import com.facebook.AccessToken;

public class i0_2 extends LoginResult {
    public i0_2(AccessToken accessToken) {
        super(accessToken);
    }
}
