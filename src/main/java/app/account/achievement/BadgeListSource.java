/*
 * Loads the saved user icon and user name from shared preferences into the home fragment's fields,
 * then emits a single true and completes. BadgeListConsumer reads those same fields.
 */
package app.account.achievement;

import androidx.annotation.NonNull;

import com.base.lib.utils.SpUtil;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.home.HomeFragment;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class BadgeListSource implements ObservableOnSubscribe<Boolean> {
    public final HomeFragment fragment;

    public BadgeListSource(HomeFragment fr) {
        this.fragment = fr;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<Boolean> e) throws Exception {
        // The icon falls back to an empty string when no value is saved.
        fragment.selectedTag = SpUtil.getInstance().getString("key_user_icon", "");
        fragment.selectedLabel = SpUtil.getInstance().getString("key_user_name");
        e.onNext(true);
        e.onComplete();
    }
}
