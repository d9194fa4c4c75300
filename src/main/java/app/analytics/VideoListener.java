package app.analytics;

/**
 * Notified when playback is ready, when the video cannot be made, and when the video width or
 * height changes.
 */
public interface VideoListener {
    void onVideoReady();

    void onVideoFailed();

    void onSizeChanged(int videoWidth, int videoHeight);
}
