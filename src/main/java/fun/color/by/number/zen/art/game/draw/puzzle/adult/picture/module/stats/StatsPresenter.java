package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.module.stats;

import android.content.Context;

import com.base.lib.base.BasePresenter;
import com.base.lib.base.BaseView;

/**
 * Attached to the main screen for its lifetime; it sends no request of its own.
 */
public class StatsPresenter extends BasePresenter<BaseView> {

    /**
     * The context is stored exactly as passed; the caller decides which context it is and how long
     * it lives.
     */
    public Context context;

    public StatsPresenter(Context context) {
        this.context = context;
    }
}
