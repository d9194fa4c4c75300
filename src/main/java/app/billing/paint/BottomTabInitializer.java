/*
 * Runs the bottom-tab screen's startup work inside an RxJava ObservableOnSubscribe and writes the
 * results into fields of the held BottomTabActivity. Many steps read a stored flag or timestamp
 * through SpUtil, derive an activity field from it, and often write a new value back, so each open
 * updates the state that the next open compares against. It also starts asynchronous work: a
 * first-session analytics timer, an ad video download, the install-referrer connection, a
 * messaging topic subscription and ad SDK initialization. After the synchronous steps it emits one
 * empty string and completes, while the asynchronous work may still be running.
 */
package app.billing.paint;

import android.app.Activity;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;

import com.android.installreferrer.api.InstallReferrerClient;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.base.lib.base.BaseApplication;
import com.base.lib.base.BaseView;
import com.base.lib.net.download.LoadVideoManager;
import com.base.lib.utils.AppLog;
import com.base.lib.utils.AppUtils;
import com.base.lib.utils.DeviceUtil;
import com.base.lib.utils.SpUtil;
import com.base.lib.utils.TimeUtils;
import com.google.firebase.messaging.FirebaseMessaging;

import app.account.achievement.WeeklyRewardPresenter;
import app.analytics.GoldManager;
import app.data.dao.FinishInfoDaoImpl;
import app.util.AppUtils2;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.BottomTabActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.db.AppDatabase;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class BottomTabInitializer implements io.reactivex.ObservableOnSubscribe<Object> {
    public final BottomTabActivity tabActivity;

    public BottomTabInitializer(BottomTabActivity tabActivity) {
        this.tabActivity = tabActivity;
    }

    @Override
    public void subscribe(@NonNull io.reactivex.ObservableEmitter<Object> emitter) throws Exception {
        boolean isCheckShowMarket = SpUtil.getInstance().getBoolean("is_report_first_open_time", false);
        // The flag is set before the timer starts, so the timer runs only in the session that
        // first found it false, and later opens skip it. The disposable is kept on the activity so
        // that FirstOpenTimerConsumer can stop it at the 40-minute tick.
        if (!isCheckShowMarket) {
            SpUtil.getInstance().putBoolean("is_report_first_open_time", true);
            // ticks every 5 minutes after the first open
            tabActivity.disposable = io.reactivex.Observable.interval(5L, TimeUnit.MINUTES).compose(tabActivity.bindToLifecycle()).subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                    .subscribe(new FirstOpenTimerConsumer(tabActivity));
        }
        /*判断地理位置*/
        String deviceCountryCode = DeviceUtil.getDeviceCountryCode(tabActivity);
        AppLog.d("deviceCountryCode", deviceCountryCode);
        // isFirstSpecialClick (the free first special image) is only ever cleared here, for "us".
        // Any other country code, or none, leaves the activity's own value.
        if (TextUtils.equals("us", deviceCountryCode)) {
            tabActivity.isFirstSpecialClick = false;
        }
        // Copies the stored boolean into isFbUnlockSent; it defaults to false when the key was
        // never written.
        tabActivity.isFbUnlockSent = SpUtil.getInstance().getBoolean("is_interstitial_ad_request", false);
        //检查是否下载广告视频
        // the cached video counts as expired after two days
        boolean videoExpired = TimeUtils.getNowMills() - SpUtil.getInstance().getLong("download_ad_video_ts", 0L)
                > 172800000;
        // The cached video is reused only when the file exists, the cache flag is set and the
        // video has not expired. If any of these fails, for example a file that is present but
        // three days old, a fresh download starts.
        if (new File(BaseApplication.svgPathLogo + "/" + "bs-2022-1.mp4").exists()
                && SpUtil.getInstance().getBoolean("is_ad_video_cache") && !videoExpired) {
            tabActivity.isInterstitialForced = true;
        } else {
            // The download is asynchronous and VideoLoadCallback handles its outcome;
            // isInterstitialForced is not changed on this path.
            LoadVideoManager.getInstance();
            LoadVideoManager.load("https://static.example/colormaster/ads/bubbleshooter.mp4",
                    new VideoLoadCallback(tabActivity, tabActivity));
        }
        // The key includes the current version code, so the flag reads false again after each
        // version change.
        tabActivity.hasShownDeepLinkDialog = SpUtil.getInstance().getBoolean("is_new_version_showed" + AppUtils.getVersionCode(tabActivity), false);
        int appVersionCode = SpUtil.getInstance().getInt("app_version_code_cache", 0);
        int versionCode = AppUtils.getVersionCode(tabActivity);
        // A stored code of 0 means no version was recorded, as on a fresh install, so there is no
        // reward. For example, stored 41 and current 42 grants 10 diamonds, logs step 2 and sets
        // versionUpgraded.
        if (appVersionCode > 0 && versionCode > appVersionCode) {
            GoldManager.updateDiamondBalance(10);
            AppUtils2.logStep(2);
            tabActivity.versionUpgraded = true;
        }
        // Written after the comparison, so the upgrade branch fires once per upgrade; the next
        // open finds the two codes equal.
        SpUtil.getInstance().putInt("app_version_code_cache", versionCode);

        tabActivity.preloadedAchievementIcon = SpUtil.getInstance().getBoolean("is_preloaded_achievement_icon", false);
        long lastMills = SpUtil.getInstance().getLong("last_open_time", 0L);
        int returnBackDays = TimeUtils.differentDays(TimeUtils.millis2Date(lastMills), TimeUtils.getNowDate());//回归天数
        AppLog.d("bottom-returnbackdays", "returnBackDays " + returnBackDays + "  lastOpenMills " + lastMills);
        // A stored 0 means no earlier open, so the check needs lastMills above 0 as well as a gap.
        // A last open five days back gives 5 and marks a returning user; a gap of two days does
        // not.
        if (returnBackDays > 2 && lastMills > 0L) {
            tabActivity.returnUser = true;//回归用户
        }
        // Saved only after the gap is measured; writing it first would make every gap zero.
        SpUtil.getInstance().putLong("last_open_time", TimeUtils.getNowMills());//记录本次打开时间
        long firstOpenTime = SpUtil.getInstance().getLong("first_open_time", 0L);
        if (firstOpenTime <= 0) {
            SpUtil.getInstance().putLong("first_open_time", TimeUtils.getNowMills());
        }
        AppLog.d("activiteAppDays", " firstOpenTime  ");
        // firstOpenTime holds the value read before the write above, so on the very first open
        // activeAppDays is not set here and no offer is flagged.
        if (firstOpenTime > 0L) {
            tabActivity.activeAppDays = TimeUtils.differentDays(TimeUtils.millis2Date(firstOpenTime), TimeUtils.getNowDate());
            // The offer is flagged only on day 1 and day 3, each with its own shown key ending in
            // 1 or 3; this code reads those keys but never sets them.
            if ((tabActivity.activeAppDays == 1 || tabActivity.activeAppDays == 3) && !SpUtil.getInstance().getBoolean("is_today_special_offer_showed" + tabActivity.activeAppDays, false)) {
                tabActivity.showSpecialOffer = true;
            }
        }
        long spTime = SpUtil.getInstance().getLong("remote_timestamp", 0L);
        // A stored remote timestamp wins over the device clock. userId gets an eight-digit
        // yyyyMMdd string that keys the daily explore flag.
        long currentTimeMillis = spTime <= 0 ? TimeUtils.getNowMills() : spTime;
        tabActivity.userId = TimeUtils.millis2String(currentTimeMillis, new SimpleDateFormat("yyyyMMdd"));
        // Because the key ends with the date string, the explore flag starts out false again on
        // each new day.
        tabActivity.isExploreClicked = SpUtil.getInstance().getBoolean("is_explore_click" + tabActivity.userId, false);

        boolean isOldUser = false;
        // The old-user check runs only when the presenter's view is an Activity; otherwise
        // isOldUser stays false.
        BaseView view = tabActivity.getPresenter().getView();
        if (view instanceof Activity) {
            try {
                isOldUser = SpUtil.getInstance().getBoolean("is_old_user");
                boolean rewarded = WeeklyRewardPresenter.isOldUser();
                // Once is_old_user is stored as true, the count query is skipped on every later
                // open.
                if (!isOldUser) {
                    FinishInfoDaoImpl finishInfoDao = (FinishInfoDaoImpl) AppDatabase.getInstance().getFinishInfoDao();
                    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM finish_info", 0);
                    // The COUNT(*) query runs directly on the DAO's database rather than through a
                    // DAO method, and it has no bind arguments.
                    Cursor cursor = finishInfoDao.__db.query(query);
                    int finishCount;
                    try {
                        // An empty cursor gives 0; the finally block closes the cursor and
                        // releases the query even if the read throws.
                        finishCount = cursor.moveToFirst() ? cursor.getInt(0) : 0;
                    } finally {
                        cursor.close();
                        query.release();
                    }
                    // a user installed before today or with at least two finished pictures counts as old
                    if (rewarded || finishCount >= 2) {
                        // Persisted so the decision is made once and then simply read back on
                        // later opens.
                        SpUtil.getInstance().putBoolean("is_old_user", true);
                        isOldUser = true;
                    }
                    AppLog.d("isOldUser", "" + SpUtil.getInstance().getBoolean("is_old_user", false));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure in this block, whether from the preference read or the query, counts
                // the user as new.
                isOldUser = false;
            }
        }
        tabActivity.isOldUser = isOldUser;
        tabActivity.dateHelper.init();
        tabActivity.serviceProtocolKnown = SpUtil.getInstance().getBoolean("service_protocol_i_know", false);

        // The referrer lookup is skipped once the uploaded flag is set. Otherwise the client is
        // stored on the activity, and any exception from building or connecting is swallowed so
        // that the steps below still run.
        if (SpUtil.getInstance().getBoolean("is_post_install_referrer", false)) {
            AppLog.d("InstallReferrer", "\u5df2\u7ecf\u4e0a\u4f20\u8fc7InstallReferrer");
        } else {
            try {
                (tabActivity.installReferrerClient = InstallReferrerClient.newBuilder(tabActivity).build())
                        .startConnection(new InstallReferrerListener(tabActivity));
            } catch (Exception e) {
            }
        }

        // Subscribes to a fixed topic on every open; the outcome goes only to the four listeners,
        // and nothing here waits for it.
        FirebaseMessaging.getInstance().subscribeToTopic("notification_returnUser")
                .addOnFailureListener(new TaskFailureListener(tabActivity))
                .addOnCompleteListener(TaskLogListener.INSTANCE)
                .addOnCanceledListener(new TaskCanceledListener(tabActivity))
                .addOnSuccessListener(new TaskSuccessListener(tabActivity));

        AppLog.d("initMaxSdk");
        // The initialization ad unit list and the mediation provider are set on the instance built
        // from these settings before initializeSdk is called; SdkInitCallback receives the result
        // later.
        AppLovinSdkSettings settings = new AppLovinSdkSettings(tabActivity);
        ArrayList<String> adUnitIds = new ArrayList<>();
        adUnitIds.add("YOUR_AD_UNIT_ID_1");
        adUnitIds.add("YOUR_AD_UNIT_ID_2");
        adUnitIds.add("YOUR_AD_UNIT_ID_3");
        adUnitIds.add("YOUR_AD_UNIT_ID_4");
        settings.setInitializationAdUnitIds(adUnitIds);
        settings.setVerboseLogging(false);
        AppLovinSdk.getInstance(settings, tabActivity).setMediationProvider("max");
        AppLovinSdk.initializeSdk(tabActivity, new SdkInitCallback(tabActivity));
        // One empty-string item signals that setup has finished; the value itself carries no data.
        emitter.onNext("");
        emitter.onComplete();
    }
}
