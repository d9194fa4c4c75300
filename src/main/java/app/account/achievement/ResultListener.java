/*
 * Response listener that sends a successful result to the view's onResult and any failure to
 * onFail. It does nothing while the presenter has no view.
 */
package app.account.achievement;

import com.base.lib.api.bean.BaseResponse;
import com.base.lib.progress.ObserverResponseListener;
import com.base.lib.utils.ExceptionHandle;

public class ResultListener implements ObserverResponseListener {
  public final AchievementPresenterImpl presenter;

  public ResultListener(AchievementPresenterImpl presenter) {
    this.presenter = presenter;
  }

  /**
   * The emitted object is cast to BaseResponse without a type check.
   */
  @Override public void onNext(Object o) {
    if (presenter.getView() != null)
      presenter.getView().onResult((BaseResponse) o);
  }

  /**
   * Thrown errors map to code -1, and server failures keep their own code.
   */
  @Override public void onError(ExceptionHandle.ResponeThrowable e) {
    if (presenter.getView() != null) {
      presenter.getView().onFail(-1, e.message);
    }
  }

  @Override public void onFail(int code, String msg) {
    if (presenter.getView() != null) {
      presenter.getView().onFail(code, msg);
    }
  }

  @Override public void onLogin() {
  }
}
