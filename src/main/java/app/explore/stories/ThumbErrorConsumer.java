/*
 * Error callback StoryAdapter attaches to the third image's load; any failure is dropped.
 */
package app.explore.stories;

public class ThumbErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {
    public ThumbErrorConsumer(StoryAdapter storyAdapter) {
    }

    @Override
    public void accept(Throwable th) throws Exception {
        // Load errors are ignored.
    }
}
