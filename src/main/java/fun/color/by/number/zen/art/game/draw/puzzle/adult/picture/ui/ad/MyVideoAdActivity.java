/*
 * Plays a cached video ad at most six times per calendar day and otherwise closes at once,
 * counting plays in shared preferences. init checks the daily count, sends an impression report
 * and builds a VideoPlayer that draws on a TextureView. It then checks for the cached video file
 * on an io thread and finishes when the file is absent. When the file is found, a five-tick
 * countdown runs on the main thread through the Countdown callbacks. Each finish() call in this
 * class follows recordEnterAndPost, and pause, resume and destroy keep the player and the three
 * subscriptions in step with the lifecycle.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.ad;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.lib.api.Api;
import com.base.lib.base.BaseActivity;
import com.base.lib.base.BaseApplication;
import com.base.lib.base.BasePresenter;
import com.base.lib.base.BaseView;
import com.base.lib.utils.SpUtil;
import com.base.lib.utils.TimeUtils;
import com.trello.rxlifecycle3.android.ActivityEvent;

import app.util.AppUtils2;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.TagEvent;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.screen.ad.CountdownComplete;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.screen.ad.CountdownError;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.screen.ad.CountdownNext;
import app.analytics.VideoPlayer;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MyVideoAdActivity extends BaseActivity {

    public static final int resultCode = 0;

    /**
     * Read from the "tag" intent extra in init and sent back inside the TagEvent; it is null when
     * the extra is absent.
     */
    public String tag;

    @BindView(R.id.video_layout) public RelativeLayout videoLayout;
    @BindView(R.id.iv_back) public ImageView ivBack;
    @BindView(R.id.iv_sound) public ImageView ivSound;

    public VideoPlayer player;
    public Disposable loadDisposable;
    public TextureView textureView;
    /**
     * Starts false and nothing in this class sets it, so the back key is swallowed until other
     * code sets it to true.
     */
    public boolean backAllowed;
    public Disposable bindDisposable;
    public Disposable countdownDisposable;
    /**
     * Toggled by the sound button; the player starts unmuted, and both the icon and the volume
     * follow this flag.
     */
    public boolean muted = false;


    /**
     * Stores the current time under the draw-page timestamp key and posts a TagEvent carrying tag,
     * so listeners hear about each exit this class makes through finish().
     */
    public final void recordEnterAndPost() {
        SpUtil.getInstance().putLong("enter_draw_pic_page_latest_time", System.currentTimeMillis());
        EventBus.getDefault().post(new TagEvent(tag));
    }

    @Override public void init() {
        Intent intent = getIntent();
        tag = intent.getStringExtra("tag");
        // The key embeds today's date as yyyyMMdd, so the count starts again from 0 each day.
        String key_ad_times = "internal_video_ad_times" + TimeUtils.getNowString(new SimpleDateFormat("yyyyMMdd"));
        int adShowedTime = SpUtil.getInstance().getInt(key_ad_times, 0);
        // 如果超过了5次，就直接return，不显示广告
        if (adShowedTime > 5) {
            // With stored counts 0 through 5 the ad goes on, so six visits pass per day; on the
            // seventh the stored 6 is greater than 5 and the page closes without playing.
            recordEnterAndPost();
            finish();
            return;
        }
        // The impression report is sent on an io thread and not waited on; its response and any
        // error are dropped, and the subscription is disposed in onDestroy.
        loadDisposable = Api.getApiService().reportKochavaUrl("https://view.adjust.com/impression/TRACKER_TOKEN")
            .subscribeOn(Schedulers.io())
            .subscribe(s -> {
            }, new Consumer<Throwable>() {
                @Override public void accept(Throwable throwable) throws Exception {
                }
            });
        // The counter goes up before the cached file is checked, so a visit that finds no video
        // still uses one of the day's six visits.
        SpUtil.getInstance().putInt("internal_video_ad_times" + TimeUtils.getNowString(new SimpleDateFormat("yyyyMMdd")),
            ++adShowedTime);
        // The TextureView is created in code, attached to videoLayout below, and the player
        // renders onto it.
        textureView = new TextureView(MyVideoAdActivity.this);

        player = new VideoPlayer();
        player.setSurface(this.textureView);

        // Posted so that it runs after layout, when getMeasuredWidth holds a real value; the
        // height becomes the width times 1.7, truncated, so 600 px wide gives 1020 px tall.
        videoLayout.post(() -> {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoLayout.getLayoutParams();
            params.height = (int) (videoLayout.getMeasuredWidth() * 1.7);
            videoLayout.setLayoutParams(params);
        });
        videoLayout.addView(textureView);
        player.reset();
        // The file check runs off the main thread; bindUntilEvent ends this chain at DESTROY, and
        // the disposable is also cleared in onDestroy.
        bindDisposable = Observable.just(this)
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.io())
            .subscribe(new Consumer<Context>() {
                @Override
                public void accept(Context context) throws Exception {
                    File videoFile = new File(BaseApplication.svgPathLogo
                        + "/" + "bs-2022-1.mp4");
                    // Plays only when the file exists and the is_ad_video_cache flag is true; if
                    // either is missing, the page closes.
                    if (videoFile.exists() && SpUtil.getInstance().getBoolean("is_ad_video_cache")) {
                        player.setDataSource(BaseApplication.svgPathLogo + "/bs-2022-1.mp4");
                        // Called from the io thread; startCountdown moves its own callbacks to the
                        // main thread.
                        startCountdown();
                    } else {
                        recordEnterAndPost();
                        finish();
                    }
                    player.prepareAsync();
                }
            }, new Consumer<Throwable>() {
                @Override public void accept(Throwable throwable) throws
                    Exception {
                    // Any exception from the file check or from setDataSource lands here and
                    // closes the page the same way a missing file does.
                    recordEnterAndPost();
                    finish();
                }
            });
    }

    private void startCountdown() {
        // Emits 0, 1, 2, 3 and 4 at 0 s, 1 s, 2 s, 3 s and 4 s, then completes; observeOn runs the
        // three callbacks, each given this activity, on the main thread.
        countdownDisposable = Flowable.intervalRange(0, 5, 0, 1, TimeUnit.SECONDS)
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(new CountdownNext(MyVideoAdActivity.this))
            .doOnComplete(new CountdownComplete(MyVideoAdActivity.this))
            .doOnError(new CountdownError(MyVideoAdActivity.this))
            .subscribe();
    }

    /**
     * Wired by MyVideoAdActivity_ViewBinding for these three ids; any other id falls through to
     * default and does nothing.
     */
    @OnClick({R.id.iv_back, R.id.click_container, R.id.iv_sound})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                recordEnterAndPost();
                finish();
                break;
            case R.id.click_container:
                // A tap on click_container opens the review page without closing this activity.
                AppUtils2.openReviewPage(this);
                break;
            case R.id.iv_sound: {
                // Muting sets both channels to 0 and unmuting sets them back to 1, and the icon is
                // swapped to match.
                muted = !muted;
                if (muted) {
                    ivSound.setImageResource(R.mipmap.ic_closed);
                    player.setVolume(0, 0);
                } else {
                    ivSound.setImageResource(R.mipmap.ic_open);
                    player.setVolume(1, 1);

                }
            }
            break;
            default:
                break;
        }
    }

    @Override public int getLayoutId() {
        return R.layout.activity_my_ad;
    }

    /**
     * Stops the player and disposes each subscription that is still live; the null checks cover
     * the early return in init, which happens before any of these is created.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.stop();
        }
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        if (bindDisposable != null && !bindDisposable.isDisposed()) {
            bindDisposable.dispose();

        }
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    /**
     * Back is consumed while backAllowed is false; once it is true, the key goes to the default
     * Activity handling, which does not call recordEnterAndPost.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!backAllowed) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * While the player is still preparing and no pause is pending, pendingPause is requested
     * instead of pause; otherwise only a player that is playing gets paused.
     */
    @Override public void onPause() {
        super.onPause();
        if (player != null) {
            if (player.isPrepareing() && !player.isPendingPause()) {
                player.pendingPause();
            } else {
                if (player.isPlaying()) {
                    player.pause();
                }
            }
        }
    }

    /**
     * Only a player reporting isPaused is resumed; a player in any other state is left as it is.
     */
    @Override public void onResume() {
        super.onResume();
        if (player != null) {
            if (player.isPaused()) {
                player.resume();
            }
        }
    }


    /**
     * No presenter or view is created, so this screen runs everything from the activity itself.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }
}
