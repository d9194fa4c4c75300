package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.module.account;

import com.base.lib.api.bean.BaseResponse;
import com.base.lib.utils.ExceptionHandle;
import com.base.lib.progress.ObserverResponseListener;

/**
 * An account request's listener: hands the response to the view's callback of the request, failures to onFail, with -1
 * used for exceptions. The view may detach before the response arrives, so it is checked on every callback.
 */
public abstract class AccountCallback implements ObserverResponseListener {
    public final AccountPresenter presenter;

    protected AccountCallback(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    /** The view's callback for this request's response. */
    protected abstract void deliver(AccountView view, BaseResponse response);

    @Override
    public void onNext(Object o) {
        if (presenter.getView() != null) {
            // The cast is unchecked; a value that is not a BaseResponse throws ClassCastException.
            deliver(presenter.getView(), (BaseResponse) o);
        }
    }

    @Override
    public void onError(ExceptionHandle.ResponeThrowable e) {
        if (presenter.getView() != null) {
            presenter.getView().onFail(-1, e.message);
        }
    }

    @Override
    public void onFail(int code, String msg) {
        if (presenter.getView() != null) {
            presenter.getView().onFail(code, msg);
        }
    }

    /**
     * Does nothing for every account request; subclasses only supply deliver.
     */
    @Override
    public void onLogin() {
    }
}
