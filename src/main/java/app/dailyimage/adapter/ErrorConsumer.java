/*
 * Ignores every error of DailyImageHolder's image load, so the item keeps its placeholder.
 */
package app.dailyimage.adapter;

import io.reactivex.functions.Consumer;

public class ErrorConsumer implements Consumer<Throwable> {
    public ErrorConsumer(DailyImageHolder adapter) {
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
    }
}
