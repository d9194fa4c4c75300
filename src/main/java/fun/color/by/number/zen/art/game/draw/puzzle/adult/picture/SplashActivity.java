/*
 * Runs the launch screen. init reads a deep link from the launching intent, checks a SHA-1
 * signature over its content parameter, parses the key=value pairs, and then either posts sticky
 * EventBus events or sets flags for the main screen. The first window focus inflates the splash
 * views, logs analytics, reads push extras and starts background setup on the computation
 * scheduler. fetchAdConfig zips a launch observable with the ad-config request. navigateToMain is
 * the single way out to BottomTabActivity; a SplashReadyEvent can hold it through the paused flag,
 * and a SplashContinueEvent releases it after 500 ms.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import app.analytics.AnalyticsTracker;
import app.event.AddBonusEvent;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.SplashContinueEvent;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event.SplashReadyEvent;
import app.event.TripleText;

import com.trello.rxlifecycle3.android.ActivityEvent;

import com.airbnb.lottie.LottieAnimationView;
import com.base.lib.api.Api;
import com.base.lib.base.BaseActivity;
import com.base.lib.base.BaseApplication;
import com.base.lib.base.BasePresenter;
import com.base.lib.base.BaseView;
import com.base.lib.manager.GifView;
import com.base.lib.utils.AppLog;
import com.base.lib.utils.DeviceUtil;
import com.base.lib.utils.EncryptUtils;
import com.base.lib.utils.SpUtil;
import com.bidderdesk.encrypo.jni.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.billing.paint.AdConfigConsumer;
import app.billing.paint.SplashEmptySubscriber;
import app.billing.paint.SplashErrorConsumer;
import app.billing.paint.SplashGaidConsumer;
import app.billing.paint.SplashInitSubscriber;
import app.billing.paint.SplashObserver;
import app.billing.paint.ZipCombiner;

public class SplashActivity extends BaseActivity {

    /**
     * gifView and splashAnimation are set on the first window focus and are null before that, so
     * navigateToMain and onDestroy check them before use.
     */
    public GifView gifView;
    public LottieAnimationView splashAnimation;
    /**
     * While this is true, navigateToMain returns without navigating. The SplashReadyEvent handler
     * sets it for old non-VIP users, and SplashContinueEvent clears it.
     */
    public boolean paused;
    /**
     * Set as navigation starts, so any later call to navigateToMain does nothing.
     */
    public boolean navigated;
    /**
     * Holds the push extra "param". navigateToMain forwards it as notificationParam, or as an
     * empty string when it is missing.
     */
    public String notificationParam;

    //通过深度链接跳转来的
    public String deepLinkPath;
    /**
     * Query parameter of an /advertising link; navigateToMain forwards it as intent_img_id.
     */
    public String imageId;
    //是否为不认识的链接
    public boolean unknownDeepLinkPath;
    //是否为自定义通知或者每日推送
    public boolean isNativePush;
    /**
     * Subscription that onDestroy releases when it is set and still live; the same holds for
     * configDisposable and loadDisposable.
     */
    public Disposable pendingDisposable;
    /**
     * Makes the SplashReadyEvent handler act at most once per activity.
     */
    public boolean eventHandled;
    /**
     * Makes the splash setup in onWindowFocusChanged run only on the first gain of focus, not each
     * time the window regains it.
     */
    public boolean windowFocusHandled;
    public Disposable configDisposable;
    /**
     * Passed to BottomTabActivity as the hasNewVersion extra.
     */
    public boolean hasNewVersion;
    public Disposable loadDisposable;

    @Override
    public int getLayoutId(){
        return R.layout.fragment_splash;
    }

    @Override
    public BaseView createView(){
        // No MVP view or presenter is used here; the screen is driven by the events and streams
        // below.
        return null;
    }

    @Override
    public BasePresenter createPresenter(){
        return null;
    }

    @Override
    public void init() {
        // Registered before any parsing, so the event handlers are live even when the deep link is
        // rejected below. onDestroy balances it with unregister.
        EventBus.getDefault().register(this);
        AppLog.d("tttttt------", "doDeepLink");
        Uri uri = getIntent().getData();
        if (uri != null) {
            String host = uri.getHost();
            String path = uri.getPath();
            AppLog.d("splash-path:" + path);

            // /advertising links skip the signature check. Only their path and imageId are kept,
            // for navigateToMain.
            if (TextUtils.equals("/advertising", path)) {
                deepLinkPath = path;
                imageId = uri.getQueryParameter("imageId");
                AppLog.d("splash-advertising:" + deepLinkPath + "  " +imageId);
            }else {
            //签名校验
                Map<String, String> map = new HashMap<>();
            String content = uri.getQueryParameter("content");
            AppLog.d("splash","content "+content);
            String signature = uri.getQueryParameter("signature");
            for (String key : uri.getQueryParameterNames()) {
                AppLog.d("splash","key:"+key);
            }
            // The signature must equal the SHA-1 of the content parameter followed by the value
            // from Utils.getZipKey(). Any mismatch, including a missing signature, returns here
            // with every deep-link flag left unset.
            String originString = content + Utils.getZipKey();
            String contentSha1 = EncryptUtils.string2Sha1(originString);
            if (!TextUtils.equals(contentSha1, signature)){
                AppLog.e("splash","signature-error  " + "  signature:" + signature);
                return;
            }

            if (!TextUtils.isEmpty(content)) {
                String[] split = null;
                // content is a comma-separated list of key=value pairs, and pieces without '=' are
                // ignored. Because the limit is -1, trailing empty values survive: "id=7,hint="
                // gives id→"7" and hint→"". A piece such as "a=b=c" keeps only a→b.
                if (content.contains(",")) {
                    split = content.split(",");
                    for (int i = 0; i < split.length; i++) {
                        String s = split[i];
                        if (s.contains("=")) {
                            String[] split1 = s.split("=", -1);
                            map.put(split1[0], split1[1]);
                        }
                    }
                } else {
                    // A single pair with no comma is parsed the same way.
                    if (content.contains("=")) {
                        String[] split1 = content.split("=", -1);
                        map.put(split1[0], split1[1]);
                    }
                }
                if (map.size() >= 0) {
                    ColorPaintApplication.skipNextForeground = true;
                    AppLog.d("deeplink-test", "  host:" + host + "  path:" + path + "  params:" + map.toString());

                    // Routes on the link path. map.get returns null for any key the link left out.
                    switch (path) {
                    case "/bonus/goods":
                        BottomTabActivity.canShowBonusDialog = true;
                        String goods = map.get("id");
                        String diamond = map.get("diamond");
                        String hint = map.get("hint");
                        // Posted sticky, so a subscriber that registers later, after navigation,
                        // still receives it. goods, diamond and hint may each be null.
                        EventBus.getDefault().postSticky(new TripleText(goods,diamond,hint));
                        break;

                    case "/bonus/image":
                        BottomTabActivity.pendingTipsBonus = true;
                        String picId = map.get("imageId");
                        // Also sticky, for the same reason. picId is null if the link has no
                        // imageId pair.
                        EventBus.getDefault().postSticky(new AddBonusEvent(picId));
                        break;
                    // Any other signed path is flagged and forwarded to the main screen as
                    // unknownDeepLinkPath.
                    default:
                        unknownDeepLinkPath = true;
                        break;
                    }
                }
            }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops the splash animation and drops its listeners so they no longer reference the
        // finishing activity. Each disposable below is released only if it was set and is still
        // live.
        if (splashAnimation != null) {
            splashAnimation.cancelAnimation();
            splashAnimation.removeAllUpdateListeners();
            splashAnimation.removeAllAnimatorListeners();
            splashAnimation.setVisibility(View.GONE);
        }
        if (pendingDisposable != null && !pendingDisposable.isDisposed()) {
            pendingDisposable.dispose();
        }
        if (configDisposable != null && !configDisposable.isDisposed()) {
            configDisposable.dispose();
        }
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
    }

    /**
     * Acts only on the first ready event. For a non-VIP user stored as an old user, before
     * navigation, it sets paused so navigateToMain waits, then hands control to onAppReady on the
     * application. A later SplashContinueEvent releases the pause. For other users this handler
     * does nothing, and any exception is swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SplashReadyEvent event) {
        if (eventHandled) {
            return;
        }
        eventHandled = true;
        try {
            if (!ColorPaintApplication.isVip) {
                boolean oldUser = SpUtil.getInstance().getBoolean("is_old_user", false);
                if (!navigated && oldUser) {
                    paused = true;
                    ((ColorPaintApplication) getApplication()).onAppReady();
                    return;
                }
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Clears the pause and, 500 ms later on the main thread, calls navigateToMain. That call still
     * returns early if navigation has already happened.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SplashContinueEvent event) {
        paused = false;
        Observable.timer(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(
                        new Action() {
                            @Override
                            public void run() throws Exception {
                                navigateToMain(SplashActivity.this);
                            }
                        })
                .subscribe();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so later getIntent calls, such as the extras read on first
        // focus, see the newest one.
        setIntent(intent);

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Splash setup waits for the first window focus. Losing focus and regaining it later does
        // nothing, because windowFocusHandled is already true.
        if (hasFocus && !windowFocusHandled) {
            windowFocusHandled = true;
            ViewStub viewStubSplash = findViewById(R.id.viewStubSplash);
            // Making the stub visible inflates it, which is why the animation container and its
            // views are looked up only afterwards.
            viewStubSplash.setVisibility(View.VISIBLE);
            View viewStubSplashAnim = findViewById(R.id.viewStubSplashAnim);
            gifView = viewStubSplashAnim.findViewById(R.id.gifView);
            splashAnimation = viewStubSplashAnim.findViewById(R.id.animationView);
            viewStubSplashAnim.setBackgroundColor(Color.WHITE);

            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            Bundle bundle = new Bundle();
            bundle.putLong("value", 0L);
            tracker.logEvent("splash_on_create", bundle);
            final Intent intent = getIntent();
            // Push extras read here are kept in fields for navigateToMain to forward; a daily push
            // click is also logged.
            isNativePush = intent.getBooleanExtra("isNativePush", false);
            if (isNativePush) {
                AnalyticsTracker.getInstance().logEvent("daily_push_click", null);
            }
            notificationParam = intent.getStringExtra("param");
            if (!TextUtils.isEmpty(notificationParam)) {
                AppLog.d("notificationParam", notificationParam);
            }
            // Background setup runs on the computation scheduler and is cut off when the activity
            // is destroyed. Its result and any error go to the two consumers, each of which is
            // given this activity.
            Observable.create(new SplashInitSubscriber(SplashActivity.this))
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.computation())
                    .subscribe(new SplashGaidConsumer(SplashActivity.this),
                            new SplashErrorConsumer(SplashActivity.this)
                            );
        }
    }

    /**
     * Returns if navigation already happened or is paused. Otherwise it marks navigated before
     * starting, so repeat calls from timers or consumers cannot open BottomTabActivity twice.
     * Missing strings are sent as empty strings, never null, and then the splash finishes.
     */
    public static void navigateToMain(SplashActivity activity) {
        if (activity.navigated || activity.paused) {
            return;
        }
        activity.navigated = true;
        if (activity.gifView != null) {
            activity.gifView.setVisibility(View.GONE);
        }
        Intent intent = new Intent(activity, BottomTabActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("notificationParam", TextUtils.isEmpty(activity.notificationParam) ? "" : activity.notificationParam);
        bundle.putString("intent_path", TextUtils.isEmpty(activity.deepLinkPath) ? "" : activity.deepLinkPath);
        bundle.putString("intent_img_id", TextUtils.isEmpty(activity.imageId) ? "" : activity.imageId);
        bundle.putBoolean("unknownDeepLinkPath", activity.unknownDeepLinkPath);
        bundle.putBoolean("isNativePush", activity.isNativePush);
        intent.putExtras(bundle);
        intent.putExtra("hasNewVersion", activity.hasNewVersion);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * zip waits for one item from each source before ZipCombiner runs, so SplashObserver gets a
     * result only after both the launch observable and the ad-config response arrive. An error in
     * either source ends the zip with that error. Every leg is bound to DESTROY, so nothing is
     * delivered after the activity is gone.
     */
    public static void fetchAdConfig(SplashActivity activity) {
        Observable launch = Observable.create(new SplashEmptySubscriber(activity))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.computation());
        // Stored before the request because it is the request argument, and BaseApplication shares
        // it with the rest of the app.
        BaseApplication.deviceCountryCode = DeviceUtil.getDeviceCountryCode(activity);
        // 同时在后台请求广告配置，两路结果合并后再处理
        Observable.zip(launch,
                        Api.getApiService().getAdConfig(BaseApplication.deviceCountryCode)
                                .doOnNext(new AdConfigConsumer(activity)
                                        )
                                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                                .subscribeOn(Schedulers.computation()),
                        new ZipCombiner(activity))
                .subscribeOn(Schedulers.io())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SplashObserver(activity));
    }

}
