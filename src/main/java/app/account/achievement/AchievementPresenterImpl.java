/*
 * Runs the achievement screen's network calls through AccountModel.subscribe and reports outcomes
 * to the attached AchievementView. loadData requests the account's regions and finished images
 * together, and RegionsConsumer and FinishImgConsumer, attached with doOnNext, write each response
 * into the local database before it reaches the listener. submitAchievements posts a JSON body.
 * Both methods do nothing unless the user is logged in and a view is attached, and each callback
 * checks getView() again because the view may be gone when the response arrives.
 */
package app.account.achievement;

import android.content.Context;

import com.base.lib.api.Api;
import com.base.lib.api.bean.BaseResponse;
import com.base.lib.progress.ObserverResponseListener;
import com.base.lib.utils.ExceptionHandle;

import app.util.AppUtils2;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AchievementPresenterImpl extends AchievementPresenter {

  public Context context;

  public AccountModel model;

  public AchievementPresenterImpl(Context context) {
    model = new AccountModel();
    this.context = context;
  }

  /**
   * The checks run in order: login, then model, then view. The view must be present because
   * bindLifecycle is called on it while subscribing.
   */
  @Override public void loadData() {
    if (!AppUtils2.isLoggedIn()) {
      return;
    }
    if (model == null) {
      return;
    }
    if (getView() == null) {
      return;
    }

    model.subscribe(context,
      Api.getApiService().getAccountRegions().doOnNext(
        new RegionsConsumer(model)),
      Api.getApiService().getAccountFinishImg().doOnNext(
        new FinishImgConsumer(model)),
      new ObserverResponseListener() {
        // The emitted object is cast to BaseResponse without a check and handed to onRegions.
        @Override public void onNext(Object o) {
          if (getView() != null)
            getView().onRegions((BaseResponse) o);
        }

        @Override public void onError(ExceptionHandle.ResponeThrowable e) {
          if (getView() != null) {
            // Thrown errors are reported with code -1, which separates them from server codes
            // passed through onFail.
            getView().onFail(-1, e.message);
          }
        }

        @Override public void onFail(int code, String msg) {
          if (getView() != null) {
            getView().onFail(code, msg);
          }
        }

        // Login callbacks are ignored here.
        @Override public void onLogin() {
        }
      }, ((AchievementView) getView()).bindLifecycle(), true, false);
  }

  /**
   * ids is sent as the raw request body, so callers must pass text that is already JSON. Unlike
   * loadData, which always passes true, this method forwards showProgress to subscribe.
   */
  @Override public void submitAchievements(String ids, boolean showProgress) {
    if (!AppUtils2.isLoggedIn()) {
      return;
    }
    if (getView() == null) {
      return;
    }
    RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), ids);
    model.subscribe(context,
      Api.getApiService().postAccountAchievements(body),
      new ObserverResponseListener() {
        @Override public void onNext(Object o) {

          if (getView() != null)
            getView().onAchievementsSaved((BaseResponse) o);
        }

        @Override public void onError(ExceptionHandle.ResponeThrowable e) {
          if (getView() != null) {
            getView().onFail(-1, e.message);
          }
        }

        @Override public void onFail(int code, String msg) {
          if (getView() != null) {
            getView().onFail(code, msg);
          }
        }

        @Override public void onLogin() {
        }
      }, ((AchievementView) getView()).bindLifecycle(), showProgress, false);
  }
}
