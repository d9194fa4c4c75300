/*
 * An empty class; its String constructor stores nothing, so instances hold no state.
 */
package app.event;

public class SpareY1 {

    public SpareY1(String s) {
    }
}
