/*
 * Wraps one public String text, set by the constructor.
 */
package app.event;

public class TextBox {
    public String text;

    public TextBox(String text) {
        this.text = text;
    }
}
