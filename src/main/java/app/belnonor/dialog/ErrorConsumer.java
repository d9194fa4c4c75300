package app.belnonor.dialog;

import u.a.v.d;

/**
 * The ImageLoadDialog argument is not stored, and any Throwable is dropped without logging or
 * rethrowing.
 */
public class ErrorConsumer implements d<Throwable> {
    public ErrorConsumer(ImageLoadDialog imageLoadDialog) {}

    @Override
    public void accept(Throwable th) throws Exception {
        // 忽略错误
    }
}
