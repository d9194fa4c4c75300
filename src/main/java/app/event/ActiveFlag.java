/*
 * Wraps one public boolean, active, which is set by the constructor and can be changed afterwards.
 */
package app.event;

public class ActiveFlag {
    public boolean active;

    public ActiveFlag(boolean active) {
        this.active = active;
    }
}
