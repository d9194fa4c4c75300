package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.feature.explore.daily;

import android.app.Activity;

import app.explore.daily.DailyExploreAdapter;
import app.explore.daily.DailyImageAdapter;

/**
 * The Explore tab's daily row (index type 0) under the name NewExploreFragment gives it: the
 * row, its cells, "more" and the revealed card are DailyExploreAdapter's.
 */
public class DailyAdapter extends DailyExploreAdapter {

    /**
     * callback receives daily-picture unlocks; activity and callback go straight to
     * DailyExploreAdapter.
     */
    public DailyAdapter(Activity activity, DailyImageAdapter.DailyUnlockListener callback) {
        super(activity, callback);
    }
}
