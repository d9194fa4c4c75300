package app.analytics;

/**
 * Called once an animated view has been taken off the screen.
 */
public interface ViewRemovalCallback {
    void onViewRemoval();
}
