/*
 * Shows the screen that follows a finished coloring picture. init reads an ImageInfo from the
 * launching Intent, starts loading its preview, records the finish in local stores and preferences
 * on a computation thread, and then, on the main thread, animates the description or updates the
 * daily progress bar. onClick sends each button to its share, save, video export, like, reset or
 * exit path. The close button, the continue button and the back key use one exit order: daily
 * image reward, then daily challenge reward, then the achievement dialog, then finishIfDone.
 * EventBus events from dialogs and other screens feed achievement data and exit signals back in,
 * and onDestroy cancels animations, disposes the Disposable fields and unregisters from EventBus.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint;

import android.content.Context;
import app.finish.listeners.WallpaperDrawableSetter;
import app.finish.listeners.WallpaperAnimationChain;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ShareCompat;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.AppUtils2;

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
import com.base.lib.utils.SpUtil;
import com.base.lib.utils.TimeUtils;
import com.base.lib.utils.ToastUtils;
import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.VectorPaintActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.FinishBackEvent;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.DailyRewardClosedEvent;
import app.event.ImageClearEvent;
import app.event.ImageHolder;
import app.event.ImageWithFlag;
import app.event.LabelBox;
import app.event.OldUserEvent;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.PaintCountEvent;
import app.event.PanRewardCompletedEvent;
import app.event.ReadyFlag;
import app.event.RewardEvent2;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.ShowNextEvent;
import app.event.StatePair;
import app.data.model.AchievementData;
import app.data.model.CachedImage;
import app.repository.AchievementStatusHelper;
import app.repository.FinishedStore;
import app.repository.ImageFileCache;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.achievement.AchievementDialogActivity;
import app.account.achievement.AchievementPresenterImpl;
import app.account.achievement.AchievementView;
import app.account.benefit.HomePresenter;
import app.account.benefit.HomeView;
import app.analytics.AnalyticsTracker;
import app.analytics.VideoListener;
import app.analytics.image.ImageDrawableLoader;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.LoadVideoProgressView;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.widget.dialog.DailyImageRewardDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.Permission;
import app.finish.listeners.SaveImagePermissionCallback;
import app.finish.listeners.WallpaperBitmapLoader;
import app.finish.listeners.ShareWallpaperPermissionCallback;
import app.finish.listeners.WallpaperDisposableObserver;
import app.finish.listeners.WallpaperPermissionHandler;
import app.finish.listeners.WallpaperTopDialogObserver;
import app.finish.listeners.WallpaperUriSource;

/**
 * 渲染结束弹窗
 */
public class WallpaperFinishActivity extends BaseActivity implements HomeView,
        AchievementView {

    public static final int ZERO = 0;
    public ImageInfo imageInfo;
    public boolean fromPaintView;
    public String source;
    /**
     * Fixed in init from whether the daily description is empty. Unlike noDescription, the eye
     * button never changes it, so it decides once whether the description animation runs.
     */
    public boolean hasDescription;
    public DateFormat dayFormat;
    public DateFormat monthFormat;
    public AchievementPresenterImpl presenter;
    public Disposable subscribeDisposable;
    public ImageFileCache paintRecordStore;
    public boolean oldUser;
    public boolean liked;
    public AchievementStatusHelper rewardTracker;
    public String todayImageId;
    public boolean dailyImgRewarded;
    /**
     * Today's number of rewarded shares, parsed from the "sharing_rewards" preference in
     * onActivityResult and capped there at three per day.
     */
    public int sharingCount;
    /**
     * videoSaved becomes true once a share video has been rendered, so later taps reuse the file.
     * videoSaving blocks a second render while one is running.
     */
    public boolean videoSaved;
    public boolean videoSaving;
    public FinishedStore imageStore;
    /**
     * Both are filled by the StatePair event; the achievement dialog opens only when both are
     * non-null.
     */
    public AchievementData.AchievementBean achievement, nextAchievement;
    /**
     * Keeps the achievement dialog to one opening per exit path, whether the user leaves by click,
     * back key or exitWithAchievement. The ReadyFlag handler does not check it.
     */
    public boolean achievementShown;
    public Animation descAnimation;
    /**
     * True while the description panel is hidden, either because the image has no description or
     * because the eye button hid it. The share and save branches use it to pick which path to
     * take.
     */
    public boolean noDescription;
    public Animation descLineAnimation;
    public Animation descTextAnimation, dateAnimation;
    public Disposable loadDisposable;
    public int screenWidth;
    public String dailyDesc = "";
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.tv_continue)
    public TextView tvContinue;
    @BindView(R.id.iv_reset)
    public ImageView ivReset;
    @BindView(R.id.iv_save)
    public ImageView ivSave;
    @BindView(R.id.iv_love)
    public ImageView ivLike;
    @BindView(R.id.rl_video)
    public View rlVideo;
    @BindView(R.id.gv_save)
    public GifView gifViewSave;
    @BindView(R.id.progress_save)
    public LoadVideoProgressView progressSaveVideo;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.ll_date)
    public LinearLayout llDate;
    @BindView(R.id.iv_day)
    public TextView tvDay;
    @BindView(R.id.iv_month)
    public TextView tvMonthWeek;
    @BindView(R.id.iv_eye)
    public ImageView ivEye;
    @BindView(R.id.iv_desc_line)
    public ImageView ivDescLine;
    @BindView(R.id.ll_desc_layout)
    public LinearLayout llDescLayout;
    @BindView(R.id.pgb_region)
    public ProgressBar pgbRegion;
    @BindView(R.id.tv_pb)
    public TextView tvPb;
    @BindView(R.id.color_progress_desc)
    public TextView tvColorProgressDesc;
    /**
     * Set only when today's count after this finish is at most 4. updateDailyProgress does nothing
     * while it is false.
     */
    public boolean showProgress;
    /**
     * Today's finished-picture count, including this one. It is loaded only on an image's first
     * recorded finish and otherwise stays 0, which keeps showChallengeReward and the progress bar
     * inactive.
     */
    public int dailyPaintCount;
    @BindView(R.id.ll_right)
    public LinearLayout llTopDialog;
    @BindView(R.id.rl_gift2)
    public RelativeLayout rlGift2;
    @BindView(R.id.rl_gift4)
    public RelativeLayout rlGift4;
    @BindView(R.id.light2)
    public ImageView ivLight2;
    @BindView(R.id.light4)
    public ImageView ivLight4;
    @BindView(R.id.finished)
    public ImageView ivFinished;
    @BindView(R.id.gift2)
    public ImageView ivGift2;
    @BindView(R.id.gift4)
    public ImageView ivGift4;
    /**
     * The rewarded flags come from per-day preference keys and mark a challenge tier as already
     * claimed. The available flags turn on only in updateDailyProgress and let a gift tap open the
     * reward screen once.
     */
    public boolean challenge2Rewarded;
    public boolean gift2Available;
    public boolean gift4Available;
    public boolean challenge4Rewarded;
    public Disposable timerDisposable;
    /**
     * Set by PanRewardCompletedEvent. It makes finishIfDone close the screen even for an old user
     * instead of staying open to show the next picture.
     */
    public boolean shouldFinish;
    public Disposable pendingDisposable;
    public Disposable fetchDisposable;
    public Disposable videoShareDisposable;
    public Disposable shareDisposable;
    public Disposable shareIntentDisposable;

    /**
     * One handler serves every bound button; the switch on the view id picks the branch.
     */
    @OnClick({R.id.iv_close, R.id.tv_continue, R.id.iv_share,
            R.id.iv_save, R.id.iv_reset, R.id.iv_love, R.id.iv_eye,
            2131362331, R.id.rl_gift2, R.id.rl_gift4})
    public void onClick(View view) {
        switch (view.getId()) {
            // A gift tap works only after updateDailyProgress has made that tier available.
            // Clearing the flag and setting the rewarded flag first means a second tap, or a later
            // exit through showChallengeReward, cannot open the reward screen again.
            case R.id.rl_gift2:
                if (gift2Available) {
                    gift2Available = false;
                    challenge2Rewarded = true;
                    llTopDialog.setVisibility(View.GONE);
                    DailyChallengeRewardActivity.start(this, 2, dailyPaintCount, true);
                }
                break;
            case R.id.rl_gift4:
                if (gift4Available) {
                    gift4Available = false;
                    challenge4Rewarded = true;
                    llTopDialog.setVisibility(View.GONE);
                    DailyChallengeRewardActivity.start(this, 4, dailyPaintCount, true);
                }
                break;
            // Toggles the description panel and its eye icon. Flipping noDescription here also
            // changes which path the share and save branches take afterwards.
            case R.id.iv_eye:
                if (!noDescription) {
                    ivEye.setImageResource(2131689652);
                    llDescLayout.setVisibility(View.INVISIBLE);
                } else {
                    ivEye.setImageResource(2131689651);
                    llDescLayout.setVisibility(View.VISIBLE);
                }
                noDescription = !noDescription;
                break;
            case 2131362331:
                // While a render is in progress, further taps on this view are ignored.
                if (videoSaving) {
                    return;
                }
                // The first tap logs video_share_click and renders the video with a progress view
                // showing. Once videoSaved is true, or when imageInfo is null, it goes straight to
                // shareVideo.
                if (!videoSaved && imageInfo != null) {
                    Bundle videoBundle = new Bundle();
                    videoBundle.putString("source", source);
                    videoBundle.putString("imageId", imageInfo.id);
                    AnalyticsTracker.getInstance().logEvent("video_share_click", videoBundle);
                    videoSaving = true;
                    progressSaveVideo.setVisibility(View.VISIBLE);
                    // The returned Disposable is kept so onDestroy can stop an unfinished render.
                    // On success the callback clears videoSaving, marks the video saved and opens
                    // the share flow. On failure it only hides the progress view, so the next tap
                    // renders again.
                    videoShareDisposable = AppUtils2.createShareVideo(this, imageInfo, imageStore, true, new VideoListener() {
                        @Override
                        public void onVideoReady() {
                            videoSaving = false;
                            videoSaved = true;
                            shareVideo();
                        }

                        @Override
                        public void onVideoFailed() {
                            videoSaving = false;
                            progressSaveVideo.setVisibility(View.GONE);
                        }

                        @Override
                        public void onSizeChanged(final int width, final int height) {
                            // Progress is drawn as the smaller side over the width. For example,
                            // width 1080 and height 720 give 720 out of 1080. The update is posted
                            // with runOnUiThread because the callback may arrive off the main
                            // thread.
                            final int e = height > width ? width : height;


                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    progressSaveVideo.setMaxProgress(width);
                                    progressSaveVideo.setProgress(e);
                                }
                            });
                        }
                    });
                } else {
                    shareVideo();
                }
                break;
            // Flips the like state and stores it under a per-image key, which init reads back on
            // the image's first finish. The icon, analytics event and top toast follow the new
            // value.
            case R.id.iv_like:
                liked = !liked;
                SpUtil.getInstance().putBoolean("is_like_wallpaper" + imageInfo.id, liked);
                if (liked) {
                    ivLike.setImageResource(2131689678);
                } else {
                    ivLike.setImageResource(2131689677);
                }

                if (liked) {
                    Bundle likeBundle = new Bundle();
                    likeBundle.putString("imageId", imageInfo.id);
                    AnalyticsTracker.getInstance().logEvent("like_wallpaper", likeBundle);
                    ToastUtils.show("Thank you for recommend!", Toast.LENGTH_SHORT, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 200);
                } else {
                    Bundle cancelBundle = new Bundle();
                    cancelBundle.putString("imageId", imageInfo.id);
                    AnalyticsTracker.getInstance().logEvent("like_wallpaper_cancel", cancelBundle);
                    ToastUtils.show("Cancel it!", Toast.LENGTH_SHORT, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 200);
                }
                break;
            // Logs image_share_click. With the description hidden it builds the share Uri on a
            // computation thread and shows a spinner meanwhile. Otherwise it first asks for
            // storage permission and leaves the rest to the callback.
            case 2131362310:
                Bundle shareBundle = new Bundle();
                shareBundle.putString("source", source);
                shareBundle.putString("value", imageInfo.id);
                AnalyticsTracker.getInstance().logEvent("image_share_click", shareBundle);

                if (noDescription) {
                    gifViewSave.setVisibility(View.VISIBLE);
                    // Kept in shareDisposable and also bound to DESTROY, so the work stops when
                    // the screen goes away.
                    shareDisposable = Observable.create(new WallpaperUriSource(this))
                            .compose(bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new WallpaperUriConsumer(this), Functions.ON_ERROR_MISSING, new Action() {
                                @Override
                                public void run() {
                                    // A share that ends without a Uri hides the spinner too.
                                    gifViewSave.setVisibility(View.GONE);
                                }
                            });

                } else {
                    XXPermissions.with(this)
                            .permission(Permission.Group.STORAGE)
                            .request(new ShareWallpaperPermissionCallback(this));
                }
                break;
            case R.id.iv_save:
                AnalyticsTracker.getInstance()
                        .logImageSaved(imageInfo.id, source);
                // Both save paths request the storage permission group; only the callback differs,
                // chosen by whether the description panel is hidden.
                if (noDescription) {
                    XXPermissions.with(this)
                            .permission(Permission.Group.STORAGE)
                            .request(new SaveImagePermissionCallback(this));
                } else {
                    XXPermissions.with(this)
                            .permission(Permission.Group.STORAGE)
                            .request(new WallpaperPermissionHandler(this));
                }
                break;
            // Reset tells listeners right away, through ImageWithFlag with false, that the image
            // is no longer finished. The stored timer, cached drawable and finished-store and
            // paint-record entries are then deleted on a computation thread.
            case R.id.iv_reset:
                EventBus.getDefault().post(new ImageWithFlag(imageInfo, false));
                Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Exception {
                        SpUtil.getInstance().remove("paint_timer" + imageInfo.id);
                        ImageDrawableLoader.delete(imageInfo.id);
                        imageStore.deleteByImageId(imageInfo.id);
                        paintRecordStore.deleteByPath(imageInfo.id);
                        emitter.onNext("");
                        emitter.onComplete();
                    }
                }).compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Object>() {
                            // Runs on the main thread after the deletes. It posts three refresh
                            // events, logs the reset, reopens the painting screen for the same
                            // image in reset mode and closes this screen.
                            @Override
                            public void accept(Object s) throws Exception {
                                EventBus.getDefault().post(new ImageHolder(imageInfo));
                                EventBus.getDefault().post(imageInfo);
                                EventBus.getDefault().post(new LabelBox(imageInfo.id));
                                AnalyticsTracker.getInstance()
                                        .logReset(imageInfo.id, String.valueOf(imageInfo.category));
                                VectorPaintActivity.start(WallpaperFinishActivity.this, imageInfo, true, imageInfo.isDiy, "finished_reset");
                                finish();
                            }
                        });
                break;
            case R.id.iv_close:
            case R.id.tv_continue:
                // Each earlier step that opens a dialog or screen ends the branch, so the user
                // must exit again to reach the next step.
                if (tryShowRewardDialog()) {
                    break;
                }
                if (showChallengeReward()) {
                    break;
                }
                // The achievement dialog does not end the branch; finishIfDone runs right after it
                // opens.
                if (achievement != null && nextAchievement != null && !achievementShown) {
                    achievementShown = true;
                    AchievementDialogActivity.start(this, false, achievement, nextAchievement);
                }
                finishIfDone();

                AnalyticsTracker.getInstance()
                        .logEvent("finished_activity_back");
                break;
        }
    }

    /**
     * Opens the daily image reward dialog only when this is today's daily image and it has not
     * been rewarded. todayImageId is read only on an image's first recorded finish, so on a repeat
     * visit it stays null and no dialog opens.
     */
    public final boolean tryShowRewardDialog() {
        if (TextUtils.equals(imageInfo.id, todayImageId) && !dailyImgRewarded) {
            new DailyImageRewardDialog(this);
            return true;
        }
        return false;
    }

    /**
     * Continues the exit after the daily reward dialog closes or the image is cleared. Setting
     * dailyImgRewarded first stops tryShowRewardDialog from opening the dialog again, and the rest
     * follows the same order as the close button.
     */
    public final void exitWithAchievement() {
        dailyImgRewarded = true;
        if (showChallengeReward()) {
            return;
        }
        if (achievement != null && nextAchievement != null && !achievementShown) {
            achievementShown = true;
            AchievementDialogActivity.start(this, false, achievement, nextAchievement);
        }
        finishIfDone();
        AnalyticsTracker.getInstance()
                .logEvent("finished_activity_back");
    }

    /**
     * From the painting screen, three or more pictures today also post PaintCountEvent. An old
     * user without shouldFinish keeps this screen open and posts ShowNextEvent only if something
     * subscribes to it. In every other case the screen closes.
     */
    public final void finishIfDone() {
        if (fromPaintView) {
            if (dailyPaintCount >= 3) {
                EventBus.getDefault().post(new PaintCountEvent());
            }
            if (oldUser && !shouldFinish) {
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
     * Fills the description and, when imageInfo.daily is positive, the day and the
     * month-plus-weekday labels. A value of 0 or less leaves the date views as the layout set
     * them.
     */
    public final void setDateViews(TextView tvDesc, TextView tvDay, TextView tvMonthWeek) {
        tvDesc.setText(imageInfo.getDailyDesc());
        if (imageInfo.daily > ZERO) {
            // daily is in seconds, so it is scaled to milliseconds for Date.
            Date date = new Date(imageInfo.daily * 1000L);
            String day = dayFormat.format(date);
            // Strips the leading zero of days 01 to 09. For example, "05" becomes "5". Days 10 to
            // 31 never start with "0", so their zeros stay.
            if (day.startsWith("0")) {
                day = day.replace("0", "");
            }

            String month = monthFormat.format(date);
            String monthStr = "";
            // Maps the two-digit month to a string resource. Any other text leaves monthStr empty.
            switch (month) {
                case "01":
                    monthStr = getResources().getString(2131886497);
                    break;
                case "02":
                    monthStr = getResources().getString(2131886501);
                    break;
                case "03":
                    monthStr = getResources().getString(2131886502);
                    break;
                case "04":
                    monthStr = getResources().getString(2131886503);
                    break;
                case "05":
                    monthStr = getResources().getString(2131886504);
                    break;
                case "06":
                    monthStr = getResources().getString(2131886505);
                    break;
                case "07":
                    monthStr = getResources().getString(2131886506);
                    break;
                case "08":
                    monthStr = getResources().getString(2131886507);
                    break;
                case "09":
                    monthStr = getResources().getString(2131886508);
                    break;
                case "10":
                    monthStr = getResources().getString(2131886498);
                    break;
                case "11":
                    monthStr = getResources().getString(2131886499);
                    break;
                case "12":
                    monthStr = getResources().getString(2131886500);
                    break;
                default:
                    break;
            }
            // "E" gives the short weekday name in the default locale. The month label is the month
            // text, two spaces and that name.
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("E");
            tvMonthWeek.setText(new StringBuilder(monthStr).append("  ").append(simpleDateFormat1.format(date)).toString());
            tvDay.setText(day);
        }
    }

    /**
     * Shows the spinner, then builds a Uri for share.mp4 in the app's movies directory on a
     * computation thread. When no Uri comes back, only onComplete fires, which does nothing.
     */
    public void shareVideo() {
        gifViewSave.setVisibility(View.VISIBLE);
        Observable.create(new ObservableOnSubscribe<Uri>() {
            @Override
            public void subscribe(ObservableEmitter<Uri> emitter) throws Exception {
                String path = getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath() + "/share.mp4";
                Uri uri = AppUtils2.getVideoUri(WallpaperFinishActivity.this, path);
                if (uri != null) {
                    emitter.onNext(uri);
                }
                emitter.onComplete();
            }
        }).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Uri>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is kept so onDestroy can dispose it.
                        shareIntentDisposable = d;
                    }

                    @Override
                    public void onNext(Uri uri) {
                        Intent shareIntent = ShareCompat.IntentBuilder.from(WallpaperFinishActivity.this)
                                .setType("video/*")
                                .setText(getString(R.string.app_name))
                                .setStream(uri)
                                .getIntent();

                        // The read and write grant flags let the receiving app open the stream
                        // Uri.
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name));
                        // The chooser opens only if some activity can handle the intent. Request
                        // code 101 makes onActivityResult log the share and credit a share reward.
                        // The spinner hides whether or not the chooser opened.
                        if (shareIntent.resolveActivity(getPackageManager()) != null) {
                            startActivityForResult(Intent.createChooser(shareIntent, getString(2131886634)), 101);
                        }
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

    @Override
    public void onRegions(BaseResponse baseResponse) {
    }

    /**
     * Binds callers' streams to this activity's DESTROY event.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    /**
     * Two presenters are made: the achievement presenter is kept in a field and attached here for
     * submitting share progress, while the HomePresenter becomes the base presenter.
     */
    @Override
    public BasePresenter createPresenter() {
        presenter = new AchievementPresenterImpl(this);
        presenter.attachView(this);
        return new HomePresenter(this);
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return 2131558463;
    }

    /**
     * Registration happens before the null check, so an early finish still pairs with the
     * unregister in onDestroy.
     */
    @Override
    public void init() {
        EventBus.getDefault().register(this);
        imageInfo = (ImageInfo) getIntent().getSerializableExtra("imageData");
        if (imageInfo == null) {
            finish();
            return;
        }
        // Any exception from getDailyDesc leaves dailyDesc empty, which counts as having no
        // description.
        try {
            dailyDesc = imageInfo.getDailyDesc();
        } catch (Exception e) {
            // the description stays empty
        }
        if (TextUtils.isEmpty(dailyDesc)) {
            noDescription = true;
            hasDescription = false;
            ivEye.setVisibility(View.GONE);
        } else {
            noDescription = false;
            hasDescription = true;
        }

        fromPaintView = getIntent().getBooleanExtra("isPaintView", false);
        // From the painting screen, the continue label and like button are shown, reset is hidden,
        // and save and video share one left-margin layout. Otherwise only the close button is
        // offered.
        if (fromPaintView) {
            tvContinue.setText(getResources().getString(2131886413) + " >>");
            int offset = getResources().getDimensionPixelSize(2131165716);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivSave.getLayoutParams();
            layoutParams.leftMargin = offset;
            ivSave.setLayoutParams(layoutParams);
            rlVideo.setLayoutParams(layoutParams);
            ivReset.setVisibility(View.GONE);
            ivLike.setVisibility(View.VISIBLE);
        } else {
            tvContinue.setVisibility(View.GONE);
            ivClose.setVisibility(View.VISIBLE);
        }
        WindowManager wm = this.getWindowManager();
        screenWidth = wm.getDefaultDisplay().getWidth();
        // Preview loading starts here on a computation thread, before the stores below are
        // created.
        Observable.create(new WallpaperBitmapLoader(this))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WallpaperDisposableObserver(this));
        imageStore = new FinishedStore();
        paintRecordStore = new ImageFileCache();
        rewardTracker = new AchievementStatusHelper();
        source = getIntent().getStringExtra("source");
        // The formats must exist before setDateViews, which uses both.
        dayFormat = new SimpleDateFormat("dd");
        monthFormat = new SimpleDateFormat("MM");
        setDateViews(tvDesc, tvDay, tvMonthWeek);
        // Runs once with the intent's image. doOnNext does the preference and store work on a
        // computation thread through subscribeOn, and the final consumer updates views on the main
        // thread.
        subscribeDisposable = Observable.just(imageInfo)
                .compose(getLifecycleTransformer())
                .doOnNext(new Consumer<ImageInfo>() {
                    @Override
                    public void accept(ImageInfo imageInfo) throws Exception {
                        Bundle startBundle = new Bundle();
                        startBundle.putString("source", source);
                        AnalyticsTracker.getInstance().logEvent("finished_activity_start", startBundle);
                        // Each arrival from the painting screen adds one to the lifetime
                        // paint_count. Reaching 2 marks the user old, stores that and posts
                        // OldUserEvent.
                        oldUser = SpUtil.getInstance().getBoolean("is_old_user", false);
                        if (fromPaintView) {
                            int paintCount = SpUtil.getInstance().getInt("paint_count", 0);
                            paintCount++;
                            SpUtil.getInstance().putInt("paint_count", paintCount);
                            if (!oldUser) {
                                if (paintCount >= 2) {
                                    oldUser = true;
                                    SpUtil.getInstance().putBoolean("is_old_user", true);
                                    EventBus.getDefault().post(new OldUserEvent());
                                }
                            }
                        }

                        // Everything in this block runs only when the paint record has no entry
                        // for this image, meaning its first recorded finish. Repeat visits skip
                        // the daily reward lookup, like state, challenge flags and daily count, so
                        // those fields keep their defaults.
                        if (paintRecordStore.findByPath(imageInfo.id) == null) {
                            if (imageInfo.isNewBitmap() && !imageInfo.isDiy) {
                                ImageDrawableLoader.delete(imageInfo.id);
                            }

                            todayImageId = SpUtil.getInstance().getString("today_img_id");
                            dailyImgRewarded = SpUtil.getInstance().getBoolean("is_daily_img_rewarded" + todayImageId, false);
                            CachedImage cachedImage = new CachedImage();
                            cachedImage.imagePath = imageInfo.id;
                            // Finish time is stored in seconds.
                            cachedImage.finishTime = TimeUtils.getNowMills() / 1000;
                            paintRecordStore.save(cachedImage);
                            EventBus.getDefault().post(imageInfo);
                            int finishCount = paintRecordStore.count();
                            boolean postLevelComplete = SpUtil.getInstance().getBoolean("is_post_first_color", false);
                            // The first-finish event goes to the Facebook app events logger once.
                            // It fires when the record store holds exactly one entry, and the
                            // is_post_first_color preference stops it repeating.
                            if (finishCount == 1 && !postLevelComplete) {
                                AppEventsLogger.newLogger(WallpaperFinishActivity.this)
                                        .logEvent("fb_mobile_level_achieved", createParameter());
                                SpUtil.getInstance().putBoolean("is_post_first_color", true);
                            }
                            liked = SpUtil.getInstance().getBoolean("is_like_wallpaper" + imageInfo.id, false);

                            // The challenge flags and daily count use keys ending in today's
                            // yyyyMMdd date, so they reset each calendar day.
                            challenge2Rewarded = SpUtil.getInstance().getBoolean("is_daily_challenge_rewarded_2" + TimeUtils.getNowString(new SimpleDateFormat("yyyyMMdd")), false);
                            challenge4Rewarded = SpUtil.getInstance().getBoolean("is_daily_challenge_rewarded_4" + TimeUtils.getNowString(new SimpleDateFormat("yyyyMMdd")), false);

                            // Two or more recorded finishes also mark an old user, the same as the
                            // paint_count rule above.
                            if (finishCount >= 2 && !oldUser) {
                                oldUser = true;
                                SpUtil.getInstance().putBoolean("is_old_user", true);
                                EventBus.getDefault().post(new OldUserEvent());
                            }
                            SpUtil.getInstance().putBoolean("daily_paint_id" + imageInfo.id, true);
                            // Adds one to today's count and stores it. For example, a stored 3
                            // becomes 4, which still sets showProgress, while a stored 4 becomes
                            // 5, which does not.
                            dailyPaintCount = SpUtil.getInstance().getInt("daily_paint_sum" + TimeUtils.getNowString(new SimpleDateFormat("yyyyMMdd")), 0);
                            dailyPaintCount++;
                            if (dailyPaintCount <= 4) {
                                showProgress = true;
                            }
                            SpUtil.getInstance().putInt("daily_paint_sum" + TimeUtils.getNowString(new SimpleDateFormat("yyyyMMdd")), dailyPaintCount);
                            // Only users not flagged old by install get these events, and only for
                            // the first three finishes of the day.
                            if (!SpUtil.getInstance().getBoolean("is_old_user_by_install", false)) {
                                switch (dailyPaintCount) {
                                    case 1:
                                        AnalyticsTracker.getInstance().logValueEvent("aeo_image_finished_1", imageInfo.id);
                                        break;
                                    case 2:
                                        AnalyticsTracker.getInstance().logValueEvent("aeo_image_finished_2", imageInfo.id);
                                        break;
                                    case 3:
                                        AnalyticsTracker.getInstance().logValueEvent("aeo_image_finished_3", imageInfo.id);
                                        break;
                                    default:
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
                        // From the painting screen it posts ImageWithFlag with true and sets the
                        // like icon from the value loaded above.
                        if (fromPaintView) {
                            EventBus.getDefault().post(new ImageWithFlag(imageInfo, true));
                            if (liked) {
                                ivLike.setImageResource(2131689678);
                            } else {
                                ivLike.setImageResource(2131689677);
                            }
                        }
                        // With a description, the panel animation starts and
                        // WallpaperAnimationChain takes over. Without one, the daily progress is
                        // updated directly, but only from the painting screen.
                        if (hasDescription) {
                            descAnimation = AnimationUtils.loadAnimation(WallpaperFinishActivity.this, R.anim.anim_desc_animation);
                            descAnimation.setAnimationListener(new WallpaperAnimationChain(WallpaperFinishActivity.this));
                            llDescLayout.setVisibility(View.VISIBLE);
                            llDescLayout.startAnimation(descAnimation);
                        } else {
                            if (fromPaintView) {
                                updateDailyProgress(WallpaperFinishActivity.this);
                            }
                        }
                    }
                });


    }

    /**
     * Request 200 with result code 0 only logs any validation error extra. Requests 100 and 101
     * log their analytics event and then share one reward path.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            switch (resultCode) {
                case 0:
                    if (data != null) {
                        String error = data.getStringExtra("validation_error");
                        if (error != null) {
                            AppLog.d("--->", "Validation failed:" + error);
                        }
                    }
                    break;
            }
        }
        if (requestCode == 100 || requestCode == 101) {
            if (requestCode == 101) {
                AnalyticsTracker.getInstance()
                        .logShareResult(imageInfo.id, source);
            } else if (requestCode == 100) {
                AnalyticsTracker.getInstance()
                        .logSaveShareSuccess(imageInfo.id, source);
            }
            SpUtil spUtil = SpUtil.getInstance();
            Date date = TimeUtils.getNowDate();
            String nowString = new SimpleDateFormat("yyyyMMdd").format(date);
            String sharingStr = spUtil.getString("sharing_rewards", nowString + "-0");
            // Stores the date this image last earned a share reward, so each image is rewarded at
            // most once per day.
            String todaySharingStr = spUtil.getString("sharing_rewards" + imageInfo.id, "");
            String[] split = sharingStr.split("-");
            String dateStr = split[0];
            // The count comes from the text after the dash when the stored day is today, otherwise
            // it starts at 0. For a first share the default is today's date plus "-0".
            sharingCount = TextUtils.equals(dateStr, nowString) ? Integer.parseInt(split[1]) : 0;
            // A reward is given when this image has no reward today and the daily cap allows it.
            // For example, a stored value of today plus "-2" gives count 2, which passes, and the
            // stored count becomes 3. A fourth share that day is skipped.
            if (TextUtils.isEmpty(todaySharingStr) || !TextUtils.equals(nowString, todaySharingStr)) {
                if (!TextUtils.equals(dateStr, nowString) || sharingCount < 3) {
                    if (rewardTracker == null) {
                        rewardTracker = new AchievementStatusHelper();
                    }
                    // The helper's share progress goes up by one and is submitted as achievement 3
                    // with status 0 as a JSON list of one map.
                    rewardTracker.incrementPid3Progress();
                    int newShareCount = rewardTracker.getPid3Progress();
                    ArrayList<HashMap<String, Object>> achieveResults = new ArrayList<>();
                    HashMap<String, Object> achieveMap = new HashMap<>();
                    achieveMap.put("achieveId", 3);
                    achieveMap.put("status", 0);
                    achieveMap.put("value", newShareCount);
                    achieveResults.add(achieveMap);
                    String jsonStr = new Gson().toJson(achieveResults);
                    presenter.submitAchievements(jsonStr, false);
                    sharingCount++;
                    // Both keys are written only after a reward: the daily count goes back as
                    // today plus a dash and the new count, and the per-image key is set to today.
                    spUtil.putString("sharing_rewards", nowString + "-" + sharingCount);
                    spUtil.putString("sharing_rewards" + imageInfo.id, nowString);
                    AppUtils2.addTips(1);
                    EventBus.getDefault().post(new RewardEvent2());
                }
            }
        }
    }

    /**
     * Both ids fall back to "-1" when not stored.
     */
    private Bundle createParameter() {
        Bundle bundle = new Bundle();
        String guestId = SpUtil.getInstance().getString("guestId", "-1");
        bundle.putString("guestId", guestId);
        String userId = SpUtil.getInstance().getString("userId", "-1");
        bundle.putString("userId", userId);
        return bundle;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each animation is cancelled and its listener removed before the view's animation is
        // cleared, so no animation callback fires on this destroyed screen.
        if (descAnimation != null) {
            descAnimation.cancel();
            descAnimation.setAnimationListener(null);
            llDescLayout.clearAnimation();
        }
        if (descLineAnimation != null) {
            descLineAnimation.cancel();
            descLineAnimation.setAnimationListener(null);
            ivDescLine.clearAnimation();
        }
        if (descTextAnimation != null) {
            descTextAnimation.cancel();
            descTextAnimation.setAnimationListener(null);
            tvDesc.clearAnimation();
        }
        if (dateAnimation != null) {
            dateAnimation.cancel();
            dateAnimation.setAnimationListener(null);
            llDate.clearAnimation();
        }

        // Detaches the achievement presenter attached in createPresenter.
        if (presenter != null) {
            presenter.detachView();
        }
        if (subscribeDisposable != null && !subscribeDisposable.isDisposed()) {
            subscribeDisposable.dispose();
        }
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        if (fetchDisposable != null && !fetchDisposable.isDisposed()) {
            fetchDisposable.dispose();
        }
        if (pendingDisposable != null && !pendingDisposable.isDisposed()) {
            pendingDisposable.dispose();
        }
        if (videoShareDisposable != null && !videoShareDisposable.isDisposed()) {
            videoShareDisposable.dispose();
        }
        if (shareDisposable != null && !shareDisposable.isDisposed()) {
            shareDisposable.dispose();
        }

        if (shareIntentDisposable != null && !shareIntentDisposable.isDisposed()) {
            shareIntentDisposable.dispose();
        }
        // Pairs with the register call at the start of init.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishBackEvent flag) {
        finish();
    }

    /**
     * Back follows the same order as the close button and always consumes the key, so the screen
     * closes only through finishIfDone or a later event. Other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (tryShowRewardDialog()) {
                return true;
            }
            if (showChallengeReward()) {
                return true;
            }
            if (achievement != null && nextAchievement != null && !achievementShown) {
                achievementShown = true;
                AchievementDialogActivity.start(this, false, achievement, nextAchievement);
            }
            finishIfDone();
            AnalyticsTracker.getInstance()
                    .logEvent("finished_activity_back");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Opens the challenge reward screen only when today's count is exactly 2 or exactly 4 and that
     * tier is unclaimed; a count of 3 never triggers it. It stops the top-dialog timer, hides the
     * dialog and marks the tier claimed before launching, so it fires once.
     */
    public final boolean showChallengeReward() {
        if (dailyPaintCount == 2 && !challenge2Rewarded) {
            if (timerDisposable != null && !timerDisposable.isDisposed()) {
                timerDisposable.dispose();
            }
            llTopDialog.clearAnimation();
            llTopDialog.setVisibility(View.GONE);
            challenge2Rewarded = true;
            DailyChallengeRewardActivity.start(this, 2, dailyPaintCount, false);
            return true;
        }
        if (dailyPaintCount == 4 && !challenge4Rewarded) {
            if (timerDisposable != null && !timerDisposable.isDisposed()) {
                timerDisposable.dispose();
            }
            llTopDialog.clearAnimation();
            llTopDialog.setVisibility(View.GONE);
            challenge4Rewarded = true;
            DailyChallengeRewardActivity.start(this, 4, dailyPaintCount, false);
            return true;
        }
        return false;
    }

    /**
     * The presenter callbacks below are left empty, so server responses and failures produce no
     * change on this screen.
     */
    @Override
    public void onAchievementsSaved(BaseResponse response) {

    }

    @Override
    public void onResult(BaseResponse response) {

    }

    @Override
    public void onSubmit(BaseResponse response) {

    }

    @Override
    public void onGenericResult(BaseResponse response) {

    }

    @Override
    public void showAchievements(BaseResponse<List<AchievementResponse>> response) {
    }

    @Override
    public void onBenefitLoaded(BaseResponse<BenefitBean> response) {

    }

    @Override
    public void onBenefitSet(BaseResponse<BenefitBean> response) {

    }

    @Override
    public void onFail(int code, String msg) {

    }

    /**
     * Only records the signal; it takes effect on the next finishIfDone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PanRewardCompletedEvent event) {
        shouldFinish = true;
    }

    /**
     * Stores the pair for the exit dialog and warms Glide's cache with the unfinished icon of the
     * first state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StatePair pair) {
        achievement = pair.startState;
        nextAchievement = pair.endState;
        GlideApp.with(this)
                .load(achievement.getLocalIconUnFinished())
                .preload();
    }

    /**
     * Both events continue the exit without showing the daily reward dialog again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageClearEvent event) {
        exitWithAchievement();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DailyRewardClosedEvent event) {
        exitWithAchievement();
    }

    /**
     * Either way the achievement dialog opens if both states are set. A ready flag then exits
     * through finishIfDone, which may keep the screen open, while a not-ready flag always
     * finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReadyFlag flag) {
        if (flag.ready) {
            if (achievement != null && nextAchievement != null) {
                AchievementDialogActivity.start(this, false, achievement, nextAchievement);
            }
            finishIfDone();
        } else {
            if (achievement != null && nextAchievement != null) {
                AchievementDialogActivity.start(this, false, achievement, nextAchievement);
            }
            finish();
        }
    }

    /**
     * Loads the image's drawable on the caller's thread and hands it to WallpaperDrawableSetter on
     * the main thread.
     */
    public static void loadPreviewDrawable(WallpaperFinishActivity activity) {
        Drawable drawable = ImageDrawableLoader.loadDrawable(activity, activity.imageInfo.id);
        activity.runOnUiThread(new WallpaperDrawableSetter(activity, drawable));
    }

    /**
     * Draws today's progress toward 4 pictures. For example, a count of 3 shows "Color 4 pictures
     * everyday", a bar at 3 of 4 and "3/4", and opens the tier-2 gift if it is unclaimed. A count
     * of 4 keeps whatever text the layout had and can open both gifts.
     */
    public static void updateDailyProgress(WallpaperFinishActivity activity) {
        if (activity.showProgress) {
            if (activity.dailyPaintCount < 2) {
                activity.tvColorProgressDesc.setText("Color 2 pictures everyday");
            } else if (activity.dailyPaintCount >= 2 && activity.dailyPaintCount < 4) {
                activity.tvColorProgressDesc.setText("Color 4 pictures everyday");
            }
            activity.pgbRegion.setMax(4);
            activity.pgbRegion.setProgress(activity.dailyPaintCount);
            activity.tvPb.setText(new StringBuilder().append(activity.dailyPaintCount).append("/4").toString());
            // A gift lights up, pulses at 1.1 scale and becomes tappable only when its tier is
            // reached and not yet claimed.
            if (activity.dailyPaintCount >= 2 && !activity.challenge2Rewarded) {
                activity.gift2Available = true;
                activity.ivLight2.setVisibility(View.VISIBLE);
                AppUtils2.startScaleAnimation(activity.rlGift2, 1.1f, 1000);
            }
            if (activity.dailyPaintCount >= 4 && !activity.challenge4Rewarded) {
                activity.ivLight4.setVisibility(View.VISIBLE);
                AppUtils2.startScaleAnimation(activity.rlGift4, 1.1f, 1000);
                activity.gift4Available = true;
            }
            // After one second, WallpaperTopDialogObserver gets the tick on the main thread. The
            // timer is bound to DESTROY.
            Observable.timer(1, TimeUnit.SECONDS).compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                    .observeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new WallpaperTopDialogObserver(activity));
        }
    }

    /**
     * Applies the same rule as init: two or more paintings mark a user old, and the flag,
     * preference and OldUserEvent are set only once.
     */
    public static void markOldUser(WallpaperFinishActivity activity, int paintCount) {
        if (paintCount >= 2) {
            if (!activity.oldUser) {
                activity.oldUser = true;
                SpUtil.getInstance().putBoolean("is_old_user", true);
                EventBus.getDefault().post(new OldUserEvent());
            }
        }
    }

    /**
     * The extra keys match those read in init; a null imageInfo makes the screen close at once.
     */
    public static void launch(Context from, ImageInfo imageInfo, boolean isPaintView, String source) {
        Intent intent = new Intent(from, WallpaperFinishActivity.class);
        intent.putExtra("imageData", imageInfo);
        intent.putExtra("isPaintView", isPaintView);
        intent.putExtra("source", source);
        from.startActivity(intent);
    }

}
