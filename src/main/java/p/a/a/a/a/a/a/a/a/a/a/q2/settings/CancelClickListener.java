/*
 * Click handler that only writes an info log under the pvTime tag; the UserInfoActivity argument
 * is not stored.
 */
package p.a.a.a.a.a.a.a.a.a.a.q2.settings;

import android.util.Log;
import android.view.View;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.setting.UserInfoActivity;

public class CancelClickListener implements android.view.View.OnClickListener {
    public CancelClickListener(UserInfoActivity userInfoActivity) {
    }

    @Override
    public void onClick(View v) {
        Log.i("pvTime", "onCancelClickListener");
    }
}
