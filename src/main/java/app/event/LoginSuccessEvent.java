/*
 * Pairs a String key with an Android Uri, both public fields set at construction.
 */
package app.event;

import android.net.Uri;

public class LoginSuccessEvent {
    public String key;
    public Uri uri;

    public LoginSuccessEvent(String key, Uri uri) {
        this.key = key;
        this.uri = uri;
    }
}
