package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.module.account;

import app.account.achievement.WeeklyRewardPresenter;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.BottomTabActivity;

/**
 * The sign-in reward presenter of the main screen: claimReward hands the doubled prize to the open
 * WeeklyRewardDialog.
 */
public class SignPresenter extends WeeklyRewardPresenter {

    public SignPresenter(BottomTabActivity activity) {
        super(activity);
    }

    /**
     * type 1 is tips, 2 diamonds; value is the amount.
     */
    public void claimReward(int type, int value) {
        updateReward(type, value);
    }
}
