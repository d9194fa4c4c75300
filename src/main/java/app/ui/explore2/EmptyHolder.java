/*
 * Declares an empty class with no fields or methods.
 */
package app.ui.explore2;

public class EmptyHolder {
}
