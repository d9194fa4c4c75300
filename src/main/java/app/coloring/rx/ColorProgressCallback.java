package app.coloring.rx;

/**
 * Reports how many regions are filled. onProgressChanged is for a fill the user has just made,
 * onProgressLoaded for the count restored from saved progress.
 */
public interface ColorProgressCallback {
    /**
     * progress is a count of filled regions, not a percentage.
     */
    void onProgressChanged(int progress);

    void onProgressLoaded(int progress);}
