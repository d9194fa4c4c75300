// Stands in for the Facebook SDK's ServerProtocol (com.facebook.internal.o0, minified): b() = the Graph API base
// address. The app only builds a picture address on it; the stand-in requests nothing from it.
package com.facebook.internal;

public final class o0 {
    public static String b() {
        return "https://graph.facebook.com";
    }
}
