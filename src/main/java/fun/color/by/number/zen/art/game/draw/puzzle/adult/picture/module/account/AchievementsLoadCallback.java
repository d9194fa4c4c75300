package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.module.account;

import com.base.lib.api.bean.BaseResponse;

/**
 * Forwards the loaded achievements response to onAchievementsLoaded, which merges it and uploads.
 */
public class AchievementsLoadCallback extends AccountCallback {

    public AchievementsLoadCallback(AccountPresenter presenter) {
        super(presenter);
    }

    @Override
    protected void deliver(AccountView view, BaseResponse response) {
        // The raw response passes unchecked as a BaseResponse of a list of AchievementResponse.
        view.onAchievementsLoaded(response);
    }
}
