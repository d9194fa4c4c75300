package app.analytics;

/**
 * Notified when playback is ready and when the video width or height changes.
 */
public interface VideoListener {
    void onVideoReady();

    void onSizeChanged(int videoWidth, int videoHeight);
}
