// Stands in for Mintegral's settings store (com.mbridge.msdk.c.f, minified), as the unused
// StringHelper.loadMbridgeAdConfig calls it: b(appId) gives the setting of that app id; none is fetched here.
package com.mbridge.msdk.c;

public class f {
    public e b(String appId) {
        return new e(appId);
    }
}
