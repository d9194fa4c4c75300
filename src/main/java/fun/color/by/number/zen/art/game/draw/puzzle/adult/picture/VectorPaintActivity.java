/*
 * Runs the colour-by-number painting screen for one ImageInfo passed in the launching Intent. init
 * reads the extras and picks a loading layout. It then runs a background setup pass, and on the
 * main thread binds the views, starts the local-file check and loads the banner. An IndexedImage
 * event at position 0 sets up one of two render paths, once: ColorPaintView for SVG and bitmap
 * pictures, or ColoringSurefaceView for the new format. Both feed progress into setRegionProgress
 * and colour completions into the ColorListAdapter, which moves to the next unfinished colour or
 * ends the picture through onImageFinished. EventBus events drive hints, rewards, quick paint and
 * exit, and onDestroy saves old-path progress and releases ads, animations, subscriptions and
 * render buffers.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.room.RoomSQLiteQuery;

import butterknife.BindView;

import app.util.AppUtils2;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.base.lib.api.Api;
import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.BenefitBean;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.base.BaseActivity;
import com.base.lib.base.BaseApplication;
import com.base.lib.base.BasePresenter;
import com.base.lib.base.BaseView;
import com.base.lib.manager.LoadingAndRetryManager;
import com.base.lib.utils.AppLog;
import com.base.lib.utils.SpUtil;
import com.base.lib.utils.TimeUtils;
import com.base.lib.utils.ToastUtils;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.safedk.android.utils.Logger;

import app.imagelist.ColorListAdapter;
import app.data.dao.ExploreSeriesDaoImpl;
import app.data.dao.FinishInfoDaoImpl;
import app.data.dao.RegionInfoDaoImpl;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.db.AppDatabase;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.ColoringGiftEvent;
import app.event.CountHolder;
import app.event.GoldChangedEvent;
import app.event.ImageOffset;
import app.event.IndexedImage;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.LongClickGuideEvent;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.AlmostFinishedRewardEvent;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.PaintBackEvent;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.PaintEnterEvent;
import app.event.PanRewardClaimedEvent;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.QuickPaintEvent;
import app.event.RewardEvent2;
import app.event.RewardPageEvent;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.ShowBackAdEvent;
import app.event.TextBox;
import app.event.ThemeListChangedEvent;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.TipRewardEvent;
import app.event.VisibleFlag;
import app.data.model.ColorGroup;
import app.data.model.ExploreSeries;
import app.data.model.MapRegion;
import app.ads.manager.AdConfig2;
import app.account.benefit.HomePresenter;
import app.account.benefit.HomeView;
import app.explore.stories.ColorAdapter;
import app.account.achievement.WeeklyRewardPresenter;
import app.repository.FinishedStore;
import app.repository.ImageHelper;
import app.analytics.AnalyticsTracker;
import app.analytics.DevicePerformance;
import app.analytics.GoldManager;
import app.analytics.cache.CacheHelper;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.util.cache.DrawableSaver;
import app.analytics.image.ImageDrawableLoader;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.LoadVideoProgressView;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.paint.ColoringSurefaceView;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.progressbar.AnimProgressBar;
import app.decoration.SectionSpacingDecoration;
import app.belnonor.dialog.DoubleRewardDialog;
import app.belnonor.dialog.ImageLoadDialog;
import app.belnonor.dialog.LoadingDialog;
import app.belnonor.dialog.PaintConfirmDialog;
import app.belnonor.dialog.TipDialog;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.widget.paint.ColorPaintView;
import app.coloring.rx.ColorProgressCallback;
import app.coloring.rx.MapLoadObserver;
import app.coloring.rx.MapLoader;
import app.coloring.rx.BitmapRenderSource;
import app.coloring.rx.IgnoreErrorConsumer;
import app.coloring.rx.DrawableFinishedConsumer;
import app.coloring.rx.ScaleChangeListener;
import app.coloring.rx.ErrorIgnoreConsumer;
import app.coloring.rx.ColorRecordConsumer;

import uk.co.senab.photoview.PhotoViewAttacher;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;
import com.trello.rxlifecycle3.android.ActivityEvent;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.billing.paint.BannerAdListener;
import app.billing.paint.CountdownConsumer;
import app.billing.paint.DiyColorClickListener;
import app.billing.paint.LoadingRetryListener;
import app.billing.paint.LocalFileCheckSubscriber;
import app.billing.paint.MaxRevenueListener;
import app.billing.paint.MrecTimerTask;
import app.billing.paint.NoopLongConsumer;
import app.billing.paint.NoopStringConsumer;
import app.billing.paint.NoopThrowableConsumer;
import app.billing.paint.PaintAllConsumer;
import app.billing.paint.PaintCallback;
import app.billing.paint.PaintExitAnimListener;
import app.billing.paint.PaintNameCallback;
import app.billing.paint.PaintTouchListener;
import app.billing.paint.SvgLoadConsumer;
import app.billing.paint.UnfilledRegionSource;
import app.billing.paint.VectorPaintFinishAction;
import app.billing.paint.ResetTipsObserver;
import app.billing.paint.VectorPaintResetConsumer;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.paint.BmpShowImageView;
import app.billing.paint.ShowPaintTask;

/**
 * Besides the screen, this class is the paint views' command and scale listener, the click handler
 * for every toolbar button, the HomeView for the HomePresenter built in createPresenter, and a
 * PhotoView drag listener. Helper listeners and tasks are built with this activity as an argument,
 * so they can reach its public fields.
 */
public class VectorPaintActivity extends BaseActivity implements ColorPaintView.OnImageCommandsListener, View.OnClickListener, HomeView, ScaleChangeListener, PhotoViewAttacher.OnDragListener {
    public static final String TAG = VectorPaintActivity.class.getSimpleName();
    /**
     * Rate button; onClick opens the review page, and init hides it when ads are off.
     */
    @BindView(R.id.bs_ad_view)
    public ImageView bsAdView;
    /**
     * Diamond icon moved by playDiamondAnimation from the tip counter towards the screen centre
     * area.
     */
    @BindView(R.id.animation_custom_rewarded_diamond)
    public RelativeLayout diamondAnimView;
    /**
     * Gift button, shown by onRegionCountLoaded for pictures of 100 or more regions whose reward
     * is not claimed; a click opens DoubleRewardDialog only once isRewardReady is set.
     */
    @BindView(R.id.iv_paint_ad_gift)
    public ImageView ivAdGift;
    /**
     * Shown by setRegionProgress when a DIY picture has every region filled; a click ends the
     * picture through onImageFinished.
     */
    @BindView(R.id.iv_paint_diy_finish)
    public TextView ivDiyFinish;
    /**
     * Quick paint button; a click posts a quick_paint RewardPageEvent, and setupNewPaint hides it
     * in DIY mode.
     */
    @BindView(R.id.iv_paint_quick)
    public ImageView ivQuickPaint;
    /**
     * Zoom reset button, shown after a hint or when the scale passes 1.8, hidden again by a click
     * that resets zoom.
     */
    @BindView(R.id.iv_paint_scale_reduction)
    public ImageView ivScaleReduction;
    @BindView(2131362343)
    public RelativeLayout layoutRoot;
    /**
     * Banner under the picture, loaded in init only when ads are on and the banner isn't disabled;
     * onDestroy stops and destroys it.
     */
    @BindView(R.id.al_bottom_widget_banner_ad_view)
    public MaxAdView maxAdView;
    /**
     * Region progress bar; its max becomes the region total once setRegionProgress gets a non-zero
     * count.
     */
    @BindView(R.id.ll_vector_paint_pb)
    public ProgressBar paintProgressBar;
    @BindView(R.id.include_color)
    public View pbLayout;
    @BindView(R.id.progressBarSquare)
    public LoadVideoProgressView progressDoubleTips;
    @BindView(R.id.rl_progress)
    public RelativeLayout progressGroup;
    /**
     * Double-tips banner; a click posts a double_tips RewardPageEvent.
     */
    @BindView(R.id.tv_rl_double_tips)
    public View rlDoubleTips;
    @BindView(R.id.layout_tip_double)
    public RelativeLayout rlTips;
    /**
     * Percentage text written by setRegionProgress from percentFormat.
     */
    @BindView(R.id.tv_vector_paint_pb)
    public TextView tvPb;
    /**
     * A ViewStub can be inflated only once. init inflates exactly one of the two loading stubs and
     * one of the two old-path paint stubs, and setupNewPaint inflates its stub behind the
     * isPaintInitialized guard.
     */
    @BindView(2131363050)
    public ViewStub viewStubBmpPaintView;
    @BindView(2131363051)
    public ViewStub viewStubColorPaintView;
    @BindView(2131363052)
    public ViewStub viewStubDiyColorLayout;
    @BindView(2131363053)
    public ViewStub viewStubFindTipsDialog;
    @BindView(2131363055)
    public ViewStub viewStubNewPaintView;
    @BindView(2131363056)
    public ViewStub viewStubPaintAll;
    @BindView(2131363057)
    public ViewStub viewStubPaintGuide;
    @BindView(2131363058)
    public ViewStub viewStubPaintLoading;
    @BindView(2131363060)
    public ViewStub viewStubVipLoading;
    /**
     * The picture being painted, from the "imageData" extra. init closes the screen when it, its
     * id or its name is missing, so later code treats it as non-null. For DIY pictures with
     * needReversalId set, init rewrites its id.
     */
    public ImageInfo imageInfo;
    /**
     * File path read from imageInfo after any DIY id rewrite; the old path passes it to
     * bitmapPaintView.load.
     */
    public String localPath;
    /**
     * Set only in DIY mode: the two-row horizontal grid of palette colours.
     */
    public RecyclerView tipRecyclerView;
    public ImageView backView;
    public ImageView tipButton;
    public TextView diamondCountText;
    /**
     * Horizontal list of colour groups driven by colorAdapter; hidden in DIY mode, where the
     * palette grid replaces it.
     */
    public RecyclerView colorListView;
    /**
     * Content area wrapped by loadingManager; showPaintView makes it visible.
     */
    public RelativeLayout contentLayout;
    public Vibrator vibrator;
    /**
     * Created lazily in the background pass; its dao is used there to read and update explore
     * series.
     */
    public ImageHelper imageHelper;
    /**
     * 绘画控件
     */
    public ColorPaintView bitmapPaintView;
    public LottieAnimationView loadingAnimation;
    public TextView loadingTipText;
    public LinearLayout loadingLayout;
    /**
     * Render view for pictures where imageInfo.isNewBitmap() is true. It stays null on the old
     * path, so methods that serve both paths null-check it or branch on isNewBitmap first.
     */
    public ColoringSurefaceView newPaintView;
    /**
     * Wraps contentLayout with a LoadingRetryListener for this activity; showPaintView and the
     * IndexedImage handler switch it to content.
     */
    public LoadingAndRetryManager loadingManager;
    /**
     * Launch source for analytics; init replaces a missing value with "".
     */
    public String source;
    public ColorListAdapter colorAdapter;
    /**
     * From the "sp_shake" preference, default true; gates the short vibration on colour completion
     * and on long-press colour switching.
     */
    public boolean isShakeEnabled;
    public Animation fadeOutAnim;
    public TextView tipView;
    /**
     * True while the floating tip is up; hideTip cancels its animations and clears this.
     */
    public boolean isTipShowing;
    public AnimatorSet tipAnimSet;
    public AnimatorSet hintAnimSet;
    public AnimatorSet rewardAnimSet;
    /**
     * Store of finished regions; fillAllRegions skips regions it already holds and inserts the
     * rest through its dao.
     */
    public FinishedStore finishedStore;
    public AnimatorSet diamondAnimSet;
    public SpUtil spUtil;
    public String[] tipTexts;
    /**
     * Computed as (int)(random * length + 1), so with seven texts it falls in 1 to 7; 1 to 6 pick
     * a loading tip in init, and 7 fails the bound check and leaves the tip text as it is.
     */
    public int randomTipIndex;
    /**
     * Pattern "#%" turns a ratio into a whole percent, for example 0.42 into "42%". It is set in
     * the background pass, and the paint views that call setRegionProgress are set up only after
     * colorListView is bound, which happens after that pass.
     */
    public DecimalFormat percentFormat;
    /**
     * Subscriptions kept in fields so that onDestroy can dispose whichever are still live.
     */
    public Disposable initDisposable;
    public Disposable regionDisposable;
    public Disposable loadSubscription;
    public Disposable tipDisposable;
    public Disposable mrecTimerDisposable;
    public Disposable reportDisposable;
    public RelativeLayout mrecContainer;
    public FrameLayout adContainer;
    public TipDialog tipDialog;
    public PaintConfirmDialog paintConfirmDialog;
    /**
     * True for a user who is not marked old and has not seen the guide; onRegionCountLoaded
     * inflates the guide, and the first region fill on the new path hides it and records
     * "is_paint_guide_showed".
     */
    public boolean showPaintGuide;
    /**
     * Read with a key ending in today's yyyyMMdd string, so the 250-region confirm dialog in
     * handleExit can appear at most once per day.
     */
    public boolean is250DialogShown;
    public View paintGuideView;
    public int currentProgress;
    /**
     * From DevicePerformance; passed to MapLoader when the new path loads.
     */
    public boolean isLowEndDevice;
    /**
     * Row count of finish_info, read only when showRewardProgress is set; init shows the larger of
     * this and paintCount.
     */
    public int finishedCountInDb;
    public TextView rewardProgressText;
    public boolean showLongClickGuide;
    /**
     * Set when the last colour is done. finish() then removes "last_unfinished_draw", onDestroy
     * skips saving progress, and handleBack skips the back ad.
     */
    public boolean isCompleted;
    /**
     * Finished share of regions; handleExit offers the wallpaper dialog at 0.67 or more.
     */
    public float progressRatio;
    public String progressText;
    public boolean hasShownTipsDialog;
    public long lastRegionTime;
    public int paintCount;
    /**
     * Makes onImageFinished run once even if the DIY button and colour completion both reach it.
     */
    public boolean isFinishStarted;
    /**
     * Whole days between "first_open_time" and now; at 2 or more onRegionCountLoaded lowers
     * minDelay and maxDelay.
     */
    public int daysSinceFirstOpen;
    public boolean isOldUser;
    public boolean isOldUserByInstall;
    /**
     * Latest finished count given to setRegionProgress; handleExit compares it with 250.
     */
    public int finishedRegions;
    /**
     * Hex colour of the group last selected on the old path; "#FFFFFF" until a colour is chosen.
     */
    public String currentColor = "#FFFFFF";
    /**
     * True while quick paint or fill-all runs; it blocks hints, colour selection and exit until
     * cleared.
     */
    public boolean isPainting;
    public LoadingDialog loadingDialog;
    public View vipLoadingView;
    public AnimProgressBar vipProgressBar;
    /**
     * Chooses which loading layout init inflated; hideLoading branches on it to hide the right
     * one.
     */
    public boolean isVipMode;
    public int timerSeconds;
    public long regionStartTime;
    /**
     * From "tip_get_reward_2" plus the image id; when true the gift button never shows and the
     * reward is never armed.
     */
    public boolean isRewardClaimed;
    public boolean isTouching;
    /**
     * Set for non-VIP users who get the pro loading layout; enables the finish_info count and the
     * "(n/2)" progress text.
     */
    public boolean showRewardProgress;
    /**
     * 67 percent of the region total, truncated; it stays 0 when the gift is not offered, and
     * since setRegionProgress returns on a zero count, 0 never arms the reward.
     */
    public int rewardThreshold;
    public boolean isRewardReady;
    /**
     * Makes onDestroy post imageInfo at most once.
     */
    public boolean isRefreshPosted;
    /**
     * Set when the loading MREC was not shown in init.
     */
    public boolean mrecPending;
    public long currentTime;
    public DoubleRewardDialog doubleRewardDialog;
    public boolean isBannerShown;
    public int currentPage = 1;
    public int regionCount;
    public boolean wasPainted;
    /**
     * Sent with the image_finished event and in the ImageOffset posted from onDestroy.
     */
    public long paintTimer = 0L;
    /**
     * Default 30 each; onRegionCountLoaded sets them to 10 and 20 once the user is two or more
     * days past first open.
     */
    public int minDelay = 30;
    public int maxDelay = 30;
    /**
     * Emptied at the start of every QuickPaintEvent.
     */
    public List<MapRegion> pendingRegions = new ArrayList<>();
    /**
     * Colour groups of the picture. On the new path LoadEndCallback takes them from newPaintView;
     * onDestroy clears and nulls the list.
     */
    public List<ColorGroup> colorGroups;
    public boolean isDiy;
    /**
     * From the "needReversalId" extra; makes init replace a DIY id with 50000000 minus that id.
     */
    public boolean needReversalId;

    public ImageView diyColorPreview;
    public View diyColorLayout;
    public boolean isNoAds;
    public boolean isRandomImage;
    public boolean isRandomShown;
    /**
     * Set on the first fill, by quick paint and by onImageFinished; the exit dialogs and the
     * progress save in onDestroy require it.
     */
    public boolean hasPainted = false;
    /**
     * Makes showPaintView act only on its first call.
     */
    public boolean isPaintViewShown;
    /**
     * Shared by the wallpaper and 250-region dialogs in handleExit, so after either one has shown,
     * neither shows again on this screen.
     */
    public boolean isWallpaperShown;
    /**
     * Guards setupSvgPaint and setupNewPaint so that only the first of them runs, once.
     */
    public boolean isPaintInitialized;
    /**
     * One of the three conditions handleBack needs before it routes exit through the back ad.
     */
    public boolean canShowBackAd;
    /** Set by ShowPaintTask/FirstFrameTask once the render view has loaded; MrecTimerTask reads it. */
    public boolean isSurfaceViewLoaded;
    /** The double-tips banner shows once until ResetTipsObserver clears this. */
    public boolean doubleTipsShown;
    public boolean tipsAnimDisabled;
    /** Reward type carried by the "adTagTips" RewardPageEvent from TipDialog. */
    public int adRewardType;

    static {
        //激活矢量图兼容模式
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Plain entry: not a progress start, not DIY, no id rewrite, adapter index -1.
     */
    public static void start(Context context, ImageInfo imageInfo, String source) {
        launch(context, imageInfo, false, false, false, source, -1);
    }

    /**
     * Deep-link entry; same extras as the plain start.
     */
    public static void startPaintFromDeepLink(Context context, ImageInfo imageInfo, String source) {
        start(context, imageInfo, source);
    }

    /**
     * Entry with progress and DIY flags; goes through startWithOptions, so no id rewrite.
     */
    public static void start(Context context, ImageInfo imageInfo, boolean isProgressStart, boolean isDiy, String source) {
        startWithOptions(context, imageInfo, isProgressStart, isDiy, source);
    }

    /**
     * Only entry that can set needReversalId and pass a real adapter index.
     */
    public static void startPaint(Context context, ImageInfo imageInfo, boolean isProgressStart, boolean isDiy, boolean needReversalId, String source, int adapterIndex) {
        launch(context, imageInfo, isProgressStart, isDiy, needReversalId, source, adapterIndex);
    }

    public static void startWithOptions(Context context, ImageInfo imageInfo, boolean isProgressStart, boolean isDiy, String source) {
        launch(context, imageInfo, isProgressStart, isDiy, false, source, -1);
    }

    /**
     * All entry points end here. A null image starts nothing. The source extra is added only when
     * non-empty, and init then falls back to "".
     */
    public static void launch(Context origin, ImageInfo imgModel, boolean restoreProgressFlag, boolean diyModeFlag, boolean swapIdFlag, String refName, int imgPos) {
        if (imgModel == null) return;
        Intent vpIntent = new Intent(origin, VectorPaintActivity.class);
        vpIntent.putExtra("imageData", imgModel);
        vpIntent.putExtra("isProgressStart", restoreProgressFlag);
        vpIntent.putExtra("isDiy", diyModeFlag);
        vpIntent.putExtra("needReversalId", swapIdFlag);
        vpIntent.putExtra("adapterIndex", imgPos);
        if (!TextUtils.isEmpty(refName)) {
            vpIntent.putExtra("source", refName);
        }
        safedkStartActivity(origin, vpIntent);
    }

    /**
     * Logs the call, then starts the activity from the given context; a null intent returns
     * without starting.
     */
    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Runs its body only on the first call. It shows the render view for the picture type and the
     * colour list, content and progress bar, then resets the bar to 0 of 100.
     */
    public static void showPaintView(VectorPaintActivity bs) {
        if (!bs.isPaintViewShown) {
            bs.isPaintViewShown = true;
            if (bs.imageInfo.isNewBitmap()) {
                bs.newPaintView.setVisibility(0);
            } else {
                bs.bitmapPaintView.setVisibility(0);
            }
            bs.colorListView.setVisibility(View.VISIBLE);
            AppLog.d("createMrec", "setOnLoadEndListener-showPaintView");
            bs.contentLayout.setVisibility(View.VISIBLE);

            bs.pbLayout.setVisibility(View.VISIBLE);
            bs.paintProgressBar.setMax(100);
            bs.paintProgressBar.setProgress(0);
            bs.tvPb.setText("0/%");
            bs.loadingManager.showContent();
        }
    }

    /**
     * Called with the region total once the picture has loaded. It stores the total, arms the gift
     * reward for large pictures and inflates the paint guide when required.
     */
    public static void onRegionCountLoaded(VectorPaintActivity bs, int count) {
        bs.regionCount = count;
        AppLog.d("onLoaded", "RegionCount " + " " + count);

        // A region subscription left from before is disposed so it cannot run alongside this load.
        if (null != bs.regionDisposable && !bs.regionDisposable.isDisposed()) {
            bs.regionDisposable.dispose();
        }

        // Example: a user on the second day after first open gets delays 10 and 20 in place of the
        // default 30 and 30.
        if (bs.daysSinceFirstOpen >= 2) {
            bs.minDelay = 10;
            bs.maxDelay = 20;
        }

        // This per-second stream is not kept in a field; bindUntilEvent ends it at DESTROY.
        Observable.interval(1L, TimeUnit.SECONDS).compose(bs.bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(Schedulers.computation())
                .subscribe(new ResetTipsObserver(bs));

        // Example: 150 regions give 150 * 0.67 = 100.5, stored as 100, so filling the 100th region
        // arms the gift; pictures under 100 regions get no gift.
        if (count >= 100 && !bs.isRewardClaimed) {
            int i = (int) (count * 0.67);
            bs.rewardThreshold = i;
            bs.ivAdGift.setVisibility(View.VISIBLE);
        }

        // The guide stub is inflated here, after the region count is known, rather than in init.
        if (bs.showPaintGuide) {
            bs.viewStubPaintGuide.inflate();
            bs.paintGuideView = bs.findViewById(R.id.view_stub_paint_guide);
        }
    }

    /**
     * Takes the finished count from either paint view and updates the bar, the percentage text,
     * the DIY finish button and the gift reward. needRecord is true for changes from painting and
     * false for the count restored at load, so restored progress cannot arm the gift.
     */
    public static void setRegionProgress(VectorPaintActivity bs, int count, int maxRegion, boolean needRecord) {
        bs.finishedRegions = count;

        // The region total of the screen is copied into imageInfo as well, so the picture object
        // carries it back to whoever reads it later.
        int total = bs.imageInfo.regionCount = bs.regionCount;
        // A zero total or zero count leaves the bar and text as they are, though finishedRegions
        // has already been stored.
        if (maxRegion == 0 || count == 0) return;
        if (bs.isDiy && total == count) {
            bs.ivDiyFinish.setVisibility(View.VISIBLE);
        }
        // The equality test arms the reward only on the fill that lands exactly on the threshold:
        // with a threshold of 100, going from 99 to 100 arms it; a restored count of 120 does not.
        // Persisting the key first means a relaunch reads it back as claimed.
        if (needRecord && bs.rewardThreshold == count && !bs.isRewardClaimed) {
            bs.isRewardReady = true;
            SpUtil.getInstance().putBoolean("tip_get_reward_2" + bs.imageInfo.id, true);
            bs.rewardAnimSet = AppUtils2.startScaleAnimation(bs.ivAdGift, 1.2f, 1500);
        }
        AppLog.d("setRegionProgress", count + "-" + maxRegion);
        bs.paintProgressBar.setMax(maxRegion);
        bs.paintProgressBar.setProgress(count);
        // Example: 995 of 1000 gives 0.995, which is lowered to 0.99 so the text reads 99% instead
        // of rounding to 100% before the last region; 1000 of 1000 gives exactly 1.0 and shows
        // 100%.
        bs.progressRatio = ((float) count) / maxRegion;
        if (bs.progressRatio > 0.99f && bs.progressRatio < 1.0f) {
            //只在未完成时显示99%
            bs.progressRatio = 0.99f;
        }
        AppLog.d("setRegionProgress", count + "-" + maxRegion + "   " + bs.progressRatio);
        bs.progressText = bs.percentFormat.format(bs.progressRatio);
        bs.tvPb.setText(bs.progressText);
    }

    /**
     * Scrolls the colour list to bring index into view. Before the first visible child or after
     * the last, it calls smoothScrollToPosition. Inside the visible range it calls smoothScrollBy
     * with that child's getTop() as the vertical delta; for example, with children 3 to 8 visible
     * and index 5, it uses child 2. A negative index does nothing.
     */
    public static void smoothToPosition(VectorPaintActivity bs, RecyclerView recyclerView, int index) {
        AppLog.d("VectorPaintActivity", "smoothToPosition-" + index);
        if (index >= 0) {
            int firstVisiblePosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
            int lastVisiblePosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView
                    .getChildCount() - 1));
            if (index < firstVisiblePosition) {
                recyclerView.smoothScrollToPosition(index);
            } else if (index <= lastVisiblePosition) {
                int offset = index - firstVisiblePosition;
                if (offset >= 0 && offset < recyclerView.getChildCount()) {
                    int top = recyclerView.getChildAt(offset).getTop();
                    recyclerView.smoothScrollBy(0, top);
                }
            } else {
                recyclerView.smoothScrollToPosition(index);
            }
        }
    }

    /**
     * Hides whichever loading layout init inflated: the animation layout plus the MREC on the
     * standard path, or the pro layout after stopping its progress bar.
     */
    public static void hideLoading(VectorPaintActivity bs) {
        if (!bs.isVipMode) {
            if (null != bs.loadingAnimation) {
                bs.loadingAnimation.cancelAnimation();
                bs.loadingAnimation.setVisibility(View.GONE);
            }
            bs.loadingLayout.setVisibility(View.GONE);
            bs.hideMrec();
        } else {
            bs.vipProgressBar.stopped = true;
            bs.vipLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Gives a 25 ms vibration when the device has a vibrator, as a VibrationEffect one-shot on API
     * 26 and later and with the long-based call before that; any exception is printed and
     * swallowed.
     */
    public static void vibrate(VectorPaintActivity bs) {
        try {
            if (bs.vibrator != null && bs.vibrator.hasVibrator()) {
                // 震动时间
                int vibrateTime = 25;
                // 大于等于8以上设备进行震动
                if (Build.VERSION.SDK_INT >= 26) {
                    VibrationEffect mVibrationEffect = VibrationEffect.createOneShot(vibrateTime, VibrationEffect
                            .DEFAULT_AMPLITUDE);
                    if (mVibrationEffect != null) {
                        bs.vibrator.vibrate(mVibrationEffect);
                    }
                } else {
                    bs.vibrator.vibrate(vibrateTime);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // Supplies the HomePresenter that reports benefits back through onBenefitLoaded and
        // onBenefitSet, both left empty here.
        return new HomePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vector_paint;
    }

    @Override
    public void onBenefitLoaded(BaseResponse<BenefitBean> benefitResponse) {
    }

    /**
     * "last_unfinished_draw" is written in init for every picture and removed here only when the
     * picture was completed, so a screen left unfinished keeps the record.
     */
    @Override
    public void finish() {
        if (isCompleted) {
            SpUtil.getInstance().remove("last_unfinished_draw");
        }
        super.finish();
    }

    @Override
    public void onBenefitSet(BaseResponse<BenefitBean> value) {
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.bindToLifecycle();
    }

    /**
     * Runs the setup in three stages. The main thread picks the loading layout. A
     * computation-thread pass reads preferences and database rows into fields. A main-thread
     * consumer then binds the views, inflates the old-path paint view, starts the local-file check
     * and loads the banner. Picture setup itself waits for the IndexedImage event.
     */
    @Override
    public void init() {
        EventBus.getDefault().register(this);

        imageInfo = (ImageInfo) getIntent().getSerializableExtra("imageData");
        getIntent().getBooleanExtra("isProgressStart", false);
        isDiy = getIntent().getBooleanExtra("isDiy", false);
        // 重新定义 DIY主ID
        needReversalId = getIntent().getBooleanExtra("needReversalId", false);
        source = getIntent().getStringExtra("source");
        if (TextUtils.isEmpty(source)) {
            source = "";
        }
        // Without an id and a name nothing can load, so the screen closes before any layout or
        // subscription is created.
        if (null == imageInfo || TextUtils.isEmpty(imageInfo.id) || TextUtils.isEmpty(imageInfo.name)) {
            finish();
            return;
        }

        isOldUser = SpUtil.getInstance().getBoolean("is_old_user", false);
        // VIP users and users not marked old get the pro loading layout; only old, non-VIP users
        // get the animation layout that can host the shared MREC.
        if (ColorPaintApplication.isVip || !isOldUser) {
            viewStubVipLoading.inflate();
            isVipMode = true;
            this.vipLoadingView = findViewById(R.id.include_paint_loading_pro);
            vipProgressBar = vipLoadingView.findViewById(R.id.progressBar);
            TextView vipHint = vipLoadingView.findViewById(R.id.vip_loading_hint);
            rewardProgressText = vipLoadingView.findViewById(R.id.tv_reward_progress);
            vipProgressBar.setTextView(vipHint);
            if (!ColorPaintApplication.isVip) {
                showRewardProgress = true;
            }
        } else {
            isVipMode = false;
            viewStubPaintLoading.inflate();
            loadingLayout = findViewById(R.id.l_vector_paint_loading);
            loadingAnimation = loadingLayout.findViewById(R.id.loading_animation);
            mrecContainer = loadingLayout.findViewById(R.id.ad_mrec_container);
            adContainer = loadingLayout.findViewById(R.id.fl_ad_container);
            loadingTipText = loadingLayout.findViewById(R.id.tv_loading_tip);
            loadingAnimation.setAnimation("anim_loading.json");
        }
        // Runs on a computation thread through subscribeOn. Every field it writes is read by the
        // main-thread consumer, which runs only after the onNext at the end, so the consumer sees
        // the values.
        ObservableOnSubscribe<Object> initSource = new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Exception {
                EventBus.getDefault().post(new PaintEnterEvent());

                try {
                    // The quality event fires only on a first paint entry when no cached version
                    // code exists and at least six new image ids are stored: it is logged when
                    // this image is not among the first six. Failures are printed and ignored so
                    // the rest of setup goes on.
                    int appVersionCode = SpUtil.getInstance().getInt("app_version_code_cache", 0);
                    boolean isEntered = SpUtil.getInstance().getBoolean("is_paint_view_entered", false);
                    if (appVersionCode == 0 && !isEntered) {
                        String new_image_ids = CacheHelper.getString("new_image_id_list", "");
                        if (!TextUtils.isEmpty(new_image_ids)) {
                            List<String> new_image_ids_list = (List<String>) new Gson().fromJson(new_image_ids,
                                    new TypeToken<List<String>>() {
                                    }.getType());
                            if (new_image_ids_list != null && new_image_ids_list.size() >= 6) {
                                boolean originalUser = false;
                                for (int i = 0; i < 6; i++) {
                                    if (TextUtils.equals(new_image_ids_list.get(i), imageInfo.id)) {
                                        originalUser = true;
                                        break;
                                    }
                                }
                                if (!originalUser) {
                                    AnalyticsTracker.getInstance().logEvent("aeo_user_quality_6", null);
                                }
                            }
                        }
                    }
                    SpUtil.getInstance().putBoolean("is_paint_view_entered", true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                paintCount = SpUtil.getInstance().getInt("paint_count", 0);
                Bundle selectBundle = new Bundle();
                selectBundle.putString("value", imageInfo.id);
                selectBundle.putString("source", source);
                selectBundle.putString("category", String.valueOf(imageInfo.category));
                selectBundle.putString("level", imageInfo.level);
                AnalyticsTracker.getInstance().logEvent("image_select", selectBundle);
                isNoAds = AppUtils2.isNoAd();
                if (!SpUtil.getInstance().getBoolean("is_long_click_guide_showed", false)) {
                    showLongClickGuide = true;
                }
                if (imageInfo.isRandomType()) {
                    isRandomImage = true;
                }
                isLowEndDevice = DevicePerformance.isLowEndDevice(VectorPaintActivity.this);

                if (!isOldUser && !SpUtil.getInstance().getBoolean("is_paint_guide_showed", false)) {
                    showPaintGuide = true;
                }

                // Counts finish_info rows directly through the dao's database. The cursor and the
                // acquired query are released in finally, and an empty result counts as 0.
                if (showRewardProgress) {
                    FinishInfoDaoImpl finishInfoDao = (FinishInfoDaoImpl) AppDatabase.getInstance().getFinishInfoDao();
                    RoomSQLiteQuery countQuery = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM finish_info", 0);
                    Cursor countCursor = finishInfoDao.__db.query(countQuery);
                    int finishedCount;
                    try {
                        finishedCount = countCursor.moveToFirst() ? countCursor.getInt(0) : 0;
                    } finally {
                        countCursor.close();
                        countQuery.release();
                    }
                    finishedCountInDb = finishedCount;
                }
                if (null == imageHelper) {
                    imageHelper = new ImageHelper();
                }
                // Reads every explore series to find the one whose comma-separated imageIds
                // contain this image.
                ExploreSeriesDaoImpl seriesDao = (ExploreSeriesDaoImpl) imageHelper.dao;
                RoomSQLiteQuery seriesQuery = RoomSQLiteQuery.acquire("SELECT * FROM explore_series", 0);
                Cursor seriesCursor = seriesDao.database.query(seriesQuery);
                List<ExploreSeries> operateData;
                try {
                    operateData = new ArrayList<>(seriesCursor.getCount());
                    while (seriesCursor.moveToNext()) {
                        operateData.add(seriesDao.readExploreSeries(seriesCursor));
                    }
                } finally {
                    seriesCursor.close();
                    seriesQuery.release();
                }
                String operateId;
                // The labelled break stops after the first match, so only one series is marked
                // coloured and only one ThemeListChangedEvent is posted per entry.
                loop:
                for (ExploreSeries item : operateData) {
                    String[] imageIds = item.imageIds.split(",");
                    if (imageIds == null) continue;
                    for (String str : imageIds) {
                        if (TextUtils.equals(str, imageInfo.id)) {
                            operateId = item.themeId;
                            ExploreSeries temp = ((ExploreSeriesDaoImpl) imageHelper.dao).getSeriesByThemeId(operateId);
                            if (null != temp) {
                                temp.isColored = 1;
                                temp.updateTs = TimeUtils.getNowMills();
                                ((ExploreSeriesDaoImpl) imageHelper.dao).updateAll(new ExploreSeries[]{temp});
                            }
                            EventBus.getDefault().post(new ThemeListChangedEvent());
                            break loop;
                        }
                    }
                }

                hasShownTipsDialog = SpUtil.getInstance().getBoolean("is_tips_dialog_showed");
                timerSeconds = SpUtil.getInstance().getInt("paint_timer" + imageInfo.id, 0);
                // App记录了首次开启时间和现在时间做一个值差
                long today = SpUtil.getInstance().getLong("first_open_time", 0L);
                is250DialogShown = SpUtil.getInstance().getBoolean("is_paint_250_quick_paint_dialog_showed" + TimeUtils
                        .getNowString(new SimpleDateFormat("yyyyMMdd")), false);
                daysSinceFirstOpen = TimeUtils.differentDays(new Date(today), new Date(TimeUtils.getNowMills()));
                isOldUserByInstall = SpUtil.getInstance().getBoolean("is_old_user_by_install", false);

                AnalyticsTracker.getInstance().logEvent("vector_paint_activity_start");
                tipTexts = new String[]{getResources().getString(2131886806),
                        getResources().getString(2131886797),
                        getResources().getString(2131886798),
                        getResources().getString(2131886799),
                        getResources().getString(2131886800),
                        getResources().getString(2131886801),
                        getResources().getString(2131886802)};
                randomTipIndex = (int) (Math.random() * tipTexts.length + 1);

                // These analytics show events are logged here, before any ad has loaded.
                if (!isNoAds && !AdConfig2.mrecDisabled) {
                    Bundle mrecBundle = new Bundle();
                    mrecBundle.putString("adPlacement", "mrec_loading_pics");
                    AnalyticsTracker.getInstance().logEvent("ad_mrec_show", mrecBundle);
                }

                if (!isNoAds && !AdConfig2.bannerDisabled) {
                    Bundle bannerBundle = new Bundle();
                    bannerBundle.putString("adPlacement", "banner_below_pics");
                    AnalyticsTracker.getInstance().logEvent("ad_banner_show", bannerBundle);
                }

                percentFormat = new DecimalFormat("#%");

                // Records this picture as the last unfinished one; finish() removes the record
                // when the picture is completed.
                if (null != imageInfo.id) {
                    SpUtil.getInstance().putString("last_unfinished_draw", imageInfo.id);
                }

                // A reward claimed for this image on an earlier visit keeps the gift hidden on
                // this visit.
                isRewardClaimed = SpUtil.getInstance().getBoolean("tip_get_reward_2" + imageInfo.id, false);
                if (!isOldUserByInstall) {
                    isOldUserByInstall = WeeklyRewardPresenter.isOldUser();
                }

                emitter.onNext("");
                emitter.onComplete();
            }
        };
        // Bound to DESTROY and also kept in initDisposable; the consumer below runs on the main
        // thread once the background pass emits.
        initDisposable = Observable.create(initSource).compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Shows the larger of the two counts as progress towards 2, in red after
                        // the existing text; for example paintCount 1 and 2 finished rows give "
                        // (2/2)".
                        int puzzleNum;
                        if (showRewardProgress) {
                            puzzleNum = paintCount;
                            if (paintCount <= finishedCountInDb) {
                                puzzleNum = finishedCountInDb;
                            }
                            String oldText = rewardProgressText.getText().toString();
                            String newText = oldText + " (" + puzzleNum + "/2)";
                            SpannableStringBuilder style = new SpannableStringBuilder(newText);
                            style.setSpan(new ForegroundColorSpan(Color.RED), oldText.length(), newText.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            rewardProgressText.setText(style);
                        }
                        if (!isVipMode) {
                            if (randomTipIndex < tipTexts.length) {
                                String oldText = getResources().getString(2131886796) + "：" + tipTexts[randomTipIndex];
                                // Tips at index 1 and 5 are shown as they are; the others get the
                                // prefix string and a colon first.
                                String newText = (randomTipIndex == 1 || randomTipIndex == 5) ? tipTexts[randomTipIndex] : oldText;
                                loadingTipText.setText(newText);
                            }

                            AppLog.d("isMrecAdViewLoaded", BottomTabActivity.mrecAdView + "-" + BottomTabActivity
                                    .isMrecLoaded +
                                    "-" + isOldUser);
                            // The MREC view is a static in BottomTabActivity. It is detached from
                            // its old parent, shown, restarted and added here. intervalRange(0, 3,
                            // 0, 1 s) emits at 0, 1 and 2 seconds and then completes, which runs
                            // MrecTimerTask.
                            if (null != BottomTabActivity.mrecAdView && BottomTabActivity.isMrecLoaded && isOldUser) {
                                if (BottomTabActivity.mrecAdView.getParent() != null) {
                                    ((ViewGroup) BottomTabActivity.mrecAdView.getParent()).removeAllViews();
                                }
                                mrecContainer.setVisibility(View.VISIBLE);
                                BottomTabActivity.mrecAdView.setVisibility(View.VISIBLE);
                                BottomTabActivity.mrecAdView.startAutoRefresh();
                                adContainer.addView(BottomTabActivity.mrecAdView);
                                mrecTimerDisposable = Flowable.intervalRange(0L, 3L, 0L, 1L, TimeUnit.SECONDS)
                                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnNext(new NoopLongConsumer(VectorPaintActivity.this))
                                        .doOnComplete(new MrecTimerTask(VectorPaintActivity.this))
                                        .subscribe();
                            } else {
                                // Any other case marks the MREC as pending instead of showing it
                                // now.
                                mrecPending = true;
                            }
                        } else {
                            mrecPending = true;
                        }

                        // These views live in the content layout and are bound here, after the
                        // background pass; the IndexedImage handler waits for colorListView to be
                        // non-null before setting up position 0.
                        contentLayout = findViewById(R.id.rl_vector_paint_content);
                        colorListView = findViewById(R.id.rv_vector_paint_color);
                        backView = findViewById(R.id.iv_vector_paint_back);
                        tipButton = findViewById(R.id.iv_vector_paint_tip);
                        diamondCountText = findViewById(R.id.tv_paint_diamond_count);
                        RelativeLayout bottomLayout = findViewById(2131362342);

                        diamondCountText.getTextSize();
                        spUtil = SpUtil.getInstance();
                        updateDiamondCount();
                        isShakeEnabled = spUtil.getBoolean("sp_shake", true);
                        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                        // The manager wraps contentLayout and shows the content at once; the
                        // loading stub layouts cover the content until hideLoading runs.
                        loadingManager = LoadingAndRetryManager.generate(contentLayout, new LoadingRetryListener
                                (VectorPaintActivity.this));
                        loadingManager.showContent();

                        backView.setOnClickListener(VectorPaintActivity.this);
                        bsAdView.setOnClickListener(VectorPaintActivity.this);
                        rlDoubleTips.setOnClickListener(VectorPaintActivity.this);
                        tipButton.setOnClickListener(VectorPaintActivity.this);
                        diamondCountText.setOnClickListener(VectorPaintActivity.this);
                        ivQuickPaint.setOnClickListener(VectorPaintActivity.this);
                        ivDiyFinish.setOnClickListener(VectorPaintActivity.this);
                        ivScaleReduction.setOnClickListener(VectorPaintActivity.this);
                        ivAdGift.setOnClickListener(VectorPaintActivity.this);

                        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        colorListView.setLayoutManager(layoutManager);

                        AppLog.d("vectorPaintAcitvity-imageInfo", imageInfo.toString());
                        // The id rewrite must come before getLocalPath and before any setup, so
                        // that everything derived from imageInfo sees the new id. Example: with
                        // needReversalId, id "123" becomes "49999877".
                        if (isDiy) {
                            imageInfo.isDiy = true;
                            imageInfo.id = (needReversalId ? (50000000 - Integer.parseInt(imageInfo.id)) + "" :
                                    imageInfo.id)
                                    + "";
                        }
                        localPath = imageInfo.getLocalPath();

                        finishedStore = new FinishedStore();

                        // On the old path the paint view is inflated now, SVG or bitmap by picture
                        // type, so that setupSvgPaint later finds bitmapPaintView ready; the new
                        // path inflates its view in setupNewPaint.
                        if (!imageInfo.isNewBitmap()) {

                            if (imageInfo.isSvg()) {
                                viewStubColorPaintView.inflate();
                                bitmapPaintView = findViewById(R.id.svg_vector_paint_view);
                            } else {
                                viewStubBmpPaintView.inflate();
                                bitmapPaintView = findViewById(R.id.bitmap_vector_paint_view);
                            }
                            bitmapPaintView.setOnImageCommandsListener(VectorPaintActivity.this);
                            bitmapPaintView.setRegionFillListener(new PaintTouchListener(VectorPaintActivity.this));
                        }

                        // Checks the local picture file off the main thread and hands the result
                        // to SvgLoadConsumer on the main thread; kept in loadSubscription for
                        // onDestroy.
                        loadSubscription = Observable.create(new LocalFileCheckSubscriber(VectorPaintActivity.this))
                                .subscribeOn(Schedulers.computation())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new SvgLoadConsumer(VectorPaintActivity.this));
                        if (isNoAds) {
                            isBannerShown = false;
                            bsAdView.setVisibility(View.GONE);
                        }

                        // With ads on and the banner enabled, sends an impression request through
                        // Api with the two consumers given, then starts the banner with revenue
                        // and load listeners and logs the request.
                        if (!isNoAds && !AdConfig2.bannerDisabled) {
                            reportDisposable = Api.getApiService().reportKochavaUrl("https://view.adjust.com/impression/YOUR_TRACKER_TOKEN")
                                    .subscribeOn(Schedulers.computation())
                                    .subscribe(new NoopStringConsumer(VectorPaintActivity.this), new NoopThrowableConsumer(VectorPaintActivity.this));
                            isBannerShown = true;
                            AppLovinSdkUtils.dpToPx(VectorPaintActivity.this, AppLovinSdkUtils.isTablet(VectorPaintActivity.this) ? 90 : 50);
                            maxAdView.setBackgroundColor(getResources().getColor(R.color.white));
                            maxAdView.startAutoRefresh();
                            maxAdView.setRevenueListener(new MaxRevenueListener(VectorPaintActivity.this, "YOUR_BANNER_AD_UNIT_ID"));
                            maxAdView.setListener(new BannerAdListener(VectorPaintActivity.this, "YOUR_BANNER_AD_UNIT_ID"));
                            maxAdView.loadAd();
                            AnalyticsTracker.getInstance().logAdRevenue("adsdk_request", "YOUR_BANNER_AD_UNIT_ID"
                                    , "", "", "", "banner", 0.0);
                        }
                    }
                });
    }

    /**
     * Shows "Free" at size 6 for VIP users and also for non-VIP users whose "tip_default" value is
     * above 3 (the default is 4). Otherwise it shows the tip count, or a bold "+" at size 10 when
     * the count is 0 or less. A null counter view does nothing.
     */
    public final void updateDiamondCount() {
        if (diamondCountText != null) {
            boolean isEmpty = false;
            float textSize = 6;
            String countInfo = "Free";
            if (!ColorPaintApplication.isVip) {
                int count = AppUtils2.getTipCount();
                String countText = count + "";

                if (SpUtil.getInstance().getInt("tip_default", 4) <= 3) {
                    if (count <= 0) {
                        textSize = 10;
                        isEmpty = true;
                        countInfo = "+";
                    } else {
                        countInfo = countText;
                    }
                }
            }
            if (isEmpty) {
                diamondCountText.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                diamondCountText.setTypeface(Typeface.DEFAULT);
            }
            diamondCountText.setTextSize(textSize);
            diamondCountText.setText(countInfo);
        }

    }

    /**
     * Request code 100 is treated as a returning share, logged with the image id and source.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            AppLog.d(TAG, "onActivityResult: " + requestCode + " " + resultCode);
            AnalyticsTracker.getInstance().logImageShare(imageInfo.id, source);
        }
    }

    /**
     * Spends one tip to highlight a region of the selected colour. It does nothing while painting,
     * before the adapter exists, or while the new view is locked. VIP users hint for free. With no
     * tips left it opens TipDialog, and a tip is spent only when a region was actually hinted.
     * isUserClick only decides whether the click is logged.
     */
    public final void showHint(boolean isUserClick) {
        if (isPainting) {
            AppLog.d("VectorPaintActivity", "isPainting");
            return;
        }

        if (colorAdapter == null) {
            AppLog.d("VectorPaintActivity", "mAdapter == null");
            return;
        }

        if (null != newPaintView && newPaintView.isLocked) {
            AppLog.d("VectorPaintActivity", "newPaintView.isLoading");
            return;
        }

        // With findColorIndex returning 0 for an unknown colour, this VIP path hints the first
        // colour in that case.
        if (ColorPaintApplication.isVip) {
            int currentSelectedColorPosition = findColorIndex(colorAdapter.getSelectedItem());
            if (currentSelectedColorPosition < 0) {
                return;
            }
            if (!imageInfo.isNewBitmap()) {
                bitmapPaintView.hintRegion(currentSelectedColorPosition);
            } else {
                newPaintView.showRegion(currentSelectedColorPosition, true, -1.0F);
            }
            ivScaleReduction.setVisibility(View.VISIBLE);
            return;
        }

        int count = AppUtils2.getTipCount();

        if (isUserClick) {
            Bundle bundle = new Bundle();
            bundle.putInt("imageId", Integer.parseInt(imageInfo.id));
            bundle.putInt("tipsSurplus", count);
            AnalyticsTracker.getInstance().logEvent("image_hint_click", bundle);
        }

        // With no tips left, a toast and the tip dialog follow; the dialog is created once and
        // reused, and it is not shown while the activity is finishing or destroyed.
        if (count <= 0) {
            // 先判断Tip的数量，提供广告提示途径
            ToastUtils.showShort(2131886803);
            if (null == tipDialog) {
                tipDialog = new TipDialog(this, imageInfo.id, true, new TipDialogListener(this) {
                });
            }
            if (!isFinishing() && !isDestroyed()) {
                tipDialog.show();
            }
        } else {
            int currentSelectedColorPosition = findColorIndex(colorAdapter.getSelectedItem());
            boolean hasHinted;
            if (!imageInfo.isNewBitmap()) {
                hasHinted = bitmapPaintView.hintRegion(currentSelectedColorPosition);
            } else {
                hasHinted = newPaintView.showRegion(currentSelectedColorPosition, true, -1.0F);
            }

            ivScaleReduction.setVisibility(View.VISIBLE);

            // When no region of that colour is left to hint, the method returns before any tip is
            // spent.
            if (!hasHinted) {
                AppLog.d("VectorPaintActivity", "当前没有可涂色信息 selectedPosition-" + currentSelectedColorPosition);
                return;
            }

            // The tip is spent, then RewardEvent2 is posted and the counter refreshed.
            AppUtils2.addTips(-1);
            EventBus.getDefault().post(new RewardEvent2());
            updateDiamondCount();
        }
    }

    /**
     * Matches the group by number, not by identity; a null list, a null item or no match all give
     * 0, that is, the first colour.
     */
    public final int findColorIndex(ColorGroup selectedItem) {
        if (colorGroups == null || selectedItem == null) return 0;
        for (int i = 0; i < colorGroups.size(); i++) {
            if (colorGroups.get(i).number == selectedItem.number) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Routes toolbar clicks; the hint button and the diamond counter both hide the floating tip
     * first and then request a hint as a user click.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bs_ad_view:
                AppUtils2.openReviewPage(this);
                break;
            case R.id.iv_vector_paint_tip:
            case R.id.tv_paint_diamond_count:
                hideTip();
                showHint(true);
                break;
            case R.id.iv_vector_paint_back:
                handleExit();
                break;
            case R.id.iv_paint_ad_gift:
                // The gift click acts only after setRegionProgress has armed the reward.
                if (isRewardReady) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("imageId", Integer.parseInt(imageInfo.id));
                    AnalyticsTracker.getInstance().logEvent("image_bonus_click", bundle);
                    doubleRewardDialog = new DoubleRewardDialog(this, new RewardActionCallback(this));

                    doubleRewardDialog.show();
                }
                break;
            case R.id.iv_paint_diy_finish:
                onImageFinished();
                break;
            case R.id.iv_paint_scale_reduction:
                if (imageInfo.isNewBitmap()) {
                    newPaintView.resetZoom();
                } else {
                    bitmapPaintView.resetScale();
                }
                ivScaleReduction.setVisibility(View.GONE);
                break;
            case R.id.tv_rl_double_tips:
                EventBus.getDefault().post(new RewardPageEvent("ad_tag_double_tips", 0, 2,
                        0, "double_tips"));
                break;
            case R.id.ivQuickPaint:
                EventBus.getDefault().post(new RewardPageEvent("quickPaint", 0, 0, 0, "quick_paint"));
                break;
            // Hides the floating tip view.
            case 2131363068:
                tipView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Exit runs several checks in order, and each that shows something returns: the random-image
     * dialog, the wallpaper dialog at 67% or more, and the once-a-day dialog after 250 regions.
     * Then, for a painted new-format picture, the fill bitmap is saved with a loading animation.
     * Only when none applies does handleBack close the screen. Exit is ignored while painting.
     */
    public final void handleExit() {
        if (isPainting) return;
        if (imageInfo.isRandomType() && !isRandomShown && hasPainted && isRandomImage) {
            isRandomShown = true;
            new ImageLoadDialog(this, progressText, imageInfo.getFinishedImgPath(),
                    new PaintCallback(this)).show();
            return;
        }
        if (imageInfo.isWallpaperCategory() && !isWallpaperShown && hasPainted && progressRatio >= 0.67f) {
            isWallpaperShown = true;
            paintConfirmDialog = new PaintConfirmDialog(this, progressText, new PaintNameCallback(this, "wallpager"));
            paintConfirmDialog.show();
            return;
        }

        // This check marks the 250 dialog shown for today in the preferences and reuses
        // isWallpaperShown, so it cannot follow the wallpaper dialog on the same screen.
        if (finishedRegions >= 250 && hasPainted && !isWallpaperShown && !is250DialogShown) {
            AnalyticsTracker.getInstance().logEvent("image_finished_auto", null);
            isWallpaperShown = true;
            paintConfirmDialog = new PaintConfirmDialog(this, progressText, new PaintNameCallback(this, "paint_250"));
            paintConfirmDialog.show();
            SpUtil.getInstance().putBoolean("is_paint_250_quick_paint_dialog_showed" + TimeUtils.getNowString
                    (new SimpleDateFormat("yyyyMMdd")), true);
            return;
        }
        // For a painted new-format picture the fill bitmap is rendered on a computation thread and
        // handed to DrawableFinishedConsumer with a callback holding the start time. This method
        // then returns without calling handleBack, also when pixels are null or the bitmap is
        // recycled.
        if (null != newPaintView) {
            if (imageInfo != null && imageInfo.isNewBitmap() && hasPainted) {
                long time = TimeUtils.getNowMills();
                // The loading layout is reused as a saving indicator, with the MREC and tip text
                // hidden.
                if (loadingAnimation != null && !loadingAnimation.isAnimating()) {
                    mrecContainer.setVisibility(View.GONE);
                    loadingTipText.setVisibility(View.GONE);
                    loadingLayout.setVisibility(View.VISIBLE);
                    loadingAnimation.setVisibility(View.VISIBLE);
                    loadingAnimation.playAnimation();
                }
                ColoringSurefaceView paintView = newPaintView;
                BmpShowImageView.RegionFillCallback saveCallback = new DrawableFinishedCallback(this, time) {
                };
                if (paintView.pixels != null) {
                    Bitmap bitmap = paintView.fillBitmap;
                    if (bitmap != null && !bitmap.isRecycled()) {
                        paintView.touchDisposable = Observable.create(new BitmapRenderSource(paintView))
                                .subscribeOn(Schedulers.computation())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new DrawableFinishedConsumer(paintView, saveCallback), new IgnoreErrorConsumer(paintView)
                                        );
                        return;
                    }
                }
                return;
            }
        }
        handleBack();
    }

    /**
     * An unfinished picture goes through the back ad when back ads are on and canShowBackAd is
     * set. A sticky ShowBackAdEvent is posted only when some subscriber exists, and otherwise the
     * screen closes at once.
     */
    public final void handleBack() {
        if (!isCompleted && AppUtils2.isBackAdEnabled() && canShowBackAd) {
            if (!EventBus.getDefault().hasSubscriberForEvent(ShowBackAdEvent.class)) {
                AppLog.d("back-test", "ShowBackAdEvent-finish");
                AnalyticsTracker.getInstance().logEvent("vector_paint_activity_back");
                finish();
            } else {
                AppLog.d("back-test", "发送ShowBackAdEvent");
                EventBus.getDefault().postSticky(new ShowBackAdEvent());
            }
        } else {
            AppLog.d("back-test", "finish");
            AnalyticsTracker.getInstance().logEvent("vector_paint_activity_back");
            finish();
        }
    }

    /**
     * Paints every region not yet in finishedStore. It flattens all groups' regions on a
     * computation thread, keeps those without a stored record and collects them on the main
     * thread. It then stores them all as finished, charges 800 diamonds and paints them one every
     * 50 ms. Hints and touch are off for the whole run.
     */
    public final void fillAllRegions() {
        isPainting = true;
        if (imageInfo.isNewBitmap()) {
            newPaintView.isHintEnabled = false;
        } else {
            bitmapPaintView.setShowHint(false);
        }
        List<MapRegion> allRegions = new ArrayList<>();
        Observable.fromIterable(colorGroups).subscribeOn(Schedulers.computation())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .flatMap(new Function() {
                    @Override
                    public Object apply(Object colorGroup) throws Exception {
                        return Observable.fromIterable(((ColorGroup) colorGroup).regions);
                    }
                })
                .filter(new Predicate() {
                    @Override
                    public boolean test(Object region) throws Exception {
                        MapRegion mapRegion = (MapRegion) region;
                        MapRegion testRegion = finishedStore.findByImageIdAndNumber(mapRegion.imageId, mapRegion.number);
                        return testRegion == null;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object region) {
                        allRegions.add((MapRegion) region);
                    }

                    // On error only isPainting is reset; touch was not yet disabled at that point,
                    // so nothing else needs restoring.
                    @Override
                    public void onError(Throwable e) {
                        isPainting = false;
                        AppLog.d("VectorPaintActivity", e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // The regions are inserted as finished before any is painted, so a store
                        // lookup already counts them while the animation runs.
                        MapRegion[] regions = new MapRegion[allRegions.size()];
                        allRegions.toArray(regions);
                        ((RegionInfoDaoImpl) finishedStore.dao).insertAll(regions);
                        Bundle bundle = new Bundle();
                        bundle.putString("uuid", BaseApplication.uuid);
                        AnalyticsTracker.getInstance().logEvent("quick_paint_all", bundle);

                        if (imageInfo.isNewBitmap()) {
                            newPaintView.resetZoom();
                            newPaintView.setCanTouch(false);
                        } else {
                            bitmapPaintView.setCanTouch(false);
                        }
                        GoldManager.updateDiamondBalance(-800);
                        EventBus.getDefault().post(new RewardEvent2());
                        updateDiamondCount();
                        // With nothing left to paint, the screen simply closes after the charge.
                        if (allRegions.size() == 0) {
                            finish();
                        } else {
                            // 逐个区域定时上色
                            Flowable.intervalRange(0L, allRegions.size(), 0L, 50L, TimeUnit.MILLISECONDS)
                                    .onBackpressureBuffer(allRegions.size())
                                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                    .subscribeOn(Schedulers.computation())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new PaintAllConsumer(VectorPaintActivity.this, allRegions),
                                            new VectorPaintResetConsumer(VectorPaintActivity.this),
                                            new VectorPaintFinishAction(VectorPaintActivity.this)
                                            );
                        }
                    }
                });
    }

    /**
     * Above 1.8 times zoom the reset button appears; at 1.8 or below it hides.
     */
    @Override
    public void onScaleChange(float scaleFactor) {
        if (scaleFactor > 1.8) {
            ivScaleReduction.setVisibility(View.VISIBLE);
        } else {
            ivScaleReduction.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only when the tip is marked showing, so extra calls are harmless; the view is hidden
     * only if still visible.
     */
    public final void hideTip() {
        if (isTipShowing && tipView != null) {
            if (tipAnimSet != null) tipAnimSet.cancel();
            if (hintAnimSet != null) hintAnimSet.cancel();
            isTipShowing = false;
            if (tipView.getVisibility() == View.VISIBLE) {
                tipView.setVisibility(View.GONE);
            }
        }
    }

    /** Old path, once the picture is shown: the region total comes from the paint view, then the progress is shown. */
    public final void updateColorInfo(int progress) {
        regionCount = bitmapPaintView.regionCount;
        setRegionProgress(this, progress, regionCount, false);
    }

    /**
     * 初始化矢量图控件DATA
     */
    public final void setupSvgPaint() {
        // Setup runs once; the flag is set before the intent check, so a second call returns even
        // when the first one stopped early.
        if (isPaintInitialized) return;
        isPaintInitialized = true;
        if (getIntent() == null) {
            return;
        }

        ((SimpleItemAnimator) colorListView.getItemAnimator()).setSupportsChangeAnimations(false);
        colorAdapter = new ColorListAdapter(R.layout.layout_item_colors, colorGroups, false);
        colorListView.setAdapter(colorAdapter);
        // The checker answers whether a colour can be chosen. When allowed, it also records the
        // colour and tells the paint view to select that group's regions. Selection is refused
        // while painting, and a null group only reports that state.
        colorAdapter.selectionChecker = new ColorListAdapter.SelectionChecker() {
            @Override
            public boolean canSelect(ColorGroup group) {
                if (null == group) {
                    return !isPainting;
                }
                if (!isPainting) {
                    currentColor = group.color;
                    AppLog.d(TAG, currentColor);
                    bitmapPaintView.selectRegions(group.regions);
                }
                return !isPainting;
            }

        };
        // When a colour is completed, the list moves to the next unfinished colour after it. When
        // none remains, the picture is finished, marked completed and announced with a TextBox
        // event.
        colorAdapter.selectionListener = new ColorListAdapter.CompleteListener() {
            @Override
            public void onItemCompleted(ColorGroup group) {
                if (colorGroups == null) return;
                int index = -1;
                for (int i = 0; i < colorGroups.size(); i++) {
                    if (colorGroups.get(i).number == group.number) {
                        index = i;
                        break;
                    }
                }
                if (index == -1) return;
                int nextIndex = AppUtils2.findNextUnfinished(colorGroups, index);
                if (nextIndex == -1) {
                    onImageFinished();
                    isCompleted = true;
                    EventBus.getDefault().post(new TextBox(imageInfo.id));
                    return;
                }

                // The completion vibration also needs the paint view enabled, not only the shake
                // preference.
                if (isShakeEnabled && bitmapPaintView.isEnabled) {
                    vibrate(VectorPaintActivity.this);
                }
                colorAdapter.setSelectedItem(colorGroups.get(nextIndex), true);
                smoothToPosition(VectorPaintActivity.this, colorListView, colorAdapter.selectedIndex);
            }

        };

        bitmapPaintView.setOnScaleChangeListener(this);
        // A long press on a region switches the list to that region's colour, matched by hex
        // string, unless collect animations are pending or the switch preference is off. The loop
        // does not break, so duplicate hex values select each match in turn, ending on the last.
        bitmapPaintView.setOnLongClickCallBack(new ColorPaintView.OnLongClickCallBack() {
            @Override
            public void onLongClick(String colorHex) {
                if (colorAdapter.pendingCollects.size() > 0) return;

                for (int i = 0; i < colorGroups.size(); i++) {
                    if (TextUtils.equals(colorGroups.get(i).color, colorHex)) {
                        if (SpUtil.getInstance().getBoolean("is_long_click_switch_color", true)) {
                            colorAdapter.setSelectedItem(colorGroups.get(i), true);
                            smoothToPosition(VectorPaintActivity.this, colorListView, colorAdapter.selectedIndex);
                            if (isShakeEnabled) {
                                vibrate(VectorPaintActivity.this);
                            }
                        }
                    }
                }
            }
        });

        // Changes from painting pass needRecord true so they can arm the gift, while the restored
        // count passes false; both use the regionCount set by updateColorInfo or
        // onRegionCountLoaded.
        bitmapPaintView.setColorProgressCallback(new ColorProgressCallback() {
            @Override
            public void onProgressChanged(int progress) {
                setRegionProgress(VectorPaintActivity.this, progress, regionCount, true);
            }

            @Override
            public void onProgressLoaded(int progress) {
                currentProgress = progress;
                setRegionProgress(VectorPaintActivity.this, progress, regionCount, false);
            }
        });
        // The load result is passed to the UI thread as a ShowPaintTask, since the listener may be
        // called off the main thread.
        bitmapPaintView.setLoadListener(new FillCountListener(this) {
            @Override
            public void onLoaded(final int position) {
                runOnUiThread(new ShowPaintTask(this, position));
            }
        });
        // A load failure stores false under the picture's name in the preferences and closes the
        // screen.
        try {
            bitmapPaintView.load(localPath, imageInfo.id);
        } catch (Exception e) {
            SpUtil.getInstance().putBoolean(imageInfo.name, false);
            finish();
        }
    }

    public final void setupNewPaint() {
        // Runs once, like setupSvgPaint; the flag also keeps the new-view stub from a second
        // inflate.
        if (isPaintInitialized) return;
        isPaintInitialized = true;
        viewStubNewPaintView.inflate();
        newPaintView = findViewById(R.id.coloring_surface_view);
        // DIY mode swaps the colour list for a palette grid. The view fills whole regions with the
        // palette colour, and the first palette colour starts selected with a matching preview
        // swatch.
        if (isDiy) {
            ivQuickPaint.setVisibility(View.GONE);
            viewStubDiyColorLayout.setVisibility(View.VISIBLE);
            diyColorLayout = findViewById(R.id.cl_diy_popup);
            tipRecyclerView = diyColorLayout.findViewById(R.id.rv_colors);
            diyColorPreview = diyColorLayout.findViewById(R.id.iv_color_preview);
            diyColorLayout.setVisibility(View.VISIBLE);
            colorListView.setVisibility(View.GONE);

            tipRecyclerView.addItemDecoration(new SectionSpacingDecoration(2, getResources().getDimensionPixelSize(R.dimen.item_spacing), true));
            tipRecyclerView.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false));
            String[] diyColors = getResources().getStringArray(R.array.diy_colors);
            BaseQuickAdapter diyColorAdapter = new ColorAdapter(R.layout.item_diy_color, Arrays.asList(diyColors));
            diyColorAdapter.setOnItemClickListener(new DiyColorClickListener(this, diyColors));
            tipRecyclerView.setAdapter(diyColorAdapter);
            newPaintView.isFullRegionMode = true;
            newPaintView.setDiyColor(diyColors[0]);
            GradientDrawable drawableChecked = AppUtils2.createStrokeDrawable(getResources().getDimensionPixelSize(R.dimen
                            .dimen_32dp), getResources().getDimensionPixelSize(R.dimen.dimen_28dp), 0,
                    "#80979797", diyColors[0]);
            diyColorPreview.setBackground(drawableChecked);
        }
        if (newPaintView == null) {
            finish();
            return;
        }
        // Lifecycle binding is given to the view first because the region subject and the map load
        // below compose with it.
        newPaintView.setActivityEvent(this.bindUntilEvent(ActivityEvent.DESTROY));

        ColoringSurefaceView paintView = newPaintView;
        ImageInfo info = imageInfo;
        boolean lowEnd = isLowEndDevice;
        // The view loads once: a region subject feeds ColorRecordConsumer on a computation thread,
        // and MapLoader loads the map off the main thread and delivers it to MapLoadObserver. The
        // loaded flag stops a second subscription.
        if (!paintView.isLoaded) {
            Observable touchObservable = (paintView.regionSubject = PublishSubject.create()).compose(paintView.activityEvent);
            paintView.longPressDisposable = touchObservable.observeOn(Schedulers.computation()).subscribe(new ColorRecordConsumer(paintView),
                    new ErrorIgnoreConsumer(paintView));
            paintView.isLoaded = true;
            paintView.imageInfo = info;
            if (info.isRandomType()) {
                paintView.isRandom = true;
            }
            MapLoader mapLoader = new MapLoader(paintView, lowEnd, info);
            Observable.create(mapLoader).compose(paintView.activityEvent).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MapLoadObserver(paintView));
        }

        ((SimpleItemAnimator) colorListView.getItemAnimator()).setSupportsChangeAnimations(false);
        colorAdapter = new ColorListAdapter(R.layout.layout_item_colors, colorGroups, true);
        colorListView.setAdapter(colorAdapter);
        // A long press here gives a colour index; it is ignored while a tap animation runs or
        // collect animations are pending, or when the switch preference is off.
        newPaintView.setOnLongClickCallBack(new ColorLongClickCallback() {
            @Override
            public void onLongClick(int colorIndex) {
                if (newPaintView.isTapAnimating) return;
                if (colorAdapter.pendingCollects.size() > 0) return;

                if (SpUtil.getInstance().getBoolean("is_long_click_switch_color", true)) {
                    colorAdapter.setSelectedItem(colorGroups.get(colorIndex), true);
                    smoothToPosition(VectorPaintActivity.this, colorListView, colorAdapter.selectedIndex);
                    if (isShakeEnabled) {
                        vibrate(VectorPaintActivity.this);
                    }
                }
            }
        });
        // The next colour comes from the view's own colour list. The picture ends when none is
        // unfinished or the view reports all regions filled. DIY pictures never end here; they end
        // through the finish button.
        colorAdapter.selectionListener = new ColorListAdapter.CompleteListener() {
            @Override
            public void onItemCompleted(ColorGroup group) {
                AppLog.d("onColorFilled", "start");
                if (colorGroups == null) return;

                int index = -1;
                for (int i = 0; i < colorGroups.size(); i++) {
                    if (colorGroups.get(i).number == group.number) {
                        index = i;
                        break;
                    }
                }
                if (index == -1) return;
                int nextIndex = AppUtils2.findNextUnfinished(newPaintView.getColorInfoList(), index);
                AppLog.d("VectorPaintActivity", "onColorFilled-" + nextIndex);
                boolean isFinish = nextIndex == -1 || newPaintView.isAllFilled;
                AppLog.d("onColorFilled", "end");
                if (isFinish) {
                    if (!isDiy) {
                        onImageFinished();
                        isCompleted = true;
                        EventBus.getDefault().post(new TextBox(imageInfo.id));
                    }
                } else {
                    if (isShakeEnabled && newPaintView.isHintEnabled) {
                        vibrate(VectorPaintActivity.this);
                    }
                    colorAdapter.setSelectedItem(colorGroups.get(nextIndex), true);
                    smoothToPosition(VectorPaintActivity.this, colorListView, colorAdapter.selectedIndex);
                }
            }

        };

        // Selection is refused during a tap animation or while painting. Group numbers start at 1
        // and the view's colours at 0, so group 3 selects colour 2.
        colorAdapter.selectionChecker = new ColorListAdapter.SelectionChecker() {
            @Override
            public boolean canSelect(ColorGroup group) {
                if (newPaintView.isTapAnimating) return false;
                if (null == group) {
                    return !isPainting;
                }

                if (!isPainting) {
                    newPaintView.setCurrentColor(group.number - 1);
                }
                return !isPainting;
            }

        };

        // On each filled region, the first fill dismisses the guide: it stops the guide's hint and
        // path loops and restores full paint alpha. Every fill hides the tip and resets the touch
        // timing. On the first real fill, image_start is logged before hasPainted is set.
        newPaintView.setRegionFillListener(new ColorPaintView.RegionFillListener() {
            @Override
            public void onRegionFilled(final MapRegion mapRegion, float x, float y) {
                if (showPaintGuide) {
                    showPaintGuide = false;
                    SpUtil.getInstance().putBoolean("is_paint_guide_showed", true);
                    paintGuideView.setVisibility(View.GONE);
                    ColoringSurefaceView guideView = newPaintView;
                    guideView.isStarted = true;
                    if (guideView.hintLoopDisposable != null && !guideView.hintLoopDisposable.isDisposed()) {
                        guideView.hintLoopDisposable.dispose();
                    }
                    if (guideView.pathDisposable != null && !guideView.pathDisposable.isDisposed()) {
                        guideView.pathDisposable.dispose();
                    }
                    guideView.bitmapPaint.setAlpha(255);
                }

                hideTip();
                isTouching = false;
                regionStartTime = currentTime;
                if (mapRegion == null) return;
                if (!isDiy) {
                    // In DIY mode the adapter's counts are left alone, since the palette is not
                    // tied to the colour groups.
                    colorAdapter.fillRegion(mapRegion);
                }
                if (!hasPainted) {
                    Bundle eventBundle = new Bundle();
                    eventBundle.putString("value", imageInfo.id);
                    AnalyticsTracker.getInstance().logEvent("image_start", eventBundle);
                }
                hasPainted = true;
            }
        });
        // Load end comes through LoadEndCallback, which reports the region count and shows the
        // picture.
        newPaintView.setOnLoadEndListener(new LoadEndCallback(this) {
        });

        // Both callbacks read the total from the view each time, as the view owns it on this path.
        newPaintView.setColorProgressCallback(new ColorProgressCallback() {
            @Override
            public void onProgressChanged(int progress) {
                regionCount = newPaintView.getRegionCount();
                setRegionProgress(VectorPaintActivity.this, progress, regionCount, true);
            }

            @Override
            public void onProgressLoaded(int progress) {
                regionCount = newPaintView.getRegionCount();
                setRegionProgress(VectorPaintActivity.this, progress, regionCount, false);
            }
        });

        newPaintView.setOnTapInterceptListener(new ColoringSurefaceView.OnTapInterceptListener() {
        });
        newPaintView.setOnScaleChangeListener(this);
    }

    /**
     * Ends the picture once: it resets zoom, disables the tip button and fades the paint view out,
     * holding the last frame, with PaintExitAnimListener taking over at the end. Finishing is then
     * logged with the timer, category and source.
     */
    public final void onImageFinished() {
        if (isFinishStarted) return;
        isFinishStarted = true;
        if (imageInfo.isNewBitmap()) {
            newPaintView.resetZoom();
        } else {
            bitmapPaintView.resetScale();
        }
        tipButton.setClickable(false);
        hasPainted = true;
        (fadeOutAnim = AnimationUtils.loadAnimation(this, R.anim.anim_fade_out_anim)).setFillAfter(true);
        fadeOutAnim.setAnimationListener(new PaintExitAnimListener(this, false));
        if (!imageInfo.isNewBitmap()) {
            bitmapPaintView.startAnimation(fadeOutAnim);
        } else {
            newPaintView.startAnimation(fadeOutAnim);
        }
        Bundle bundle = new Bundle();
        bundle.putString("value", imageInfo.id);
        bundle.putLong("timerCount", paintTimer);
        bundle.putString("category", String.valueOf(imageInfo.category));
        bundle.putString("source", source);
        AnalyticsTracker.getInstance().logEvent("image_finished", bundle);
    }

    /**
     * Before super.onDestroy, an old-path picture that was painted but not completed saves its
     * progress and caches its drawable under the image id. The rest releases ads, dialogs,
     * animations, subscriptions and the new view's buffers, and the EventBus registration is
     * dropped last.
     */
    @Override
    public void onDestroy() {
        AppLog.d("baseSurfaceView-----", "onDestroy");

        if (null != imageInfo && (hasPainted || wasPainted) && !isCompleted) {
            if (null != bitmapPaintView && !imageInfo.isNewBitmap()) {
                bitmapPaintView.saveProgress();
                Drawable drawable = bitmapPaintView.getDrawable();
                if (imageInfo.isSvg()) {
                    ImageDrawableLoader.cache.put(imageInfo.id, drawable);
                    DrawableSaver.getInstance().saveSvgDrawable(imageInfo.id, drawable);
                } else {
                    ImageDrawableLoader.cache.put(imageInfo.id, drawable);
                    DrawableSaver.getInstance().saveBitmapDrawable(imageInfo.id, drawable, 720, 0);
                }
                // The refreshed imageInfo is posted once, so listeners can update their copy of
                // the picture.
                if (!isRefreshPosted) {
                    isRefreshPosted = true;
                    EventBus.getDefault().post(imageInfo);
                    AppLog.d("postRefreshImageEvent");
                }
            }
            AppLog.d(TAG, "onDestroy-" + imageInfo.toString());
        }

        super.onDestroy();
        if (null != vipProgressBar) {
            vipProgressBar.stopped = true;
        }
        if (null != maxAdView) {
            maxAdView.destroy();
        }
        if (null != paintConfirmDialog && paintConfirmDialog.isShowing()) {
            paintConfirmDialog.dismiss();
        }
        if (null != adContainer) {
            adContainer.removeAllViews();
        }
        if (null != loadingAnimation) {
            loadingAnimation.cancelAnimation();
            loadingAnimation.removeAllAnimatorListeners();
            loadingAnimation.removeAllUpdateListeners();
        }
        // ImageOffset is posted whenever an image was loaded, finished or not, with the current
        // paintTimer.
        if (imageInfo != null) {
            EventBus.getDefault().post(new ImageOffset(this.imageInfo, this.paintTimer));
            AnalyticsTracker.getInstance().logEvent("vector_paint_activity_destory");
        }
        if (null != maxAdView) {
            maxAdView.setVisibility(View.GONE);
            maxAdView.stopAutoRefresh();
            maxAdView.destroy();
        }
        if (null != mrecContainer) {
            mrecContainer.removeAllViews();
        }
        if (null != bitmapPaintView) {
            bitmapPaintView.clearAnimation();
            bitmapPaintView.release();
        }
        // The new view is flagged finished and its rendering stopped before its subscriptions are
        // disposed and its buffers freed. Any exception in this block is swallowed so the
        // remaining cleanup still runs.
        if (null != newPaintView) {
            newPaintView.isFinished = true;
            try {
                newPaintView.stopRendering();
                if (null != newPaintView.fillBitmap && !newPaintView.fillBitmap.isRecycled()) {
                    newPaintView.fillBitmap.recycle();
                    newPaintView.fillBitmap = null;
                }
                if (null != newPaintView.longPressDisposable && !newPaintView.longPressDisposable.isDisposed()) {
                    newPaintView.longPressDisposable.dispose();
                    newPaintView.longPressDisposable = null;
                }
                if (null != newPaintView.scaleDisposable && !newPaintView.scaleDisposable.isDisposed()) {
                    newPaintView.scaleDisposable.dispose();
                    newPaintView.scaleDisposable = null;
                }
                if (null != newPaintView.loadDisposable && !newPaintView.loadDisposable.isDisposed()) {
                    newPaintView.loadDisposable.dispose();
                    newPaintView.loadDisposable = null;
                }
                if (null != newPaintView.moveDisposable && !newPaintView.moveDisposable.isDisposed()) {
                    newPaintView.moveDisposable.dispose();
                    newPaintView.moveDisposable = null;
                }
                if (null != newPaintView.zoomDisposable && !newPaintView.zoomDisposable.isDisposed()) {
                    newPaintView.zoomDisposable.dispose();
                    newPaintView.zoomDisposable = null;
                }
                if (null != newPaintView.tapDisposable && !newPaintView.tapDisposable.isDisposed()) {
                    newPaintView.tapDisposable.dispose();
                    newPaintView.tapDisposable = null;
                }
                if (null != newPaintView.touchDisposable && !newPaintView.touchDisposable.isDisposed()) {
                    newPaintView.touchDisposable.dispose();
                }
                if (null != newPaintView.hintLoopDisposable) {
                    newPaintView.hintLoopDisposable.dispose();
                }
                if (null != newPaintView.pathDisposable) {
                    newPaintView.pathDisposable.dispose();
                }
                // The collections and pixel buffers are cleared and nulled while the view's
                // monitor is held, so any code that locks the same view never sees them half
                // cleared.
                synchronized (newPaintView) {
                    if (null != newPaintView.strokePaths) {
                        newPaintView.strokePaths.clear();
                        newPaintView.strokePaths = null;
                    }
                    if (null != newPaintView.regionInfoMap) {
                        newPaintView.regionInfoMap.clear();
                        newPaintView.regionInfoMap = null;
                    }
                    if (null != newPaintView.colorGroups) {
                        newPaintView.colorGroups.clear();
                        newPaintView.colorGroups = null;
                    }
                    if (null != newPaintView.filledRegions) {
                        newPaintView.filledRegions.clear();
                        newPaintView.filledRegions = null;
                    }
                    if (null != newPaintView.hintRegions) {
                        newPaintView.hintRegions.clear();
                        newPaintView.hintRegions = null;
                    }
                    if (null != newPaintView.regions) {
                        newPaintView.regions.clear();
                        newPaintView.regions = null;
                    }
                    newPaintView.regionMap = null;
                    newPaintView.originalPixels = null;
                    newPaintView.pixels = null;
                    newPaintView.colorBuffer = null;
                }
            } catch (Exception e) {
            }

            // Listeners are detached so the view holds no callbacks into this activity.
            newPaintView.setColorProgressCallback(null);
            newPaintView.setOnLoadEndListener(null);
            newPaintView.setRegionFillListener(null);
            if (null != newPaintView.photoView) {
                newPaintView.photoView.cleanup();
            }
        }
        if (null != rewardAnimSet) {
            rewardAnimSet.cancel();
            ivAdGift.clearAnimation();
        }
        if (null != hintAnimSet) {
            hintAnimSet.cancel();
            rlTips.clearAnimation();
        }
        if (null != loadSubscription && !loadSubscription.isDisposed()) {
            loadSubscription.dispose();
            loadSubscription = null;
        }
        if (null != mrecTimerDisposable && !mrecTimerDisposable.isDisposed()) {
            mrecTimerDisposable.dispose();
            mrecTimerDisposable = null;
        }
        if (null != regionDisposable && !regionDisposable.isDisposed()) {
            regionDisposable.dispose();
            regionDisposable = null;
        }
        if (null != tipDisposable && !tipDisposable.isDisposed()) {
            tipDisposable.dispose();
        }
        if (null != initDisposable && !initDisposable.isDisposed()) {
            initDisposable.dispose();
        }
        if (null != tipAnimSet) {
            tipView.setVisibility(View.GONE);
            tipView.clearAnimation();
            tipAnimSet.cancel();
        }
        if (null != reportDisposable && !reportDisposable.isDisposed()) {
            reportDisposable.dispose();
        }
        if (null != fadeOutAnim) {
            fadeOutAnim.cancel();
        }

        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismissSafely();
        }

        if (null != diamondAnimSet) {
            diamondAnimSet.cancel();
            diamondAnimView.clearAnimation();
        }
        // The shared colour list is cleared here too; the adapter's own subscriptions are disposed
        // next.
        if (null != colorGroups) {
            colorGroups.clear();
            colorGroups = null;
        }
        if (null != colorAdapter) {
            if (null != colorAdapter.disposable &&
                    !colorAdapter.disposable.isDisposed()) {
                colorAdapter.disposable.dispose();
            }
            if (null != colorAdapter.subscription &&
                    !colorAdapter.subscription.isDisposed()) {
                colorAdapter.subscription.dispose();
            }
        }
        // If the long-click guide has not been seen, an event is posted as the screen closes.
        if (showLongClickGuide) {
            EventBus.getDefault().post(new LongClickGuideEvent());
        }

        EventBus.getDefault().unregister(this);
        System.gc();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IndexedImage imageEvent) {
        // Acts only on the first event for this image before setup. Position 0 sets up the
        // matching render path. Any other position closes the screen. A download that ends before
        // the screen's views are bound is left to the local-file check, which then finds the zip.
        if (imageEvent.position == 0 && colorListView == null) return;
        if (TextUtils.equals(imageEvent.image.id, imageInfo.id) && !isPaintInitialized) {
            if (imageEvent.position == 0) {
                if (!imageInfo.isNewBitmap()) {
                    setupSvgPaint();
                } else {
                    if (TextUtils.equals(imageInfo.id, "187")) {
                        SpUtil.getInstance().putBoolean("is_new_paint_file_enc", true);
                    }
                    setupNewPaint();
                }
            } else {
                this.finish();
                if (loadingLayout != null) {
                    loadingLayout.setVisibility(View.GONE);
                }
                loadingManager.showContent();
            }
        }
    }

    /**
     * Back is routed through handleExit and always consumed, so every exit goes through the same
     * dialogs and saving.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleExit();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * A claimed gift reward hides the gift and records the claim for this image; the counter is
     * refreshed and the diamond animation plays whether or not it was already claimed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TipRewardEvent event) {
        if (!isRewardClaimed) {
            ivAdGift.clearAnimation();
            ivAdGift.setVisibility(View.GONE);
            SpUtil.getInstance().putBoolean("tip_get_reward_2" + imageInfo.id, true);
        }
        updateDiamondCount();
        playDiamondAnimation();
    }

    /**
     * Moves the diamond icon from the counter towards a point derived from screen size. Example:
     * counter at x 900 on a 1080 by 1920 screen gives x = 900 - 540 + 30 = 390 and y = 960 - 150 =
     * 810, so it travels 390 right and 810 up while shrinking to half. Short 1 px keyframes come
     * first, and the icon is visible only between start and end.
     */
    public final void playDiamondAnimation() {
        int[] location = new int[2];
        diamondCountText.getLocationOnScreen(location);
        int viewX = location[0];//获取控件在屏幕中的x坐标
        int viewY = location[1];//获取控件在屏幕中的y坐标
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        //获取设备屏幕的宽高
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        int x = viewX - widthPixels / 2 + 30;
        int y = heightPixels / 2 - 150;
        AppLog.d("shareRewardAnim", "viewX-" + viewX + "  viewY-" + viewY + "   widthPixels+" + widthPixels + "   " +
                "heightPixels+" + heightPixels + "  x-" + x + "   y-" + y);
        diamondAnimView.setVisibility(View.INVISIBLE);
        ObjectAnimator animatorTranslateX = ObjectAnimator.ofFloat(this.diamondAnimView, "translationX", 0f, 1f,
                0f, x);
        ObjectAnimator animatorTranslateY = ObjectAnimator.ofFloat(this.diamondAnimView, "translationY", 0f, -1f,
                0f, -y);
        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(this.diamondAnimView, "scaleX", 0.8f, 1f, 1f, 0.5f);
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(this.diamondAnimView, "scaleY", 0.8f, 1f, 1f, 0.5f);
        diamondAnimSet = new AnimatorSet();
        diamondAnimSet.playTogether(animatorTranslateX, animatorTranslateY, animatorScaleX, animatorScaleY);
        diamondAnimSet.setDuration(2000);
        diamondAnimSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                diamondAnimView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                diamondAnimView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        diamondAnimSet.start();
    }

    /**
     * The tip count can change on another screen, so the counter is refreshed on each resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateDiamondCount();
    }

    /**
     * The shared MREC is hidden and its refresh stopped whenever this screen pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        hideMrec();
    }

    /**
     * Acts only when the animation layout was inflated and the shared MREC is visible.
     */
    public final void hideMrec() {
        if (mrecContainer == null) return;
        if (null != BottomTabActivity.mrecAdView && BottomTabActivity.mrecAdView.getVisibility() == View.VISIBLE) {
            mrecContainer.setVisibility(View.GONE);
            BottomTabActivity.mrecAdView.setVisibility(View.GONE);
            BottomTabActivity.mrecAdView.stopAutoRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoldChangedEvent event) {
        updateDiamondCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PaintBackEvent event) {
        AnalyticsTracker.getInstance().logEvent("vector_paint_activity_back");
        AppLog.d("back-test", "PaintDestoryEvent-finish");
        finish();
    }

    /**
     * A reward of tips adds them and then requests a hint that is not logged as a user click.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CountHolder event) {
        AppUtils2.addTips(event.count);
        showHint(false);
    }

    /**
     * A colouring gift posts its claim, plays the diamond animation and resets the stored total
     * progress to 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ColoringGiftEvent event) {
        EventBus.getDefault().post(new PanRewardClaimedEvent());
        playDiamondAnimation();
        SpUtil.getInstance().putInt("coloring_reward_total_progress", 0);
    }

    /**
     * The almost-finished reward paints every remaining region through fillAllRegions.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AlmostFinishedRewardEvent event) {
        fillAllRegions();
    }

    /**
     * The loading dialog is created on first need and reused; hiding before it exists does
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VisibleFlag visibleEvent) {
        if (visibleEvent.visible) {
            if (null == loadingDialog) {
                loadingDialog = new LoadingDialog(this);
            }
            loadingDialog.showSafely();
        } else {
            if (null != loadingDialog) {
                loadingDialog.dismissSafely();
            }
        }
    }

    /**
     * Quick paint fills the unfinished regions of the selected colour. Touch and the quick-paint
     * button are locked while UnfilledRegionSource collects the regions and CountdownConsumer
     * paints them. A completed colour only shows a toast. The "displayed" event is logged in every
     * case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QuickPaintEvent event) {
        pendingRegions.clear();
        if (colorAdapter != null) {
            int currentSelectedColorPosition = findColorIndex(colorAdapter.getSelectedItem());
            if (currentSelectedColorPosition >= 0 && colorGroups != null && colorGroups.size() >= 0) {
                hasPainted = true;
                ColorGroup colorGroup = colorGroups.get(currentSelectedColorPosition);
                if (colorGroup.finishedCount == colorGroup.totalCount) {
                    ToastUtils.showShort(R.string.color_finished);
                } else {
                    isPainting = true;
                    ivQuickPaint.setClickable(false);
                    if (imageInfo.isNewBitmap()) {
                        newPaintView.resetZoom();
                        newPaintView.setCanTouch(false);
                    } else {
                        bitmapPaintView.setCanTouch(false);
                    }

                    AnalyticsTracker.getInstance().logEvent("quick_paint", new Bundle());

                    Observable.create(new UnfilledRegionSource(this, colorGroup))
                            .compose(bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CountdownConsumer(this));
                }
            }
        }

        Bundle bundle = new Bundle();
        bundle.putString("imgId", imageInfo.id);
        AnalyticsTracker.getInstance().logEvent("quick_paint_reward_displayed", bundle);
    }

    /** Old-path load listener; ShowPaintTask reaches the activity through it. */
    public abstract static class FillCountListener implements ColorPaintView.LoadListener {
        public final VectorPaintActivity activity;

        public FillCountListener(VectorPaintActivity activity) {
            this.activity = activity;
        }
    }

    /** New-path load end: MapLoadObserver reports the region count, the first frame runs LoadEndRunnable. */
    public static class LoadEndCallback implements ColoringSurefaceView.OnLoadEndListener {
        public final VectorPaintActivity outer;

        public LoadEndCallback(VectorPaintActivity outer) {
            this.outer = outer;
        }

        public void onLoadEnd(int count) {
            onRegionCountLoaded(outer, count);
            // As ShowPaintTask on the old path: the paint view shows, the colour list comes from it and its
            // first unfinished colour is selected (none left: the picture is finished).
            showPaintView(outer);
            outer.colorGroups = outer.newPaintView.getColorInfoList();
            // DIY paints with its own palette in place of the colour list.
            if (outer.isDiy) {
                outer.colorListView.setVisibility(View.GONE);
                return;
            }
            outer.colorAdapter.refreshItems(outer.colorGroups);
            // The search starts from colour 0; -1 means no colour has regions left, so a fully
            // painted picture ends at once.
            int firstIndex = AppUtils2.findFirstIndex(outer.colorGroups, 0);
            if (firstIndex == -1) {
                outer.onImageFinished();
            } else {
                outer.colorAdapter.setSelectedItem(outer.colorGroups.get(firstIndex), true);
                smoothToPosition(outer, outer.colorListView, outer.colorAdapter.selectedIndex);
            }
        }
    }

    /** Long press on a region of another colour; the argument is the colour index. */
    public interface ColorLongClickCallback extends ColoringSurefaceView.OnLongClickCallBack {
        void onLongClick(int colorIndex);
    }

    /** Passed to DrawableFinishedConsumer when the fill bitmap has been saved on exit. */
    public static class DrawableFinishedCallback implements BmpShowImageView.RegionFillCallback {
        public final VectorPaintActivity activity;
        /**
         * Time taken in handleExit just before the fill bitmap save is started.
         */
        public final long startMillis;

        public DrawableFinishedCallback(VectorPaintActivity activity, long startMillis) {
            this.activity = activity;
            this.startMillis = startMillis;
        }
    }

    /** DoubleRewardDialog's listener; the dialog reaches the activity through this$0. */
    public static class RewardActionCallback implements DoubleRewardDialog.GiftActionListener {
        public final VectorPaintActivity this$0;

        public RewardActionCallback(VectorPaintActivity activity) {
            this.this$0 = activity;
        }
    }

    /** TipDialog's listener; the dialog reaches the activity through it. */
    public static class TipDialogListener implements TipDialog.TipListener {
        public final VectorPaintActivity activity;

        public TipDialogListener(VectorPaintActivity activity) {
            this.activity = activity;
        }
    }

    /** Holds the VectorPaintActivity for the tasks that reach it from outside. */
    public static final class FrameHolder {
        public final VectorPaintActivity activity;

        public FrameHolder(VectorPaintActivity activity) {
            this.activity = activity;
        }
    }
}
