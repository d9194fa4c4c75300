/*
 * Adapts AccountCallback for the finished-picture upload; the base class checks that the view is
 * still attached and routes errors, and this subclass only picks the view method.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.module.account;

import com.base.lib.api.bean.BaseResponse;

/**
 * Forwards the finished-picture upload response to onFinishedImagesUploaded.
 */
public class FinishImgUploadCallback extends AccountCallback {

    public FinishImgUploadCallback(AccountPresenter presenter) {
        super(presenter);
    }

    @Override
    protected void deliver(AccountView view, BaseResponse response) {
        view.onFinishedImagesUploaded(response);
    }
}
