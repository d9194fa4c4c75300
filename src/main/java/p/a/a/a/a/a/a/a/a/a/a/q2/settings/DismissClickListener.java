/*
 * Click handler that only dismisses the activity's options dialog. saveGender is not called, so
 * the stored gender stays unchanged.
 */
package p.a.a.a.a.a.a.a.a.a.a.q2.settings;

import android.view.View;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.setting.UserInfoActivity;

public class DismissClickListener implements android.view.View.OnClickListener {
    public final UserInfoActivity activity;

    public DismissClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.optionsDialog.dismiss();
    }
}
