/*
 * Error callback that StoryAdapter attaches to the second image's load; any failure is dropped.
 */
package app.explore.stories;

public class CoverErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {
    public CoverErrorConsumer(StoryAdapter storyAdapter) {
    }

    @Override
    public void accept(Throwable th) throws Exception {
        // Load errors are ignored.
    }
}
