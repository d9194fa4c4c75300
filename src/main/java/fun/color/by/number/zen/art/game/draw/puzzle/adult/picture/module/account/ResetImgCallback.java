/*
 * Adapts AccountCallback for resetting a picture; the base class handles detached views and
 * failures, and this subclass picks only the success method.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.module.account;

import com.base.lib.api.bean.BaseResponse;

/**
 * Forwards the picture reset response to onImageReset.
 */
public class ResetImgCallback extends AccountCallback {

    public ResetImgCallback(AccountPresenter presenter) {
        super(presenter);
    }

    @Override
    protected void deliver(AccountView view, BaseResponse response) {
        view.onImageReset(response);
    }
}
