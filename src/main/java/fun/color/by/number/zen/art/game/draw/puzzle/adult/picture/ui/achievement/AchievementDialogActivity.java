/*
 * Shows one achievement in a dialog-style screen. It reads the current bean and an optional next
 * bean from the launch intent, then does preference bookkeeping and the progress and rank lookups
 * on a computation thread. Back on the main thread it fills the visible views and an off-screen
 * share card. A tap on the reward area either claims the reward in the background and posts
 * EventBus events, or, on the second received award, opens AchievementActivity instead. Sharing
 * renders the off-screen card to a PNG and opens a system chooser. Fields filled during init, such
 * as receiveCount, shareView and rewardClaimed, are read later by onClick, so a tap made before
 * that work completes sees their defaults.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.achievement;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.lib.utils.AppUtils;
import app.util.AppUtils2;
import com.bumptech.glide.request.RequestOptions;

import com.base.lib.GlideApp;
import com.base.lib.base.BaseActivity;
import com.base.lib.base.BasePresenter;
import com.base.lib.base.BaseView;
import com.base.lib.manager.GifView;
import com.base.lib.utils.FileUtil;
import com.base.lib.utils.SpUtil;
import com.base.lib.utils.TimeUtils;
import com.base.lib.utils.ToastUtils;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.util.Date;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import app.analytics.AnalyticsTracker;
import app.data.model.Achievement;
import app.data.model.AchievementData.AchievementBean;
import app.event.AchievementChangedEvent2;
import app.event.AchievementUpdateEvent;
import app.repository.AchievementManager;
import app.repository.ImageFileCache;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.listener.ShareIconListener;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import com.trello.rxlifecycle3.android.ActivityEvent;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

public class AchievementDialogActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;
    @BindView(R.id.iv_achievement_icon)
    public ImageView ivAchievementIcon;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_progress_desc)
    public TextView tvProgressDesc;
    @BindView(R.id.tv_rank_desc)
    public TextView tvRankDesc;
    @BindView(R.id.tv_reward_add)
    public TextView tvRewardAdd;
    @BindView(R.id.tv_next_achievement_desc)
    public TextView tvNextAchievementDesc;
    @BindView(R.id.ll_next_achievement)
    public LinearLayout llNextAchievement;
    @BindView(R.id.gif_view_save)
    public GifView gifViewSave;
    @BindView(R.id.ll_reward)
    public View llReward;

    /**
     * Looked up by currentPage.aid in the background; if it stays null, rewardClaimed keeps its
     * default of false.
     */
    public Achievement achievementProgress;
    public boolean canShare;
    public View shareView;
    public AchievementManager achievementManager;
    /**
     * Only count() is used; its result goes into rankPercent and then into the rank ratio shown as
     * "beat N% of players".
     */
    public ImageFileCache rankCalculator;
    public int rankPercent;
    public Disposable initDisposable;
    /**
     * Holds the persisted award counter after this dialog's own increment, so it is 1 the first
     * time the dialog opens with an empty preference.
     */
    public int receiveCount;
    public boolean fromPageFragment;
    public AchievementBean currentPage, nextPage;
    public Disposable shareDisposable;

    /**
     * The extra keys here must match the ones init reads back with getSerializableExtra and
     * getBooleanExtra. The next bean is left out when null, so init reads null and hides the
     * next-achievement row.
     */
    public static void start(Context context, boolean fromPageFragment, AchievementBean bean, AchievementBean nextPage) {
        Intent intent = new Intent(context, AchievementDialogActivity.class);
        intent.putExtra("currentPageBean", bean);
        intent.putExtra("isPageFragment", fromPageFragment);
        if (nextPage != null) {
            intent.putExtra("nextPageBean", nextPage);
        }
        safedkStartActivity(context, intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_achievement_dialog;
    }

    @Override
    public void init() {
        Intent intent = getIntent();
        achievementManager = new AchievementManager();
        rankCalculator = new ImageFileCache();
        fromPageFragment = intent.getBooleanExtra("isPageFragment", false);
        currentPage = (AchievementBean) intent.getSerializableExtra("currentPageBean");
        // Every later step reads currentPage, so the screen closes straight away when no bean was
        // passed.
        if (currentPage == null) {
            finish();
            return;
        }

        nextPage = (AchievementBean) intent.getSerializableExtra("nextPageBean");
        // Runs off the main thread and only writes fields and preferences. The consumer below
        // reads those fields after onNext, and observeOn delivers that call on the main thread
        // after the writes.
        ObservableOnSubscribe<Object> imageProcess = new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Exception {

                // Each time the dialog opens, it marks this aid as shown and bumps the stored
                // award counter. For example, a stored 1 becomes 2 and is written back, which
                // later makes the reward tap open the achievement list.
                SpUtil.getInstance().putBoolean("is_achievement_page_showed" + currentPage.aid, true);
                long firstDate = SpUtil.getInstance().getLong("first_open_time", 0L);
                receiveCount = SpUtil.getInstance().getInt("receive_achievement_award_count", 0);
                receiveCount += 1;
                SpUtil.getInstance().putInt("receive_achievement_award_count", receiveCount);

                TimeUtils.differentDays(new Date(firstDate), new Date(TimeUtils.getNowMills()));

                achievementProgress = achievementManager.findById(currentPage.aid);
                rankPercent = rankCalculator.count();
                emitter.onNext("");
                emitter.onComplete();
            }
        };

        // bindUntilEvent ends the stream on DESTROY, and onDestroy also disposes initDisposable.
        initDisposable = Observable.create(imageProcess)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Starts the claim guard from the stored state, so an already received
                        // achievement can't be claimed again.
                        if (achievementProgress != null) {
                            rewardClaimed = achievementProgress.isReceived;
                        }
                        // No views are touched and no Glide loads start once the activity is
                        // finishing or destroyed.
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        GlideApp.with(AchievementDialogActivity.this)
                                .load(currentPage.getLocalIconFinished())
                                .into(ivAchievementIcon);
                        String[] descriptions = buildDescriptions(currentPage);
                        tvName.setText(descriptions[0]);
                        tvProgressDesc.setText(descriptions[1]);
                        // For example, a reward of 20 is shown as "+20".
                        tvRewardAdd.setText("+" + currentPage.reward);

                        // When there is no next bean, the whole next-achievement row is removed
                        // from layout.
                        if (nextPage != null) {
                            String[] next = buildDescriptions(nextPage);
                            tvNextAchievementDesc.setText(next[1]);
                        } else {
                            llNextAchievement.setVisibility(View.GONE);
                        }
                        // Percentage of players beaten, kept between 1% and 99%
                        double rank = AppUtils.rankRatio(rankPercent, 50.0, 50.0);
                        // The clamp runs before formatting. For example, a raw 1.3 becomes 0.99
                        // and is shown as "99%".
                        if (rank > 0.99) {
                            rank = 0.99;
                        }
                        if (rank < 0.01) {
                            rank = 0.01;
                        }
                        // The "0%" pattern multiplies by 100 and rounds to a whole percent, so
                        // 0.456 is shown as "46%".
                        DecimalFormat decimalFormat = new DecimalFormat("0%");
                        tvRankDesc.setText(getString(R.string.achievement_beat) + decimalFormat.format(rank) + getString(R.string.achievement_of_players));

                        // Inflated with no parent and never attached. The share handler measures
                        // and lays it out by hand before drawing it.
                        shareView = LayoutInflater.from(AchievementDialogActivity.this).inflate(R.layout.activity_achievement_share, null);
                        TextView tvShareDate;
                        tvShareDate = shareView.findViewById(R.id.tv_share_date);

                        ImageView ivAchievementIcon2;
                        ivAchievementIcon2 = shareView.findViewById(R.id.iv_achievement_icon);
                        ImageView ivUserPhoto2;
                        ivUserPhoto2 = shareView.findViewById(R.id.iv_user_photo);

                        TextView tvName2;
                        tvName2 = shareView.findViewById(R.id.tv_name);
                        TextView tvProgressDesc2;
                        tvProgressDesc2 = shareView.findViewById(R.id.tv_progress_desc);

                        tvName2.setText(descriptions[0]);
                        tvProgressDesc2.setText(descriptions[1]);

                        // The icon is stored as a URI string and loaded circle-cropped only when
                        // it is non-empty. The name goes into the tv_share_date view only when
                        // set; otherwise that view keeps its layout text.
                        String userIcon = SpUtil.getInstance().getString("key_user_icon", "");
                        String userNme = SpUtil.getInstance().getString("key_user_name");
                        if (!TextUtils.isEmpty(userIcon)) {
                            Uri imagePath = Uri.parse(userIcon);
                            GlideApp
                                    .with(AchievementDialogActivity.this)
                                    .load(imagePath)
                                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                    .into(ivUserPhoto2);
                        }
                        if (!TextUtils.isEmpty(userNme)) {
                            tvShareDate.setText(userNme);
                        }
                        // The share card shows the unfinished icon, with ShareIconListener
                        // attached to this load.
                        GlideApp
                                .with(AchievementDialogActivity.this).load(currentPage.getLocalIconUnFinished())
                                .listener(new ShareIconListener(AchievementDialogActivity.this))
                                .into(ivAchievementIcon2);
                    }
                });
    }

    /**
     * Picks a title and a progress line from pid 1 to 10. Any other pid returns two empty strings.
     * For pid 2 with targetProgress 50, the description is filled + "50" + levels. For pid 1, the
     * description starts with the title string itself; pid 3 uses drawn and levels_a_day.
     */
    public final String[] buildDescriptions(AchievementBean currentPage) {
        String title = "", desc = "";
        switch (currentPage.pid) {
            case 1:
                title = getString(R.string.title_color_level);
                desc = getString(R.string.title_color_level) + currentPage.targetProgress + getResources().getString(R.string.exp_times);
                break;
            case 2:
                title = getString(R.string.title_fill_perfect);
                desc = getString(R.string.filled) + currentPage.targetProgress + getString(R.string.levels);
                break;
            case 3:
                title = getString(R.string.title_sketch_pencil);
                desc = getString(R.string.drawn) + currentPage.targetProgress + getString(R.string.levels_a_day);
                break;
            case 4:
                title = getString(R.string.title_finger_gear);
                desc = getString(R.string.filled) + currentPage.targetProgress + getString(R.string.levels);
                break;
            case 5:
                title = getString(R.string.title_color_device);
                desc = getString(R.string.filled) + currentPage.targetProgress + getString(R.string.levels);
                break;
            case 6:
                title = getString(R.string.title_read_tips);
                desc = getString(R.string.filled) + currentPage.targetProgress + getString(R.string.levels);
                break;
            case 7:
                title = getString(R.string.title_color_controller);
                desc = getString(R.string.filled) + currentPage.targetProgress + getString(R.string.levels);
                break;
            case 8:
                title = getString(R.string.title_prefect_brush);
                desc = getString(R.string.filled) + currentPage.targetProgress + getString(R.string.levels);
                break;
            case 9:
                title = getString(R.string.title_light_process);
                desc = getString(R.string.filled) + currentPage.targetProgress + getString(R.string.levels);
                break;
            case 10:
                title = getString(R.string.title_color_calendar);
                desc = getString(R.string.filled) + currentPage.targetProgress + getString(R.string.levels);
                break;
        }
        return new String[]{title, desc};
    }

    /**
     * Guards against claiming twice. It is set from the stored state in init and set to true
     * before the claim work starts, so a second tap during that work returns early.
     */
    public boolean rewardClaimed = false;

    /**
     * All three bound views route here, and the switch selects the behaviour by view id.
     */
    @OnClick({R.id.iv_close, R.id.iv_share, R.id.ll_reward})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_reward:
                // On the second award the list of achievements opens instead
                if (receiveCount == 2) {
                    // Passes the achievement's pid under the "pid" extra, then closes this dialog,
                    // so no claim happens on this path.
                    int aid = currentPage.pid;
                    Intent intent = new Intent(this, AchievementActivity.class);
                    intent.putExtra("pid", aid);
                    safedkStartActivity(this, intent);
                    finish();
                    return;
                }
                if (rewardClaimed) {
                    return;
                }
                rewardClaimed = true;
                ObservableOnSubscribe<Object> claimReward = new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Exception {
                        // The tracking, the tips credit and the received mark all run on a
                        // computation thread before any UI change.
                        AnalyticsTracker.getInstance().logAchievementClaimed(currentPage.aid);
                        AppUtils2.addTips(currentPage.reward);
                        achievementManager.markReceived(currentPage);
                        emitter.onNext("");
                        emitter.onComplete();
                    }
                };
                Observable.create(claimReward)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                // Runs on the main thread once the claim work has emitted. It
                                // swaps in the claimed background, then notifies listeners about
                                // this aid.
                                llReward.setBackgroundResource(R.drawable.ic_achievement_reward_claimed);
                                EventBus.getDefault().post(new AchievementChangedEvent2(currentPage.aid));
                                // AchievementUpdateEvent is posted only when the dialog was not
                                // opened from the page fragment. AchievementChangedEvent2 is
                                // always posted.
                                if (!fromPageFragment) {
                                    EventBus.getDefault().post(new AchievementUpdateEvent());
                                }
                                ToastUtils.showLong(R.string.achievement_dialog_text_collect);
                            }
                        });
                break;
            case R.id.iv_share:
                // Sharing does nothing until canShare is true, since canShare starts as false. The
                // progress gif stays visible while the card is rendered and saved.
                if (canShare) {
                    gifViewSave.setVisibility(View.VISIBLE);
                    ObservableOnSubscribe<Uri> saveBitmap = new ObservableOnSubscribe<Uri>() {
                        @Override
                        public void subscribe(ObservableEmitter<Uri> e) throws Exception {
                            // Render the share card off-screen, one and a half screen widths high
                            DisplayMetrics displayMetrics = new DisplayMetrics();
                            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                            int width = displayMetrics.widthPixels;
                            // For example, a width of 1080 px gives a height of 1080 + 540 = 1620
                            // px.
                            int height = (int) (width + (width / 2.0f));
                            shareView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                            // EXACTLY specs force the detached card to exactly width by height,
                            // and layout at 0,0 is needed before the drawing cache holds any
                            // pixels.
                            int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
                            int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
                            shareView.measure(widthSpec, heightSpec);
                            shareView.layout(0, 0, shareView.getMeasuredWidth(), shareView.getMeasuredHeight());
                            shareView.setDrawingCacheEnabled(true);
                            shareView.buildDrawingCache();
                            Bitmap bitmap = shareView.getDrawingCache();
                            String filePath = FileUtil.getFilePath(AchievementDialogActivity.this, Environment.DIRECTORY_PICTURES);
                            // The file name is fixed, so each share overwrites the previous
                            // achievement.png.
                            File file = new File(filePath + "/achievement.png");
                            FileOutputStream fos = new FileOutputStream(file);
                            // When no bitmap is produced, nothing is emitted and only onComplete
                            // follows, so the share consumer does not run.
                            if (bitmap != null) {
                                // Quality 100 is given, and PNG compression is lossless.
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                fos.close();
                                Uri imageUri;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    imageUri = FileProvider.getUriForFile(AchievementDialogActivity.this, getPackageName() + ".fileprovider", file);
                                } else {
                                    imageUri = Uri.fromFile(file);
                                }
                                e.onNext(imageUri);
                            }

                            e.onComplete();
                        }
                    };

                    shareDisposable = Observable.create(saveBitmap)
                            .compose(bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Uri>() {
                                @Override
                                public void accept(Uri imageUri) throws Exception {

                                    gifViewSave.setVisibility(View.GONE);
                                    Intent shareIntent = ShareCompat.IntentBuilder.from(AchievementDialogActivity.this)
                                            .setType("image/*")
                                            .setText(getString(R.string.app_name))
                                            .setStream(imageUri)
                                            .getIntent();
                                    // Lets the receiving app open the content URI that the stream
                                    // extra points to.
                                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                    shareIntent.setAction(Intent.ACTION_SEND);
                                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                                    shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name));

                                    // The chooser is started only when some app can handle the
                                    // send intent; it uses request code 100.
                                    if (shareIntent.resolveActivity(getPackageManager()) != null) {
                                        safedkStartActivityForResult(AchievementDialogActivity.this, Intent.createChooser(shareIntent, getString(R.string.share_to)), 100);
                                    }
                                    // The share event is logged with the aid whether or not a
                                    // chooser was shown.
                                    AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("achievementAid", currentPage.aid);
                                    tracker.logEvent("share_achievement", bundle);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // On any error from rendering or saving, for example a failed
                                    // file write, only the progress gif is hidden.
                                    gifViewSave.setVisibility(View.GONE);
                                }
                            });
                }
                break;
            case R.id.iv_close:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Ends the init and share streams if they are still running.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (shareDisposable != null && !shareDisposable.isDisposed()) {
            shareDisposable.dispose();
        }
        if (initDisposable != null && !initDisposable.isDisposed()) {
            initDisposable.dispose();
        }
    }

    /**
     * Logs a fixed message, ignores a null intent, and otherwise starts the activity from the
     * given context.
     */
    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * The same as safedkStartActivity, but it starts the activity for a result with the given
     * request code.
     */
    public static void safedkStartActivityForResult(ComponentActivity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * No view or presenter is supplied to the base class; this screen runs its own logic.
     */
    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

}
