/*
 * Has one constructor taking a string and no fields.
 */
package app.ui.explore2;

public class TextHolder {
    public TextHolder(String test) {}
}
