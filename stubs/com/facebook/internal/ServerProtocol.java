// Stands in for the Facebook SDK's ServerProtocol (com.facebook.internal.ServerProtocol): getGraphUrlBase() = the
// Graph API base address. The app only builds a picture address on it; the stand-in requests nothing from it.
package com.facebook.internal;

public final class ServerProtocol {
    public static String getGraphUrlBase() {
        return "https://graph.facebook.com";
    }
}
