// Stands in for the Facebook SDK's LoginManager under its minified name (com.facebook.login.g0, minified; g0_2 is the
// decompiler's name), as LoginFragment calls it: c() = getInstance(), f() = logOut().
package com.facebook.login;

public class g0_2 {
    private static final g0_2 INSTANCE = new g0_2();

    public static g0_2 c() {
        return INSTANCE;
    }

    public void f() {
        LoginManager.getInstance().logOut();
    }
}
