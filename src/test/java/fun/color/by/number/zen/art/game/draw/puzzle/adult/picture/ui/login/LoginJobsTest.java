/*
 * A Robolectric test of Google sign-in on LoginActivity. tapGoogle clicks the login fragment's
 * Google button and answers the sign-in activity it starts with RESULT_OK. Without a supplied
 * account the screen stays open and the user is not logged in. After a drawing and one region
 * record are saved locally and an account is supplied, the screen finishes with RESULT_OK, the
 * account's source, id and name are stored in SpUtil, and the server's account regions list the
 * saved region for that picture.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.base.lib.api.Api;
import com.base.lib.api.bean.AccountRegions;
import com.base.lib.utils.SpUtil;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.data.model.ImageEntry;
import app.data.model.MapRegion;
import app.repository.DrawingStore;
import app.util.AppUtils2;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.db.AppDatabase;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import server.TestServer;

/** A Google sign-in stores the account, syncs with the game server and closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    static {
        // The server is started once when the class loads, before the test calls any API.
        TestServer.start();
    }

    private static void tapGoogle(LoginActivity login) {
        // The login fragment is the one placed in fl_container.
        LoginFragment fragment = (LoginFragment) login.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        fragment.btGoogle.performClick();
        ShadowActivity shadow = shadowOf(login);
        // The result comes back with an empty Intent, so what follows depends on the account
        // supplied through GoogleSignIn.supplyTestAccount, not on the result data.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
    }

    @Test
    public void googleSignInStoresTheAccountAndSyncs() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tapGoogle(login);                                       // no account supplied: cancelled
        // The wait's result is ignored; it only gives the screen up to 500 ms in which it could
        // finish, so the next assertions can check that it did not.
        TestServer.idleUntil(login::isFinishing, 500);
        assertFalse(AppUtils2.isLoggedIn());
        assertFalse(login.isFinishing());

        ImageEntry painted = new ImageEntry();                  // local progress, sent on sign-in
        painted.imgId = 207;
        // A saved drawing for picture 207 is local progress that sign-in has to send.
        new DrawingStore().save(painted, false);
        MapRegion region = new MapRegion();
        region.imageId = "207";
        region.number = 5;
        // The region is inserted through the DAO directly, with only imageId and number set.
        AppDatabase.getInstance().getRegionInfoDao().insertAll(region);
        GoogleSignIn.supplyTestAccount(new GoogleSignInAccount("g-42", "Bea", Uri.parse("https://pic.invalid/bea.png")));
        tapGoogle(login);
        assertTrue(TestServer.idleUntil(login::isFinishing, 8000));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // Source 1 is what Google sign-in stores here.
        assertEquals(1, SpUtil.getInstance().getInt("source", 0));
        assertEquals("g-42", SpUtil.getInstance().getString("source_id", ""));
        assertEquals("Bea", SpUtil.getInstance().getString("key_user_name", ""));
        // The upload runs after the screen closes, so the server is polled for up to 8 s.
        assertTrue(TestServer.idleUntil(() -> uploaded("207") != null, 8000));
        // Only region 5 was saved, so the server holds a list of that one number.
        assertEquals(Collections.singletonList(5), uploaded("207").list);
    }

    /**
     * Fetches every account region entry from the server and returns the one for imageId, or null
     * when there is none.
     */
    private static AccountRegions uploaded(String imageId) {
        for (AccountRegions sent : Api.getApiService().getAccountRegions().blockingFirst().getData()) {
            if (imageId.equals(sent.imageId)) return sent;
        }
        return null;
    }
}
