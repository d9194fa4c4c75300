/*
 * RxJava error consumer that discards every Throwable; it does not keep the dialog passed to its
 * constructor.
 */
package app.belnonor.dialog;

import io.reactivex.functions.Consumer;

public class ErrorConsumer implements Consumer<Throwable> {
    public ErrorConsumer(ImageLoadDialog imageLoadDialog) {}

    @Override
    public void accept(Throwable th) throws Exception {
        // 忽略错误
    }
}
