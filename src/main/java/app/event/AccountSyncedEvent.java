package app.event;

/**
 * Carries no data; the type alone is the signal.
 */
public class AccountSyncedEvent {
}
