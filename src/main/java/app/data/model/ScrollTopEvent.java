/*
 * Declares an empty event class with no fields or methods.
 */
package app.data.model;

public class ScrollTopEvent {

}
