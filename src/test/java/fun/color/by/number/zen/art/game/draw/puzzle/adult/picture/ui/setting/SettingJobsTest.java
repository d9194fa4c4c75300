/*
 * Exercises the settings screen: the profile birthday picker, sign-out, and the game-settings
 * dialog. Each test builds SettingActivity, clicks a row, and checks values stored in SpUtil or
 * the tip count from AppUtils2. The profile test follows the started intent into UserInfoActivity
 * and picks dates through the latest DatePickerDialog.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.base.lib.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.util.AppUtils2;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

/** Profile and sign-out, and the game settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {

    /**
     * Opens the picker from the birthday row and confirms it. DatePickerDialog months are
     * zero-based, so month 2, day 5 in 1990 becomes 1990-03-05 in the text and the stored value.
     */
    private static void pickBirthday(UserInfoActivity info, int year) {
        info.findViewById(R.id.ll_birthday).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idled so that work posted by the confirm click runs before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theFirstBirthdayGivesFiveTipsOnce() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_user_info).performClick();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        int tips = AppUtils2.getTipCount();
        pickBirthday(info, 1990);
        assertEquals(tips + 5, AppUtils2.getTipCount());
        assertEquals("1990-03-05", info.birthdayText.getText().toString());
        // The second pick replaces the stored date, but the tip count stays at tips + 5. Only the
        // first birthday is rewarded.
        pickBirthday(info, 1991);                                 // a change gives no reward
        assertEquals(tips + 5, AppUtils2.getTipCount());
        assertEquals("1991-03-05", SpUtil.getInstance().getString("user_birthday", ""));
    }

    @Test
    public void signingOutForgetsTheAccount() {
        // Plants a signed-in account (source 2 with an id and a token), the same keys the Facebook
        // sign-in test checks.
        SpUtil.getInstance().putInt("source", 2);
        SpUtil.getInstance().putString("source_id", "fb-7");
        SpUtil.getInstance().putString("token", "account-token");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.tvLogout.performClick();
        assertFalse(AppUtils2.isLoggedIn());
        assertEquals(0, SpUtil.getInstance().getInt("source", 0));
        // After sign-out the logout button itself is hidden.
        assertEquals(View.GONE, settings.tvLogout.getVisibility());
    }

    @Test
    public void gameSettingsAreStored() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_game_setting).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cb_vibrate).performClick();      // vibration off
        // The third hint option; the stored hint type read back below is 3.
        dialog.findViewById(R.id.hint_option3).performClick();
        dialog.findViewById(R.id.line_mode_off).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Each of these reads passes a non-matching default (true, true and 0). A passing result
        // therefore comes from a stored value, not from a missing key.
        assertFalse(SpUtil.getInstance().getBoolean("sp_shake", true));
        assertEquals(3, SpUtil.getInstance().getInt("key_hint_type", 0));
        assertFalse(SpUtil.getInstance().getBoolean("key_line_mode", true));
    }
}
