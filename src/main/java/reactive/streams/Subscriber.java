/*
 * Callbacks for a consumer of T: subscription, each item, failure and completion.
 */
package reactive.streams;

public interface Subscriber<T> {

    public void onSubscribe(Subscription s);

    public void onNext(T t);

    public void onError(Throwable t);

    public void onComplete();
}
