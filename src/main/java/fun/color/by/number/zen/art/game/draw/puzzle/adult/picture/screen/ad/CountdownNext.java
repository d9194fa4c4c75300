package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.screen.ad;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.ad.MyVideoAdActivity;
import io.reactivex.functions.Consumer;

/**
 * Each second of the video ad's 5 s countdown: Back stays locked until it ends.
 */
public class CountdownNext implements Consumer<Long> {
    public final MyVideoAdActivity activity;

    public CountdownNext(MyVideoAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Long second) {
        // This is set on every tick, so Back stays locked for the whole countdown even if
        // something unlocked it meanwhile.
        activity.backAllowed = false;
    }
}
