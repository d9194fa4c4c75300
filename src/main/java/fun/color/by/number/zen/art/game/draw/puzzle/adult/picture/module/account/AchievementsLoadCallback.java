package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.module.account;

import com.base.lib.api.bean.BaseResponse;

/**
 * Forwards the synced achievements response to onAchievementsUploaded.
 */
public class AchievementsLoadCallback extends AccountCallback {

    public AchievementsLoadCallback(AccountPresenter presenter) {
        super(presenter);
    }

    @Override
    protected void deliver(AccountView view, BaseResponse response) {
        view.onAchievementsUploaded(response);
    }
}
