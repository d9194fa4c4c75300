/*
 * Shows the completion screen for a finished theme picture and ties that finish to local records,
 * rewards and navigation. init runs the first-completion bookkeeping on an io thread, shows the
 * continue button only when a next image exists and is not yet finished, loads the blurred theme
 * background, looks up this image's title and description in the theme story, and loads the
 * finished picture. The buttons close, continue to the next image, share after a storage
 * permission request, save to the album, or wipe the artwork and reopen the painter. When the user
 * returns from sharing, onActivityResult may show a rating dialog and grants a share reward at
 * most three times a day and once per image per day.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.theme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.lib.GlideApp;
import com.base.lib.api.bean.AchievementResponse;
import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.BenefitBean;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.api.bean.ThemeStoryBean;
import com.base.lib.base.BaseActivity;
import com.base.lib.base.BasePresenter;
import com.base.lib.base.BaseView;
import com.base.lib.manager.GifView;
import com.base.lib.utils.AppLog;
import com.base.lib.utils.SpUtil;
import com.base.lib.utils.TimeUtils;
import com.google.gson.Gson;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.VectorPaintActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.data.model.CachedImage;
import app.event.ImageWithFlag;
import app.explore.theme.FinishedImageSource;
import app.explore.theme.StoryConfigSource;
import app.explore.theme.ScoreSelectListener;
import app.explore.theme.SectionImageObserver;
import app.explore.theme.VisibilityRunnable;
import app.event.OldUserEvent;
import app.event.CacheRefreshEvent;
import app.event.LabelBox;
import app.event.RewardEvent2;
import app.repository.AchievementStatusHelper;
import app.repository.ImageFileCache;
import app.repository.FinishedStore;
import app.account.benefit.HomeView;
import app.account.benefit.HomePresenter;
import app.account.achievement.AchievementView;
import app.account.achievement.AchievementPresenterImpl;
import app.analytics.AnalyticsTracker;
import app.analytics.image.ImageDrawableLoader;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.utils.ImageStyleTransform;
import app.decoration.BlurTransformation2;
import app.belnonor.dialog.RatingDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.Permission;
import app.explore.theme.ShareDataObserver;

/**
 * Acts as the view for two presenters: HomePresenter is the base presenter and
 * AchievementPresenterImpl is kept alongside it for achievement submits.
 */
public class SectionShareActivity extends BaseActivity implements HomeView, AchievementView {
    public static final int ZERO_VALUE = 0;
    @BindView(R.id.iv_bottom_bg)
    public ImageView ivBottomBg;
    
    @BindView(R.id.iv_finished)
    public ImageView ivFinished;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.gif_view_save)
    public GifView gifViewSave;
    
    /**
     * Read from the intent extra "imageInfo" at the start of init; every click handler and result
     * handler reads it.
     */
    public ImageInfo imageInfo;
    
    public Disposable initDisposable;
    public Disposable saveDisposable;
    public Disposable secondDisposable;
    public Disposable thirdDisposable;
    /**
     * 1-based section and page position of this image in the theme story, filled in by the config
     * scan in init and passed on by the continue button; both stay 1 until that scan runs.
     */
    public int sectionIndex = 1;
    public int pageIndex = 1;
    /**
     * Loaded from the "is_old_user" preference inside init's pipeline and set to true when the
     * paint count reaches 2.
     */
    public boolean oldUser;
    /**
     * Limits the old-user check to one pass per activity instance; the paint counter itself is
     * still incremented before this guard.
     */
    public boolean countedPaint;
    /**
     * Label passed with the image id to the share analytics calls.
     */
    public String source = "theme";
    @BindView(R.id.tv_continue)
    public TextView tvContinue;
    /**
     * Created in createPresenter and used only to submit the share achievement after a share
     * returns.
     */
    public AchievementPresenterImpl sharePresenter;
    public ImageFileCache finishRecordStore;
    public FinishedStore progressStore;
    /**
     * Created lazily on the first rewarded share in onActivityResult.
     */
    public AchievementStatusHelper rewardManager;
    
    /**
     * Creates and attaches the achievement presenter as a side effect, then returns HomePresenter
     * as the presenter the base class manages.
     */
    @Override
    public BasePresenter createPresenter() {
        sharePresenter = new AchievementPresenterImpl(this);
        sharePresenter.attachView(this);
        return new HomePresenter(this);
    }
    
    @Override
    public BaseView createView() {
        return this;
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_section_share;
    }
    
    /**
     * Always sends isPaintView false, so the paint-count and old-user block in init is skipped for
     * screens opened this way.
     */
    public static void start(Context context, ImageInfo imageInfo) {
        Intent starter = new Intent(context, SectionShareActivity.class);
        starter.putExtra("imageInfo", imageInfo);
        starter.putExtra("isPaintView", false);
        context.startActivity(starter);
    }
    
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }
    
    /**
     * The first pipeline uses subscribeOn(io), so its doOnNext runs off the main thread. For that
     * reason it changes the continue button only through setButtonVisibility, and the final post
     * happens after observeOn(main).
     */
    @Override
    public void init() {
        imageInfo = (ImageInfo) getIntent().getSerializableExtra("imageInfo");
        
        boolean isPaintView = getIntent().getBooleanExtra("isPaintView", false);
        finishRecordStore = new ImageFileCache();
        progressStore = new FinishedStore();
        initDisposable = Observable.just(imageInfo)
            .compose(bindToLifecycle())
            .doOnNext(imageInfo -> {
                // Continue is shown only when a next image exists and has no finish record yet. No
                // next image, or a next image already in the cache, hides it.
                ImageInfo nextImageInfo = imageInfo.nextImageInfo;
                if (nextImageInfo == null) {
                    setButtonVisibility(this, tvContinue, View.INVISIBLE);
                } else {
                    CachedImage cachedImage = finishRecordStore.findByPath(nextImageInfo.id);
                    if (cachedImage == null) {
                        // 未画完
                        setButtonVisibility(this, tvContinue, View.VISIBLE);
                    } else {
                        // 已画过
                        setButtonVisibility(this, tvContinue, View.INVISIBLE);
                    }
                }
                // Drops the stored drawable for this id only for new bitmaps that are not
                // user-made pictures.
                if (imageInfo.isNewBitmap() && !imageInfo.isDiy) {
                    ImageDrawableLoader.delete(imageInfo.id);
                }
                
                this.oldUser = SpUtil.getInstance().getBoolean("is_old_user", false);
                
                // With isPaintView true, each opening adds one to paint_count. For example, a
                // stored count of 1 becomes 2, which marks the user as old, saves the flag and
                // posts OldUserEvent once.
                if (isPaintView) {
                    int paintCount = SpUtil.getInstance().getInt("paint_count", 0);
                    paintCount++;
                    SpUtil.getInstance().putInt("paint_count", paintCount);
                    if (!countedPaint) {
                        countedPaint = true;
                        if (paintCount >= 2) {
                            if (!oldUser) {
                                oldUser = true;
                                SpUtil.getInstance().putBoolean("is_old_user", true);
                                EventBus.getDefault().post(new OldUserEvent());
                            }
                        }
                    }
                }
                // A missing finish record means this is the first completion. The record stores
                // the finish time in seconds, then the image and a cache refresh are posted.
                CachedImage cachedImage = finishRecordStore.findByPath(imageInfo.id);
                //作品首次完成
                if (cachedImage == null) {
                    CachedImage mCachedItem = new CachedImage();
                    mCachedItem.imagePath = imageInfo.id;
                    mCachedItem.finishTime = TimeUtils.getNowMills() / 1000;
                    finishRecordStore.save(mCachedItem);
                    EventBus.getDefault().post(imageInfo);
                    // The per-image flag key carries no date, so in this code an image adds to a
                    // day's "daily_paint_sum" plus yyyyMMdd total only the first time it is
                    // flagged.
                    if (!SpUtil.getInstance().getBoolean("daily_paint_id" + imageInfo.id, false)) {
                        SpUtil.getInstance().putBoolean("daily_paint_id" + imageInfo.id, true);
                        int dailyPainted = SpUtil.getInstance().getInt("daily_paint_sum" + TimeUtils.getNowString(new SimpleDateFormat("yyyyMMdd")), 0);
                        SpUtil.getInstance().putInt("daily_paint_sum" + TimeUtils.getNowString(new SimpleDateFormat("yyyyMMdd")), ++dailyPainted);
                    }
                    EventBus.getDefault().post(new CacheRefreshEvent());
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(imageInfo -> {
                // Runs on the main thread after the bookkeeping above and posts the image with
                // flag true. The reset button posts the same event with false.
                EventBus.getDefault().post(new ImageWithFlag(imageInfo, true));
            });
        // The config path is a folder holding bg.webp and the theme story read by
        // StoryConfigSource.
        String configPath = imageInfo.getConfigPath();
        AppLog.d("configPath", configPath);
        // Blurs the background with a radius taken from a dimension resource.
        BlurTransformation2 bottomTransformation = new BlurTransformation2(false, getResources().getDimensionPixelSize(2131165994));
        GlideApp.with(this).load(configPath + "/bg.webp").transform(bottomTransformation).into(ivBottomBg);
        // Raw lifecycle transformer shared with the story stream below.
        ObservableTransformer lifeCycleTransformer = bindToLifecycle();
        // title 和 desc
        Observable<ThemeStoryBean> loadConfig = Observable.create(new StoryConfigSource(configPath));
        // Reads the theme story on an io thread and delivers it on the main thread, so onNext may
        // touch the text views directly.
        loadConfig
            .subscribeOn(Schedulers.io())
            .compose(lifeCycleTransformer)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<ThemeStoryBean>() {
                @Override
                public void onSubscribe(Disposable disposable) {
                }
                
                @Override
                public void onNext(ThemeStoryBean bean) {
                    // Walks the sections, and the images inside each, in order until the id
                    // matches, then returns so the indices keep that position. For example, a
                    // match at the second image of the third section leaves sectionIndex 3 and
                    // pageIndex 2. With no match, the texts stay unchanged and the indices hold
                    // the last position visited.
                    for (int i = 0; i < bean.sections.size(); i++) {
                        sectionIndex = i + 1;
                        ThemeStoryBean.SectionItem sectionItem = bean.sections.get(i);
                        for (int j = 0; j < sectionItem.images.size(); j++) {
                            pageIndex = j + 1;
                            ThemeStoryBean.SectionImage sectionImage = sectionItem.images.get(j);
                            if (TextUtils.equals(sectionImage.id, imageInfo.id)) {
                                AppLog.d("ThemeConfigUtil", sectionImage.name + "   " + sectionImage.abstractDesc);
                                tvTitle.setText(sectionImage.name);
                                tvDesc.setText(sectionImage.abstractDesc);
                                return;
                            }
                        }
                    }
                }
                
                // A failed story load is only logged, so the title and description keep their
                // layout values.
                @Override
                public void onError(Throwable throwable) {
                    AppLog.d("SectionShareActivity", "error-" + throwable.getMessage());
                }
                
                @Override
                public void onComplete() {
                }
            });
        ImageStyleTransform drawTransform = new ImageStyleTransform(this, getResources().getDimensionPixelSize(2131165994));
        drawTransform.topRounded = true;
        drawTransform.bottomRounded = true;
        drawTransform.leftRounded = false;
        drawTransform.rightRounded = false;
        // The finished image loads on io and is handed to SectionImageObserver on the main thread.
        // This stream ends at DESTROY through bindUntilEvent rather than through a stored
        // disposable.
        FinishedImageSource sectionSource = new FinishedImageSource(this);
        Observable.create(sectionSource)
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SectionImageObserver(this));
    }
    
    @OnClick({R.id.iv_close, R.id.tv_continue, R.id.tv_share, R.id.tv_save, R.id.tv_reset})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_continue:
                // Opens ThemeFinishedActivity for the next image with the section and page found
                // in init, then closes this screen. In normal use the button is only visible when
                // nextImageInfo is non-null.
                ImageInfo nextImageInfo = imageInfo.nextImageInfo;
                Intent intent = new Intent(this, ThemeFinishedActivity.class);
                intent.putExtra("imageInfo", nextImageInfo);
                intent.putExtra("sectionIndex", sectionIndex);
                intent.putExtra("pageIndex", pageIndex);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_share:
                //分享
                AnalyticsTracker.getInstance().logImageShare(imageInfo.id, source);
                // The share itself starts from ShareDialogListener once the storage permission
                // group is answered; the analytics event is logged before the request.
                XXPermissions shareDialogBuilder = XXPermissions.with(this);
                shareDialogBuilder.permission(Permission.Group.STORAGE);
                shareDialogBuilder.request(new ShareDialogListener(this));
                break;
            case R.id.tv_save:
                //保存至相册
                gifViewSave.setVisibility(View.VISIBLE);
                Observable mObservable = Observable.create(new ShareSaveSource(this));
                saveDisposable = mObservable
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SaveResultConsumer(this));
                break;
            case R.id.tv_reset:
                //重新绘制
                EventBus.getDefault().post(new ImageWithFlag(imageInfo, false));
                SpUtil.getInstance().remove("paint_timer" + imageInfo.id);
                ImageDrawableLoader.delete(imageInfo.id);
                progressStore.deleteByImageId(imageInfo.id);
                finishRecordStore.deleteByPath(imageInfo.id);
                EventBus.getDefault().post(imageInfo);
                EventBus.getDefault().post(new LabelBox(imageInfo.id));
                AnalyticsTracker.getInstance().logReset(imageInfo.id, String.valueOf(imageInfo.category));
                // Reopens the painter for the same image with the tag "theme_finish_reset". This
                // screen then finishes after posting a cache refresh.
                VectorPaintActivity.startWithOptions(SectionShareActivity.this, imageInfo, true, imageInfo.isDiy, "theme_finish_reset");
                EventBus.getDefault().post(new CacheRefreshEvent());
                finish();
                break;
            default:
                break;
        }
    }
    
    /**
     * Posts the change through runOnUiThread so that callers on background threads, like init's
     * doOnNext, can use it.
     */
    public static void setButtonVisibility(SectionShareActivity activity, View view, int visibility) {
        activity.runOnUiThread(new VisibilityRunnable(activity, view, visibility));
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 200 only logs a validation error sent back with a cancelled result.
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_CANCELED && intent != null) {
                String error = intent.getStringExtra("validation_error");
                if (error != null) {
                    Log.e("SectionShareActivity", "Validation failed:" + error);
                }
            }
        }
        if (requestCode == 100 || requestCode == 101) {
            long nowMills = TimeUtils.getNowMills();
            long evaluateTime = SpUtil.getInstance().getLong("evaluate_time", 0L);
            int score = SpUtil.getInstance().getInt("evaluated_score", 0);
            // 24*60*60*1000 is 86,400,000 ms, one day. The rating dialog appears only when more
            // than a day has passed since it was last shown and the saved score is below 5. The
            // time is stored before showing, so the next return within a day skips it.
            if ((nowMills - evaluateTime) > 24 * 60 * 60 * 1000 && score < 5) {
                SpUtil.getInstance().putLong("evaluate_time", TimeUtils.getNowMills());
                RatingDialog ratingDialog = new RatingDialog(this);
                ratingDialog.listener = new ScoreSelectListener(this);
                ratingDialog.show();
            }
            // Both request codes count as a completed share for rewards; they differ only in which
            // analytics event is logged.
            if (requestCode == 101) {
                AnalyticsTracker.getInstance().logShareResult(imageInfo.id, source);
            } else if (requestCode == 100) {
                AnalyticsTracker.getInstance().logShareReturn(imageInfo.id, source);
            }
            //每天3次每张图1次
            SpUtil sp = SpUtil.getInstance();
            Date nowDate = TimeUtils.getNowDate();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
            String nowDateString = simpleDateFormat.format(nowDate);
            // The daily counter is stored as "yyyyMMdd-count" and defaults to today with count 0.
            // The per-image key stores the date of that image's last reward.
            String sharingRewards = sp.getString("sharing_rewards", nowDateString + '-' + 0);
            String sharingRewardsImage = sp.getString("sharing_rewards" + imageInfo.id, "");
            String[] valStr = sharingRewards.split("-");
            String validDate = valStr[0];
            int sharingCount = Integer.parseInt(valStr[1]);
            // A reward is given only if this image has not been rewarded today, and either the
            // stored day is not today or fewer than 3 shares were rewarded today. For example,
            // today with count 3 is refused, while yesterday with count 3 is allowed and restarts
            // at 1.
            if (TextUtils.isEmpty(sharingRewardsImage) || !nowDateString.equals(sharingRewardsImage)) {
                if (!nowDateString.equals(validDate) || sharingCount < 3) {
                    // 奖励领取
                    if (rewardManager == null) {
                        rewardManager = new AchievementStatusHelper();
                    }
                    // Raises the local progress for achievement 3, then sends that same value to
                    // the server as a JSON list with status 0.
                    rewardManager.incrementPid3Progress();
                    // Runs ShareDataObserver on an io thread with an empty string and no
                    // observeOn.
                    Observable<String> das = Observable.just("");
                    das.compose(bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new ShareDataObserver(this));
                    // 去achievement
                    List<Map<String, Object>> dataList = new ArrayList();
                    Map<String, Object> data = new HashMap<>();
                    data.put("achieveId", 3);
                    data.put("status", 0);
                    data.put("value", rewardManager.getPid3Progress());
                    dataList.add(data);
                    Gson gson = new Gson();
                    String dataString = gson.toJson(dataList);
                    sharePresenter.submitAchievements(dataString, false);
                    // record
                    if (!nowDateString.equals(validDate)) {
                        sharingCount = 0;
                    }
                    sharingRewards = nowDateString + '-' + (++sharingCount);
                    sp.putString("sharing_rewards", sharingRewards);
                    sp.putString("sharing_rewards" + imageInfo.id, nowDateString);
                    // Adds one tip, then posts RewardEvent2 after the counters are saved.
                    app.util.AppUtils2.addTips(1);
                    EventBus.getDefault().post(new RewardEvent2());
                }
            }
        }
    }
    
    /**
     * Disposes whichever stored subscriptions are still live. The story and finished-image streams
     * end through their own lifecycle transformers.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (initDisposable != null && !initDisposable.isDisposed()) {
            initDisposable.dispose();
        }
        if (saveDisposable != null && !saveDisposable.isDisposed()) {
            saveDisposable.dispose();
        }
        if (secondDisposable != null && !secondDisposable.isDisposed()) {
            secondDisposable.dispose();
        }
        if (thirdDisposable != null && !thirdDisposable.isDisposed()) {
            thirdDisposable.dispose();
        }
    }
    
    /**
     * The presenter callbacks below are left empty, so responses and failures from both presenters
     * have no effect on this screen.
     */
    @Override
    public void onResult(BaseResponse response) {
    
    }
    
    @Override
    public void onSubmit(BaseResponse response) {
    
    }
    
    @Override
    public void onAchievementsSaved(BaseResponse response) {
    
    }
    
    @Override
    public void onGenericResult(BaseResponse response) {
    
    }
    
    @Override
    public void onRegions(BaseResponse response) {
    
    }
    
    @Override
    public void showAchievements(BaseResponse<List<AchievementResponse>> data) {
    
    }
    
    @Override
    public void onBenefitLoaded(BaseResponse<BenefitBean> data) {
    
    }
    
    @Override
    public void onBenefitSet(BaseResponse<BenefitBean> data) {
    
    }
    
    @Override
    public void onFail(int code, String message) {
    
    }
}
