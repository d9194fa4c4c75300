package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.mvp.explore;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.ProgressColorPaintActivity;

import io.reactivex.functions.Consumer;

/**
 * End of the preview card's binding chain. The binder posts its own UI work, so the emitted signal
 * needs no further handling; the activity argument is not kept.
 */
public class ExploreCardConsumer implements Consumer<Object> {

    public ExploreCardConsumer(ProgressColorPaintActivity activity) {
    }

    /**
     * Every signal, including null, is ignored, and nothing is thrown.
     */
    @Override
    public void accept(Object signal) throws Exception {
    }
}
