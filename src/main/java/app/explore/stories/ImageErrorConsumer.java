/*
 * Error callback StoryAdapter attaches to the first image's load; any failure is dropped.
 */
package app.explore.stories;

public class ImageErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {
    public ImageErrorConsumer(StoryAdapter storyAdapter) {
    }

    @Override
    public void accept(Throwable th) throws Exception {
        // Load errors are ignored.
    }
}
