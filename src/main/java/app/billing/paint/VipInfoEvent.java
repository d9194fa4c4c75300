package app.billing.paint;

/**
 * Carries no data; the type alone is the signal.
 */
public class VipInfoEvent {
}
