/*
 * Event carrying a single int value given at construction.
 */
package app.data.model;

public class SwitchTabEvent {
    public SwitchTabEvent(int value) {
        this.value = value;
    }

    public int value;
}
