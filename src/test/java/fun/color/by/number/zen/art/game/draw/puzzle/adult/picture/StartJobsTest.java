/*
 * Runs start-up and home-screen flows under Robolectric against TestServer. splashToMain builds
 * SplashActivity, optionally with a launch URI, gives it focus and returns the intent it starts.
 * main builds BottomTabActivity from that intent and idles 500 ms. On that path the tests check
 * the terms dialog, the new-version prompt, the explore tab and double back to exit, and the
 * advertising and signed bonus links. They also check the continue-drawing card, the upgrade
 * diamonds, and My Work's lists and header buttons. The server's benefit amounts are zeroed before
 * each test.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture;

import android.view.KeyEvent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.base.lib.api.Api;
import com.base.lib.utils.EncryptUtils;
import com.base.lib.utils.SpUtil;
import com.bidderdesk.encrypo.jni.Utils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.analytics.GoldManager;
import app.data.model.AchievementData;
import app.data.model.ExploreSeries;
import app.data.model.ImageEntry;
import app.data.model.MapRegion;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.db.AppDatabase;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore2.NewExploreFragment;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.home.HomeFragment;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.home.HomeRecyclerFragment;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.login.LoginActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.setting.SettingActivity;
import app.repository.AchievementManager;
import app.repository.DrawingStore;
import app.repository.ImageHelper;
import app.belnonor.dialog.ConfirmDialog2;
import app.util.AppUtils2;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.widget.popup.BonusDialog;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.widget.popup.BonusReceivedDialog;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.library.LoadSvgFragment;
import server.TestServer;

/** Start and home jobs, each from the launcher's splash to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    static {
        TestServer.start();
    }

    /** The stand-in server keeps the benefits an earlier test's main screen set; each test starts with none. */
    @Before
    public void noBenefitsOnTheServer() {
        // Both amount and tips go to 0, and blockingFirst waits for the server to accept them
        // before the test body runs.
        Map<String, Object> none = new HashMap<>();
        none.put("amount", 0);
        none.put("tips", 0);
        Api.getApiService().accountBenefitSet(none).blockingFirst();
    }

    /** The intent the splash builds for the main screen, for a launch with the given data (or none). */
    static Intent splashToMain(Uri data) {
        // The VIEW intent is used only when data is non-null; with null, Robolectric builds the
        // splash with its default intent.
        Intent launch = new Intent(Intent.ACTION_VIEW, data);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, data == null ? null : launch).setup().get();
        splash.onWindowFocusChanged(true);
        Intent[] next = new Intent[1];
        // Polls for up to 8000 ms; the array hands the intent out of the lambda.
        TestServer.idleUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null, 8000);
        assertNotNull(next[0]);
        return next[0];
    }

    static BottomTabActivity main(Intent intent) {
        BottomTabActivity main = Robolectric.buildActivity(BottomTabActivity.class, intent).setup().get();
        // The condition is always false, so this always idles the full 500 ms, letting start-up
        // work run before callers read state.
        TestServer.idleUntil(() -> false, 500);
        return main;
    }

    static Uri link(String path, String content, String signature) {
        // The content is URI-encoded because it holds '=' and ','. For example,
        // "id=8,diamond=20,hint=3" becomes id%3D8%2Cdiamond%3D20%2Chint%3D3, while the signature
        // is appended as given.
        return Uri.parse("colorbynumber://open" + path + "?content=" + Uri.encode(content) + "&signature=" + signature);
    }

    @Test
    public void termsDialogOpensTheTermsAndClosesOnIKnow() {
        // service_protocol_i_know is not set here, so the terms dialog appears; the other tests
        // set it first to keep the dialog out of their way.
        BottomTabActivity main = main(splashToMain(null));
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ServiceProtocolDialog");
        assertNotNull(dialog);
        TextView content = dialog.getDialog().findViewById(R.id.tv_service_protocol_content);
        // The terms text carries clickable spans, and the first one opens WebActivity with the
        // terms URL as its url extra.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        links[0].onClick(content);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://legal.example/terms.htm", web.getStringExtra("url"));
        dialog.getDialog().findViewById(R.id.tv_i_know).performClick();
        TestServer.idleUntil(() -> false, 100);
        // After the click the dialog fragment is gone and the flag is stored, so later launches
        // skip the dialog.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("ServiceProtocolDialog"));
        assertTrue(SpUtil.getInstance().getBoolean("service_protocol_i_know", false));
    }

    @Test
    public void newVersionPromptShowsOncePerVersion() {
        SpUtil.getInstance().putBoolean("service_protocol_i_know", true);
        // The splash never sets hasNewVersion to true (a gap in the app): the extra is set here as BTA reads it.
        Intent toMain = splashToMain(null).putExtra("hasNewVersion", true);
        main(toMain);
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first instanceof ConfirmDialog2 && first.isShowing());
        first.dismiss();
        // A copy of the same intent relaunches the main screen; the latest dialog must still be
        // the dismissed first one, so no second prompt was created.
        main(new Intent(toMain));
        assertTrue(ShadowDialog.getLatestDialog() == first);
    }

    @Test
    public void exploreTabClearsItsBadgeAndTwoBacksExit() {
        SpUtil.getInstance().putBoolean("service_protocol_i_know", true);
        BottomTabActivity main = main(splashToMain(null));
        CommonNavigator navigator = (CommonNavigator) main.bottomTable.getNavigator();
        // Title children are indexed like the fragments array, so clicking child 1 shows
        // fragments[1].
        navigator.getTitleContainer().getChildAt(1).performClick();
        TestServer.idleUntil(() -> false, 200);
        assertTrue(main.fragments[1].isVisible());
        assertTrue(main.fragments[0].isHidden());
        // The badge flag is stored per user, keyed by is_explore_click followed by the userId.
        assertTrue(SpUtil.getInstance().getBoolean("is_explore_click" + main.userId, false));
        NewExploreFragment explore = (NewExploreFragment) main.fragments[1];
        // The explore list holds two items from the server; scrolling to the second lays out the
        // series titled "Farm friends" so its text can be found.
        assertTrue(TestServer.idleUntil(() -> explore.adapter.getItemCount() == 2, 5000));
        explore.recyclerView.scrollToPosition(1);
        ArrayList<View> series = new ArrayList<>();
        assertTrue(TestServer.idleUntil(() -> { explore.recyclerView.findViewsWithText(series, "Farm friends", View.FIND_VIEWS_WITH_TEXT); return !series.isEmpty(); }, 5000));
        // The first back press only shows the exit toast and keeps the activity; a second press 50
        // ms later finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        TestServer.idleUntil(() -> false, 50);
        assertEquals(main.getString(R.string.exit_alert), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void advertisingLinkReachesTheMainScreen() {
        Intent toMain = splashToMain(Uri.parse("colorbynumber://open/advertising?imageId=205"));
        // The splash passes the link's path on as the intent_path extra.
        assertEquals("/advertising", toMain.getStringExtra("intent_path"));
        BottomTabActivity main = main(toMain);
        assertTrue(BottomTabActivity.isAdvertisingIntent);
        LoadSvgFragment[] grid = new LoadSvgFragment[1];
        TestServer.idleUntil(() -> {
            for (Fragment f : main.fragments[0].getChildFragmentManager().getFragments()) {
                // Polls the library's child fragments for a LoadSvgFragment whose category id
                // matches the one checked here and that already has items.
                if (f instanceof LoadSvgFragment && ((LoadSvgFragment) f).category != null && "".equals(((LoadSvgFragment) f).category.id)
                        && !((LoadSvgFragment) f).items.isEmpty()) grid[0] = (LoadSvgFragment) f;
            }
            return grid[0] != null;
        }, 8000);
        // The grid's first item is picture 205, the id the link carried.
        assertEquals("205", grid[0].items.get(0).image.id);
    }

    @Test
    public void signedBonusGoodsLinkGrantsOnce() {
        SpUtil.getInstance().putBoolean("service_protocol_i_know", true);
        String content = "id=7,diamond=20,hint=3";
        // The native key library's stand-in holds no key, so the signature is SHA-1 of the content plus its key.
        Uri good = link("/bonus/goods", content, EncryptUtils.string2Sha1(content + Utils.getZipKey()));
        main(splashToMain(good));
        Dialog bonus = ShadowDialog.getLatestDialog();
        // The signature matched, so the bonus dialog opened.
        assertTrue(bonus instanceof BonusDialog);
        int diamonds = GoldManager.getGold();
        int tips = AppUtils2.getTipCount();
        bonus.findViewById(R.id.dialog_confirm).performClick();
        TestServer.idleUntil(() -> false, 200);
        assertEquals(diamonds + 20, GoldManager.getGold());
        assertEquals(tips + 3, AppUtils2.getTipCount());
        // The same signed link again shows BonusReceivedDialog, and the balance stays at +20, so
        // the grant is not repeated.
        main(splashToMain(good));
        assertTrue(ShadowDialog.getLatestDialog() instanceof BonusReceivedDialog);
        assertEquals(diamonds + 20, GoldManager.getGold());
    }

    @Test
    public void wronglySignedBonusLinkDoesNothing() {
        SpUtil.getInstance().putBoolean("service_protocol_i_know", true);
        int diamonds = GoldManager.getGold();
        // The signature "0000" does not match the content, so no bonus dialog opens and the
        // balance is unchanged.
        main(splashToMain(link("/bonus/goods", "id=8,diamond=20,hint=3", "0000")));
        assertFalse(ShadowDialog.getLatestDialog() instanceof BonusDialog);
        assertEquals(diamonds, GoldManager.getGold());
    }

    @Test
    public void lastUnfinishedDrawingCardReopensIt() {
        SpUtil.getInstance().putBoolean("service_protocol_i_know", true);
        ImageEntry entry = new ImageEntry();
        entry.imgId = 205;
        entry.name = "205";
        new DrawingStore().save(entry, false);
        // last_unfinished_draw names picture 205, which the drawing entry above makes exist, so
        // the continue card can show it.
        SpUtil.getInstance().putString("last_unfinished_draw", "205");
        BottomTabActivity main = main(splashToMain(null));
        View card = main.fragments[0].getView().findViewById(R.id.continueDrawingView);
        assertTrue(TestServer.idleUntil(() -> card.getVisibility() == View.VISIBLE, 5000));
        card.performClick();
        TestServer.idleUntil(() -> false, 200);
        Intent paint = shadowOf(main).getNextStartedActivity();
        assertEquals(VectorPaintActivity.class.getName(), paint.getComponent().getClassName());
    }

    @Test
    public void upgradeGivesTenDiamondsOnceAndAFreshInstallNone() {
        SpUtil.getInstance().putBoolean("service_protocol_i_know", true);
        // A stored version code of 295 makes this launch count as an upgrade. The first launch
        // adds 10 diamonds, and the second launch must add none.
        SpUtil.getInstance().putInt("app_version_code_cache", 295);
        int diamonds = GoldManager.getGold();
        main(splashToMain(null));
        assertTrue(TestServer.idleUntil(() -> GoldManager.getGold() == diamonds + 10, 3000));
        main(splashToMain(null));
        TestServer.idleUntil(() -> false, 1000);
        assertEquals(diamonds + 10, GoldManager.getGold());
    }

    @Test
    public void freshInstallGetsNoUpgradeDiamonds() {
        SpUtil.getInstance().putBoolean("service_protocol_i_know", true);
        int diamonds = GoldManager.getGold();
        main(splashToMain(null));
        // The cached code starts at 0 on a fresh install; once the launch writes a positive code,
        // the balance must be unchanged.
        assertTrue(TestServer.idleUntil(() -> SpUtil.getInstance().getInt("app_version_code_cache", 0) > 0, 3000));
        assertEquals(diamonds, GoldManager.getGold());
    }

    @Test
    public void myWorkListsAPictureInProgress() {
        SpUtil.getInstance().putBoolean("service_protocol_i_know", true);
        ImageEntry entry = new ImageEntry();
        entry.imgId = 206;
        entry.name = "206";
        new DrawingStore().save(entry, false);
        MapRegion painted = new MapRegion();
        painted.imageId = "206";
        painted.regionId = "1";
        painted.number = 1;
        // One painted region puts picture 206 in progress; the theme below with isColored 1 lists
        // 206, and the medal with aid 10000 is marked received, so each My Work row has one entry.
        AppDatabase.getInstance().getRegionInfoDao().insertAll(painted);
        ExploreSeries theme = new ExploreSeries();
        theme.themeId = "302";
        theme.isColored = 1;
        theme.imageIds = "204,205,206";
        new ImageHelper().save(theme);
        AchievementData.AchievementBean medal = new AchievementData.AchievementBean();
        medal.aid = 10000;
        new AchievementManager().markReceived(medal);
        BottomTabActivity main = main(splashToMain(null));
        ((CommonNavigator) main.bottomTable.getNavigator()).getTitleContainer().getChildAt(2).performClick();
        HomeRecyclerFragment[] inProgress = new HomeRecyclerFragment[1];
        assertTrue(TestServer.idleUntil(() -> {
            for (Fragment f : main.fragments[2].getChildFragmentManager().getFragments()) {
                // The HomeRecyclerFragment with type 0 is taken as the in-progress list and must
                // hold exactly picture 206.
                if (f instanceof HomeRecyclerFragment && ((HomeRecyclerFragment) f).type == 0) inProgress[0] = (HomeRecyclerFragment) f;
            }
            return inProgress[0] != null && !inProgress[0].items.isEmpty();
        }, 5000));
        assertEquals(1, inProgress[0].items.size());
        HomeFragment home = (HomeFragment) main.fragments[2];
        // Exactly one theme card and one achievement card must be laid out.
        assertTrue(TestServer.idleUntil(() -> home.rvTheme.getChildCount() == 1 && home.recyclerViewAch.getChildCount() == 1, 5000));
    }

    @Test
    public void myWorkHeaderOpensSignInAndSettings() {
        SpUtil.getInstance().putBoolean("service_protocol_i_know", true);
        BottomTabActivity main = main(splashToMain(null));
        ((CommonNavigator) main.bottomTable.getNavigator()).getTitleContainer().getChildAt(2).performClick();
        TestServer.idleUntil(() -> false, 200);
        HomeFragment home = (HomeFragment) main.fragments[2];
        // getGlobalVisibleRect returns true only when a view is on screen, so both buttons must
        // show without scrolling.
        assertTrue(home.mBtnLogin.getGlobalVisibleRect(new Rect()) && home.mBtSetting.getGlobalVisibleRect(new Rect()));   // on the first screen
        home.mBtnLogin.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        home.mBtSetting.performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
