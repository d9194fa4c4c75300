package com.base.lib.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.ImageView;

import com.base.lib.api.bean.ExploreIndexResponse;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.api.bean.ThemeStoryBean;

import java.util.List;

import app.explore.theme.StoryConfigCallback;
import app.explore.theme.StoryConfigSource;
import app.util.AppUtils2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * App and device helpers of the base library; the player's balances live in AppUtils2.
 */
public class AppUtils {

    /**
     * Pixels in the current orientation.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 0 when the package info cannot be read; getVersionName gives "" in that case.
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    /** Whether no screen of this app is in the foreground. */
    public static boolean isAppBackground(Context context) {
        // A missing process list counts as background, and so does this package missing from the
        // list. Any importance other than FOREGROUND, such as VISIBLE, counts as background.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.processName.equals(context.getPackageName())) {
                return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return true;
    }

    /** Sets the hint count to the value the server holds. */
    public static void saveTips(int tips) {
        // Passes the difference. Server 8 and local 5 give 3; server 2 and local 5 give -3.
        AppUtils2.addTips(tips - AppUtils2.getTipCount());
    }

    /**
     * None of the picture formats the app reads carries a video, so no image is a video image.
     */
    public static boolean isVideoImage(ImageInfo info) {
        return false;
    }

    public static boolean isVideoReady(ImageInfo info) {
        return false;
    }

    /** Index to select after the item at removedIndex left the list: the same place, or the last item. */
    public static int nearestIndex(List<?> list, int removedIndex) {
        // Example: with three items, removedIndex 3 gives 2 and -1 gives 0. A null or empty list
        // gives -1.
        if (list == null || list.isEmpty()) {
            return -1;
        }
        return Math.min(Math.max(removedIndex, 0), list.size() - 1);
    }

    /**
     * Share of players below the score for a normal distribution with the given mean and
     * standard deviation, from 0 to 1.
     */
    public static double rankRatio(int score, double mean, double deviation) {
        // Example: a score one deviation above the mean gives z ≈ 0.707, erf ≈ 0.683 and a ratio ≈
        // 0.84. A score equal to the mean gives 0.5. With a deviation of 0 the result is NaN when
        // score equals mean, else 1 or 0.
        double z = (score - mean) / (deviation * Math.sqrt(2));
        return 0.5 * (1 + erf(z));
    }

    private static double erf(double x) {
        // Abramowitz-Stegun 7.1.26
        double t = 1 / (1 + 0.3275911 * Math.abs(x));
        double y = 1 - (((((1.061405429 * t - 1.453152027) * t) + 1.421413741) * t - 0.284496736) * t + 0.254829592) * t * Math.exp(-x * x);
        // erf is odd, so a negative input reuses the positive value with its sign flipped. The
        // approximation is within 1.5e-7.
        return x >= 0 ? y : -y;
    }

    /** The collect icon shows its selected state when the image is collected. */
    public static void showCollectState(boolean collected, ImageView imageView) {
        if (imageView != null) {
            imageView.setSelected(collected);
        }
    }

    /**
     * null counts as not collected.
     */
    public static void updateCollectIcon(Boolean collected, ImageView imageView) {
        showCollectState(collected != null && collected, imageView);
    }

    public static void prepareStoryBean(ThemeStoryBean storyBean) {
        if (storyBean != null) {
            AppUtils2.processStoryConfig(storyBean);
        }
    }

    /**
     * Loads the config of every story (cache first, then the network) in list order and hands the
     * stories with their configs to the callback; a failure goes to onConfigError.
     */
    @SuppressWarnings("unchecked")
    public static void requestStories(ObservableTransformer transformer, List<ThemeStoryBean> stories, final StoryConfigCallback callback) {
        // concatMap loads one story at a time, in list order, and toList hands over the whole list
        // once. If any story fails, the rest are dropped and onConfigError is called; its message
        // may be null. An empty input reports an empty list.
        Observable.fromIterable(stories)
                .concatMap(new Function<ThemeStoryBean, ObservableSource<ExploreIndexResponse.ExploreIndexBean>>() {
                    @Override
                    public ObservableSource<ExploreIndexResponse.ExploreIndexBean> apply(final ThemeStoryBean story) {
                        return Observable.create(new StoryConfigSource(story.path))
                                .map(new Function<ThemeStoryBean, ExploreIndexResponse.ExploreIndexBean>() {
                                    @Override
                                    public ExploreIndexResponse.ExploreIndexBean apply(ThemeStoryBean config) {
                                        // Every field is copied from the story except storyBean,
                                        // which comes from the loaded config.
                                        ExploreIndexResponse.ExploreIndexBean bean = new ExploreIndexResponse.ExploreIndexBean();
                                        bean.id = story.id;
                                        bean.name = story.name;
                                        bean.path = story.path;
                                        bean.level = story.level;
                                        bean.status = story.status;
                                        bean.extra = story.extra;
                                        bean.createTs = story.createTs;
                                        bean.storyBean = config;
                                        return bean;
                                    }
                                });
                    }
                })
                .toList()
                .toObservable()
                .compose(transformer)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<List<ExploreIndexResponse.ExploreIndexBean>>() {
                    @Override
                    public void accept(List<ExploreIndexResponse.ExploreIndexBean> list) {
                        callback.onConfigCallBack(list);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        callback.onConfigError(e.getMessage());
                    }
                });
    }
}
