package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.module.account;

import app.account.achievement.WeeklyRewardPresenter;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.BottomTabActivity;

/**
 * The sign-in reward presenter of the main screen: updateReward hands the doubled prize to the open
 * WeeklyRewardDialog.
 */
public class SignPresenter extends WeeklyRewardPresenter {

    /**
     * The activity goes straight to WeeklyRewardPresenter; this class adds no state of its own.
     */
    public SignPresenter(BottomTabActivity activity) {
        super(activity);
    }
}
