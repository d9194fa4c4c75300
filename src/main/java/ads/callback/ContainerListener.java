/*
 * Callbacks a hosting container receives for close requests, back presses and orientation changes.
 */
package ads.callback;

public interface ContainerListener {

    void onCloseRequested();

    boolean onBackButtonPressed();

    void onOrientationChanged(String orientation, int degrees);
}
