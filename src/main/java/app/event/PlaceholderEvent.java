/*
 * Holds one public String id; with no constructor given, id starts as null.
 */
package app.event;

/**
 * 占位符事件
 */
public class PlaceholderEvent {
    public String id;
}
