// Stands in for Mintegral's SDK controller (com.mbridge.msdk.foundation.controller.b, minified), as the unused
// StringHelper methods call it: d() the instance, g() its context, h() its app id (none is set here).
package com.mbridge.msdk.foundation.controller;

import android.content.Context;

public class b {
    private static final b INSTANCE = new b();
    private Context context;
    private String appId;

    public static b d() {
        return INSTANCE;
    }

    public Context g() {
        return context;
    }

    public String h() {
        return appId;
    }
}
