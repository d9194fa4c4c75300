package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture;

/**
 * Run on the main thread once the achievement counts are reloaded: refreshes the tab badge.
 */
public class ExploreCardController implements Runnable {
    /**
     * A strong reference: while this is pending, it keeps the activity alive.
     */
    public final BottomTabActivity activity;

    public ExploreCardController(BottomTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateBadge();
    }
}
