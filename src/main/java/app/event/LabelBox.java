/*
 * Wraps one public String label, set by the constructor.
 */
package app.event;

public class LabelBox {
    public String label;

    public LabelBox(String label) {
        this.label = label;
    }
}
