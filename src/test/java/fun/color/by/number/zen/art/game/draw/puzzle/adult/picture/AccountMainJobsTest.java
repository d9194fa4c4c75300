/*
 * Runs Robolectric tests against an in-process TestServer started once for the class, with
 * EventBus reset before each test. The first test sets up BottomTabActivity, stores one region
 * record for picture 201, and posts the ImageInfo on EventBus twice: before and after storing the
 * sign-in keys; the server's region count must rise only after the second. The second test seeds
 * the server with achievements, signs in through the login screen's Google button, and checks that
 * the server's values arrive in the local achievement and reward stores.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.base.lib.api.Api;
import com.base.lib.api.bean.AccountRegions;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.utils.SpUtil;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import app.data.model.MapRegion;
import app.repository.AchievementManager;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.repository.AchievementRewardStore;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.login.LoginActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.login.LoginFragment;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.db.AppDatabase;
import server.TestServer;

/** Painting progress goes to the game server only when signed in. */
@RunWith(RobolectricTestRunner.class)
public class AccountMainJobsTest {

    static {
        // Starting in static init means the server is up before Robolectric builds any activity.
        TestServer.start();
    }

    @Before
    public void freshEventBus() throws Exception {
        TestServer.freshEventBus();
    }

    /**
     * The number of region entries the server holds, compared before and after each post.
     */
    private static int serverRegions() {
        return Api.getApiService().getAccountRegions().blockingFirst().getData().size();
    }

    @Test
    public void progressIsSentOnlyWhenSignedIn() {
        Robolectric.buildActivity(BottomTabActivity.class).setup();
        MapRegion region = new MapRegion();
        region.imageId = "201";
        region.number = 3;
        AppDatabase.getInstance().getRegionInfoDao().insertAll(region);
        ImageInfo image = new ImageInfo();
        image.id = "201";
        int before = serverRegions();
        EventBus.getDefault().post(image);                       // not signed in: nothing sent
        // The condition never turns true, so this just lets up to 500 ms pass for any upload to
        // happen.
        TestServer.idleUntil(() -> false, 500);
        assertEquals(before, serverRegions());

        SpUtil.getInstance().putInt("source", 1);
        // A non-empty source_id is what AppUtils2.isLoggedIn checks.
        SpUtil.getInstance().putString("source_id", "g-42");
        EventBus.getDefault().post(image);
        assertTrue(TestServer.idleUntil(() -> serverRegions() == before + 1, 3000));
        // The new entry is expected at index before, right after the entries that existed earlier.
        AccountRegions sent = Api.getApiService().getAccountRegions().blockingFirst().getData().get(before);
        assertEquals("201", sent.imageId);
        assertEquals(Collections.singletonList(3), sent.list);
    }

    /** Signing in fetches the account's achievements (higher progress and received rewards are kept here) and reloads its benefits. */
    @Test
    public void signingInMergesTheAccountsAchievements() {
        // Seeds progress 9 for achievement 3 and a record for 10003 before signing in, so only the
        // fetch on sign-in can bring them into local storage.
        Api.getApiService().postAccountAchievements(RequestBody.create(MediaType.parse("application/json"),
                "[{\"achieveId\":3,\"value\":9},{\"achieveId\":10003,\"value\":1}]")).blockingFirst();
        Robolectric.buildActivity(BottomTabActivity.class).setup();
        GoogleSignIn.supplyTestAccount(new GoogleSignInAccount("g-7", "Cy", Uri.parse("https://pic.invalid/cy.png")));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((LoginFragment) login.getSupportFragmentManager().findFragmentById(R.id.fl_container)).btGoogle.performClick();
        // Returns RESULT_OK to the sign-in activity that the button started.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        AchievementRewardStore rewards = new AchievementRewardStore();
        assertTrue(TestServer.idleUntil(() -> rewards.rewardDao.getByAid(10003) != null, 8000));
        assertTrue(rewards.rewardDao.getByAid(10003).isReceived);
        assertEquals(9, new AchievementManager().getProgress(3));
        assertTrue(TestServer.idleUntil(() -> SpUtil.getInstance().getBoolean("is_account_updata", false), 8000));
    }
}
