/*
 * Unpacks a three-element array laid out as UserRegionsUploader builds it and hands the region
 * placeholders and finish records to the login fragment.
 */
package app.ui.login;

import com.base.lib.api.bean.AccountFinishImg;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.login.LoginFragment;

import java.util.List;

import app.data.model.PlaceholderBean;

import io.reactivex.functions.Consumer;

public class LoginDataConsumer implements Consumer<Object[]> {
    public final LoginFragment fragment;

    public LoginDataConsumer(LoginFragment f) {
        this.fragment = f;
    }

    @Override
    public void accept(Object[] obj) {
        // Indexes must follow that layout: 0 regions, 1 image ids, 2 finish records; another order
        // would mix the lists up.
        List<PlaceholderBean> regions = (List<PlaceholderBean>) obj[0];
        List<String> imageIds = (List<String>) obj[1];
        List<AccountFinishImg> accountFinishImgs = (List<AccountFinishImg>) obj[2];
        fragment.uploadRegionsAndImages(regions, accountFinishImgs);
    }
}
