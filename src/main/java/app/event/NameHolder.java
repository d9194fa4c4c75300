/*
 * Holds one public String name, set from the constructor's middle argument.
 */
package app.event;

public class NameHolder {
    public String name;

    public NameHolder(String s, String name, String s2) {
        this.name = name;
    }
}
