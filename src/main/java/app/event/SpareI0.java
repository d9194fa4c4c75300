/*
 * An empty class with no fields, so an instance carries only its type.
 */
package app.event;

public class SpareI0 {
}
