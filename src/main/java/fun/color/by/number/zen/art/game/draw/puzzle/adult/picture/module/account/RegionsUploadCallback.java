/*
 * Adapts AccountCallback for the painted-regions upload; the attached-view check and failure
 * routing are inherited, and only the success target is chosen here.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.module.account;

import com.base.lib.api.bean.BaseResponse;

/**
 * Forwards the painted-regions upload response to onRegionsUploaded.
 */
public class RegionsUploadCallback extends AccountCallback {

    public RegionsUploadCallback(AccountPresenter presenter) {
        super(presenter);
    }

    @Override
    protected void deliver(AccountView view, BaseResponse response) {
        view.onRegionsUploaded(response);
    }
}
