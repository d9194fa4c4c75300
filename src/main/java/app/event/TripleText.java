/*
 * Holds three public strings, name, label and key, set in the same order as the constructor
 * arguments.
 */
package app.event;

public class TripleText {
    public String name;
    public String label;
    public String key;

    public TripleText(String name, String label, String key) {
        this.name = name;
        this.label = label;
        this.key = key;
    }
}
