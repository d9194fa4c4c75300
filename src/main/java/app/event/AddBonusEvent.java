/*
 * Wraps one public String path, passed to the constructor, which may be null.
 */
package app.event;

public class AddBonusEvent {
    public String path;

    public AddBonusEvent(String path) {
        this.path = path;
    }
}
