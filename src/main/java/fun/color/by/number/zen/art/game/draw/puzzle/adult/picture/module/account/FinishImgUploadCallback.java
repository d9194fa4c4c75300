package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.module.account;

import com.base.lib.api.bean.BaseResponse;
import com.base.lib.utils.ExceptionHandle;
import com.base.lib.progress.ObserverResponseListener;

/**
 * Forwards the finished-picture upload response to onFinishedImagesUploaded. Failures go to onFail, with -1 used for exceptions. The view may detach before
 * the response arrives, so it is checked on every callback.
 */
public class FinishImgUploadCallback implements ObserverResponseListener {
    public final AccountPresenter presenter;

    public FinishImgUploadCallback(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object o) {
        if (presenter.getView() != null) {
            presenter.getView().onFinishedImagesUploaded((BaseResponse) o);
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

    @Override
    public void onLogin() {
    }
}
