/*
 * Wraps a FileResultCallback.onError call, with the exception captured at construction, as a
 * Runnable; a null callback makes run do nothing.
 */
package app.analytics;

public class ErrorResultNotifier implements Runnable {
    public final FileResultCallback callback;
    public final Exception exception;

    public ErrorResultNotifier(FileResultCallback callback, Exception exception) {
        this.callback = callback;
        this.exception = exception;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onError(exception);
        }
    }
}
