/*
 * Callbacks that the achievement presenter and listeners use to deliver results and failures to
 * the screen. bindLifecycle supplies the Rx transformer that the presenter passes into each
 * subscribe call.
 */
package app.account.achievement;

import com.base.lib.api.bean.AchievementResponse;
import com.base.lib.api.bean.BaseResponse;
import com.base.lib.base.BaseView;

import java.util.List;

public interface AchievementView extends BaseView {

  void showAchievements(BaseResponse<List<AchievementResponse>> response);

  <T> io.reactivex.ObservableTransformer<T, T> bindLifecycle();

  void onResult(BaseResponse response);

  void onSubmit(BaseResponse response);

  void onAchievementsSaved(BaseResponse response);

  void onGenericResult(BaseResponse response);

  void onRegions(BaseResponse response);

  /**
   * code is -1 for thrown errors and the server's code otherwise.
   */
  void onFail(int code, String msg);
}
