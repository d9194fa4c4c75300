/*
 * Click handler that closes the activity's options dialog and then passes a string read from a
 * fixed resource to saveGender. The dialog is dismissed before saving, so it closes even if
 * saveGender throws.
 */
package p.a.a.a.a.a.a.a.a.a.a.q2.settings;

import android.view.View;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.setting.UserInfoActivity;

public class ConfirmClickListener implements android.view.View.OnClickListener {
    public final UserInfoActivity activity;

    public ConfirmClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.optionsDialog.dismiss();
        activity.saveGender(activity, activity.getResources()
                .getString(2131886631));
    }
}
