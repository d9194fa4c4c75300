/*
 * Error handler that accepts a failure and does nothing, so a stream using it ends without a crash
 * or any UI change.
 */
package app.explore.adapter;

import io.reactivex.functions.Consumer;

public class IgnoreErrorConsumer implements Consumer<Throwable> {
    public IgnoreErrorConsumer(ExploreGridItemAdapter exploreGridItemAdapter) {
    }

    @Override
    public void accept(Throwable item) throws Exception {
    }
}
