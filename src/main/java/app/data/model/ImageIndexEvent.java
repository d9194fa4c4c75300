/*
 * Event object carrying an enabled flag and an int value.
 */
package app.data.model;

public class ImageIndexEvent {
    public boolean enabled;
    public int value;

    public ImageIndexEvent(boolean enabled, int value) {
        this.enabled = enabled;
        this.value = value;
    }
}
