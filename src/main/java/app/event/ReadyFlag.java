/*
 * Wraps one public boolean, ready, which is set by the constructor and can be changed afterwards.
 */
package app.event;

public class ReadyFlag {
    public boolean ready;

    public ReadyFlag(boolean ready) {
        this.ready = ready;
    }
}
