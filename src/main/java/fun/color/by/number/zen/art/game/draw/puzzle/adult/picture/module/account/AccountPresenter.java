/*
 * Uploads achievement JSON for the attached view through the shared BaseModel, which subscribes
 * the API call with the view's destroy binding and an optional progress display. Results come back
 * through an inline listener that matches AccountCallback: success goes to onAchievementsUploaded,
 * and failures go to onFail with -1 for exceptions.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.module.account;

import android.content.Context;

import com.base.lib.api.Api;
import com.base.lib.api.bean.BaseResponse;
import com.base.lib.base.BaseModel;
import com.base.lib.base.BasePresenter;
import com.base.lib.progress.ObserverResponseListener;
import com.base.lib.utils.ExceptionHandle;

import app.util.AppUtils2;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Sends the account's data to the server while logged in; the screen's callers build the other
 * requests from its model and context.
 */
public class AccountPresenter extends BasePresenter<AccountView> {

    public Context context;
    public BaseModel model = new BaseModel();

    public AccountPresenter(Context context) {
        this.context = context;
    }

    /**
     * json is the achievement list posted as the request body as given.
     */
    public void postAchievements(String json, boolean showProgress) {
        // Returns silently when logged out or with no view attached; the view check also guards
        // the getView() call that supplies bindUntilDestroy below.
        if (!AppUtils2.isLoggedIn() || getView() == null) {
            return;
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        model.subscribe(context, Api.getApiService().postAccountAchievements(body), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                // The view can detach while the request is in flight, so each callback checks it
                // again before calling it.
                if (getView() != null) {
                    getView().onAchievementsUploaded((BaseResponse) o);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getView() != null) {
                    getView().onFail(code, msg);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null) {
                    getView().onFail(-1, e.message);
                }
            }

            @Override
            public void onLogin() {
            }
        }, getView().bindUntilDestroy(), showProgress, false);
    }
}
