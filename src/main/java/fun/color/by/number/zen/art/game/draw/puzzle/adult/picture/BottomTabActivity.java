/*
 * Hosts the app's three bottom-tab screens and serves as the central EventBus hub that other
 * screens post to while the activity lives. Opening an image runs through a chain of checks
 * (no-ads state, rewarded-image rules, unlock type, diamond balance) that ends either in
 * VectorPaintActivity directly or behind an AppLovin MAX interstitial or rewarded ad, whose
 * follow-up is keyed by a placement string. Reward amounts, the chosen image and placements are
 * parked in instance fields by one event and read back by a later one, such as RewardPageEvent
 * feeding AdRewardEvent, so the order of posts matters. Google Play purchases, achievement
 * progress, filled regions and finished images are stored through local DAOs and, when the user is
 * logged in, uploaded through the account presenter's model. init() builds the fragments and the
 * billing client, and onDestroy() disposes streams, the ad view and the EventBus registration.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.installreferrer.api.InstallReferrerClient;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdkUtils;
import com.base.lib.api.Api;
import com.base.lib.api.bean.AccountFinishImg;
import com.base.lib.api.bean.AchievementResponse;
import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.BenefitBean;
import com.base.lib.api.bean.GpayBean;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.api.bean.ProductsBean;
import com.base.lib.base.BaseActivity;
import com.base.lib.base.BaseApplication;
import com.base.lib.base.BaseModel;
import com.base.lib.base.BasePresenter;
import com.base.lib.base.BaseView;
import com.base.lib.net.download.ZipLoadManager;
import com.base.lib.utils.AppLog;
import com.base.lib.utils.SpUtil;
import com.base.lib.utils.TimeUtils;
import com.base.lib.utils.ToastUtils;
import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;

import app.billing.BillingHelper;
import app.billing.paint.BottomTabDialogConsumer;
import app.billing.paint.BottomTabInitializer;
import app.billing.paint.BottomTabPagerAdapter;
import app.billing.paint.DownloadRequest;
import app.billing.paint.ImageLoadCallBack;
import app.billing.paint.PurchaseConsumer;
import app.billing.paint.ViewVisibilityListener;
import app.billing.BillingConnection;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.billing.BillingView;
import app.billing.ConnectionListener;
import app.billing.ConnectAndQueryTask;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.data.dao.AchievementRewardDao;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.data.dao.FinishedImageDao;
import app.data.dao.UserImageInfoDao;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.db.AppDatabase;
import app.data.model.AchievementData;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.entity.AchievementRecord;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.entity.AchievementReward;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.entity.FinishedImage;
import app.data.model.ImageEntry;
import app.data.model.PurchaseRecord;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.entity.RegionRecord;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.entity.RegionSubmit;
import app.event.AchievementChangedEvent;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.AchievementCheckEvent;
import app.event.ImageWithFlag;
import app.event.AdDisplayedEvent;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.AdPreloadEvent;
import app.event.AdRewardEvent;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.AdTagRewardEvent;
import app.event.CountHolder;
import app.event.TripleText;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.AlmostFinishedRewardEvent;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.AssetsChangedEvent;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.BonusTipsEvent;
import app.event.NameHolder;
import app.event.PanOpenedEvent;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.ColoringGiftEvent;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.ShowNextEvent;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.DailyChallengeRewardEvent;
import app.event.RewardAdEvent;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.DailySignEvent;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.DailyTaskRewardEvent;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.DeviceStatusEvent;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.PaintCountEvent;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.ShowBackAdEvent;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.FinishBackEvent;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.GuideEvent;
import app.event.ExploreSelectedEvent;
import app.event.ImageOffset;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.LoadImageZipEvent;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.LoadNativeAdEvent;
import app.event.CloseDialogEvent;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.OnlineRewardDoubledEvent;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.OnlineRewardEvent;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.PaintBackEvent;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.PlayCoinSoundEvent;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.QuickPaintEvent;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.ReloadAchievementEvent;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.ReloadBenefitsEvent;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.RemoveWatermarkEvent;
import app.event.LabelBox;
import app.event.StatePair;
import app.billing.paint.event.AppForegroundEvent;
import app.event.RewardPageEvent;
import app.event.CoinCostEvent;
import app.event.AccountSyncedEvent;
import app.event.MusicEvent;
import app.event.VisibleFlag;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.UnfinishedDrawEvent;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.UpdateAssetsEvent;
import app.event.TextBox;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.UserReturnRewardEvent;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.fix.sp.SpWaitKiller;
import app.analytics.AnalyticsTracker;
import app.analytics.GoldManager;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.helper.RateActionListener;
import app.analytics.cache.CacheHelper;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.manager.notification.NotificationManager;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.module.account.AccountPresenter;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.module.account.AccountView;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.module.account.AchievementsLoadCallback;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.module.account.FinishImgUploadCallback;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.module.account.RegionsUploadCallback;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.module.account.ResetImgCallback;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.module.account.SignPresenter;
import app.ads.manager.AdConfig2;
import app.ads.manager.InterstitialRevenueListener;
import app.ads.manager.InterstitialAdListener;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.module.ads.InterstitialTracker;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.module.ads.RewardedTracker;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.module.main.MainPresenter;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.module.main.MainPresenterImpl;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.module.main.MainView;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.module.sign.SignDateHelper;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.module.stats.StatsPresenter;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.music.BgmPlayer;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.repository.AchievementConfig;
import app.repository.AchievementManager;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.repository.AchievementRewardStore;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.repository.PurchaseRecordManager;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.repository.RegionManager;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore2.NewExploreFragment;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.home.HomeFragment;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.library.LibraryFragment;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.store.StoreActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.dialog.SubscribeDialog;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.widget.popup.BonusDialog;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.widget.popup.BonusReceivedDialog;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.widget.popup.DeepLinkDialog;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.widget.popup.EvaluateDialog;
import app.belnonor.dialog.ImageUnlockDialog;
import app.belnonor.dialog.LoadingDialog;
import app.belnonor.dialog.SpecialOfferDialog;
import app.belnonor.dialog.GiftAnimationDialog;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.widget.popup.NoticeDialog;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.widget.popup.SpecialRewardDialog;

import app.util.AppUtils2;
import app.helper.text.StringHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;
import com.trello.rxlifecycle3.android.ActivityEvent;

/**
 * 底部tab对应的页面
 */
public class BottomTabActivity extends BaseActivity implements MainView, AccountView, BillingView, BaseView {
    /**
     * Static snapshot written by the PanOpenedEvent handler: true when either the rewarded or the
     * interstitial ad reported ready at that moment, so readers elsewhere can see a stale value.
     */
    public static boolean isAdReady;
    public static MaxAdView mrecAdView;
    /**
     * Becomes true in the MREC onAdLoaded callback and is reset to false in onDestroy together
     * with the view.
     */
    public static boolean isMrecLoaded;
    /**
     * Set together with advertisingImgId when an intent carries intent_path "/advertising";
     * handleIntentExtras never resets either, so both stay set for later intents that lack the
     * path.
     */
    public static boolean isAdvertisingIntent;
    public static String advertisingImgId;
    /**
     * One-shot gate for the TripleText bonus handler: the handler returns at once while this is
     * false and clears it before showing anything, so each time it is set to true at most one
     * bonus dialog follows.
     */
    public static boolean canShowBonusDialog;
    /**
     * Rewritten from the isNativePush extra on every handled intent, defaulting to false when the
     * extra is absent.
     */
    public static boolean isNativePush;
    public static final String TAG = BottomTabActivity.class.getSimpleName();
    public static int sharedCounter = 0;
    public static final int[] tabIconIdsNormal = {2131689675, 2131689646, 2131689667};
    public static final int[] tabIconIdsSelected = {2131689676, 2131689647, 2131689668};
    public static final int[] tabTitleIds = {2131886551, 2131886550, 2131886552};
    /**
     * Extra tips paid out in the user_return_ad_double reward case; RewardPageEvent resets it to
     * zero before each rewarded request.
     */
    public int bonusAmount;
    public boolean pendingShow;
    /**
     * Created lazily by the ImageInfo and ImageOffset handlers and read on io threads to get the
     * filled regions of an image.
     */
    public RegionManager imageRecordStore;
    public boolean pendingLoad;
    /**
     * Interstitials on image open, app foreground, paint back and continue are shown only when
     * this is true; onImageClicked rereads the is_old_user preference only while this is still
     * false, and the paint-back and continue handlers reread it every time.
     */
    public boolean isOldUser;
    /**
     * Read from subscribe_dialog_push_counts in the finishBack branch; onResume later stores
     * pushCounts + 1, so a stored 0 becomes 1 and that branch no longer arms the dialog.
     */
    public int pushCounts;
    /**
     * Placement label set just before an interstitial is shown and copied into the
     * ad_reward_displayed or ad_interstitial_displayed log when AdDisplayedEvent arrives.
     */
    public String adPlacement;
    /**
     * Placement handed to VectorPaintActivity when painting opens after an ad: set by
     * startPaintWithReward and read by the paint branch of showInterstitialAd and by the paint
     * reward case.
     */
    public String paintPlacement;
    /**
     * Taken from ExploreSelectedEvent.position and passed to every VectorPaintActivity.startPaint
     * call in this class.
     */
    public int paintMode;
    public boolean pendingGuide;
    public ImageView indicatorLeftView;
    public ImageView indicatorRightView;
    /**
     * When true, callers of isInterstitialAdReady treat an interstitial object that is not ready
     * as ready, and showInterstitialAd launches MyVideoAdActivity instead of a MAX ad.
     */
    public boolean isInterstitialForced;
    public Disposable pendingDisposable;
    /**
     * Time of the last benefit push from refreshUserAssets; starting at 0 lets the first call
     * always pass the ten-second throttle.
     */
    public long lastPresenterRequestTime;
    public LoadingDialog loadingDialog;
    /**
     * Both pending lists are refilled by an uncancelled UserReturnRewardEvent and handed back in
     * the event posted by the user_return_ad_double reward case; they stay null until the first
     * such event arrives.
     */
    public List<int[]> pendingRewardItems;
    public StatsPresenter achievementPresenter;
    public List<Integer> pendingRewardIds;
    public PurchaseRecordManager purchaseRecordHelper;
    /**
     * Time of the last back press that showed the exit toast; onKeyDown finishes only when the
     * next press comes within 2000 ms of it.
     */
    public long lastBackPressTime;
    /**
     * Copied from the cb_unlock preference on each special-image click: empty opens
     * ImageUnlockDialog, value_ad goes through a rewarded ad, and any other value spends diamonds.
     */
    public String unlockType;
    //当前正在购买的是不是tips
    public boolean tipsIng;
    /**
     * Image id parsed from the NameHolder event that starts a tip0 purchase, used only for the
     * image_hint_pay_success log.
     */
    public int tipImageId;
    /**
     * Replaced on every loadAchievementData pass with AchievementConfig's list; entries are
     * addressed by position, index 1 first and then achievement id minus one.
     */
    public List<AchievementData> achievementList;
    /**
     * Flips to true the first time tab 1 is selected in this instance, persisting is_explore_click
     * plus userId and clearing the right badge once.
     */
    public boolean isExploreClicked;
    public Badge rightBadgeHelper;
    public boolean pendingExplore;
    /**
     * Appended to the is_explore_click preference key so the explore-click flag is kept per user
     * id.
     */
    public String userId;
    public boolean pendingNotify;
    public SpecialOfferDialog progressDialog;
    public int pendingCount;
    /**
     * Placement of the purchase in progress, set by purchaseProduct and sent with logPurchase on
     * acknowledgement; starting another purchase overwrites it.
     */
    public String paymentPlacement;
    /**
     * Each new upload replaces these references, so onDestroy can dispose only the most recent
     * region and finished-image streams.
     */
    public Disposable regionsDisposable;
    public Disposable finishImgDisposable;
    @BindView(2131361997)
    public MagicIndicator bottomTable;
    public boolean hasNewVersion;
    public boolean hasShownDeepLinkDialog;
    public boolean pendingUpdate;
    public Disposable presenterDisposable;
    /**
     * Built by loadInterstitialAd; while null, isInterstitialAdReady returns false and
     * showInterstitialAd shows nothing unless isInterstitialForced is true.
     */
    public MaxInterstitialAd interstitialAd;
    /**
     * While null or not ready, showRewardedAd falls back to an interstitial whose placement
     * carries the rewarded_2_interstitial_ prefix.
     */
    public MaxRewardedAd rewardedAd;
    /**
     * Recreated on each bonus dialog dismissal; onDestroy removes its listeners before cancelling,
     * because cancel also reports an end to listeners and the visibility listener would then run
     * on a destroyed activity.
     */
    public AnimatorSet diamondAnimator;
    /**
     * Tab index n shows fragments[n]: 0 library, 1 explore, 2 home, all added once in setupTabs
     * and afterwards only hidden and shown.
     */
    public Fragment[] fragments;
    public Disposable initDisposable;
    /**
     * Armed in the finishBack branch for non-VIP users whose stored push count is 0 or less, and
     * consumed by the next onResume.
     */
    public boolean shouldShowSubscribe;
    /**
     * Per-instance guard: the fb_mobile_achievement_unlocked event and the
     * is_interstitial_ad_request flag are written on the first tracked interstitial show of each
     * activity instance.
     */
    public boolean isFbUnlockSent;
    /**
     * Image being opened; the ExploreSelectedEvent handler sets it before onImageClicked, the
     * interstitial paint branch and the paint reward read it, and the paint-back and continue
     * handlers clear it when they take the ad path.
     */
    public ImageInfo currentImage;
    public BgmPlayer bgmPlayer;
    public AccountPresenter accountPresenter;
    /**
     * Mirrors the bonus_tips_diamond preference for the TripleText currently handled.
     */
    public boolean isTipsRewarded;
    public SignPresenter signInPresenter;
    public BonusReceivedDialog alreadyBonusDialog;
    public SignDateHelper dateHelper;
    /**
     * Kept so a second TripleText does not stack a dialog while this one shows, and read again by
     * its own dismiss listener for the amounts it pays out.
     */
    public BonusDialog tipsBonusDialog;
    /**
     * Filled from RewardPageEvent.count; most reward cases credit it through
     * GoldManager.updateDiamondBalance, adTagTips forwards it in a CountHolder, and
     * daily_sign_ad_double passes it as type 1.
     */
    public int rewardTips;
    /**
     * Product looked up for tip0 before a tips purchase; onPurchaseAcknowledged parses its amount
     * and tips strings into the GpayBean for every acknowledged purchase.
     */
    public ProductsBean tipsProduct;
    public AchievementManager achievementManager;
    /**
     * Image id parsed on the last special-image unlock attempt, logged with special_click and
     * again with special_pay_success for the diamond200 product.
     */
    public int specialImageId;
    /**
     * Created lazily in onAchievementsLoaded; uploadAchievements reads rewards from it, so that
     * method has to have run first.
     */
    public AchievementRewardStore achievementRecords;
    public String rewardPlacement;
    /**
     * ZipLoadManager singleton captured when a download starts so onDestroy can shut it down.
     */
    public ZipLoadManager zipLoader;
    public InstallReferrerClient installReferrerClient;
    public Badge leftBadgeHelper;
    public BillingHelper billingHelper;
    /**
     * Set as the last step of init; onResume skips refreshUserAssets until then.
     */
    public boolean isInitialized;
    public MediaPlayer mediaPlayer;
    /**
     * Filled from RewardPageEvent.offset; most reward cases add it with AppUtils2.addTips,
     * online-timer-diamond only tests it for zero, and daily_sign_ad_double prefers it as type 2
     * when it is non-zero.
     */
    public int diamondReward;
    public boolean pendingSync;
    /**
     * 86400000 ms is 24 hours; in this class the value only appears in the finishBack log line.
     */
    public long newUserMills = 86400000L;
    public boolean isFirstSpecialClick = true;
    /**
     * Per-category counts of finished images, zeroed and recounted on each loadAchievementData
     * pass on an io thread.
     */
    public int achievementCount = 0;
    public int animCount = 0;
    public int mandalaCount = 0;
    public int plantCount = 0;
    public int holidayCount = 0;
    public int landscapeCount = 0;
    public int figureCount = 0;
    // set by the "/bonus/image" deep link, cleared by BonusFragment once it handled the image
    public static boolean pendingTipsBonus;
    // startup state written by BottomTabInitializer and read by BottomTabDialogConsumer
    public Disposable disposable;
    public boolean isLoadingImage;
    public boolean isPurchaseFlow;
    public boolean serviceProtocolKnown;
    public boolean showSpecialOffer;
    public int activeAppDays;
    public boolean preloadedAchievementIcon;
    public boolean returnUser;
    public boolean versionUpgraded;

    static {
        // Runs once when the class loads, before any instance exists, letting AppCompat inflate
        // vector drawables referenced from resources on older platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Posts a StatePair of the reached achievement level and the one after it, unless
     * is_achievement_page_showed plus the bean's aid is already true; the flag is not set here.
     * For a list of 3 and index 2, nextIndex 3 is out of range, so the second member is null.
     */
    public static void showAchievementPage(BottomTabActivity activity, List<AchievementData.AchievementBean> list,
                                           AchievementData.AchievementBean bean, int index) {
        if (!SpUtil.getInstance()
                .getBoolean(StringHelper.newBuilderWithString("is_achievement_page_showed").append(bean.aid).toString(), false)) {
            int size = list.size();
            int nextIndex = index + 1;
            AchievementData.AchievementBean nextBean = size > nextIndex ? list.get(nextIndex) : null;
            EventBus.getDefault().post(new StatePair(bean, nextBean));
        }
    }

    @Override
    public void buySku(String sku, String type) {
        // Forwards to BillingHelper.queryProductDetails with the caller's product type, unlike
        // purchaseProduct, which always queries inapp and shows loading UI.
        billingHelper.queryProductDetails(sku, type);
    }

    /**
     * Builds a fresh MAX interstitial, joins it to one InterstitialTracker through the revenue and
     * ad listeners, logs ad_interstitial_load_start with the device country, and replaces any
     * earlier instance in the field.
     */
    public final void loadInterstitialAd() {
        InterstitialTracker tracker = new InterstitialTracker();
        MaxInterstitialAd interstitialAd = new MaxInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID", this);
        interstitialAd.setRevenueListener(new InterstitialRevenueListener(tracker));
        interstitialAd.setListener(new InterstitialAdListener(tracker, interstitialAd));
        tracker.setAd(interstitialAd);
        AnalyticsTracker instance = AnalyticsTracker.getInstance();
        Bundle params = new Bundle();
        params.putString("countryCode", BaseApplication.deviceCountryCode);
        params.putString("adUnitId", "YOUR_INTERSTITIAL_AD_UNIT_ID");
        instance.logEvent("ad_interstitial_load_start", params);
        this.interstitialAd = interstitialAd;
    }

    /**
     * Only one shared view exists, since the field is static, so later calls do nothing until
     * onDestroy clears it. It is skipped when MREC or all ads are off.
     */
    public final void loadMrecAd() {
        if (!AdConfig2.mrecDisabled && !AppUtils2.isNoAd()) {
            if (mrecAdView != null) {
                return;
            }
            mrecAdView = new MaxAdView("YOUR_MREC_AD_UNIT_ID", MaxAdFormat.MREC, this);
            // Each paid impression is reported as adsdk_revenue with network, placements and
            // revenue; clicks, displays and fills reuse the same log call with revenue 0.0.
            mrecAdView.setRevenueListener(new MaxAdRevenueListener() {
                @Override
                public void onAdRevenuePaid(MaxAd ad) {
                    AnalyticsTracker.getInstance().logAdRevenue("adsdk_revenue",
                            "YOUR_MREC_AD_UNIT_ID",
                            ad.getNetworkPlacement(),
                            ad.getNetworkName(),
                            ad.getPlacement(),
                            "mrec",
                            ad.getRevenue());
                }
            });
            mrecAdView.setListener(new MaxAdViewAdListener() {
                @Override
                public void onAdClicked(MaxAd ad) {
                    AnalyticsTracker.getInstance().logAdRevenue("adsdk_click",
                            "YOUR_MREC_AD_UNIT_ID",
                            ad.getNetworkPlacement(),
                            ad.getNetworkName(),
                            ad.getPlacement(),
                            "mrec",
                            0.0);
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {
                    AnalyticsTracker.getInstance().logAdRevenue("adsdk_displayed",
                            "YOUR_MREC_AD_UNIT_ID",
                            ad.getNetworkPlacement(),
                            ad.getNetworkName(),
                            ad.getPlacement(),
                            "mrec",
                            0.0);
                }

                @Override
                public void onAdLoaded(MaxAd ad) {
                    AnalyticsTracker.getInstance().logAdRevenue("adsdk_filled",
                            "YOUR_MREC_AD_UNIT_ID",
                            ad.getNetworkPlacement(),
                            ad.getNetworkName(),
                            ad.getPlacement(),
                            "mrec",
                            0.0);
                    isMrecLoaded = true;
                    AppLog.d(TAG, "onAdLoaded-mrec");
                }

                @Override
                public void onAdCollapsed(MaxAd ad) {}

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {}

                @Override
                public void onAdExpanded(MaxAd ad) {}

                @Override
                public void onAdHidden(MaxAd ad) {}

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {}
            });
            // 300 by 250 dp, the MREC format size, converted to pixels for this screen's density
            // before the layout params are set.
            int width = AppLovinSdkUtils.dpToPx(this, 300);
            int height = AppLovinSdkUtils.dpToPx(this, 250);
            mrecAdView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            mrecAdView.loadAd();
            // Auto refresh keeps reloading the shared view until onDestroy calls stopAutoRefresh.
            mrecAdView.startAutoRefresh();
            // Logged once per created view, with empty network fields because no ad has loaded
            // yet.
            AnalyticsTracker.getInstance().logAdRevenue("adsdk_request",
                    "YOUR_MREC_AD_UNIT_ID",
                    "",
                    "",
                    "paint", "mrec", 0.0);
        }
    }

    /**
     * Runs the placement's follow-up first and then shows the ad, so for paintBack, paint and
     * finishBack the next screen or event is already under way when the interstitial appears.
     * Placements with the rewarded_2_interstitial_ prefix come from the showRewardedAd fallback
     * and skip the follow-up; rewarded placement paint, for example, arrives as
     * rewarded_2_interstitial_paint and opens nothing here.
     */
    public void showInterstitialAd(String placement) {
        if (!placement.contains("rewarded_2_interstitial_")) {
            switch (placement) {
                case "paintBack":
                    EventBus.getDefault().post(new PaintBackEvent());
                    break;
                case "paint": {
                    // Opens this.currentImage with paintPlacement and paintMode, so the caller
                    // must have set those fields; without a current image the ad still shows but
                    // painting does not open.
                    ImageInfo image = this.currentImage;
                    if (image != null) {
                        VectorPaintActivity.startPaint(this, image, false, false, false, paintPlacement, paintMode);
                    }
                    break;
                }
                case "finishBack":
                    EventBus.getDefault().post(new FinishBackEvent());
                    if (!ColorPaintApplication.isVip) {
                        pushCounts = SpUtil.getInstance().getInt("subscribe_dialog_push_counts", 0);
                        AppLog.d("finishBack",
                                StringHelper.newBuilderWithString("pushCounts:").append(pushCounts).append("   isOldUser:").append(isOldUser)
                                        .append("   newUserMills:").append(newUserMills).toString());
                        // A stored count of 0 means the subscribe dialog was never pushed;
                        // onResume shows it and stores the count plus one.
                        if (pushCounts <= 0) {
                            shouldShowSubscribe = true;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        // With no ready ad and isInterstitialForced false, nothing is shown, but the follow-up
        // above has already run.
        MaxInterstitialAd ad = this.interstitialAd;
        if (ad != null && ad.isReady()) {
            this.interstitialAd.showAd(placement);
        } else if (isInterstitialForced) {
            // no interstitial ready, but the in-house video is cached (isInterstitialForced): it shows instead
            startActivity(new Intent(this, fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.ad.MyVideoAdActivity.class).putExtra("tag", placement));
        }
    }

    /**
     * The rewarded ad gets the placement unchanged; the AdRewardEvent handler keys its payout on
     * placement names such as paint.
     */
    public void showRewardedAd(String placement, String rewardPlacement) {
        MaxRewardedAd ad = rewardedAd;
        if (ad != null && ad.isReady()) {
            rewardedAd.showAd(placement);
        } else {
            showInterstitialAd("rewarded_2_interstitial_" + placement);
        }
    }

    /**
     * Called from init and from onNewIntent after setIntent, so it always reads the latest
     * intent's extras.
     */
    public final void handleIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String notificationIntentParam = bundle.getString("notificationParam");
            AppLog.d("--->", "\u6536\u5230notificationParam = " + notificationIntentParam);

            if (!TextUtils.isEmpty(notificationIntentParam)) {
                // A non-empty notificationParam is handed to a NotificationManager built for it
                // and applied straight away.
                new NotificationManager(this, notificationIntentParam).apply();
            }
            //原生推送
            isNativePush = bundle.getBoolean("isNativePush", false);

            // Checked only when intent_path is not /advertising; hasShownDeepLinkDialog limits the
            // deep-link dialog to one per activity instance.
            boolean unknownDeepLinkPath = bundle.getBoolean("unknownDeepLinkPath", false);

            if (TextUtils.equals(bundle.getString("intent_path", ""), "/advertising")) {
                isAdvertisingIntent = true;
                advertisingImgId = bundle.getString("intent_img_id", "");
            } else if (unknownDeepLinkPath && !hasShownDeepLinkDialog) {
                hasShownDeepLinkDialog = true;
                DeepLinkDialog deepLinkDialog = new DeepLinkDialog(this, new DeepLinkDialog.Listener() {
                    @Override
                    public void onConfirm() {
                        AppUtils2.openReviewPage(BottomTabActivity.this);
                    }
                });
                // The text is set only when the dialog exposes a message view.
                String content = getString(R.string.deep_link_alert_loc);
                TextView messageView = deepLinkDialog.messageView;
                if (messageView != null) {
                    messageView.setText(content);
                }
                // Showing a dialog on a finishing activity can fail with a window error, so it is
                // skipped then.
                if (!isFinishing()) {
                    deepLinkDialog.show();
                }
            }
        }
    }

    /**
     * Recounts achievement progress from the database on an io thread, writes it into
     * AchievementManager, caches the achievement list as JSON under cache_achievement_data and
     * posts AchievementChangedEvent. When the image has a non-empty id it also looks for an
     * achievement whose stored progress now equals a level target and posts at most one page for
     * it; a null or empty id gives a pure recount. Errors end in an empty onError, so a failing
     * pass stops silently.
     */
    public final void loadAchievementData(ImageInfo image) {
        Observable.just(image).compose(bindUntilDestroy()).subscribeOn(Schedulers.io()).subscribe(new Observer<ImageInfo>() {
            @Override
            public void onNext(ImageInfo imageInfo) {
                BottomTabActivity activity = BottomTabActivity.this;
                activity.achievementCount = 0;
                activity.animCount = 0;
                activity.mandalaCount = 0;
                activity.plantCount = 0;
                activity.holidayCount = 0;
                activity.landscapeCount = 0;
                activity.figureCount = 0;
                FinishedImageDao finishedImageDao = AppDatabase.getInstance().finishedImageDao();
                UserImageInfoDao userImageInfoDao = AppDatabase.getInstance().getUserImageInfoDao();
                // Ids of every image with stored region records; each is matched to its user image
                // info before counting.
                List<String> imageIds = AppDatabase.getInstance().getRegionInfoDao().getImageIds();
                for (String imgId : imageIds) {
                    ImageEntry imageEntry = userImageInfoDao.getUserImageInfoByImgId(imgId);
                    boolean isDiy;
                    if (imageEntry == null) {
                        // 自制图片以 50000000 - id 的形式保存
                        imageEntry = userImageInfoDao.getUserImageInfoByImgId("" + (50000000 - Integer.parseInt(imgId)));
                        if (imageEntry == null) {
                            continue;
                        }
                        // The entry is relabelled with the region id so the image built below
                        // carries the same id as its regions.
                        imageEntry.imgId = Integer.parseInt(imgId);
                        isDiy = true;
                    } else {
                        isDiy = false;
                    }
                    ImageInfo info = new ImageInfo();
                    info.isDiy = isDiy;
                    info.id = StringHelper.appendIntString(new StringBuilder(), imageEntry.imgId, "");
                    info.category = imageEntry.category;
                    info.name = imageEntry.name;
                    info.daily = imageEntry.daily;
                    info.extra = imageEntry.extra;
                    info.gallery = imageEntry.gallery;
                    // Only images with a finished-image row count; one image adds to several
                    // category counters when more than one category test accepts it.
                    if (finishedImageDao.getFinishedImage(imgId) != null) {
                        activity.achievementCount++;
                        if (info.isMandalaCategory()) {
                            activity.mandalaCount++;
                        }
                        if (info.isAnimCategory()) {
                            activity.animCount++;
                        }
                        if (info.isPlantCategory()) {
                            activity.plantCount++;
                        }
                        if (info.isHolidayCategory()) {
                            activity.holidayCount++;
                        }
                        if (info.isLandscapeCategory()) {
                            activity.landscapeCount++;
                        }
                        if (info.isFigureCategory()) {
                            activity.figureCount++;
                        }
                    }
                }
                if (activity.achievementRecords == null) {
                    activity.achievementManager = new AchievementManager();
                }
                // The counts go into progress slots by fixed id; the slot passed 4 is always
                // written as 0 by this pass.
                activity.achievementManager.setProgress(2, activity.achievementCount);
                activity.achievementManager.setProgress(4, 0);
                activity.achievementManager.setProgress(6, activity.mandalaCount);
                activity.achievementManager.setProgress(5, activity.animCount);
                activity.achievementManager.setProgress(7, activity.plantCount);
                activity.achievementManager.setProgress(8, activity.holidayCount);
                activity.achievementManager.setProgress(10, activity.figureCount);
                activity.achievementManager.setProgress(9, activity.landscapeCount);
                // The list object is replaced on each pass, and the popup checks below index into
                // it.
                achievementList = AchievementConfig.getAchievements();
                CacheHelper.put("cache_achievement_data", new Gson().toJson(achievementList));
                //成就数量变化
                EventBus.getDefault().post(new AchievementChangedEvent());
                if (imageInfo != null && !TextUtils.isEmpty(imageInfo.id)) {
                    // The second configured achievement is checked first: its record comes from
                    // getRecord with the item's finishedCount, and a page is shown only on an
                    // exact match; with targets 5, 10 and 20, progress 10 shows level 10 with 20
                    // as next, while progress 11 shows nothing.
                    AchievementData achievementData = achievementList.get(1);
                    AchievementRecord record = achievementManager.getRecord(achievementData.finishedCount);
                    int progress = record != null ? record.progress : 0;
                    List<AchievementData.AchievementBean> achievementBeanList = achievementData.items;
                    boolean isShowAchievementPage = false;
                    for (int j = 0; j < achievementBeanList.size(); j++) {
                        AchievementData.AchievementBean bean = achievementBeanList.get(j);
                        if (progress == bean.targetProgress) {
                            showAchievementPage(BottomTabActivity.this, achievementBeanList, bean, j);
                            isShowAchievementPage = true;
                            break;
                        }
                    }
                    // Then walks the achievements tied to this image, mapping id n to list
                    // position n - 1; the first exact target match shows its page and the labelled
                    // break leaves both loops, and the walk is skipped when the first check
                    // already showed a page.
                    List<Integer> achievementIdList = achievementManager.getAchievementIds(imageInfo);
                    outer:
                    for (int index = 0; index < achievementIdList.size(); index++) {
                        int aid = achievementIdList.get(index);
                        AchievementRecord progressRecord = achievementManager.getRecord(aid);
                        int position = aid - 1;
                        if (position >= 0 && !isShowAchievementPage) {
                            List<AchievementData.AchievementBean> beanList = achievementList.get(position).items;
                            for (int j = 0; j < beanList.size(); j++) {
                                AchievementData.AchievementBean bean = beanList.get(j);
                                if (progressRecord.progress == bean.targetProgress) {
                                    showAchievementPage(BottomTabActivity.this, beanList, bean, j);
                                    break outer;
                                }
                            }
                        }
                    }
                }
                // This pass runs on an io thread, so the explore card update is posted to the UI
                // thread.
                runOnUiThread(new ExploreCardController(BottomTabActivity.this));
            }

            @Override
            public void onComplete() {}

            @Override
            public void onError(Throwable e) {}

            @Override
            public void onSubscribe(Disposable disposable) {}
        });
    }

    /**
     * Adds every fragment hidden, each in its own transaction, and then shows fragments[0], so the
     * first tab is visible after setup; commitAllowingStateLoss lets this run even after state has
     * been saved. Badges are bound to the indicator image views only when those views are set.
     */
    public void setupTabs() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new BottomTabPagerAdapter(this));
        bottomTable.setNavigator(commonNavigator);

        for (Fragment fragment : fragments) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.layout_content, fragment)
                    .hide(fragment)
                    .commitAllowingStateLoss();
        }

        getSupportFragmentManager().beginTransaction()
                .show(fragments[0])
                .commitAllowingStateLoss();

        // 徽章
        QBadgeView helper = new QBadgeView(this);
        ImageView leftView = indicatorLeftView;
        if (leftView != null) {
            helper.bindTarget(leftView);
            leftBadgeHelper = helper;
        }
        if (indicatorRightView != null) {
            QBadgeView rightHelper = new QBadgeView(this);
            rightHelper.bindTarget(indicatorRightView);
            rightBadgeHelper = rightHelper;
        }
    }

    /**
     * Returns false whenever no interstitial object exists, true when it is ready, and otherwise
     * the caller's alwaysLoaded flag. Callers pass isInterstitialForced, so an unready ad with
     * forcing on reports true and showInterstitialAd then opens the in-house video; with no ad
     * object at all, forcing has no effect here.
     */
    public boolean isInterstitialAdReady(boolean alwaysLoaded) {
        if (interstitialAd == null) {
            return false;
        }
        long nowMills = TimeUtils.getNowMills();
        boolean isAdReady = interstitialAd != null && interstitialAd.isReady();

        // Logs how many milliseconds the readiness check took.
        AppLog.d("isInterstitialAdReady-start", "" + (TimeUtils.getNowMills() - nowMills));
        if (isAdReady) {
            return true;
        }
        return alwaysLoaded;
    }

    /**
     * Rewarded first, then interstitial; either ready ad is enough because showRewardedAd falls
     * back to the interstitial.
     */
    public boolean isAnyAdReady() {
        if (rewardedAd != null && rewardedAd.isReady()) {
            return true;
        }
        return interstitialAd != null && interstitialAd.isReady();
    }

    /**
     * Hides every fragment and shows the target in separate transactions, then logs home_tab_click
     * with a source name: 1 explore, 2 my_work, and 0 gallery. The index must be within fragments,
     * or the show step throws first.
     */
    public final void selectTab(int targetPosition) {
        for (Fragment fragment : fragments) {
            getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
        }

        getSupportFragmentManager().beginTransaction().show(fragments[targetPosition]).commitAllowingStateLoss();

        String source;
        switch (targetPosition) {
            case 1:
                // The first visit to tab 1 in this instance persists the per-user click flag and
                // zeroes the right badge.
                if (!isExploreClicked) {
                    isExploreClicked = true;
                    SpUtil.getInstance().putBoolean(StringHelper.newBuilderWithString("is_explore_click").append(userId).toString(), true);
                    rightBadgeHelper.setBadgeNumber(0);
                }
                source = "explore";
                break;
            case 2:
                source = "my_work";
                break;
            default:
                source = "gallery";
                break;
        }

        AnalyticsTracker instance = AnalyticsTracker.getInstance();
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        instance.logEvent("home_tab_click", bundle);
    }

    /**
     * tip0 purchases signal progress through VisibleFlag events so the tips UI can show its own
     * indicator, while every other product shows the full loading dialog. tipsIng stays set until
     * the next purchase starts, and onSkuDetailsLoaded, onBillingError and onPurchaseAcknowledged
     * read it to decide what to hide. The query always uses the inapp type, and loadingDialog must
     * already exist, which init ensures.
     */
    public final void purchaseProduct(String sku, String placement) {
        paymentPlacement = placement;
        AnalyticsTracker.getInstance().logPayStart(sku, placement);
        if (TextUtils.equals("tip0", sku)) {
            tipsIng = true;
        } else {
            tipsIng = false;
        }
        if (tipsIng) {
            EventBus.getDefault().post(new VisibleFlag(true));
        } else {
            loadingDialog.showSafely();
        }
        billingHelper.querySkuDetails(sku, "inapp");
    }

    /**
     * Second entry point with no behaviour of its own beyond purchaseProduct.
     */
    public final void startPurchase(String sku, String placement) {
        purchaseProduct(sku, placement);
    }

    /**
     * Checks on an io thread whether the image needs its zip: the answer is false only when the
     * local path exists and a preference keyed by image.name is true, so a file without that flag
     * is downloaded again. The download starts on the main thread through the ZipLoadManager
     * singleton, bound to DESTROY so it stops with the activity, and the callback gets the logo
     * path picked by isNewBitmap.
     */
    public final void loadImageZip(final ImageInfo image) {
        String svgPath;
        if (image.isNewBitmap()) {
            svgPath = BaseApplication.svgPathLogo2;
        } else {
            svgPath = BaseApplication.svgPathLogo;
        }
        //先判断是否有离线包，没有就下载并且解压
        ObservableOnSubscribe<Boolean> observableOnSubscribe = new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Exception {
                File filePath = new File(image.getLocalPath());
                if (filePath.exists() && SpUtil.getInstance().getBoolean(image.name)) {
                    emitter.onNext(Boolean.FALSE);
                } else {
                    emitter.onNext(Boolean.TRUE);
                }
                emitter.onComplete();
            }
        };

        final String finalSvgPath = svgPath;
        Observable.create(observableOnSubscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isReload) throws Exception {
                        if (isReload) {
                            zipLoader = ZipLoadManager.getInstance();
                            AppLog.d("zipLoadManager-load-path ", image.path);
                            ZipLoadManager loader = zipLoader;
                            loader.load(image.path, new ImageLoadCallBack(new ImageLoadTask(image), finalSvgPath, image), bindUntilEvent(ActivityEvent.DESTROY));
                        }
                    }
                });
    }

    /**
     * Logs ad_interstitial_show on every call; the Facebook event and the
     * is_interstitial_ad_request preference are written once per activity instance. The
     * foreground, paint-back and continue paths call it before any readiness check, so there it
     * counts attempts rather than displays.
     */
    public final void trackInterstitialShow() {
        AnalyticsTracker.getInstance().logEvent("ad_interstitial_show", new Bundle());
        if (!isFbUnlockSent) {
            isFbUnlockSent = true;
            SpUtil.getInstance().putBoolean("is_interstitial_ad_request", true);
            AppEventsLogger.newLogger(BaseApplication.getContext()).logEvent("fb_mobile_achievement_unlocked");
        }
    }

    /**
     * Refreshes the left tab badge on every resume: a positive AchievementConfig.badgeCount sets
     * -1, which QBadgeView draws as a dot without a number, and 0 hides the badge.
     */
    public final void updateBadge() {
        // 设置徽章
        Badge helper = leftBadgeHelper;
        if (helper != null) {
            if (AchievementConfig.badgeCount > 0) {
                helper.setBadgeNumber(-1);
            } else {
                helper.setBadgeNumber(0);
            }
        }
    }

    /**
     * Saves the placement and image, starts the zip download early, and shows a rewarded ad with
     * placement paint when rewarded ads are enabled and any ad is ready; painting then opens from
     * the paint case of the AdRewardEvent handler. If neither condition holds nothing happens, and
     * if only an interstitial is ready the prefixed fallback placement opens nothing in
     * showInterstitialAd.
     */
    public final void startPaintWithReward(ImageInfo drawingImg, String placement) {
        paintPlacement = placement;
        loadImageZip(drawingImg);
        this.currentImage = drawingImg;

        if (!AdConfig2.rewardedDisabled && isAnyAdReady()) {
            rewardPlacement = "rewarded_enter_special_pics";
            showRewardedAd("paint", "rewarded_enter_special_pics");
        }
    }

    /**
     * Interstitials apply only when enabled, when the user has ads and when isOldUser is true;
     * then, if shouldShowInterstitial allows and an ad is ready or forced, the ad is shown with
     * placement paint, whose branch opens this.currentImage with paintPlacement rather than
     * drawingImg and placement. Every other path opens drawingImg at once, and the zip download
     * starts first in all cases.
     */
    public final void startVectorPaint(Context context, ImageInfo drawingImg, String placement) {
        AppLog.d("startVector", "showStartPaintAd");
        loadImageZip(drawingImg);
        if (!AdConfig2.interstitialDisabled && !AppUtils2.isNoAd() && isOldUser) {
            if (AppUtils2.shouldShowInterstitial() && isInterstitialAdReady(isInterstitialForced)) {
                InterstitialTracker.trackShow("paint");
                trackInterstitialShow();
                adPlacement = "interstitial_enter_pics";
                showInterstitialAd("paint");
            } else {
                VectorPaintActivity.startPaint(context, drawingImg, false, false, false, placement, paintMode);
            }
            return;
        }
        VectorPaintActivity.startPaint(context, drawingImg, false, false, false, placement, paintMode);
    }

    /**
     * Each call resets the previous player and creates a new one for the coin sound; a null from
     * MediaPlayer.create or a start failure lands in the catch and is only printed. onDestroy
     * releases the last player.
     */
    public final void playSound() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.reset();
            }
            mediaPlayer = MediaPlayer.create(this, R.raw.coin);
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides how a tapped image opens, in this order: no-ads or skipAd opens it at once; a
     * non-rewarded image goes through the interstitial gate; a new user's first special image gets
     * SpecialRewardDialog and is marked rewarded without opening; an image needing no unlock goes
     * through the interstitial gate; the rest unlock by cb_unlock type. A null image returns
     * before anything is read.
     */
    public final void onImageClicked(ImageInfo image, Context context, String placement, boolean skipAd) {
        if (image == null) {
            return;
        }

        if (!isOldUser) {
            isOldUser = SpUtil.getInstance().getBoolean("is_old_user", false);
        }

        if (AppUtils2.isNoAd() || skipAd) {
            loadImageZip(image);
            VectorPaintActivity.startPaint(context, image, false, false, false, placement, paintMode);
            return;
        }

        if (!AppUtils2.isRewardedImage(image)) {
            startVectorPaint(context, image, placement);
            return;
        }

        // 新用户第一次点击特殊图片
        if (SpUtil.getInstance().getInt("newer_click_special_image_times") == 0 && isFirstSpecialClick && image.isSpecialCategory()) {
            // The counter is stored as 1 before the dialog shows, so this branch does not run
            // again while the preference lives.
            SpUtil.getInstance().putInt("newer_click_special_image_times", 1);
            new SpecialRewardDialog(this, new SpecialRewardDialog.Listener() {
            }).show();

            // Marks the item as rewarded under is_item_reward plus its local path, then posts
            // currentImage, not image, which starts that image's region upload in
            // onEvent(ImageInfo).
            SpUtil.getInstance().putBoolean(StringHelper.newBuilderWithString("is_item_reward").append(image.getLocalPath()).toString(), true);
            EventBus.getDefault().post(currentImage);
            return;
        }

        if (!AppUtils2.isUnlockRequired(image)) {
            startVectorPaint(context, image, placement);
            return;
        }

        unlockType = SpUtil.getInstance().getString("cb_unlock", "");
        final int diamond = GoldManager.getGold();
        // The id must be numeric; it is kept for the special_click and special_pay_success logs.
        specialImageId = Integer.parseInt(image.id);
        AnalyticsTracker instance = AnalyticsTracker.getInstance();
        Bundle bundle = new Bundle();
        bundle.putInt("imageId", specialImageId);
        bundle.putInt("diamond", diamond);
        instance.logEvent("special_click", bundle);

        if (TextUtils.isEmpty(unlockType)) {
            new ImageUnlockDialog(context, new DownloadRequest(this, context, image, placement))
                    .show();
            return;
        }

        if (TextUtils.equals("value_ad", unlockType)) {
            // The rewarded request is tracked before readiness is known, so the count includes
            // attempts that end in the error toast.
            RewardedTracker.trackRequest("paint");
            if (!AdConfig2.rewardedDisabled && isAnyAdReady()) {
                startPaintWithReward(image, placement);
            } else {
                ToastUtils.showShort(R.string.sorry_ad_error);
            }
        } else {
            // Any cb_unlock value other than empty or value_ad spends diamonds.
            paintWithDiamonds(context, image, placement);
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindUntilDestroy() {
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    /**
     * Sends stored state to the server in up to two posts: one with status 0 for every progress
     * record, with achieveId from pid and value from progress, and one with status 1 and value 0
     * for every received reward. A post is skipped when its list is empty. It reads
     * achievementRecords, so that store must exist, as onAchievementsLoaded ensures.
     */
    public final void uploadAchievements() {
        List<AchievementRecord> records = achievementManager.achievementDao.getAll();
        ArrayList<HashMap<String, Object>> progressList = new ArrayList<>();
        for (AchievementRecord record : records) {
            HashMap<String, Object> achieveInfo = new HashMap<>();
            achieveInfo.put("status", 0);
            achieveInfo.put("achieveId", record.pid);
            achieveInfo.put("value", record.progress);
            progressList.add(achieveInfo);
        }
        if (progressList.size() > 0) {
            String requestJson = new Gson().toJson(progressList);
            accountPresenter.postAchievements(requestJson, false);
        }
        List<AchievementReward> rewards = achievementRecords.getAll();
        ArrayList<HashMap<String, Object>> rewardList = new ArrayList<>();
        for (AchievementReward reward : rewards) {
            HashMap<String, Object> achieveInfo = new HashMap<>();
            achieveInfo.put("status", 1);
            achieveInfo.put("achieveId", reward.aid);
            achieveInfo.put("value", 0);
            rewardList.add(achieveInfo);
        }
        if (rewardList.size() > 0) {
            String requestJson = new Gson().toJson(rewardList);
            accountPresenter.postAchievements(requestJson, false);
        }
    }

    public final void refreshUserAssets() {
        // 最多10s调用一次
        long nowMills = TimeUtils.getNowMills();
        // For calls at 0 s, 4 s and 11 s only the first and third send; a skipped call is not
        // queued, and the payload is the local tip count and diamond balance.
        if (nowMills - lastPresenterRequestTime > 10000L) {
            lastPresenterRequestTime = nowMills;
            HashMap<String, Object> params = new HashMap<>();
            params.put("tips", AppUtils2.getTipCount());
            params.put("amount", GoldManager.getGold());
            ((MainPresenter) getPresenter()).setAccountBenefit(params);
        }
    }

    /**
     * Costs 10 diamonds: with a balance of 10 or more it starts the zip, deducts 10, marks the
     * image painted and opens it, then posts currentImage for the region upload when one is set.
     * With 9 or fewer it shows the empty-diamond toast and opens the store instead.
     */
    public final void paintWithDiamonds(Context context, ImageInfo drawingImg, String placement) {
        if (GoldManager.getGold() >= 10) {
            loadImageZip(drawingImg);
            //统计消耗多少钻石
            GoldManager.updateDiamondBalance(-10);
            AppUtils2.markImagePainted(drawingImg);
            VectorPaintActivity.startPaint(context, drawingImg, false, false, false, placement, paintMode);
            if (currentImage != null) {
                EventBus.getDefault().post(currentImage);
            }
        } else {
            ToastUtils.showLong(R.string.diamond_empty);
            StoreActivity.launch(this, "special", 1, 3);
        }
    }

    /**
     * Builds the account, sign-in and stats presenters as side fields and attaches the two that
     * need this view; only the returned MainPresenterImpl is what getPresenter later yields, which
     * is why other methods cast it to MainPresenter.
     */
    @Override
    public BasePresenter createPresenter() {
        accountPresenter = new AccountPresenter(this);
        signInPresenter = new SignPresenter(this);
        dateHelper = new SignDateHelper();
        accountPresenter.attachView(this);
        achievementPresenter = new StatsPresenter(this);
        achievementPresenter.attachView(this);
        return new MainPresenterImpl(this);
    }

    /**
     * Reports day-1 and day-3 retention once each. The first run stores today's date as yyyyMMdd;
     * later runs count whole days from that date to today and emit 1 or 3 only when the matching
     * flag is unset. For a stored day D and today D + 3 it emits 3; day 2 or day 5 emit nothing,
     * and a missed day 1 is never reported later.
     */
    public final void checkUserRetention() {
        ObservableOnSubscribe<Integer> observableOnSubscribe = new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {

                AppLog.d("users_retained", Thread.currentThread().getName());

                String lastVersionCode = SpUtil.getInstance().getString("key_users_retained", "");
                if (!TextUtils.isEmpty(lastVersionCode)) {
                    SimpleDateFormat formate = new SimpleDateFormat("yyyyMMdd");
                    int curDay = TimeUtils.differentDays(formate.parse(lastVersionCode),
                            formate.parse(TimeUtils.getNowString(formate)));

                    AppLog.d("users_retained", "" + curDay);

                    // The flag key has a space before the day number; writer and reader use the
                    // same literal, so both must change together.
                    if ((curDay == 3 || curDay == 1) && !SpUtil.getInstance().getBoolean("key_is_users_retained _" + curDay, false)) {
                        emitter.onNext(curDay);
                    }
                } else {
                    SpUtil.getInstance().putString("key_users_retained", TimeUtils.getNowString(new SimpleDateFormat("yyyyMMdd")));
                }

                emitter.onComplete();
            }
        };

        // Without observeOn, the consumer also runs on the io thread, as its thread-name log
        // shows.
        Observable.create(observableOnSubscribe)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer days) throws Exception {
                        AppLog.d("users_retained", Thread.currentThread().getName());

                        if (days.intValue() == 3 || days.intValue() == 1) {
                            SpUtil.getInstance().putBoolean("key_is_users_retained _" + days, true);
                            AppEventsLogger logger = AppEventsLogger.newLogger(BottomTabActivity.this);

                            Bundle params = new Bundle();
                            params.putString("guestId", SpUtil.getInstance().getString("guestId", "-1"));
                            params.putString("userId", SpUtil.getInstance().getString("userId", "-1"));

                            // Day 3 logs fb_mobile_complete_registration; day 1 logs
                            // aeo_retention_1 and fb_mobile_tutorial_completion; both Facebook
                            // events carry guestId and userId, defaulting to "-1".
                            if (days.intValue() == 3) {
                                logger.logEvent("fb_mobile_complete_registration", params);
                            } else if (days.intValue() == 1) {
                                AnalyticsTracker.getInstance().logEvent("aeo_retention_1", null);
                                logger.logEvent("fb_mobile_tutorial_completion", params);
                            }
                        }
                    }
                });
    }

    /**
     * Finishes a purchase once it is acknowledged: logs it against paymentPlacement, adds
     * per-product success logs for diamond200 and tip0, clears both loading indicators, saves a
     * PurchaseRecord on an io thread and then, on the main thread, hands a GpayBean to
     * onGpayPurchased. Only the first product id of the purchase is used.
     */
    @Override
    public void onPurchaseAcknowledged(Purchase purchase) {
        AnalyticsTracker.getInstance().logPurchase(purchase.getSkus().get(0), paymentPlacement);

        if (TextUtils.equals(purchase.getSkus().get(0), "diamond200")) {
            AnalyticsTracker instance = AnalyticsTracker.getInstance();
            Bundle bundle = new Bundle();
            bundle.putInt("imageId", specialImageId);
            bundle.putInt("amount", 200);
            instance.logEvent("special_pay_success", bundle);
        } else if (TextUtils.equals(purchase.getSkus().get(0), "tip0")) {
            AnalyticsTracker instance = AnalyticsTracker.getInstance();
            Bundle bundle = new Bundle();
            bundle.putInt("imageId", tipImageId);
            bundle.putInt("hint", 5);
            instance.logEvent("image_hint_pay_success", bundle);
        }
        AppLog.d("onAcknowledge", purchase.toString());
        loadingDialog.dismissSafely();

        if (tipsIng) {
            EventBus.getDefault().post(new VisibleFlag(false));
        }

        Observable.just(purchase)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<Purchase>() {
                    @Override
                    public void accept(Purchase purchase) throws Exception {
                        PurchaseRecord record = new PurchaseRecord();
                        record.purchaseToken = purchase.getPurchaseToken();
                        record.productId = purchase.getSkus().get(0);
                        record.acknowledged = purchase.isAcknowledged();
                        record.autoRenewing = purchase.isAutoRenewing();
                        record.orderId = purchase.getOrderId();
                        record.purchaseTime = purchase.getPurchaseTime();
                        record.purchaseState = purchase.getPurchaseState();

                        purchaseRecordHelper.save(record);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Purchase>() {
                    @Override
                    public void accept(Purchase purchase) throws Exception {
                        HashMap<String, Object> record = new HashMap<>();
                        record.put("order_id", purchase.getOrderId());
                        record.put("product_id", purchase.getSkus().get(0));
                        record.put("purchase_time", purchase.getPurchaseTime());
                        record.put("purchase_state", purchase.getPurchaseState());
                        record.put("auto_renewing", purchase.isAutoRenewing());
                        record.put("acknowledged", purchase.isAcknowledged());
                        record.put("purchase_token", purchase.getPurchaseToken());

                        // Amount and tips come from tipsProduct, not from the purchased product,
                        // and both strings must parse as integers.
                        GpayBean gpayBean = new GpayBean();
                        gpayBean.productId = purchase.getSkus().get(0);
                        gpayBean.amount = Integer.parseInt(tipsProduct.amount);
                        gpayBean.tips = Integer.parseInt(tipsProduct.tips);
                        gpayBean.purchaseToken = purchase.getPurchaseToken();
                        onGpayPurchased(gpayBean);
                    }
                });
    }

    /**
     * Runs PurchaseCompleteConsumer on an io thread for the bean and then PurchaseConsumer on the
     * main thread, both ending with the activity.
     */
    private void onGpayPurchased(final GpayBean gpayBean) {
        AppLog.d("onGpayPurchased", "" + gpayBean.productId);
        Observable.just(gpayBean).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .doOnNext(new app.billing.paint.PurchaseCompleteConsumer(this, gpayBean))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PurchaseConsumer(this));
    }

    /**
     * Sets up the activity in order. EventBus registration comes first so early posts, including
     * the UpdateAssetsEvent sent below, reach this instance; the main setup sits in one try, so a
     * failure there skips the remaining setup steps while init carries on. Afterwards
     * BottomTabInitializer runs on io with BottomTabDialogConsumer on main, and the billing
     * helper, loading dialog, purchase store and Play billing client are prepared before
     * isInitialized is set.
     */
    @Override
    public void init() {
        hasNewVersion = getIntent().getBooleanExtra("hasNewVersion", false);

        EventBus.getDefault().register(this);

        Context applicationContext = getApplicationContext();
        SpWaitKiller.Builder builder = new SpWaitKiller.Builder(applicationContext, null);
        SpWaitKiller spWaitKiller = new SpWaitKiller(builder, null);
        try {
            // Started once per SpWaitKiller object; a failure is only logged so startup continues.
            if (!spWaitKiller.started) {
                spWaitKiller.work();
                spWaitKiller.started = true;
            }
        } catch (Exception e) {
            Log.e("SpWaitKillerException", "catch Exception \n" + Log.getStackTraceString(e));
        }
        bgmPlayer = new BgmPlayer();
        AppLog.d(TAG, "initBottom");

        try {
            handleIntentExtras();

            achievementManager = new AchievementManager();

            //加载首页内容
            fragments = new Fragment[]{
                    new LibraryFragment(),
                    new NewExploreFragment(),
                    new HomeFragment()
            };

            // With is_account_updata set, local tips and diamonds are pushed to the server,
            // skipping the ten-second throttle of refreshUserAssets; otherwise benefits are
            // fetched from the server.
            if (SpUtil.getInstance().getBoolean("is_account_updata", false)) {
                EventBus.getDefault().post(new UpdateAssetsEvent());
                HashMap<String, Object> params = new HashMap<>();
                params.put("tips", AppUtils2.getTipCount());
                params.put("amount", GoldManager.getGold());
                ((MainPresenter) getPresenter()).setAccountBenefit(params);
            } else {
                ((MainPresenter) getPresenter()).loadAccountBenefit();
            }
            // A fresh ImageInfo makes this a recount only, with no achievement page.
            loadAchievementData(new ImageInfo());
            checkUserRetention();

            setupTabs();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Kept so onDestroy can dispose it; it is also bound to DESTROY.
        initDisposable = Observable.create(new BottomTabInitializer(this))
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BottomTabDialogConsumer(this));

        // Created only if absent, so a helper set earlier is kept.
        if (billingHelper == null) {
            billingHelper = new BillingHelper(this, this);
        }

        // purchaseProduct and the billing callbacks call into this dialog, so purchases must not
        // start before init has reached this point.
        loadingDialog = new LoadingDialog(this);

        purchaseRecordHelper = new PurchaseRecordManager();

        // The BillingConnection provides the purchases listener and receives the client built with
        // it.
        BillingConnection billingManager = new BillingConnection(this);
        PurchasesUpdatedListener purchasesListener = billingManager.purchasesListener;
        BillingClient billingClient = BillingClient.newBuilder(this)
                .setListener(purchasesListener)
                .enablePendingPurchases()
                .build();
        billingManager.billingClient = billingClient;
        // Connects only when the client is not ready yet. The retry is handled by ConnectAndQueryTask.
        if (!billingClient.isReady()) {
            ConnectAndQueryTask connectionTask = new ConnectAndQueryTask(billingManager);
            billingManager.billingClient.startConnection(new ConnectionListener(billingManager, connectionTask));
        }

        isInitialized = true;
    }

    @Override
    public void onPurchasesUpdated(List<Purchase> list) {
        billingHelper.handlePurchases(list);
    }

    /**
     * Posted sticky so subscribers that register later still get it; this activity's own
     * UpdateAssetsEvent handler also receives it now and pushes assets through the throttle.
     */
    @Override
    public void onBenefitResponse(BaseResponse<BenefitBean> benefitBeanBaseResponse) {
        EventBus.getDefault().postSticky(new UpdateAssetsEvent());
    }

    /**
     * Releases what the activity started: the progress dialog, the shared MREC view, the four
     * tracked disposables, the install-referrer connection, the bonus animation, presenters, the
     * zip loader, the media player and the loading dialog, and unregisters from EventBus last.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        Dialog dialog = progressDialog;
        if (dialog != null && dialog.isShowing()) {
            progressDialog.dismiss();
        }

        // Clearing the static view lets the next instance's loadMrecAd build a new one.
        MaxAdView adView = mrecAdView;
        if (adView != null) {
            adView.stopAutoRefresh();
            mrecAdView.destroy();
            mrecAdView = null;
            isMrecLoaded = false;
        }

        if (presenterDisposable != null && !presenterDisposable.isDisposed()) {
            presenterDisposable.dispose();
        }
        if (regionsDisposable != null && !regionsDisposable.isDisposed()) {
            regionsDisposable.dispose();
        }
        if (finishImgDisposable != null && !finishImgDisposable.isDisposed()) {
            finishImgDisposable.dispose();
        }
        if (initDisposable != null && !initDisposable.isDisposed()) {
            initDisposable.dispose();
        }

        if (installReferrerClient != null) {
            installReferrerClient.endConnection();
        }

        if (diamondAnimator != null) {
            diamondAnimator.removeAllListeners();
            diamondAnimator.cancel();
        }

        if (achievementPresenter != null) {
            achievementPresenter.detachView();
        }

        if (zipLoader != null) {
            zipLoader.destory();
        }
        if (accountPresenter != null) {
            accountPresenter.detachView();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

        Dialog loading = loadingDialog;
        if (loading != null && loading.isShowing()) {
            loadingDialog.dismissSafely();
        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * The timestamp is written before the dialog shows, so a dismissed dialog still waits the full
     * interval; a last prompt two days ago shows nothing, and any stored score of 5 or more stops
     * the prompt for good.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PaintCountEvent event) {
        long nowMills = TimeUtils.getNowMills();
        long local = SpUtil.getInstance().getLong("evaluate_time", 0L);
        int config = SpUtil.getInstance().getInt("evaluated_score", 0);
        // 距上次评价弹框超过3天且未给满分
        if (nowMills - local > 259200000L && config < 5) {
            SpUtil.getInstance().putLong("evaluate_time", TimeUtils.getNowMills());
            EvaluateDialog evaluateDialog = new EvaluateDialog(this);
            evaluateDialog.listener = new RateActionListener(this);
            evaluateDialog.show();
        }
    }

    /**
     * The first back press shows the exit toast and a second within 2000 ms finishes the activity:
     * presses at 0 s and 1.5 s exit, while presses at 0 s and 2.5 s show the toast twice. The back
     * key is always consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
                ToastUtils.showShortSafe(R.string.exit_alert);
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before handleIntentExtras, which reads getIntent(), or the old
        // extras would be handled again.
        setIntent(intent);

        handleIntentExtras();
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLog.d(TAG, "onPause");
    }

    /**
     * Each resume refreshes the left badge, shows a pending subscribe dialog once and, after init,
     * pushes assets through the throttle.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateBadge();

        if (shouldShowSubscribe) {
            //促销弹框push
            SpUtil.getInstance().putInt("subscribe_dialog_push_counts", pushCounts + 1);
            // The dialog shows only when no fragment tagged SubscribeDialog is attached, so
            // repeated resumes do not stack copies; the flag is cleared either way.
            FragmentManager manager = getSupportFragmentManager();
            if (manager != null) {
                SubscribeDialog dialogFragment = new SubscribeDialog();
                Fragment existing = manager.findFragmentByTag("SubscribeDialog");
                if (!dialogFragment.isAdded() && existing == null) {
                    dialogFragment.show(manager, "SubscribeDialog");
                }
            }

            shouldShowSubscribe = false;
        }

        if (isInitialized) {
            refreshUserAssets();
        }
    }

    /**
     * Hides whichever loading indicator the failed purchase used; tipsIng is left unchanged.
     */
    @Override
    public void onBillingError() {
        if (tipsIng) {
            EventBus.getDefault().post(new VisibleFlag(false));
        }
        loadingDialog.dismissSafely();
        if (tipsIng) {
            EventBus.getDefault().post(new VisibleFlag(false));
        }
    }

    /**
     * Merges server achievements into local storage on an io thread. Ids under 10000 are progress
     * and only raise the local value: local 3 and server 5 give 5, server 2 keeps 3. Other ids are
     * received rewards, inserted or updated with isReceived true. When all items are merged the
     * counts are rebuilt and the merged state is uploaded back; with null data the local state is
     * uploaded at once.
     */
    @Override
    public void onAchievementsLoaded(BaseResponse<List<AchievementResponse>> response) {
        if (achievementManager == null) {
            achievementManager = new AchievementManager();
        }
        if (achievementRecords == null) {
            achievementRecords = new AchievementRewardStore();
        }
        final List<AchievementResponse> achievements = response.getData();
        if (achievements != null && achievements.size() >= 0) {
            Observable.fromIterable(achievements).compose(bindUntilDestroy()).subscribeOn(Schedulers.io()).subscribe(new Observer<AchievementResponse>() {
                @Override
                public void onComplete() {
                    // Runs on the io thread that finished the merge; the upload is started as a
                    // separate io stream.
                    loadAchievementData(new ImageInfo());
                    Observable.just(achievements).compose(bindUntilDestroy()).subscribeOn(Schedulers.io()).subscribe(new Observer<List<AchievementResponse>>() {
                        @Override
                        public void onNext(List<AchievementResponse> list) {
                            uploadAchievements();
                        }

                        @Override
                        public void onComplete() {}

                        @Override
                        public void onError(Throwable e) {}

                        @Override
                        public void onSubscribe(Disposable disposable) {}
                    });
                }

                @Override
                public void onNext(AchievementResponse item) {
                    int achieveId = item.achieveId;
                    // 小于10000的为成就进度，其余为已领取的奖励
                    if (achieveId < 10000) {
                        int progress = achievementManager.getProgress(achieveId);
                        int value = item.value;
                        if (value > progress) {
                            achievementManager.setProgress(item.achieveId, value);
                        }
                    } else {
                        // Temporary carrier; only its aid and isReceived reach the DAO.
                        AchievementReward reward = new AchievementReward();
                        reward.isReceived = true;
                        reward.aid = item.achieveId;
                        AchievementRewardStore store = achievementRecords;
                        AchievementRewardDao rewardDao = store.rewardDao;
                        AchievementReward existing = rewardDao.getByAid(reward.aid);
                        if (existing == null) {
                            AchievementReward newReward = new AchievementReward();
                            newReward.aid = reward.aid;
                            newReward.isReceived = reward.isReceived;
                            store.rewardDao.insert(new AchievementReward[]{newReward});
                        } else {
                            existing.isReceived = reward.isReceived;
                            store.rewardDao.update(new AchievementReward[]{existing});
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {}

                @Override
                public void onSubscribe(Disposable disposable) {}
            });
            return;
        }
        uploadAchievements();
    }

    /**
     * With at least one product the first one's billing flow is launched and its loading indicator
     * is shown again; a null or empty list hides the indicator and shows a no sku toast.
     */
    @Override
    public void onSkuDetailsLoaded(List<com.android.billingclient.api.ProductDetails> list) {
        if (list != null && list.size() > 0) {
            if (tipsIng) {
                EventBus.getDefault().post(new VisibleFlag(true));
            } else {
                loadingDialog.showSafely();
            }
            billingHelper.launchBillingFlow(list.get(0));
        } else {
            if (tipsIng) {
                EventBus.getDefault().post(new VisibleFlag(false));
            }
            loadingDialog.dismissSafely();
            ToastUtils.showLong("no sku");
        }
    }

    /**
     * Sticky, so a TripleText posted sticky before registration is still delivered. Each bonus,
     * identified by event.name, pays out once: the bonus_tips_diamond flag for that name chooses
     * between the bonus dialog and the already-received dialog. Payment happens in the dismiss
     * listener, using the amounts stored in the dialog, which was built from event.key as tips and
     * event.label as diamonds.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(final TripleText event) {
        if (!canShowBonusDialog) {
            return;
        }
        canShowBonusDialog = false;
        isTipsRewarded = SpUtil.getInstance().getBoolean(StringHelper.newBuilderWithString("bonus_tips_diamond").append(event.name).toString(), false);
        if (!isTipsRewarded) {
            // A bonus dialog still on screen swallows this event, and the gate above is already
            // closed.
            Dialog shownDialog = tipsBonusDialog;
            if (shownDialog != null && shownDialog.isShowing()) {
                return;
            }

            AppLog.d("AddTipsDiamondsBonusEvent  event",
                    StringHelper.newBuilderWithString("id:").append(event.name).append(" tips:").append(event.key)
                            .append(" diamonds:").append(event.label).toString());
            tipsBonusDialog = new BonusDialog(this, event.key, event.label);
            tipsBonusDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // The stub inflates on the first dismissal only; afterwards it has left the
                    // hierarchy and the lookup returns null.
                    ViewStub contentView = (ViewStub) findViewById(R.id.feedback_success_layout);
                    if (contentView != null) {
                        contentView.inflate();
                    }
                    ImageView diamondImg = (ImageView) findViewById(R.id.ad_img);
                    BonusDialog bonusDialog = tipsBonusDialog;
                    // The icon is left as it is when both amounts are positive; otherwise it shows
                    // the tips icon when tips are positive and the diamond icon in every other
                    // case.
                    if (!(bonusDialog.diamonds > 0 && bonusDialog.tips > 0)) {
                        if (bonusDialog.tips > 0) {
                            //只有tips
                            diamondImg.setImageResource(R.mipmap.icon_tips);
                        } else {
                            //只有diamonds
                            diamondImg.setImageResource(R.mipmap.diamond_icon);
                        }
                    }
                    // Flag and payout are written together, so a later TripleText with the same
                    // name shows the already-received dialog instead of paying again.
                    isTipsRewarded = true;
                    SpUtil.getInstance().putBoolean(StringHelper.newBuilderWithString("bonus_tips_diamond").append(event.name).toString(), true);
                    int diamonds = tipsBonusDialog.diamonds;
                    if (diamonds > 0) {
                        GoldManager.updateDiamondBalance(diamonds);
                    }
                    int tips = tipsBonusDialog.tips;
                    if (tips > 0) {
                        AppUtils2.addTips(tips);
                    }
                    AppLog.d("AddTipsDiamondsBonusEvent  reward",
                            StringHelper.newBuilderWithString("id:").append(event.name).append(" tips:").append(event.key).append(",")
                                    .append(tipsBonusDialog.tips).append(" diamonds:").append(event.label).append(",")
                                    .append(tipsBonusDialog.diamonds).toString());
                    EventBus.getDefault().post(new UpdateAssetsEvent());

                    AnalyticsTracker instance = AnalyticsTracker.getInstance();
                    BonusDialog receivedDialog = tipsBonusDialog;
                    int receivedDiamonds = receivedDialog.diamonds;
                    int receivedTips = receivedDialog.tips;
                    Bundle bundle = new Bundle();
                    bundle.putInt("diamond", receivedDiamonds);
                    bundle.putInt("tip", receivedTips);
                    instance.logEvent("bonus_received", bundle);

                    Display display = getWindowManager().getDefaultDisplay();
                    int width = display.getWidth();
                    int height = display.getHeight();
                    // On a 1080 by 1920 display the offsets are 440 and 860, so after 1200 ms the
                    // icon ends 440 px right and 860 px up at half size; the 1 and -1 keyframes
                    // give a one-pixel nudge first.
                    int offsetX = width / 2 - 100;
                    int offsetY = height / 2 - 100;
                    // 奖励图标飞向屏幕右上方并缩小
                    ObjectAnimator moveX = ObjectAnimator.ofFloat(diamondImg, "translationX", 0.0F, 1.0F, 0.0F, offsetX);
                    ObjectAnimator moveY = ObjectAnimator.ofFloat(diamondImg, "translationY", 0.0F, -1.0F, 0.0F, -offsetY);
                    ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(diamondImg, "scaleX", 0.8F, 1.0F, 1.0F, 0.5F);
                    ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(diamondImg, "scaleY", 0.8F, 1.0F, 1.0F, 0.5F);

                    diamondAnimator = new AnimatorSet();
                    StringHelper.playAnimatorsTogether(diamondAnimator, moveX, moveY, scaleUpX, scaleUpY);
                    diamondAnimator.setDuration(1200L);
                    // ViewVisibilityListener reacts to the end of this animation on diamondImg.
                    diamondAnimator.addListener(new ViewVisibilityListener(BottomTabActivity.this, diamondImg));
                    diamondAnimator.start();
                }
            });

            // The dialog is built even when the activity is going away, but shown only while it is
            // alive.
            if (!isFinishing() && !isDestroyed()) {
                tipsBonusDialog.show();
            }
        } else {
            // 奖励已领取弹框
            if (alreadyBonusDialog == null) {
                // Reused across events and shown only when it is not already showing.
                alreadyBonusDialog = new BonusReceivedDialog(this);
            }

            if (!isFinishing() && !isDestroyed() && !alreadyBonusDialog.isShowing()) {
                alreadyBonusDialog.show();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReloadAchievementEvent event) {
        // Full recount with no achievement page.
        loadAchievementData(new ImageInfo());
    }

    //收到展示插页广告事件
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(AppForegroundEvent event) {
        AppLog.d("ShowForegroundAdEvent--->",
                "\u63a5\u6536\u5230\u5c55\u793a\u63d2\u9875\u5e7f\u544a\u7684\u4e8b\u4ef6\u4e86-----start");
        if (!AppUtils2.isNoAd() && !AdConfig2.interstitialDisabled) {
            if (isOldUser) {
                InterstitialTracker.trackShow("background2foreground");
                trackInterstitialShow();
                adPlacement = "interstitial_back_foreground";
                showInterstitialAd("background2foreground");
            }
            AppLog.d("ShowForegroundAdEvent--->",
                    "\u63a5\u6536\u5230\u5c55\u793a\u63d2\u9875\u5e7f\u544a\u7684\u4e8b\u4ef6\u4e86-----end");
        }
    }

    /**
     * Every ad display marks currentImage as painted, then logs ad_reward_displayed when the
     * channel unit id contains interstitial-do-reward and ad_interstitial_displayed otherwise,
     * each with the last adPlacement.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AdDisplayedEvent event) {
        String adUnitId = event.adUnitId;
        String adChannel = event.adChannel;
        String adChannelUnitId = event.adChannelUnitId;
        AppUtils2.markImagePainted(currentImage);
        if (adChannelUnitId.contains("interstitial-do-reward")) {
            AnalyticsTracker instance = AnalyticsTracker.getInstance();
            String placement = adPlacement;
            Bundle bundle = new Bundle();
            bundle.putString("countryCode", BaseApplication.deviceCountryCode);
            bundle.putString("adUnitId", adUnitId);
            bundle.putString("adChannel", adChannel);
            bundle.putString("adChannelUnitId", adChannelUnitId);
            bundle.putString("adPlacement", placement);
            instance.logEvent("ad_reward_displayed", bundle);
        } else {
            AnalyticsTracker instance = AnalyticsTracker.getInstance();
            String placement = adPlacement;
            Bundle bundle = new Bundle();
            bundle.putString("countryCode", BaseApplication.deviceCountryCode);
            bundle.putString("adUnitId", adUnitId);
            bundle.putString("adChannel", adChannel);
            bundle.putString("adChannelUnitId", adChannelUnitId);
            bundle.putString("adPlacement", placement);
            instance.logEvent("ad_interstitial_displayed", bundle);
        }
    }

    /**
     * Pays out a finished rewarded ad by its placement, using amounts that RewardPageEvent stored
     * beforehand, so that event must come first. In most cases rewardTips is credited as diamonds
     * and diamondReward as tips; unknown placements do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AdRewardEvent event) {
        String adUnitId = event.adUnitId;
        String placement = event.placement;
        String networkName = event.networkName;
        AppLog.d("doRewardCallBack", "placement " + placement + "   networkName" + networkName);
        switch (placement) {
            case "online-timer-diamond": {
                AnalyticsTracker.getInstance().logEvent("get_online_reward_double", new Bundle());
                EventBus.getDefault().post(new OnlineRewardDoubledEvent());
                GoldManager.updateDiamondBalance(rewardTips);
                EventBus.getDefault().post(new UpdateAssetsEvent());
                // The flag passed is true only when diamondReward is non-zero.
                EventBus.getDefault().post(new OnlineRewardEvent(diamondReward != 0));
                EventBus.getDefault().post(new AssetsChangedEvent());
                playSound();
                break;
            }
            case "ad_tag_tips":
            case "ad_tag_diamond":
                EventBus.getDefault().post(new AdTagRewardEvent(placement));
                break;
            case "daily_luck_pan_reward":
                GoldManager.updateDiamondBalance(rewardTips);
                AppUtils2.addTips(diamondReward);
                playSound();
                EventBus.getDefault().post(new RewardAdEvent());
                break;
            case "adTagTips":
                EventBus.getDefault().post(new CountHolder(placement, rewardTips, adUnitId, networkName));
                break;
            case "user_return_ad_double": {
                AnalyticsTracker.getInstance().logRewardClaim("user_return_ad_double");
                // The tips and diamond updates and their refresh events happen only when one of
                // the two amounts is non-zero; the bonus tips and the UserReturnRewardEvent follow
                // regardless.
                int tips = diamondReward;
                if (tips != 0 || rewardTips != 0) {
                    if (tips != 0) {
                        AppUtils2.addTips(tips);
                    }
                    int diamonds = rewardTips;
                    if (diamonds != 0) {
                        GoldManager.updateDiamondBalance(diamonds);
                    }
                    EventBus.getDefault().post(new UpdateAssetsEvent());
                    EventBus.getDefault().post(new AssetsChangedEvent());
                    EventBus.getDefault().post(new PlayCoinSoundEvent());
                }
                int bonus = bonusAmount;
                if (bonus != 0) {
                    AppUtils2.addTips(bonus);
                    EventBus.getDefault().post(new BonusTipsEvent());
                }
                EventBus.getDefault().post(new UserReturnRewardEvent(pendingRewardItems, pendingRewardIds, true));
                break;
            }
            case "daily_challenge_reward":
                GoldManager.updateDiamondBalance(rewardTips);
                AppUtils2.addTips(diamondReward);
                playSound();
                EventBus.getDefault().post(new DailyChallengeRewardEvent());
                break;
            case "BelnoNorDialog":
                EventBus.getDefault().post(new CloseDialogEvent());
                break;
            case "paint":
                // Opens painting with start rather than startPaint, records
                // enter_draw_pic_page_latest_time and posts the image to trigger its region
                // upload; without a current image nothing happens.
                if (currentImage != null) {
                    SpUtil.getInstance().putLong("enter_draw_pic_page_latest_time", System.currentTimeMillis());
                    AppUtils2.markImagePainted(currentImage);
                    VectorPaintActivity.start(this, currentImage, paintPlacement);
                    EventBus.getDefault().post(currentImage);
                }
                break;
            case "daily_sign_ad_double": {
                //签到双倍奖励
                AppLog.d(TAG, "\u9886\u53d6\u7b7e\u5230\u5956\u52b1\u4e86");
                AnalyticsTracker.getInstance().logRewardClaim("daily_sign_ad_double");
                // A non-zero diamondReward wins and goes as type 2; otherwise rewardTips goes as
                // type 1, so diamondReward 0 and rewardTips 20 give updateReward(1, 20).
                int tips = diamondReward;
                if (tips != 0) {
                    signInPresenter.updateReward(2, tips);
                    break;
                }
                signInPresenter.updateReward(1, rewardTips);
                break;
            }
            case "tagRemoveWater":
                EventBus.getDefault().post(new RemoveWatermarkEvent());
                break;
            case "daily_task_reward":
                AnalyticsTracker.getInstance().logRewardClaim("task_all_get_reward_double");
                GoldManager.updateDiamondBalance(rewardTips);
                AppUtils2.addTips(diamondReward);
                EventBus.getDefault().post(new UpdateAssetsEvent());
                EventBus.getDefault().post(new AssetsChangedEvent());
                EventBus.getDefault().post(new DailyTaskRewardEvent());
                playSound();
                break;
            case "diamond_dialog_add_daimond":
                GoldManager.updateDiamondBalance(rewardTips);
                playSound();
                StringHelper.attachDefaultHandler(EventBus.getDefault());
                break;
            case "ad_tag_almost_finished":
                EventBus.getDefault().post(new AlmostFinishedRewardEvent());
                break;
            case "quickPaint":
                EventBus.getDefault().post(new QuickPaintEvent());
                break;
            case "coloring_gift_double":
                GoldManager.updateDiamondBalance(rewardTips);
                AppUtils2.addTips(diamondReward);
                playSound();
                EventBus.getDefault().post(new ColoringGiftEvent());
                break;
            case "ad_tag_double_tips":
                AppUtils2.addTips(diamondReward);
                playSound();
                StringHelper.attachDefaultHandler(EventBus.getDefault());
                break;
            default:
                break;
        }
    }

    /**
     * The writes run on an io thread: today's date with suffix _1 goes to is_daily_sign and
     * sign_daily grows by one, for example from 4 to 5. Events posted from there still reach MAIN
     * subscribers on the main thread, since EventBus switches threads for them.
     * UnfinishedDrawEvent is posted only when last_unfinished_draw is non-empty, and the consumer
     * is empty because the stream exists only to run this work off the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DailySignEvent event) {
        AppLog.d("--->",
                "\u6536\u5230\u7b7e\u5230\u5b8c\u6210\u4e8b\u4ef6\uff0c\u8fdb\u884c\u53d6\u6d88\u52a8\u753b\uff0c\u5220\u9664\u7b7e\u5230\u6309\u94ae\u64cd\u4f5c");
        ObservableOnSubscribe<Object> observableOnSubscribe = new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Exception {
                String signValue = TimeUtils.getNowString(dateHelper.dateFormat) + "_1";
                SpUtil.getInstance().putString("is_daily_sign", signValue);
                int signDays = SpUtil.getInstance().getInt("sign_daily", 0);
                SpUtil.getInstance().putInt("sign_daily", signDays + 1);
                playSound();
                EventBus.getDefault().post(new UpdateAssetsEvent());
                if (!TextUtils.isEmpty(SpUtil.getInstance().getString("last_unfinished_draw", ""))) {
                    EventBus.getDefault().post(new UnfinishedDrawEvent());
                }
                emitter.onNext("");
                emitter.onComplete();
            }
        };
        Observable.create(observableOnSubscribe)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {}
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlayCoinSoundEvent event) {
        playSound();
    }

    /**
     * Any ImageInfo posted on the bus triggers an upload of that image's filled region numbers.
     * Regions are read on an io thread and, when there is at least one, packed into a single
     * RegionSubmit; image 12 with regions 3 and 7 yields a one-element list with imageId 12 and
     * list [3, 7]. The upload runs on the main thread only when the user is logged in, through the
     * account presenter's model with RegionsUploadCallback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageInfo image) {
        if (image instanceof ImageInfo) {
            AppLog.d(TAG, StringHelper.newBuilderWithString("\u4e0a\u4f20\u56fe\u7247\u8fdb\u5ea6-").append(image.id).toString());
            final String imageId = image.id;
            if (imageRecordStore == null) {
                imageRecordStore = new RegionManager();
            }

            ObservableOnSubscribe<String> observableOnSubscribe = new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Exception {
                    AppLog.d("postAccountRegionsDisposable", "requestJson-----start");
                    List<RegionRecord> regions = imageRecordStore.getRegions(imageId);
                    if (regions != null && regions.size() > 0) {
                        ArrayList<RegionSubmit> datas = new ArrayList<>();
                        RegionSubmit regionSubmit = new RegionSubmit();
                        regionSubmit.imageId = Integer.parseInt(imageId);
                        ArrayList<Integer> indexList = new ArrayList<>();
                        for (RegionRecord region : regions) {
                            indexList.add(Integer.valueOf(region.number));
                        }
                        regionSubmit.list = indexList;
                        datas.add(regionSubmit);
                        String requestJson = new Gson().toJson(datas);
                        AppLog.d("postAccountRegionsDisposable", "requestJson-----end");
                        emitter.onNext(requestJson);
                    }
                    emitter.onComplete();
                }
            };

            // Each call replaces the stored disposable; every stream is also bound to DESTROY.
            regionsDisposable = Observable.create(observableOnSubscribe)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String json) throws Exception {
                            AccountPresenter presenter = accountPresenter;
                            if (AppUtils2.isLoggedIn()) {
                                BaseModel model = presenter.model;
                                Context context = presenter.context;
                                ObservableTransformer lifecycleTransformer = ((AccountView) presenter.getView()).bindUntilDestroy();
                                RegionsUploadCallback callBack = new RegionsUploadCallback(presenter);
                                // The body is the JSON built above, sent with a UTF-8 JSON media
                                // type.
                                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
                                model.subscribe(context, Api.getApiService().postAccountRegions(requestBody), callBack, lifecycleTransformer, false, false);
                            }
                        }
                    });
        }
    }

    /**
     * Adjusts achievement progress for an image on an io thread: each achievement tied to the
     * image gains one when selected and loses one otherwise, and each new value is posted
     * separately. For ids [2, 6] with progress 4 and 1, selecting gives 5 and 2 in two posts. It
     * ends with a recount for that image, which may post an achievement page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ImageWithFlag event) {
        Observable.just("")
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String value) throws Exception {
                        ImageInfo image = event.image;
                        if (achievementManager == null) {
                            achievementManager = new AchievementManager();
                        }
                        List<Integer> achievementIdList = achievementManager.getAchievementIds(image);

                        for (int i = 0; i < achievementIdList.size(); i++) {
                            int achievementId = achievementIdList.get(i);
                            int progress = achievementManager.getProgress(achievementId);
                            if (event.selected) {
                                progress++;
                            } else {
                                progress--;
                            }
                            achievementManager.setProgress(achievementId, progress);

                            //保存成就记录
                            ArrayList<HashMap<String, Object>> achieveList = new ArrayList<>();
                            HashMap<String, Object> achieveInfo = new HashMap<>();
                            achieveInfo.put("status", 0);
                            achieveInfo.put("achieveId", achievementId);
                            achieveInfo.put("value", progress);
                            achieveList.add(achieveInfo);

                            String requestJson = new Gson().toJson(achieveList);
                            accountPresenter.postAchievements(requestJson, false);
                        }

                        loadAchievementData(image);
                    }
                });
    }

    /**
     * Decides on an io thread whether to show an interstitial before leaving painting; every path
     * yields exactly one PaintBackEvent, posted directly or by the paintBack branch of
     * showInterstitialAd. On the ad path currentImage is cleared first so the paint branch cannot
     * reopen the last image.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowBackAdEvent event) {
        //从绘画页点击退出按钮，显示插页广告，之后用PaintBackEvent事件继续执行回退操作
        Observable.just("")
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String value) throws Exception {
                        isOldUser = SpUtil.getInstance().getBoolean("is_old_user", false);
                        if (AppUtils2.isNoAd() ||
                                AdConfig2.paintBackDisabled ||
                                !isOldUser ||
                                !AppUtils2.shouldShowInterstitial()) {
                            EventBus.getDefault().post(new PaintBackEvent());
                            return;
                        }

                        currentImage = null;
                        InterstitialTracker.trackShow("paintBack");
                        trackInterstitialShow();
                        if (isInterstitialAdReady(isInterstitialForced)) {
                            adPlacement = "interstitial_exist_pics";
                            showInterstitialAd("paintBack");
                            return;
                        }

                        EventBus.getDefault().post(new PaintBackEvent());
                    }
                });
    }

    /**
     * Same decision as the paint-back handler but ending in exactly one FinishBackEvent; on the ad
     * path the finishBack branch of showInterstitialAd may also arm the subscribe dialog for
     * non-VIP users.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowNextEvent event) {
        //从绘画页点击continue按钮
        Observable.just("")
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String value) throws Exception {
                        isOldUser = SpUtil.getInstance().getBoolean("is_old_user", false);
                        if (AppUtils2.isNoAd() ||
                                AdConfig2.paintBackDisabled ||
                                !isOldUser ||
                                !AppUtils2.shouldShowInterstitial()) {
                            EventBus.getDefault().post(new FinishBackEvent());
                            return;
                        }

                        currentImage = null;
                        InterstitialTracker.trackShow("finishBack");
                        trackInterstitialShow();
                        if (isInterstitialAdReady(isInterstitialForced)) {
                            adPlacement = "interstitial_continue_click";
                            showInterstitialAd("finishBack");
                            return;
                        }

                        EventBus.getDefault().post(new FinishBackEvent());
                    }
                });
    }

    /**
     * Uploads one finished image: on an io thread it reads the finished-image row and builds a
     * list with its numeric id and finish time, or an empty list when no row exists; the JSON is
     * posted on the main thread when logged in, so an empty list is still sent. The stream is not
     * bound to DESTROY; onDestroy disposes the last one through finishImgDisposable.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TextBox event) {
        final String imageId = event.text;
        AppLog.d(TAG, "\u4e0a\u4f20\u5b8c\u6210\u56fe\u7247-start" + imageId);
        ObservableOnSubscribe<String> observableOnSubscribe = new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Exception {
                ArrayList<AccountFinishImg> finishImgList = new ArrayList<>();
                FinishedImageDao finishedImageDao = AppDatabase.getInstance().finishedImageDao();
                FinishedImage finishedImage = finishedImageDao.getFinishedImage(imageId);

                if (finishedImage != null) {
                    AccountFinishImg finishImg = new AccountFinishImg();
                    finishImg.imageId = Integer.parseInt(imageId);
                    finishImg.ts = finishedImage.finishTime;
                    finishImgList.add(finishImg);
                }

                emitter.onNext(new Gson().toJson(finishImgList));
                emitter.onComplete();
            }
        };

        finishImgDisposable = Observable.create(observableOnSubscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String json) throws Exception {
                        AccountPresenter presenter = accountPresenter;
                        if (AppUtils2.isLoggedIn()) {
                            BaseModel model = presenter.model;
                            Context context = presenter.context;
                            ObservableTransformer lifecycleTransformer = ((AccountView) presenter.getView()).bindUntilDestroy();
                            FinishImgUploadCallback callBack = new FinishImgUploadCallback(presenter);
                            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
                            model.subscribe(context, Api.getApiService().postAccountFinishImg(requestBody), callBack, lifecycleTransformer, false, false);
                        }

                        AppLog.d(TAG, StringHelper.newBuilderWithString("\u4e0a\u4f20\u5b8c\u6210\u56fe\u7247-end").append(imageId).toString());
                    }
                });
    }

    /**
     * event.label is sent as the image id to the reset endpoint when logged in; logged-out users
     * get no call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LabelBox event) {
        String imageId = event.label;
        AccountPresenter presenter = accountPresenter;
        if (AppUtils2.isLoggedIn()) {
            BaseModel model = presenter.model;
            Context context = presenter.context;
            ObservableTransformer lifecycleTransformer = ((AccountView) presenter.getView()).bindUntilDestroy();
            ResetImgCallback callBack = new ResetImgCallback(presenter);
            model.subscribe(context, Api.getApiService().resetImg(imageId), callBack, lifecycleTransformer, false, false);
        }
    }

    /**
     * Drives background music by state: 1 starts or resumes a track, 2 plays, 3 pauses, 4 stops,
     * and 99 applies the theme pause preferences. The whole switch is synchronized on the
     * activity, and BgmPlayer fields are read under the player's own lock.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicEvent event) {
        synchronized (this) {
            AppLog.d("ThemeBgmEvent", event.toString());
            switch (event.state) {
                case 1: {
                    AppLog.d("ThemeBgmEvent", "STATE_CREATE_PLAY");
                    BgmPlayer player = bgmPlayer;
                    boolean isLoaded;
                    synchronized (player) {
                        isLoaded = player.prepared;
                    }
                    // A prepared player already holding the same path just resumes; a different
                    // path starts only when nothing is playing, so a new track requested while
                    // another plays leaves the current one playing.
                    if (isLoaded) {
                        String path = event.path;
                        BgmPlayer current = bgmPlayer;
                        String source;
                        synchronized (current) {
                            source = current.source;
                        }
                        if (TextUtils.equals(path, source)) {
                            bgmPlayer.play();
                            AppLog.d("ThemeBgmEvent", "STATE_CREATE_PLAY-pauseMusic");
                            break;
                        }
                    }
                    AppLog.d("ThemeBgmEvent", "STATE_CREATE_PLAY-resetMusic");
                    try {
                        if (!bgmPlayer.isPlaying()) {
                            bgmPlayer.start(event.path);
                        }
                    } catch (Exception e) {
                        // On a start failure the player records the path, marks itself unprepared
                        // and loads the path again.
                        BgmPlayer failedPlayer = bgmPlayer;
                        String path = event.path;
                        synchronized (failedPlayer) {
                            failedPlayer.source = path;
                            failedPlayer.prepared = false;
                            failedPlayer.load(path);
                        }
                    }
                    break;
                }
                case 2:
                    AppLog.d("ThemeBgmEvent", "STATE_PLAY");
                    bgmPlayer.play();
                    break;
                case 3:
                    AppLog.d("ThemeBgmEvent", "STATE_PAUSE");
                    bgmPlayer.pause();
                    break;
                case 4:
                    AppLog.d("ThemeBgmEvent", "STATE_STOP");
                    bgmPlayer.stop();
                    break;
                case 99: {
                    AppLog.d("ThemeBgmEvent", "STATE_THEME_RESUME");
                    // Both pause preferences default to true. With bgm enabled, a paused track
                    // resumes when either flag is false, and when both are true a playing track
                    // pauses and any other stops; with theme_section_bgm_state false nothing
                    // changes.
                    boolean theme = SpUtil.getInstance().getBoolean("is_theme_section_pause", true);
                    boolean guide = SpUtil.getInstance().getBoolean("is_section_list_pause", true);
                    if (SpUtil.getInstance().getBoolean("theme_section_bgm_state", true)) {
                        if ((!theme || !guide) && bgmPlayer.isPaused()) {
                            bgmPlayer.play();
                            AppLog.d("ThemeBgmEvent", "playMusic");
                        }
                        if (theme && guide) {
                            if (bgmPlayer.isPlaying()) {
                                bgmPlayer.pause();
                                AppLog.d("ThemeBgmEvent", "pauseMusic");
                            } else {
                                bgmPlayer.stop();
                            }
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Snapshots ad readiness into the static isAdReady when the pan opens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PanOpenedEvent event) {
        if ((rewardedAd != null && rewardedAd.isReady()) || //激励视频广告有准备好的广告
                (interstitialAd != null && interstitialAd.isReady())    //插页广告有准备好的广告
        ) {
            isAdReady = true;
        } else {
            isAdReady = false;
        }
    }

    /**
     * Fetches benefits from the server without the throttle that refreshUserAssets applies.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReloadBenefitsEvent event) {
        ((MainPresenter) getPresenter()).loadAccountBenefit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExploreSelectedEvent event) {
        // currentImage and paintMode must be set before onImageClicked because the ad paths read
        // them later; event.loaded becomes skipAd.
        ImageInfo image = this.currentImage = event.image;
        paintMode = event.position;
        onImageClicked(image, event.context, event.source, event.loaded);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoadNativeAdEvent event) {
        AppLog.d("adMob-AdLoader", "LoadNativeAdEvent");
    }

    /**
     * Both asset events funnel into the ten-second throttle, so a burst of posts sends one
     * request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateAssetsEvent event) {
        refreshUserAssets();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AssetsChangedEvent event) {
        refreshUserAssets();
    }

    /**
     * The event's height is used as a delay in milliseconds and its width as the tab index: height
     * 300 and width 1 switch to tab 1 after 300 ms, while 0 or less switches at once.
     * onPageSelected moves the indicator and selectTab swaps the fragment; a pending delay ends
     * with the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final CoinCostEvent event) {
        final int delayMillis = event.height;
        if (delayMillis > 0) {
            Observable
                    .timer(delayMillis, TimeUnit.MILLISECONDS)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {}

                        @Override
                        public void onNext(Long value) {}

                        @Override
                        public void onError(Throwable e) {}

                        @Override
                        public void onComplete() {
                            bottomTable.onPageSelected(event.width);
                            selectTab(event.width);
                        }
                    });
        } else {
            bottomTable.onPageSelected(event.width);
            selectTab(event.width);
        }
    }

    /**
     * Stores the reward amounts and placement for the AdRewardEvent that follows, then shows the
     * rewarded ad when any ad is ready and a toast otherwise. event.title is the ad placement the
     * payout is keyed on, event.summary the reward placement, and bonusAmount is reset to zero.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RewardPageEvent event) {
        rewardTips = 0;
        diamondReward = 0;

        rewardTips = event.count;
        diamondReward = event.offset;
        bonusAmount = 0;

        rewardPlacement = event.summary;
        RewardedTracker.trackRequest(event.title);

        if (isAnyAdReady()) {
            showRewardedAd(event.title, rewardPlacement);
            // When the sign-in presenter's view is a FragmentActivity, an attached
            // UserReturnDialog is dismissed once the ad starts.
            BaseView view = signInPresenter.view;
            if (view instanceof FragmentActivity) {
                FragmentManager supportFragmentManager = ((FragmentActivity) view).getSupportFragmentManager();
                Fragment fragment = supportFragmentManager.findFragmentByTag("UserReturnDialog");
                if (fragment != null && fragment.isAdded() && fragment instanceof DialogFragment) {
                    ((DialogFragment) fragment).dismissAllowingStateLoss();
                }
            }
        } else {
            ToastUtils.showShort(R.string.sorry_ad_error);
        }
    }

    /**
     * Keeps the items and ids of the latest uncancelled user-return reward, replacing earlier
     * contents; a cancelled event leaves the previous lists untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserReturnRewardEvent event) {
        if (event.cancel) {
            return;
        }

        if (pendingRewardItems == null) {
            pendingRewardItems = new ArrayList<>();
        }
        pendingRewardItems.clear();
        pendingRewardItems.addAll(event.items);

        if (pendingRewardIds == null) {
            pendingRewardIds = new ArrayList<>();
        }
        pendingRewardIds.clear();
        pendingRewardIds.addAll(event.ids);
    }

    /**
     * Requests the account's achievements when logged in; AchievementsLoadCallback receives the
     * response.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AccountSyncedEvent event) {
        AccountPresenter presenter = accountPresenter;
        if (AppUtils2.isLoggedIn()) {
            BaseModel model = presenter.model;
            Context context = presenter.context;
            ObservableTransformer lifecycleTransformer = ((AccountView) presenter.getView()).bindUntilDestroy();
            AchievementsLoadCallback callBack = new AchievementsLoadCallback(presenter);
            model.subscribe(context, Api.getApiService().getAccountAchievements(), callBack, lifecycleTransformer, false, false);
        }
    }

    /**
     * Logs image_colored on an io thread with the image id, its category, the event timestamp as
     * timerCount and the number of stored regions; this stream is not bound to the lifecycle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ImageOffset event) {
        if (imageRecordStore == null) {
            imageRecordStore = new RegionManager();
        }
        ObservableOnSubscribe<Object> observableOnSubscribe = new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Exception {
                AnalyticsTracker instance = AnalyticsTracker.getInstance();
                ImageInfo image = event.image;
                String id = image.id;
                String category = String.valueOf(image.category);
                String timerCount = String.valueOf(event.timestamp);
                String regionCount = "" + imageRecordStore.countRegions(event.image.id);
                Bundle bundle = StringHelper.newBundleTwoPairs("value", id, "category", category);
                bundle.putString("timerCount", timerCount);
                bundle.putString("regionCount", regionCount);
                instance.logEvent("image_colored", bundle);
                emitter.onNext("");
                emitter.onComplete();
            }
        };
        Observable.create(observableOnSubscribe)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {}
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoadImageZipEvent event) {
        loadImageZip(event.image);
    }

    /**
     * event.name must be a numeric image id. The tip0 product is looked up before the purchase
     * starts so onPurchaseAcknowledged can read its amount and tips.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NameHolder event) {
        tipImageId = Integer.parseInt(event.name);
        tipsProduct = GoldManager.getProduct("tip0");
        purchaseProduct("tip0", "get_tips");
    }

    @Override
    public void onBenefitsLoaded(BaseResponse response) {}

    @Override
    public void onRegionsUploaded(BaseResponse response) {}

    /**
     * The activity serves as its own view for the base presenter.
     */
    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public void onFinishedImagesUploaded(BaseResponse response) {}

    @Override
    public int getLayoutId() {
        return R.layout.activity_bottom_tab;
    }

    @Override
    public void onImageReset(BaseResponse response) {}

    @Override
    public void onError(String message) {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeviceStatusEvent event) {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GuideEvent event) {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AdPreloadEvent event) {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AchievementCheckEvent event) {}

    @Override
    public void onFail(int code, String message) {}

    @Override
    public void onAchievementsUploaded(BaseResponse response) {}

    @Override
    public void onBenefitsChecked(BaseResponse<BenefitBean> benefitBeanBaseResponse) {}

    /**
     * Holds the activity whose badge BottomTabInitRunnable refreshes.
     */
    public static class TabCallback {
        public final BottomTabActivity outer;

        public TabCallback(BottomTabActivity outer) {
            this.outer = outer;
        }
    }

    /**
     * The image whose zip ImageLoadCallBack reports on.
     */
    public static class ImageLoadTask {
        public final ImageInfo position;

        public ImageLoadTask(ImageInfo position) {
            this.position = position;
        }
    }

    /**
     * The gift dialog confirm opens imageInfo from this activity with the given source.
     */
    public static class GiftClickCallback implements GiftAnimationDialog.GiftClickListener {
        public final BottomTabActivity this$0;
        public final Context val$context;
        public final ImageInfo val$imageInfo;
        public final String val$source;

        /**
         * Captures the activity, context, image and source once; all four fields are final.
         */
        public GiftClickCallback(BottomTabActivity activity, Context context, ImageInfo imageInfo, String source) {
            this.this$0 = activity;
            this.val$context = context;
            this.val$imageInfo = imageInfo;
            this.val$source = source;
        }
    }
}
