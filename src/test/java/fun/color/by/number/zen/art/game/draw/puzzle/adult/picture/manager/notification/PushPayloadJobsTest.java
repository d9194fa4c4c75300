/*
 * Checks how the main screen handles a push payload passed in the "notificationParam" extra: a
 * "newImage" tag whose content is itself JSON shows a NotificationImageDialog whose action starts
 * VectorPaintActivity, a "returnUser" tag with empty content still shows the first tab, and text
 * that is not JSON shows no image dialog. openWith keeps the controller so the After method can
 * pause, stop and destroy the screen and remove sticky EventBus events, keeping one test's payload
 * from reaching the next.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.manager.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.belnonor.dialog.NotificationImageDialog;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.BottomTabActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.VectorPaintActivity;
import server.TestServer;

/** A push tap's payload reaches the main screen; "newImage" shows the picture's dialog, whose action opens it. */
@RunWith(RobolectricTestRunner.class)
public class PushPayloadJobsTest {

    static {
        TestServer.start();
    }

    /**
     * Set by openWith; every test must call it, since closeMain uses the controller
     * unconditionally.
     */
    private ActivityController<BottomTabActivity> controller;

    @After
    public void closeMain() {
        controller.pause().stop().destroy();
        EventBus.getDefault().removeAllStickyEvents();
    }

    private BottomTabActivity openWith(String param) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BottomTabActivity.class).putExtra("notificationParam", param);
        controller = Robolectric.buildActivity(BottomTabActivity.class, intent).setup();
        return controller.get();
    }

    /**
     * Returns the first shown dialog that is a NotificationImageDialog, or null if none was shown.
     */
    private static Dialog imageDialog() {
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof NotificationImageDialog) return shown;
        }
        return null;
    }

    @Test
    public void aNewImagePushShowsThePictureAndOpensIt() {
        // The content field is a JSON string escaped a second time, carrying picture id "201" and
        // its zip path.
        BottomTabActivity main = openWith("{\"tag\":\"newImage\",\"content\":\"{\\\"id\\\":\\\"201\\\",\\\"zip_path\\\":\\\"201.zip\\\"}\"}");
        Dialog dialog = imageDialog();
        assertTrue(dialog != null);
        dialog.findViewById(2131362968).performClick();
        // A one-element array lets the lambda keep the intent it read; getNextStartedActivity
        // removes each intent it returns, so every poll looks at the next one until one names
        // VectorPaintActivity.
        Intent[] next = new Intent[1];
        assertTrue(TestServer.idleUntil(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null
                && VectorPaintActivity.class.getName().equals(next[0].getComponent().getClassName()), 5000));
    }

    @Test
    public void aReturnUserPushWithNoContentStillOpensTheTabs() {
        BottomTabActivity main = openWith("{\"tag\":\"returnUser\",\"content\":\"\"}");
        assertTrue(main.fragments != null && main.fragments[0].isVisible());
    }

    @Test
    public void anInvalidPayloadShowsNothing() {
        openWith("not json");
        assertEquals(null, imageDialog());
    }
}
