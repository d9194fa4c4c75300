package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.module.account;

import com.base.lib.api.bean.AchievementResponse;
import com.base.lib.api.bean.BaseResponse;
import com.base.lib.base.BaseView;

import java.util.List;

import io.reactivex.ObservableTransformer;

/**
 * Account sync results: achievements loaded and uploaded, regions and finished images uploaded,
 * an image reset. code is -1 when the request failed with an exception.
 */
public interface AccountView extends BaseView {

    <T> ObservableTransformer<T, T> bindUntilDestroy();

    void onAchievementsLoaded(BaseResponse<List<AchievementResponse>> response);

    void onAchievementsUploaded(BaseResponse response);

    void onRegionsUploaded(BaseResponse response);

    void onFinishedImagesUploaded(BaseResponse response);

    void onImageReset(BaseResponse response);

    /**
     * code -1 means an exception; any other value is the code passed to onFail.
     */
    void onFail(int code, String message);
}
