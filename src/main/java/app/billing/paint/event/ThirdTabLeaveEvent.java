package app.billing.paint.event;

/**
 * Carries no data; the type alone is the signal.
 */
public class ThirdTabLeaveEvent {
}
