/*
 * Receives errors from the thumbnail job subscribed in ExploreGridItemAdapter and does nothing
 * with them.
 */
package app.explore.adapter;

public class ErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {
    public ErrorConsumer(ExploreGridItemAdapter adapter) {
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // Errors are ignored.
    }
}
