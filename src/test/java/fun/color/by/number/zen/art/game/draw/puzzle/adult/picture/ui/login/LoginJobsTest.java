package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.base.lib.utils.SpUtil;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.util.AppUtils2;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import server.TestServer;

/** A Google sign-in stores the account, syncs with the game server and closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    static {
        // The server starts once when the class loads, before the sync that follows a successful
        // sign-in.
        TestServer.start();
    }

    private static void tapGoogle(LoginActivity login) {
        LoginFragment fragment = (LoginFragment) login.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        fragment.btGoogle.performClick();
        ShadowActivity shadow = shadowOf(login);
        // Both attempts get RESULT_OK with an empty Intent; only the supplied account differs
        // between them.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
    }

    @Test
    public void googleSignInStoresTheAccountAndSyncs() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tapGoogle(login);                                       // no account supplied: cancelled
        // The condition should never hold here, so this waits the full 500 ms for late work before
        // the negative checks.
        TestServer.idleUntil(login::isFinishing, 500);
        assertFalse(AppUtils2.isLoggedIn());
        assertFalse(login.isFinishing());

        // Supplied after the cancelled attempt, so the second tap on the same screen shows that a
        // retry after cancelling works.
        GoogleSignIn.supplyTestAccount(new GoogleSignInAccount("g-42", "Bea", Uri.parse("https://pic.invalid/bea.png")));
        tapGoogle(login);
        // The screen closes only after the server sync, so this waits up to 8 s.
        assertTrue(TestServer.idleUntil(login::isFinishing, 8000));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(1, SpUtil.getInstance().getInt("source", 0));
        assertEquals("g-42", SpUtil.getInstance().getString("source_id", ""));
        assertEquals("Bea", SpUtil.getInstance().getString("key_user_name", ""));
    }
}
