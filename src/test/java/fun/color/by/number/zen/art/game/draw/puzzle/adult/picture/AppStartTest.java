/*
 * Launches SplashActivity, gives it window focus and waits up to 8000 ms for the intent it starts.
 * That intent must target BottomTabActivity, which is then built and idled. All its tab fragments
 * must be attached, with the first visible and the second and third hidden.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.TestServer;

/** The app starts with its splash, which moves on to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    static {
        TestServer.start();
    }

    @Test
    public void theSplashOpensTheMainScreen() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Window focus is delivered explicitly; the test relies on it for the splash to move on.
        splash.windowFocusChanged(true);
        Intent[] next = new Intent[1];
        // The lambda writes the polled intent into next[0], since a lambda can only assign through
        // an effectively final array.
        TestServer.idleUntil(() -> (next[0] = shadowOf(splash.get()).getNextStartedActivity()) != null, 8000);
        assertNotNull(next[0]);
        assertEquals(BottomTabActivity.class.getName(), next[0].getComponent().getClassName());
        BottomTabActivity main = Robolectric.buildActivity(BottomTabActivity.class, next[0]).setup().get();
        // Idling the main looper applies posted fragment transactions before their visibility is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().getFragments().containsAll(java.util.Arrays.asList(main.fragments)));
        assertTrue(main.fragments[0].isVisible());
        assertTrue(main.fragments[1].isHidden() && main.fragments[2].isHidden());
    }
}
