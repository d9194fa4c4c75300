/*
 * Holds two public ints, x and y, both set by the constructor.
 */
package app.event;

public class ProgressUpdateEvent {
    public int x;
    public int y;

    public ProgressUpdateEvent(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
