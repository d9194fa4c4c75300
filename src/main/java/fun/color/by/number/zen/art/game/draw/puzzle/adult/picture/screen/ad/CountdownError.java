package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.screen.ad;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.ad.MyVideoAdActivity;
import io.reactivex.functions.Consumer;

/**
 * The countdown failed: Back is allowed at once so the user is not held on the ad.
 */
public class CountdownError implements Consumer<Throwable> {
    public final MyVideoAdActivity activity;

    public CountdownError(MyVideoAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable error) {
        // This reuses the completion path, so an error unlocks Back and shows its button just as
        // the countdown's end does.
        new CountdownComplete(activity).run();
    }
}
