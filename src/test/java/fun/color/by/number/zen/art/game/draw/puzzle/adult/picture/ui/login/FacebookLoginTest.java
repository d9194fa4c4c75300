/*
 * Drives a Facebook sign-in through the login screen and checks what it leaves in SpUtil
 * preferences. It plants an old token and supplies a test account to LoginManager. It then clicks
 * the Facebook button and idles the main looper so the login callback runs. Because the account is
 * stored on another thread, the test polls until the user name appears, then checks the source,
 * the id, the name and the cleared token.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.base.lib.base.BaseApplication;
import com.base.lib.utils.SpUtil;
import com.facebook.AccessToken;
import com.facebook.Profile;
import com.facebook.login.LoginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import server.TestServer;

/**
 * A Facebook sign-in stores the account (source 2, id, name) and clears the previous account's token.
 * The upload that follows goes to the stand-in game server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class FacebookLoginTest {

    static {
        // Runs once when the class loads, before any test method runs.
        TestServer.start();
    }

    @Test
    public void facebookSignInStoresTheAccount() throws Exception {
        // Planted so the last assertion can show that the sign-in removed the previous account's
        // token.
        SpUtil.getInstance().putString("token", "old-account-token");
        LoginManager.getInstance().supplyTestAccount(new AccessToken("fb-token"),
                new Profile("fb-7", "Ann", Uri.parse("https://pic.invalid/ann.png")));
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginFragment fragment = (LoginFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);

        fragment.btFb.performClick();
        shadowOf(Looper.getMainLooper()).idle();               // the login answers: onSuccess
        // Polls up to 100 times at 20 ms, about two seconds in all. If the name never arrives, the
        // loop simply ends and the assertions below fail.
        for (int i = 0; i < 100 && !"Ann".equals(SpUtil.getInstance().getString("key_user_name", "")); i++) {
            Thread.sleep(20);                                   // the account is stored off the main thread
        }
        assertEquals(2, SpUtil.getInstance().getInt("source", 0));
        assertEquals("fb-7", SpUtil.getInstance().getString("source_id", ""));
        assertEquals("Ann", SpUtil.getInstance().getString("key_user_name", ""));
        // The default passed here is also empty, so this passes whether the key was removed or set
        // to an empty string.
        assertEquals("", SpUtil.getInstance().getString("token", ""));
    }
}
