/*
 * Shows the screen reached after a coloring picture is done: it records the finish, updates daily
 * and lifetime counters in preferences, plays a celebration with a rank line and daily-challenge
 * progress, and offers sharing, download, video replay, reset and watermark removal. init reads
 * the ImageInfo from the intent and starts two independent streams: one loads the finished bitmap,
 * and one does the bookkeeping on a computation thread and then updates the UI on the main thread
 * from the fields it set. Taps go through onClick. The back key, the continue button, the raw-id
 * view and PageCloseEvent all leave through exitPage, and the first three first give
 * showDailyChallengeReward a chance to open a pending reward. EventBus registration in init is
 * paired with unregistering in onDestroy, which also disposes every stream kept in a Disposable
 * field.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ShareCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.base.lib.GlideApp;
import com.base.lib.api.bean.AchievementResponse;
import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.BenefitBean;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.base.BaseActivity;
import com.base.lib.base.BasePresenter;
import com.base.lib.base.BaseView;
import com.base.lib.manager.GifView;
import com.base.lib.utils.AppLog;
import com.base.lib.utils.FileUtil;
import com.base.lib.utils.FragmentUtils;
import com.base.lib.utils.SpUtil;
import com.base.lib.utils.TimeUtils;
import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.VectorPaintActivity;
import app.data.model.AchievementData.AchievementBean;
import app.data.model.CachedImage;
import app.data.model.MapRegion;
import app.repository.AchievementStatusHelper;
import app.repository.FinishedStore;
import app.repository.ImageFileCache;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.FinishBackEvent;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.PaintCountEvent;
import app.event.LabelBox;
import app.event.ImageHolder;
import app.event.OldUserEvent;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.ShowNextEvent;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.PageCloseEvent;
import app.event.ImageWithFlag;
import app.event.PanRewardCompletedEvent;
import app.event.RewardEvent2;
import app.event.StatePair;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.ShowMorePictureEvent;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.RemoveWatermarkEvent;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.achievement.AchievementDialogActivity;
import app.account.achievement.AchievementPresenterImpl;
import app.account.achievement.AchievementView;
import app.account.benefit.HomePresenter;
import app.account.benefit.HomeView;
import app.analytics.AnalyticsTracker;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.utils.BicubicUtils;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.utils.VideoSaveCallback;
import app.analytics.image.ImageDrawableLoader;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.LoadVideoProgressView;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.paint.ColoringFinishView;
import app.belnonor.dialog.RemoveAdsDialog;
import app.finish.listeners.FinishActivityListener;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import app.util.AppUtils2;

import com.trello.rxlifecycle3.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.Permission;
import app.finish.listeners.FinishedDrawableRunnable;
import app.finish.listeners.FinishedBitmapLoader;
import app.finish.listeners.BooleanDisposableObserver;
import app.finish.listeners.AnimLayoutHideListener;
import app.finish.listeners.FinishAnimationListener;
import app.finish.listeners.TopDialogObserver;
import app.finish.listeners.PaintPermissionHandler;

/**
 * Serves as the view for two presenters built in createPresenter: the achievement presenter kept
 * in presenter, and the home presenter returned to the base class.
 */
public class FinishColorPaintActivity extends BaseActivity implements HomeView, AchievementView {
    public static final int INITIAL_STATE;
    /**
     * Number of share rewards granted today, parsed from the "sharing_rewards" preference whose
     * value has the form date-count; onActivityResult stops granting once it reaches 3.
     */
    public int sharingRewardCount;
    /**
     * Loaded from "is_old_user" in init and set by setOldUser. When true, exitPage posts
     * ShowNextEvent instead of closing the page.
     */
    public boolean isOldUser;
    private static final String TAG = "FinishColorPaintActivity";

    static {
        INITIAL_STATE = 0;
        // Runs once, when the class is loaded, so vector drawables from resources work through
        // AppCompat before any view of this screen is inflated.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Completion records keyed by image id, one per finished picture; its count becomes
     * finishedCount, and reset deletes this image's record.
     */
    public ImageFileCache finishedPaintDao;
    /**
     * Region records per image id, read for the replay and the video save and deleted on reset.
     */
    public FinishedStore imageRecordManager;
    public int screenWidth;
    /**
     * Taken from the "imageData" extra. init finishes at once when it is null, so every later use
     * assumes it is set.
     */
    public ImageInfo imageInfo;
    /**
     * Written by loadDrawable on the calling thread and then handed to FinishedDrawableRunnable on
     * the UI thread.
     */
    public Drawable drawable;
    public Disposable initDisposable;
    public Disposable videoSaveDisposable;
    public AchievementStatusHelper rewardCounter;
    public Disposable rewardDisposable;
    public AchievementPresenterImpl presenter;
    /**
     * Set only when this image had no completion record yet; on a repeat visit it stays 0.
     */
    public int finishedCount;
    /**
     * True when AppUtils2.isWatermarkFree() holds or after RemoveWatermarkEvent; the save and
     * share helpers receive its negation as the watermark switch.
     */
    public boolean skipWatermark;
    public Disposable videoShareDisposable;
    public Disposable imageShareDisposable;
    /**
     * Time of the last accepted tap on the video switch, used for its 1000 ms debounce.
     */
    public long lastClickTime;
    public int pendingCount;
    /**
     * showContinue is set only when the page was not opened from the paint screen, and it decides
     * whether ShowMorePictureEvent reveals the recommendations.
     */
    public boolean showContinue, isPaintView;
    /**
     * Filled by playColoringAnimation on a computation thread before the replay view loads.
     */
    public List<MapRegion> recordList;

    public String sourceName;
    public Disposable timerDisposable;
    public Disposable dialogDisposable;
    public Disposable pageDisposable;
    /**
     * Whether today's 2-picture and 4-picture gifts were already claimed. They are read from keys
     * that end in today's date, and set locally once the reward screen is opened.
     */
    public boolean dailyChallenge2Rewarded, dailyChallenge4Rewarded;
    /**
     * gift2Available and gift4Available mark a lit gift that a tap may still claim;
     * dailyChallengeActive is true for the first four new pictures of the day.
     */
    public boolean gift2Available, gift4Available, eventReceived, dailyChallengeActive;

    /**
     * Set together from StatePair; the achievement dialog opens only when both are non-null.
     */
    public AchievementBean firstAchievement, secondAchievement;
    /**
     * Makes the back key, the continue button and the raw-id view open the achievement dialog at
     * most once per page.
     */
    public boolean achievementShown;
    public Disposable achievementDisposable;
    public Disposable saveDisposable;
    public Disposable pendingDisposable;
    /**
     * Mirrors the play/pause icon and is changed only through refreshVideo.
     */
    public boolean videoPlaying;
    public boolean videoSwitchShown;
    /**
     * Fade-in built on the paint-screen path; kept in a field so onDestroy can cancel it.
     */
    public Animation alphaAnimation;
    /**
     * Created on the first close or watermark tap and reused after that.
     */
    public RemoveAdsDialog exitDialog;

    @BindView(R.id.ll_anim_layout)
    public LinearLayout llAnimLayout;
    @BindView(R.id.iv_anim_desc)
    public ImageView ivAnimDesc;
    @BindView(R.id.anim_view)
    public LottieAnimationView animationView;
    @BindView(R.id.img_continue)
    public TextView imgContinue;
    @BindView(R.id.continue_group)
    public RelativeLayout finishedGroup;
    @BindView(R.id.view_line_bottom)
    public View lineBottom;
    @BindView(R.id.ll_timer_rank)
    public LinearLayout llTimerRank;
    @BindView(R.id.tv_timer_rank)
    public TextView tvTimerRank;
    @BindView(R.id.tv_rank)
    public TextView tvRank;
    @BindView(R.id.tv_rank_desc_end)
    public TextView tvRankDescEnd;
    @BindView(R.id.iv_finished)
    public ImageView ivFinished;
    @BindView(R.id.fragment_more_picture)
    public View fragmentMorePic;
    @BindView(R.id.coloring_view)
    public ColoringFinishView coloringFinishView;
    /**
     * Window height minus the margin_350dp dimension, computed in init and used to center
     * llContent above the bottom line.
     */
    public int lineBottomY;
    @BindView(R.id.ll_content)
    public LinearLayout llContent;
    @BindView(R.id.iv_video_switch)
    public ImageView ivVideoSwitch;
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.view_save_video_progress)
    public LoadVideoProgressView progressSaveVideo;
    @BindView(R.id.gif_view_save)
    public GifView gifViewSave;
    @BindView(R.id.ll_share_tab)
    public LinearLayout llShare;
    @BindView(R.id.ll_download)
    public LinearLayout llDownload;
    @BindView(R.id.ll_video_tab)
    public LinearLayout llSaveVideo;
    @BindView(R.id.rl_water)
    public RelativeLayout rlWater;
    @BindView(R.id.ll_btn_tab)
    public LinearLayout llBtnTab;
    @BindView(R.id.ll_reset_tab)
    public LinearLayout llReset;
    /**
     * videoSaving blocks a second save while one runs; videoSaved lets later taps share the
     * existing file without rendering it again.
     */
    public boolean videoSaved, videoSaving;

    @BindView(R.id.ll_top_dialog)
    public LinearLayout llTopDialog;
    @BindView(R.id.pgb_region)
    public ProgressBar pgbRegion;
    @BindView(R.id.tv_pb)
    public TextView tvPb;
    @BindView(R.id.tv_colorProgressDesc)
    public TextView tvColorProgressDesc;
    @BindView(R.id.rl_gift_2)
    public RelativeLayout rlGift2;
    @BindView(R.id.iv_gift_2)
    public ImageView ivGift2;
    @BindView(R.id.iv_light_2)
    public ImageView ivLight2;
    @BindView(R.id.rl_gift_4)
    public RelativeLayout rlGift4;
    @BindView(R.id.iv_gift_4)
    public ImageView ivGift4;
    @BindView(R.id.iv_light_4)
    public ImageView ivLight4;
    /**
     * Region count from the intent, 0 when it is missing; 100 or more picks the "excellent"
     * animation.
     */
    public int regionCount;
    /**
     * Today's count of newly finished pictures, including this one. It stays 0 when this image was
     * already recorded.
     */
    public int dailyPaintSum;
    /**
     * Set by PanRewardCompletedEvent, after which exitPage closes the page even for an old user.
     */
    public boolean finishAfterEvent;

    /**
     * Loads the drawable synchronously on the calling thread, stores it in the field, then posts
     * FinishedDrawableRunnable to the UI thread. The field is written before the post, so the
     * runnable sees the loaded value.
     */
    public static void loadDrawable(FinishColorPaintActivity activity) {
        AppLog.d("FinishColorPaintActivity", "loadDrawable");
        activity.drawable = ImageDrawableLoader.loadDrawable(activity, activity.imageInfo.id);
        activity.runOnUiThread(new FinishedDrawableRunnable(activity));
    }

    /**
     * Promotes the user once a count reaches 2. Counts of 0 or 1 return at once; at 2 or more it
     * sets the flag, saves "is_old_user" and posts OldUserEvent. Later calls return early because
     * isOldUser is already true, and init reloads the saved flag first, so a user who is already
     * old gets no second event. init calls this with both the paint count and finishedCount.
     */
    public static void setOldUser(FinishColorPaintActivity activity, int finishedCount) {
        if (finishedCount < 2 || activity.isOldUser) {
            return;
        }
        AppLog.d("FinishColorPaintActivity", "  setOldUser:" + finishedCount);
        activity.isOldUser = true;
        SpUtil.getInstance().putBoolean("is_old_user", true);
        EventBus.getDefault().post(new OldUserEvent());
    }

    /**
     * Logs the tap, shows the spinner, builds a shareable Uri on a computation thread, then opens
     * the system chooser on the main thread with request code 100. The spinner is hidden on
     * success, on error and on completion alike.
     */
    public void shareImage() {
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        Bundle clickParams = new Bundle();
        clickParams.putString("source", sourceName);
        clickParams.putString("value", imageInfo.id);
        tracker.logEvent("image_share_click", clickParams);
        gifViewSave.setVisibility(View.VISIBLE);
        ObservableOnSubscribe<Uri> upload = new ObservableOnSubscribe<Uri>() {
            @Override
            public void subscribe(ObservableEmitter<Uri> emitter) throws Exception {
                // New bitmap images that are not DIY are shared from the stored file, which is
                // decrypted first. In this branch, a missing file completes the stream without a
                // value.
                if ((imageInfo.isNewBitmap() && !imageInfo.isDiy)) {
                    byte[] originBytes = FileUtil.fileToBytes(imageInfo.getFinishedImgPath());
                    if (originBytes != null) {
                        Bitmap bitmap = BicubicUtils.decode(FileUtil.decrypt(originBytes));
                        Uri uri = AppUtils2.saveBitmapToUri(FinishColorPaintActivity.this, bitmap, !skipWatermark);
                        if (uri != null) {
                            emitter.onNext(uri);
                        } else {
                            emitter.onComplete();
                        }
                    } else {
                        emitter.onComplete();
                    }
                } else {
                    // Other images are shared from whatever drawable ivFinished is showing,
                    // watermarked unless skipWatermark is set. This branch always completes,
                    // whether or not a Uri was produced.
                    Uri uri = AppUtils2.saveDrawableToUri(FinishColorPaintActivity.this, ivFinished.getDrawable(), !skipWatermark);
                    if (uri != null) {
                        emitter.onNext(uri);
                    }
                    emitter.onComplete();
                }
            }
        };
        // The stream stops at DESTROY through bindUntilEvent, and the Disposable is also kept so
        // onDestroy can dispose it.
        imageShareDisposable = Observable.create(upload).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Uri>() {
                    @Override
                    public void accept(Uri uri) throws Exception {
                        // ShareCompat builds a send intent for the image Uri, with the app name as
                        // text.
                        Intent shareIntent = ShareCompat.IntentBuilder.from(FinishColorPaintActivity.this)
                                .setType("image/*")
                                .setText(getString(R.string.app_name))
                                .setStream(uri).getIntent();
                        // The grant flags let the receiving app open the content Uri through this
                        // intent.
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name));
                        // The chooser opens only if some activity can handle the intent. Request
                        // code 100 tells onActivityResult that an image was shared.
                        if (shareIntent.resolveActivity(getPackageManager()) != null)
                            startActivityForResult(Intent.createChooser(shareIntent, getString(R.string.text_more)), 100);
                        gifViewSave.setVisibility(View.GONE);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        AppLog.d(TAG, "shareImage error: " + throwable);
                        gifViewSave.setVisibility(View.GONE);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // A share that ends without a Uri hides the spinner too.
                        gifViewSave.setVisibility(View.GONE);
                    }
                });

    }

    /**
     * true shows the pause icon because the replay is running; false shows the play icon.
     */
    public final void refreshVideo(boolean start) {
        AppLog.d("refreshVideo", "isStart-" + start);
        if (!start) {
            ivVideoSwitch.setImageResource(R.mipmap.btn_video_play);
            videoPlaying = false;
        } else {
            ivVideoSwitch.setImageResource(R.mipmap.btn_video_pause);
            videoPlaying = true;
        }
    }

    /**
     * Resolves a Uri for share.mp4 in the app's external Movies directory on a computation thread
     * and opens a chooser with request code 101. It runs after a video save finishes, or straight
     * from the video tab once a video was saved earlier.
     */
    public void shareVideo() {
        gifViewSave.setVisibility(View.VISIBLE);
        ObservableOnSubscribe<Uri> upload = new ObservableOnSubscribe<Uri>() {
            @Override
            public void subscribe(ObservableEmitter<Uri> emitter) throws Exception {
                String path = getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath();
                String saveFileName = "/share.mp4";
                // Nothing is emitted when no Uri is returned, so no chooser opens.
                Uri uri = AppUtils2.getVideoUri(FinishColorPaintActivity.this, path + saveFileName);
                if (uri != null) {
                    emitter.onNext(uri);
                }
                emitter.onComplete();
            }
        };
        Observable.create(upload).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Uri>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable is captured here because this subscribe call returns
                        // nothing; onDestroy disposes it.
                        videoShareDisposable = d;
                    }

                    @Override
                    public void onNext(Uri uri) {
                        Intent shareIntent = ShareCompat.IntentBuilder.from(FinishColorPaintActivity.this)
                                .setType("video/*")
                                .setText(getString(R.string.app_name))
                                .setStream(uri).getIntent();
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name));
                        if (shareIntent.resolveActivity(getPackageManager()) != null)
                            startActivityForResult(Intent.createChooser(shareIntent, getString(R.string.text_more)), 101);
                        gifViewSave.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Presenter callbacks required by HomeView and AchievementView; this screen takes no action on
     * any of them.
     */
    @Override
    public void onFail(int code, String msg) {

    }

    @Override
    public void showAchievements(BaseResponse<List<AchievementResponse>> baseResponse) {

    }


    @Override
    public void onResult(BaseResponse baseResponse) {

    }

    @Override
    public void onBenefitLoaded(BaseResponse<BenefitBean> benefitBeanBaseResponse) {

    }

    @Override
    public void onSubmit(BaseResponse baseResponse) {

    }

    @Override
    public void onGenericResult(BaseResponse baseResponse) {

    }

    @Override
    public void onRegions(BaseResponse baseResponse) {

    }

    @Override
    public void onAchievementsSaved(BaseResponse baseResponse) {

    }

    @Override
    public void onBenefitSet(BaseResponse<BenefitBean> benefitBeanBaseResponse) {

    }

    /**
     * Ties any stream composed with it to this activity's DESTROY event; init uses it for the
     * bookkeeping stream.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    /**
     * After delay seconds, reads this image's region records into recordList, then loads the image
     * into the replay view on the main thread and attaches ReplayLoadEndListener. init calls it
     * with 2 for new-bitmap images opened from outside the paint screen.
     */
    public final void playColoringAnimation(long delay) {
        timerDisposable = Observable.timer(delay, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Observable.timer emits on the computation scheduler by default, so this
                        // database read runs off the main thread.
                        recordList = imageRecordManager.findByImageId(imageInfo.id);
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        coloringFinishView.loadImage(imageInfo);
                        coloringFinishView.setOnLoadEndListener(new ReplayLoadEndListener(FinishColorPaintActivity.this));
                    }
                });


    }


    /**
     * EventBus registration comes first so events such as StatePair posted during the next steps
     * reach this page. The null check on the image comes before any step that reads it.
     */
    @Override
    public void init() {
        EventBus.getDefault().register(this);

        imageRecordManager = new FinishedStore();
        finishedPaintDao = new ImageFileCache();
        rewardCounter = new AchievementStatusHelper();
        // Gives the replay view a transformer so its own streams stop at DESTROY; onClick sets it
        // again before each replay.
        coloringFinishView.setActivityEvent(bindUntilEvent(ActivityEvent.DESTROY));
        imageInfo = (ImageInfo) getIntent().getSerializableExtra("imageData");

        // Without the image extra there is nothing to show, so the page closes before any code
        // reads imageInfo.
        if (imageInfo == null) {
            finish();
            return;
        }

        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        sourceName = getIntent().getStringExtra("source");
        isPaintView = getIntent().getBooleanExtra("isPaintView", false);
        regionCount = getIntent().getIntExtra("regionCount", 0);
        // From outside the paint screen the continue button shows the "more" text, the share tab
        // hides and reset appears. From the paint screen, share and download are shown.
        if (!isPaintView) {
            showContinue = true;
            imgContinue.setText(getResources().getString(R.string.text_more));
            llShare.setVisibility(View.GONE);
            llReset.setVisibility(View.VISIBLE);
            llBtnTab.setVisibility(View.VISIBLE);
        } else {
            llShare.setVisibility(View.VISIBLE);
            llDownload.setVisibility(View.VISIBLE);
        }

        // Only new-bitmap images keep the video tab; the same test decides the replay setup
        // further down.
        if (!imageInfo.isNewBitmap()) {
            llSaveVideo.setVisibility(View.GONE);
        }

        if (AppUtils2.isWatermarkFree()) {
            skipWatermark = true;
        }
        // The bitmap load and the bookkeeping stream below run on their own and may finish in
        // either order.
        FinishedBitmapLoader loadTask = new FinishedBitmapLoader(this);
        Observable imgV = Observable.create(loadTask);
        // Emits the image once and stops at DESTROY through bindLifecycle.
        Observable um = Observable.just(imageInfo).compose(bindLifecycle());

        imgV.subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BooleanDisposableObserver(this));

        // doOnNext runs on the computation thread, so preference and database writes stay off the
        // main thread. The fields it sets are then read by the main-thread consumer, and observeOn
        // delivers the item only after doOnNext has returned.
        initDisposable = um.doOnNext(new Consumer<ImageInfo>() {
            @Override
            public void accept(ImageInfo imageInfo) throws Exception {
                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                Bundle startParams = new Bundle();
                startParams.putString("source", sourceName);
                tracker.logEvent("finished_activity_start", startParams);
                isOldUser = SpUtil.getInstance().getBoolean("is_old_user", false);
                AppLog.d(TAG, "  isOldUser:" + isOldUser + "");
                // paint_count grows on every arrival from the paint screen, even for a picture
                // finished before, while finishedCount counts distinct images only.
                if (isPaintView) {
                    int paintCount = SpUtil.getInstance().getInt("paint_count", 0) + 1;
                    SpUtil.getInstance().putInt("paint_count", paintCount);
                    setOldUser(FinishColorPaintActivity.this, paintCount);
                }
                // Everything in this block runs only the first time this image id is recorded. A
                // repeat visit leaves finishedCount, dailyPaintSum and the daily flags at 0 or
                // false.
                CachedImage cache = finishedPaintDao.findByPath(imageInfo.id);
                if (cache == null) {
                    CachedImage record = new CachedImage();
                    record.imagePath = imageInfo.id;
                    // Finish time stored in whole seconds.
                    record.finishTime = TimeUtils.getNowMills() / 1000;
                    finishedPaintDao.save(record);
                    finishedCount = finishedPaintDao.count();
                    // Posts the ImageInfo itself so subscribers learn a new picture was finished.
                    EventBus.getDefault().post(imageInfo);
                    boolean isPostFirstColor = SpUtil.getInstance().getBoolean("is_post_first_color", false);
                    // The first-color event is sent once per install: only when exactly one
                    // picture is recorded and the guard preference is unset.
                    if ((finishedCount == 1) && !isPostFirstColor) {
                        //第一次涂色成功
                        AppEventsLogger logger = AppEventsLogger.newLogger(FinishColorPaintActivity.this);
                        Bundle params = new Bundle();
                        // "-1" is sent when no guest or user id is stored.
                        params.putString("guestId", SpUtil.getInstance().getString("guestId", "-1"));
                        params.putString("userId", SpUtil.getInstance().getString("userId", "-1"));
                        logger.logEvent("fb_mobile_level_achieved", params);
                        SpUtil.getInstance().putBoolean("is_post_first_color", true);
                    }
                    // The keys end in today's date formatted as yyyyMMdd, so each calendar day
                    // starts with both gifts unclaimed.
                    dailyChallenge2Rewarded = SpUtil.getInstance().getBoolean("is_daily_challenge_rewarded_2" + TimeUtils.getNowString(new SimpleDateFormat("yyyyMMdd")), false);
                    dailyChallenge4Rewarded = SpUtil.getInstance().getBoolean("is_daily_challenge_rewarded_4" + TimeUtils.getNowString(new SimpleDateFormat("yyyyMMdd")), false);
                    setOldUser(FinishColorPaintActivity.this, finishedCount);

                    // Marks this image id in preferences; nothing in this class reads the key
                    // back.
                    SpUtil.getInstance().putBoolean("daily_paint_id" + imageInfo.id, true);
                    // Raises today's sum by one, for example from a stored 1 to 2, and writes it
                    // back below.
                    dailyPaintSum = SpUtil.getInstance().getInt("daily_paint_sum" + TimeUtils.getNowString(new SimpleDateFormat("yyyyMMdd")), 0);
                    dailyPaintSum = dailyPaintSum + 1;
                    AppLog.d(TAG, "dailyPaintSum  " + dailyPaintSum);

                    // Only the first four new pictures of a day show the challenge; from the fifth
                    // on, dailyChallengeActive stays false.
                    if (dailyPaintSum <= 4) {
                        dailyChallengeActive = true;
                    }

                    SpUtil.getInstance().putInt("daily_paint_sum" + TimeUtils.getNowString(new SimpleDateFormat("yyyyMMdd")), dailyPaintSum);

                    // Sums 1 to 3 each log one milestone event for users not marked old by
                    // install; higher sums log nothing.
                    if (!SpUtil.getInstance().getBoolean("is_old_user_by_install", false)) {
                        switch (dailyPaintSum) {
                            case 1:
                                AnalyticsTracker.getInstance().logImageEvent("aeo_image_finished_1", imageInfo.id);
                                break;
                            case 2:
                                AnalyticsTracker.getInstance().logImageEvent("aeo_image_finished_2", imageInfo.id);
                                break;
                            case 3:
                                AnalyticsTracker.getInstance().logImageEvent("aeo_image_finished_3", imageInfo.id);
                                break;
                        }
                    }
                }

            }
        })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ImageInfo>() {
                    @Override
                    public void accept(ImageInfo imageInfo) throws Exception {
                        // All UI below is for the paint-screen path. It posts ImageWithFlag with
                        // true, then shows the rank line.
                        if (isPaintView) {
                            EventBus.getDefault().post(new ImageWithFlag(imageInfo, true));
                            llTimerRank.setVisibility(View.VISIBLE);

                            // The very first finished picture gets its own message; later ones
                            // show a count and a percentage rank.
                            if (finishedCount == 1) {
                                tvTimerRank.setText(R.string.finish_timer_first);
                            } else {
                                // The helper's result is clamped to between 0.01 and 0.99 and
                                // formatted with "0%". For example, 0.734 shows as "73%", and the
                                // clamp keeps 0% and 100% from appearing.
                                double prec = AppUtils2.calculateRankPercent(finishedCount * 2, 50, 50);
                                if (prec > 0.99) {
                                    prec = 0.99;
                                }
                                if (prec < 0.01) {
                                    prec = 0.01;
                                }
                                DecimalFormat df = new DecimalFormat("0%");
                                String timer = getResources().getString(R.string.finish_imageCount);
                                // If the string resource's placeholder does not fit, String.format
                                // throws. The exception is swallowed and the timer line keeps its
                                // previous text.
                                try {
                                    timer = String.format(timer, String.valueOf(finishedCount));
                                    tvTimerRank.setText(timer + "     " + getString(R.string.finish_timer) + " ");
                                } catch (Exception ignored) {
                                }
                                tvRank.setText(df.format(prec));
                                tvRankDescEnd.setText(" " + getString(R.string.finish_rank_end));
                            }

                            // An 800 ms fade from transparent to opaque; fill-after keeps the view
                            // opaque once it ends.
                            alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
                            alphaAnimation.setDuration(800L);
                            alphaAnimation.setFillEnabled(true);
                            alphaAnimation.setFillAfter(true);

                            // The slide-in animation is given to FinishAnimationListener, and
                            // AnimLayoutHideListener reacts to its events.
                            Animation animation = AnimationUtils.loadAnimation(FinishColorPaintActivity.this, R.anim.bottom_in);
                            animation.setAnimationListener(new AnimLayoutHideListener(FinishColorPaintActivity.this));

                            llAnimLayout.setVisibility(View.VISIBLE);
                            // A repeat count of 2 plays the Lottie animation three times in all.
                            animationView.setRepeatCount(2);
                            // For example, regionCount 120 picks "excellent", while 99, or 0 when
                            // the extra is missing, picks "great".
                            if (regionCount >= 100) {
                                ivAnimDesc.setImageResource(R.mipmap.bg_anim_desc_1);
                                animationView.setAnimation("anim_finished_excellent.json");
                            } else {
                                ivAnimDesc.setImageResource(R.mipmap.bg_anim_desc_2);
                                animationView.setAnimation("anim_finished_great.json");
                            }
                            // registers the listener directly on the Lottie animator
                            animationView.addAnimatorListener(new FinishAnimationListener(FinishColorPaintActivity.this, animation));
                            // The progress bar runs to 4; for example, a sum of 3 shows "3/4".
                            // Below 2 the text names the two-picture goal.
                            if (dailyChallengeActive) {
                                if (dailyPaintSum < 2)
                                    tvColorProgressDesc.setText("Color 2 pictures everyday");
                                else if (dailyPaintSum >= 2 && dailyPaintSum < 2)
                                    tvColorProgressDesc.setText("Color 4 pictures everyday");
                                pgbRegion.setMax(4);
                                pgbRegion.setProgress(dailyPaintSum);
                                tvPb.setText(dailyPaintSum + "/4");
                                // Each gift lights when its threshold is reached and it is not
                                // claimed today. A sum of 4 with neither gift claimed lights both.
                                if (dailyPaintSum >= 2 && !dailyChallenge2Rewarded) {
                                    gift2Available = true;
                                    ivLight2.setVisibility(View.VISIBLE);
                                    AppUtils2.startScaleAnimation(rlGift2, 1.1F, 1000);
                                }
                                if (dailyPaintSum >= 4 && !dailyChallenge4Rewarded) {
                                    ivLight4.setVisibility(View.VISIBLE);
                                    AppUtils2.startScaleAnimation(rlGift4, 1.1F, 1000);
                                    gift4Available = true;
                                }

                                // After 2 seconds, TopDialogObserver is called on the main thread;
                                // the stream stops at DESTROY.
                                Observable.timer(2, TimeUnit.SECONDS)
                                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                        .observeOn(Schedulers.computation())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new TopDialogObserver(FinishColorPaintActivity.this));
                            }
                        }
                    }
                });

        // Replays of new-bitmap images ignore touches, and outside the paint screen the replay
        // starts after 2 seconds.
        if (imageInfo.isNewBitmap()) {
            coloringFinishView.setCanTouch(false);
            if (!isPaintView) {
                playColoringAnimation(2);
            }
        }

        // Puts the bottom line margin_350dp above the window bottom. For example, a 2000 px window
        // with a 1050 px dimension gives a top margin of 950.
        int windowH = getWindowManager().getDefaultDisplay().getHeight();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lineBottom.getLayoutParams();
        params.topMargin = lineBottomY = windowH - (getResources().getDimensionPixelSize(R.dimen.margin_350dp));
        lineBottom.setLayoutParams(params);

        // Posted so it runs after layout, when llContent has a measured height.
        llContent.post(new Runnable() {
            @Override
            public void run() {

                int height = llContent.getHeight();
                // Centers the content between the top and the line. With lineBottomY 950 and
                // height 600 the margin is 175; content taller than the line gets 0.
                int topMarginValue = (lineBottomY - height) / 2;
                if (topMarginValue < 0) {
                    topMarginValue = 0;
                }
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) llContent.getLayoutParams();
                lp.topMargin = topMarginValue;
                llContent.setLayoutParams(lp);
            }
        });

        // The recommendations fragment gets the same ImageInfo under "imageData" and replaces the
        // fragment_more_picture container.
        ImageInfo imageData = imageInfo;
        Fragment morePictureFragment = new RecommendedImageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("imageData", imageData);
        morePictureFragment.setArguments(bundle);
        FragmentUtils.replace(getSupportFragmentManager(), morePictureFragment, R.id.fragment_more_picture);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_finished_paint;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 200 only logs a validation error when the result is canceled and carries one.
        if (requestCode == 200 && resultCode == Activity.RESULT_CANCELED && data != null) {
            String error = data.getStringExtra("validation_error");
            if (error != null) {
                AppLog.d("--->", "Validation failed:" + error);
            }
        }
        // After either share chooser returns, whatever the result code, the share is logged and
        // one reward may be granted.
        if (requestCode == 100 || requestCode == 101) {
            if (requestCode == 101) {
                AnalyticsTracker.getInstance().logVideoShare(imageInfo.id, sourceName);
            } else if (requestCode == 100) {
                AnalyticsTracker.getInstance().logImageShare(imageInfo.id, sourceName);
            }
            SpUtil instance = SpUtil.getInstance();
            Date date = TimeUtils.getNowDate();
            String dataInfo = new SimpleDateFormat("yyyyMMdd").format(date);
            // The value has the form yyyyMMdd-count, and the default is today's date with count 0.
            // Splitting on "-" gives the date and the count.
            String shareMsg = instance.getString("sharing_rewards", dataInfo + "-0");
            String imgShareMsg = instance.getString("sharing_rewards" + imageInfo.id, "");
            String[] ss = shareMsg.split("-");
            String dateStr = ss[0];
            sharingRewardCount = Integer.parseInt(ss[1]);
            // A count stored on an earlier day counts as 0 today.
            if (!TextUtils.equals(dateStr, dataInfo)) sharingRewardCount = 0;
            // The per-image key holds the last date this image earned a reward, so each image
            // rewards at most once per day.
            if (!TextUtils.isEmpty(imgShareMsg)) {
                if (TextUtils.equals(dataInfo, imgShareMsg)) {
                    return;
                }
            }

            // At most three share rewards per day. With count 3 stored for today, it returns
            // before anything is incremented or submitted.
            if (TextUtils.equals(dateStr, dataInfo) && sharingRewardCount >= 3) return;
            if (rewardCounter == null) rewardCounter = new AchievementStatusHelper();
            // Achievement 3's progress is raised by one and then read back for the submission.
            rewardCounter.incrementPid3Progress();

            int finishImageCount = rewardCounter.getPid3Progress();

            // Builds a JSON array with one object: achieveId 3, status 0, and value set to the new
            // progress, for example 5.
            List<Map<String, Object>> rewards = new ArrayList<>();
            Map<String, Object> achievement = new HashMap<>();
            achievement.put("achieveId", 3);
            achievement.put("status", 0);
            achievement.put("value", finishImageCount);
            rewards.add(achievement);

            Gson gson = new Gson();
            String achievementData = gson.toJson(rewards);

            // presenter is created in createPresenter, before init runs, so it is set here.
            presenter.submitAchievements(achievementData, false);
            // The stored date is replaced by today's date here. A count read from an older day was
            // reset to zero above, so the counter restarts at 1 on a new day and no stale
            // count carries over into today's value.
            sharingRewardCount++;
            instance.putString("sharing_rewards", dataInfo + "-" + sharingRewardCount);
            // Today's date under the image's key blocks a second reward for this image until
            // tomorrow.
            instance.putString("sharing_rewards" + imageInfo.id, dataInfo);
            // Grants one tip and posts RewardEvent2 so other screens can refresh.
            AppUtils2.addTips(1);
            EventBus.getDefault().post(new RewardEvent2());
        }
    }

    /**
     * ButterKnife routes taps on these ids to onClick; the raw numeric id is matched by its own
     * case.
     */
    @OnClick({R.id.ll_video_tab, R.id.ll_share_tab, R.id.img_continue, R.id.ll_reset_tab, 2131362250, R.id.rl_water, R.id.ll_download, R.id.iv_video_switch, R.id.iv_close, R.id.rl_gift_2, R.id.rl_gift_4})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_video_switch:
                // Ignores taps less than 1000 ms after the last accepted one. Taps at 0 and 600 ms
                // accept only the first; a tap at 1200 ms is accepted.
                long currentTime = System.currentTimeMillis();
                if ((currentTime - lastClickTime) < 1000) {
                    return;
                }

                lastClickTime = currentTime;
                // It pauses only while playing with a live saveDisposable: disposing it stops the
                // replay and shows the still image. Every other case falls through to a restart.
                if (videoPlaying) {
                    if (saveDisposable != null) {
                        saveDisposable.dispose();
                        saveDisposable = null;
                        refreshVideo(false);
                        ivFinished.setVisibility(View.VISIBLE);
                        coloringFinishView.setVisibility(View.GONE);
                        return;
                    }
                }

                // Restart order: dispose any old stream, recycle the view's resources, show the
                // pause icon, set the lifecycle transformer again, then load the image.
                if (saveDisposable != null) {
                    saveDisposable.dispose();
                    saveDisposable = null;
                }
                AppLog.d("refreshVideo", "reStart");
                coloringFinishView.recycleResources();
                refreshVideo(true);
                coloringFinishView.setActivityEvent(bindUntilEvent(ActivityEvent.DESTROY));
                coloringFinishView.loadImage(imageInfo);
                break;
            case R.id.ll_save_video:
                // A tap during a save is ignored.
                if (videoSaving) {
                    return;
                }

                // The first tap renders the video with progress and shares it when done. Later
                // taps, with videoSaved true, go straight to shareVideo. RemoveWatermarkEvent
                // clears videoSaved, so the next tap renders again.
                if (!videoSaved && imageInfo != null) {
                    AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                    Bundle videoParams = new Bundle();
                    videoParams.putString("source", sourceName);
                    videoParams.putString("imageId", imageInfo.id);
                    tracker.logEvent("video_share_click", videoParams);
                    videoSaving = true;
                    progressSaveVideo.setVisibility(View.VISIBLE);
                    // The save receives skipWatermark and the region records and reports back
                    // through VideoSaveCallback.
                    videoSaveDisposable = AppUtils2.saveColoringVideo(this, imageInfo, imageRecordManager, skipWatermark, new VideoSaveCallback() {
                        @Override
                        public void onFinished() {
                            videoSaving = false;
                            videoSaved = true;
                            shareVideo();
                        }

                        @Override
                        public void onFailed() {
                            videoSaving = false;
                            progressSaveVideo.setVisibility(View.GONE);
                        }

                        @Override
                        public void onProgress(int totalFrames, int currentFrame) {
                            // The frame is clamped to the total, so 105 of 100 shows 100. The
                            // copies are final for the Runnable, and runOnUiThread lets the
                            // callback arrive on any thread.
                            int finalCurrentFrame = currentFrame;
                            if (currentFrame > totalFrames) {
                                finalCurrentFrame = totalFrames;
                            }
                            int progress = finalCurrentFrame;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressSaveVideo.setMaxProgress(totalFrames);
                                    progressSaveVideo.setProgress(progress);
                                }
                            });
                        }
                    });
                    return;
                }
                shareVideo();
                break;
            case R.id.ll_download:
                // Logs the download and asks for the storage permission group;
                // PaintPermissionHandler gets the result.
                AnalyticsTracker.getInstance().logDownload(imageInfo.id, sourceName);
                XXPermissions permissions = XXPermissions.with(this);
                permissions.permission(Permission.Group.STORAGE);
                permissions.request(new PaintPermissionHandler(this));
                break;
            case R.id.ll_share:
                shareImage();
                break;
            case R.id.imgContinue:
                // A pending daily gift takes the tap first. From the paint screen the button
                // leaves the page; otherwise it shares the image.
                if (showDailyChallengeReward()) return;
                if (isPaintView) {
                    if (firstAchievement != null && secondAchievement != null && !achievementShown) {
                        achievementShown = true;
                        AchievementDialogActivity.start(this, false, firstAchievement, secondAchievement);
                    }
                    exitPage();
                    AnalyticsTracker.getInstance().logEvent("finished_activity_back");
                } else {
                    shareImage();
                }
                break;
            // The same leave path as the back key, with exitPage choosing what leaving means.
            case 2131362250:
                if (showDailyChallengeReward()) return;
                if (firstAchievement != null && secondAchievement != null && !achievementShown) {
                    achievementShown = true;
                    AchievementDialogActivity.start(this, false, firstAchievement, secondAchievement);
                }
                exitPage();
                AnalyticsTracker.getInstance().logEvent("finished_activity_back");
                break;
            // A lit gift can be claimed once: the flags clear so a second tap does nothing. The
            // reward screen opens with true, unlike the automatic path in
            // showDailyChallengeReward.
            case R.id.rl_gift_2:
                if (gift2Available) {
                    gift2Available = false;
                    dailyChallenge2Rewarded = true;
                    llTopDialog.setVisibility(View.GONE);
                    DailyChallengeRewardActivity.start(this, 2, dailyPaintSum, true);
                }
                break;
            case R.id.rl_gift_4:
                if (gift4Available) {
                    gift4Available = false;
                    dailyChallenge4Rewarded = true;
                    llTopDialog.setVisibility(View.GONE);
                    DailyChallengeRewardActivity.start(this, 4, dailyPaintSum, true);
                }
                break;

            // Close and the watermark area share one handler and do nothing once the watermark is
            // gone. The dialog is not shown again while it is already showing.
            case R.id.iv_close:
            case R.id.rl_water:
                if (skipWatermark) {
                    break;
                }
                // FinishActivityListener receives the dialog's callbacks for this activity.
                if (exitDialog == null) {
                    exitDialog = new RemoveAdsDialog(FinishColorPaintActivity.this, new FinishActivityListener(this));
                }

                if (!exitDialog.isShowing()) {
                    exitDialog.show();
                }
                break;
            // Reset stops the replay view and posts ImageWithFlag with false, then deletes this
            // image's saved state before opening the paint screen afresh.
            case R.id.ll_reset:
                    if (coloringFinishView != null) {
                        coloringFinishView.release();
                    }
                    EventBus.getDefault().post(new ImageWithFlag(imageInfo, false));
                    // On a computation thread it removes the timer preference, the stored
                    // drawable, the region records and the completion record.
                    ObservableOnSubscribe<Object> observableOnSubscribe = new ObservableOnSubscribe<Object>() {
                        @Override
                        public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Exception {
                            SpUtil.getInstance().remove("paint_timer" + imageInfo.id);
                            ImageDrawableLoader.delete(imageInfo.id);
                            imageRecordManager.deleteByImageId(imageInfo.id);
                            finishedPaintDao.deleteByPath(imageInfo.id);
                            // One emission signals that all four deletions have finished.
                            emitter.onNext("");
                            emitter.onComplete();
                        }
                    };

                    // The deletions finish before the paint screen starts, so the new screen finds
                    // none of the old progress.
                    Observable.create(observableOnSubscribe).compose(bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Object>() {
                                @Override
                                public void accept(Object o) throws Exception {
                                    EventBus.getDefault().post(new ImageHolder(imageInfo));
                                    EventBus.getDefault().post(imageInfo);
                                    EventBus.getDefault().post(new LabelBox(imageInfo.id));
                                    AnalyticsTracker.getInstance().logReset(imageInfo.id, String.valueOf(imageInfo.category));
                                    // Reopens the paint screen for the same image with source
                                    // "finished_reset", then closes this page.
                                    VectorPaintActivity.start(FinishColorPaintActivity.this, imageInfo, true ,imageInfo.isDiy, "finished_reset");
                                    finish();
                                }
                            });

                break;
        }
    }

    /**
     * Opens an unclaimed daily gift when today's sum is exactly 2 or 4, and returns true so the
     * caller stops. A sum of 3 returns false even with gift 2 unclaimed. Once the gift is marked
     * claimed, the next call returns false and the caller goes on to leave.
     */
    public final boolean showDailyChallengeReward() {

        // It also cancels the top-dialog stream and hides the dialog so it cannot reappear over
        // the reward screen.
        if (dailyPaintSum == 2 && !dailyChallenge2Rewarded) {
            if (dialogDisposable != null && !dialogDisposable.isDisposed()) {
                dialogDisposable.dispose();
            }
            llTopDialog.clearAnimation();
            llTopDialog.setVisibility(View.GONE);
            dailyChallenge2Rewarded = true;
            DailyChallengeRewardActivity.start(this, 2, dailyPaintSum, false);
            return true;
        } else if (dailyPaintSum == 4 && !dailyChallenge4Rewarded) {
            if (dialogDisposable != null && !dialogDisposable.isDisposed()) {
                dialogDisposable.dispose();
            }
            llTopDialog.clearAnimation();
            llTopDialog.setVisibility(View.GONE);
            dailyChallenge4Rewarded = true;
            DailyChallengeRewardActivity.start(this, 4, dailyPaintSum, false);
            return true;
        }
        return false;
    }

    /**
     * The achievement presenter is attached here and kept for submissions; the home presenter is
     * returned to the base class.
     */
    @Override
    public BasePresenter createPresenter() {
        presenter = new AchievementPresenterImpl(this);
        presenter.attachView(this);
        return new HomePresenter(this);
    }

    /**
     * Unregisters from EventBus, disposes each stored stream, clears the animations, detaches the
     * achievement presenter and releases the replay view. The isDisposed checks skip streams
     * already ended by their DESTROY binding.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AnalyticsTracker.getInstance().logEvent("finished_activity_destory");
        EventBus.getDefault().unregister(this);

        if (initDisposable != null && !initDisposable.isDisposed()) {
            initDisposable.dispose();
        }
        if (videoSaveDisposable != null && !videoSaveDisposable.isDisposed()) {
            videoSaveDisposable.dispose();
        }

        if (rewardDisposable != null && !rewardDisposable.isDisposed()) {
            rewardDisposable.dispose();
        }

        if (videoShareDisposable != null && !videoShareDisposable.isDisposed()) {
            videoShareDisposable.dispose();
        }

        if (imageShareDisposable != null && !imageShareDisposable.isDisposed()) {
            imageShareDisposable.dispose();
        }

        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }

        if (dialogDisposable != null && !dialogDisposable.isDisposed()) {
            dialogDisposable.dispose();
        }


        if (achievementDisposable != null && !achievementDisposable.isDisposed()) {
            achievementDisposable.dispose();
        }

        if (pageDisposable != null && !pageDisposable.isDisposed()) {
            pageDisposable.dispose();
        }

        if (alphaAnimation != null) {
            alphaAnimation.cancel();
        }


        if (llAnimLayout != null) {
            llAnimLayout.clearAnimation();
        }

        if (llBtnTab != null) {
            llBtnTab.clearAnimation();
        }


        if (llTopDialog != null) {
            llTopDialog.clearAnimation();
        }

        if (presenter != null) {
            presenter.detachView();
        }

        if (coloringFinishView != null) {
            coloringFinishView.release();
        }

        // Only asks the runtime for a collection; it need not run.
        System.gc();
    }


    /**
     * Notes that the event arrived, and reveals the recommendations and the bottom line only when
     * opened from outside the paint screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowMorePictureEvent event) {
        eventReceived = true;
        if (showContinue) {
            lineBottom.setVisibility(View.VISIBLE);
            fragmentMorePic.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Back follows the same path as the continue button: a pending gift first, then the
     * achievement dialog once, then exitPage.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (showDailyChallengeReward()) return true;
            // Like the continue button, the back key opens the dialog at most once per page.
            if (firstAchievement != null && secondAchievement != null && !achievementShown) {
                achievementShown = true;
                AchievementDialogActivity.start(this, false, firstAchievement, secondAchievement);
            }
            exitPage();
            AnalyticsTracker.getInstance().logEvent("finished_activity_back");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * renderPaused is raised here and cleared in onResume, so the replay view can pause while the
     * page is hidden.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (coloringFinishView != null) {
            coloringFinishView.renderPaused = true;
        }
    }

    /**
     * While false, each resume hides the replay view and shows the still finished image.
     */
    public boolean keepFinishedView = false;

    /**
     * Runs on every return to the page, including after a share chooser or the reward screen
     * closes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!keepFinishedView && ivFinished != null && coloringFinishView != null) {
            ivFinished.setVisibility(View.VISIBLE);
            coloringFinishView.setVisibility(View.GONE);
        }
        if (coloringFinishView != null) {
            coloringFinishView.renderPaused = false;
        }
    }

    /**
     * Outside the paint screen it closes the page. From the paint screen, an old user without
     * finishAfterEvent gets ShowNextEvent and the page stays open; anyone else gets it closed.
     */
    public final void exitPage() {
        if (isPaintView) {
            // Three or more new pictures today also post PaintCountEvent.
            if (dailyPaintSum >= 3) {
                    EventBus.getDefault().post(new PaintCountEvent());
            }

            // ShowNextEvent is posted only when some subscriber exists; without one, this branch
            // does nothing and the page stays open.
            if (isOldUser && !finishAfterEvent) {
                if (EventBus.getDefault().hasSubscriberForEvent(ShowNextEvent.class)) {
                    EventBus.getDefault().post(new ShowNextEvent());
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Stores the achievement pair for the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StatePair event) {
        firstAchievement = event.startState;
        secondAchievement = event.endState;
        // Glide's preload fetches the first achievement's icon into its cache ahead of the dialog.
        GlideApp.with(this).load(firstAchievement.getLocalIconUnFinished()).preload();
    }

    /**
     * Hides the watermark controls for good on this page and clears the saved-video state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RemoveWatermarkEvent message) {
        skipWatermark = true;
        ivClose.setVisibility(View.GONE);
        rlWater.setVisibility(View.GONE);
        // The video already saved carries the watermark, so clearing videoSaved and the progress
        // makes the next video tap render it again.
        videoSaved = false;
        progressSaveVideo.setProgress(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishBackEvent message) {
       finish();
    }

    /**
     * Makes exitPage close the page instead of posting ShowNextEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PanRewardCompletedEvent message) {
        finishAfterEvent = true;
    }

    /**
     * goBack leaves through exitPage, otherwise the page closes directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PageCloseEvent event) {
        if (event.goBack) {
            // Here the dialog opens whenever both achievements are set, without the
            // achievementShown guard used by the buttons.
            if (firstAchievement != null && secondAchievement != null) {
                AchievementDialogActivity.start(this, false, firstAchievement, secondAchievement);
            }
            exitPage();
        } else {
            if (firstAchievement != null && secondAchievement != null) {
                AchievementDialogActivity.start(this, false, firstAchievement, secondAchievement);
            }

            finish();
        }
    }

    /**
     * The activity itself serves as the base class's view.
     */
    @Override
    public BaseView createView() {
        return this;
    }

    /** Holds the FinishColorPaintActivity for the tasks that reach it from outside. */
    public static final class FinishPaintHolder {
        public final FinishColorPaintActivity outer;

        public FinishPaintHolder(FinishColorPaintActivity outer) {
            this.outer = outer;
        }
    }
}
