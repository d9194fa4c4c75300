/*
 * Consumer for error notifications. It casts the incoming object to Throwable, which throws
 * ClassCastException for any other type.
 */
package app.explore.stories;

public class ErrorConsumer implements io.reactivex.functions.Consumer {

    public ErrorConsumer(StoryAdapter adapter) {
    }

    @Override
    public void accept(Object throwable) throws Exception {
        Throwable throw1 = (Throwable) throwable;
    }
}
