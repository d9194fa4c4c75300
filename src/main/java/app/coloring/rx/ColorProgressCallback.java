package app.coloring.rx;

/**
 * Reports how many regions are filled. onProgressChanged is for a fill the user has just made,
 * onProgressLoaded for the count restored from saved progress.
 */
public interface ColorProgressCallback {
    void onProgressChanged(int progress);

    void onProgressLoaded(int progress);

    /** Called by the views right after a fill. */
    default void onFillProgress(int progress) {
        onProgressChanged(progress);
    }

    /** Called by the views right after a fill. */
    default void onProgress(int progress) {
        onProgressChanged(progress);
    }

    /** Called when the stored fills have been drawn again. */
    default void onProgressRefresh(int progress) {
        onProgressLoaded(progress);
    }
}
