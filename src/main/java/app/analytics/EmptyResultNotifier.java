/*
 * Wraps a FileResultCallback.onEmpty call as a Runnable; a null callback makes run do nothing.
 */
package app.analytics;

public class EmptyResultNotifier implements Runnable {
    public final FileResultCallback callback;

    public EmptyResultNotifier(FileResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onEmpty();
        }
    }
}
