/*
 * Shows DeepLinkDialog over a plain activity with a listener that counts its calls. It clicks the
 * confirm button and checks that the listener ran exactly once and the dialog closed.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.widget.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.base.lib.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

/**
 * The unknown-link dialog: its confirm reaches the caller's listener and closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DeepLinkDialogTest {

    @Test
    public void confirmReachesTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array, because a lambda may change an array's contents but cannot reassign
        // a captured local.
        int[] confirmed = new int[1];
        DeepLinkDialog dialog = new DeepLinkDialog(activity, () -> confirmed[0]++);
        dialog.show();
        dialog.findViewById(R.id.dialog_confirm).performClick();
        assertEquals(1, confirmed[0]);
        assertFalse(dialog.isShowing());
    }
}
