/*
 * Handle a Subscriber uses to request n more items or to cancel.
 */
package reactive.streams;

public interface Subscription {

    public void request(long n);

    public void cancel();
}
