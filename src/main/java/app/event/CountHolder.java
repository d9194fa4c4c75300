/*
 * Holds one public int count, set from the constructor's value argument.
 */
package app.event;

public class CountHolder {
    public int count;

    public CountHolder(String s, int value, String category, String desc) {
        this.count = value;
    }
}
