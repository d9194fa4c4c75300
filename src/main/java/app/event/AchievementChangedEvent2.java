/*
 * An empty class; its int constructor stores nothing, so instances hold no state.
 */
package app.event;

public class AchievementChangedEvent2 {
    public AchievementChangedEvent2(int i) {
    }
}
