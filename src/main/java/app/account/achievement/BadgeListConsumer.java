/*
 * Opens the user profile on the home fragment, using the icon tag and name already stored on it;
 * these are the fields BadgeListSource fills in.
 */
package app.account.achievement;

import android.net.Uri;
import android.text.TextUtils;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.home.HomeFragment;
import io.reactivex.functions.Consumer;

public class BadgeListConsumer implements Consumer {
    public final HomeFragment fragment;

    public BadgeListConsumer(HomeFragment fr) {
        this.fragment = fr;
    }

    @Override
    public void accept(Object o) throws Exception {
        Boolean selected = (Boolean) o;
        // Both stored strings must be non-empty, so a missing name or icon means nothing opens;
        // the icon string is parsed into a Uri before it is passed on.
        if (!TextUtils.isEmpty(fragment.selectedTag) && !TextUtils.isEmpty(fragment.selectedLabel)) {
            fragment.showUserProfile(fragment.selectedLabel, Uri.parse(fragment.selectedTag));
        }
    }
}
