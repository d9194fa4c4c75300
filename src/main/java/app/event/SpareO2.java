/*
 * An empty class; its int constructor stores nothing, so instances hold no state.
 */
package app.event;

public class SpareO2 {
    public SpareO2(int i) {
    }
}
