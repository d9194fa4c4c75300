/*
 * Application class that sets SmartRefreshLayout's default header and footer when the class loads,
 * and gives each non-main process its own WebView data directory. After base init it refreshes A/B
 * tests and starts Glide, the database and Crashlytics. Activity lifecycle callbacks drive Adjust
 * session tracking and record the name of the resumed activity. The process lifecycle observer
 * posts a sticky AppForegroundEvent on each return to the foreground, unless preferences are not
 * ready, a skip was requested, or the last resumed activity is the video ad screen. VIP status
 * lives in a static flag that is mirrored to preferences.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;
import androidx.work.Configuration;

import app.billing.paint.event.AppForegroundEvent;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;

import com.adjust.sdk.Adjust;
import com.base.lib.GlideApp;
import com.base.lib.base.BaseApplication;
import com.base.lib.utils.AppLog;
import com.base.lib.utils.SpUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.db.AppDatabase;
import org.greenrobot.eventbus.EventBus;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.classics.ClassicsAbstract;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import app.abtest.AbTestManager;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.ad.MyVideoAdActivity;

public class ColorPaintApplication extends BaseApplication implements LifecycleObserver, Configuration.Provider {

  /**
   * Simple name of the most recently resumed activity, written by ActivityCallbacks and read by
   * onMoveToForeground; it is null until the first resume.
   */
  public String currentActivityName;
  /**
   * One true value suppresses exactly one foreground event, because onMoveToForeground resets it
   * while consuming it.
   */
  public static boolean skipNextForeground;

  static {
    // The static block runs once, when the class loads, so every SmartRefreshLayout that sets no
    // header of its own gets a ClassicsHeader with white and black as its primary color ids.
    SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
      @NonNull
      @Override
      public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
        ((SmartRefreshLayout) layout).setPrimaryColorsId(android.R.color.white, android.R.color.black);
        return new ClassicsHeader(context);
      }
    });
    // Every default footer is a ClassicsFooter with its drawable size set to 20.
    SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
      @NonNull
      @Override
      public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
        ClassicsAbstract<ClassicsFooter> footer = new ClassicsFooter(context);
        footer.setDrawableSize(20.0F);
        return (RefreshFooter) footer;
      }
    });
  }

  @Override
  public void afterBaseInit() {
    AppLog.d("afterBaseInit----", Thread.currentThread().getName());
    // TextUtils.isEmpty also covers null, so uuid is never null when initSdk passes it to
    // Crashlytics.
    if (TextUtils.isEmpty(uuid)) {
      uuid = "";
    }
    // A failed A/B test refresh is only logged, so initSdk below still runs.
    try {
      AbTestManager.getInstance().refresh(getApplicationContext());
    } catch (Exception e) {
      AppLog.d("abtest", e.toString());
    }
    initSdk();
  }

  public void onAppReady() {
  }

  @Override
  public void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    MultiDex.install(this);
    try {
      // From Android P on, WebView cannot share one data directory across processes. Any process
      // whose name differs from the package name therefore gets its own suffix, and the main
      // process keeps the default.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        String processName = getProcessName(ColorPaintApplication.this);
        if (!getPackageName().equals(processName)) {
          WebView.setDataDirectorySuffix(processName);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    MultiDex.install(this);
  }

  /**
   * Called from afterBaseInit. It requests the Glide and AppDatabase singletons early, then tags
   * Crashlytics reports with uuid and turns collection on. A Crashlytics failure is logged and not
   * rethrown.
   */
  public final void initSdk() {
    Context context = getApplicationContext();
    GlideApp.get(this);
    AppDatabase.getInstance();
    try {
      FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
      crashlytics.setUserId(uuid);
      crashlytics.setCrashlyticsCollectionEnabled(true);
    } catch (Exception e) {
      e.printStackTrace();
      AppLog.d("initSdk-error", e.getMessage());
    }
  }

  @NonNull
  @Override
  public Configuration getWorkManagerConfiguration() {
    // Provides WorkManager's configuration on demand; only the minimum log level is set, to INFO.
    return new Configuration.Builder().setMinimumLoggingLevel(Log.INFO).build();
  }

  /**
   * Registered in onCreate for every activity. Pause and resume are forwarded to Adjust, and
   * resume also records the activity name that onMoveToForeground compares against.
   */
  public final class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityPaused(Activity activity) {
      Adjust.onPause();
    }

    @Override
    public void onActivityResumed(Activity activity) {
      Adjust.onResume();
      if (activity != null) {
        currentActivityName = activity.getClass().getSimpleName();
      }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
  }

  @Override
  public void onCreate() {
    Logger.d("SafeDK|SafeDK: App> Lfun/color/by/number/zen/art/game/draw/puzzle/adult/picture/ColorPaintApplication;->onCreate()V");
    DexBridge.appClassOnCreateBefore(this);
    super.onCreate();
    AppLog.d("ColorPaintApplication", "onCreate");
    // Both observers are added after super.onCreate; ProcessLifecycleOwner calls the annotated
    // onMoveToForeground and onMoveToBackground methods.
    registerActivityLifecycleCallbacks(new ActivityCallbacks());
    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
  }

  /**
   * ProcessLifecycleOwner sends ON_START when the first activity starts after all were stopped. At
   * that moment currentActivityName still holds the activity resumed last, so if the user left
   * while MyVideoAdActivity was in front, the name matches and no event is posted. The event is
   * sticky so that subscribers who register later still receive it.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public void onMoveToForeground() {
    AppLog.d("tttttt------", "onMoveToForeground");
    if (!isSpInitSuccess) {
      return;
    }
    if (skipNextForeground) {
      skipNextForeground = false;
      return;
    }
    if (TextUtils.equals(MyVideoAdActivity.class.getSimpleName(), currentActivityName)) {
      return;
    }
    EventBus.getDefault().postSticky(new AppForegroundEvent());
  }

  /**
   * Process-wide VIP flag; setVip updates the flag and the "isVip" preference together.
   */
  public static boolean isVip = false;

  public static void setVip(boolean vip) {
    isVip = vip;
    SpUtil.getInstance().putBoolean("isVip", vip);
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  public void onMoveToBackground() {
  }
}
