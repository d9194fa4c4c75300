/*
 * Wraps one public boolean, visible, which is set by the constructor and can be changed
 * afterwards.
 */
package app.event;

public class VisibleFlag {
    public boolean visible;

    public VisibleFlag(boolean visible) {
        this.visible = visible;
    }
}
