// Stands in for a Mintegral ad setting (com.mbridge.msdk.c.e, minified), as the unused
// StringHelper.loadMbridgeAdConfig gets one.
package com.mbridge.msdk.c;

public class e {
    public final String appId;

    public e(String appId) {
        this.appId = appId;
    }
}
