package app.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.base.lib.api.bean.ImageInfo;
import com.base.lib.api.bean.ThemeStoryBean;
import com.base.lib.api.bean.test.TestInfo;
import com.base.lib.base.BaseApplication;
import com.base.lib.utils.AppUtils;
import com.base.lib.utils.SpAbTestUtil;
import com.base.lib.utils.SpUtil;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.analytics.AnalyticsTracker;
import app.analytics.FileResultCallback;
import app.analytics.BitmapUtils;
import app.data.model.CachedImage;
import app.data.model.ColorGroup;
import app.event.GoldChangedEvent;
import app.repository.ImageFileCache;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ColorPaintApplication;

/**
 * The app's shared helpers: the hint (tip) balance, picture unlock rules, ad switches, localized
 * names, small view and bitmap helpers and the links that leave the app. Diamonds live in
 * GoldManager.
 */
public class AppUtils2 {

    static final String KEY_TIPS = "tips";

    // ---- hints (tips), kept in MMKV ----

    public static int getTipCount() {
        return SpUtil.getInstance().getInt(KEY_TIPS, 0);
    }

    /**
     * Adds (or with a negative count spends) hints. A spend that would leave fewer than zero is
     * refused and the balance stays. Screens showing the count refresh on GoldChangedEvent.
     */
    public static void addTips(int count) {
        int balance = getTipCount() + count;
        if (balance < 0) {
            return;
        }
        SpUtil.getInstance().putInt(KEY_TIPS, balance);
        EventBus.getDefault().postSticky(new GoldChangedEvent());
    }

    // ---- pictures that must be unlocked ----

    /** A special-category picture is a reward picture: it opens after an ad, diamonds or a gift. */
    public static boolean isRewardedImage(ImageInfo image) {
        return image != null && image.isSpecialCategory();
    }

    /** A reward picture needs unlocking until it was granted or paid for (SP is_item_reward+path). */
    public static boolean isUnlockRequired(ImageInfo image) {
        return isRewardedImage(image)
                && !SpUtil.getInstance().getBoolean("is_item_reward" + image.getLocalPath(), false);
    }

    /** Records that the picture was paid for, so it opens freely from now on. */
    public static void markImagePainted(ImageInfo image) {
        if (image != null) {
            SpUtil.getInstance().putBoolean("is_item_reward" + image.getLocalPath(), true);
        }
    }

    public static boolean isTagVisible(ImageInfo info) { return !isNoAd() && isUnlockRequired(info); }

    // ---- ads and paid features ----

    /** VIP, or a no-ads period (SP no_ad_end_timestamp) that has not ended. */
    public static boolean isNoAd() {
        return ColorPaintApplication.isVip
                || SpUtil.getInstance().getLong("no_ad_end_timestamp", 0L) > System.currentTimeMillis();
    }

    public static boolean isBackAdEnabled() {
        return !isNoAd() && !app.ads.manager.AdConfig2.paintBackDisabled;
    }

    /** Interstitials wait interstitialInterval seconds after the last one shown. */
    public static boolean shouldShowInterstitial() {
        long last = SpUtil.getInstance().getLong("last_interstitial_show_time", 0L);
        long now = System.currentTimeMillis();
        if (now - last < app.ads.manager.AdConfig2.interstitialInterval * 1000L) {
            return false;
        }
        SpUtil.getInstance().putLong("last_interstitial_show_time", now);
        return true;
    }

    public static boolean isWatermarkFree() {
        return ColorPaintApplication.isVip;
    }

    /** Marks the ad switches as set up once the first server data is in. */
    public static void initialize() {
        app.ads.manager.AdConfig2.initialized = true;
    }

    // ---- account ----

    /** Signed in with Google or Facebook: the login stores "source_id" and sign-out removes it. */
    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(SpUtil.getInstance().getString("source_id", ""));
    }

    // ---- A/B test ----

    public static TestInfo getTestInfo() {
        String json = SpAbTestUtil.getInstance().getString("sp_curr_ab_test_key", "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return com.alibaba.fastjson.JSON.parseObject(json, TestInfo.class);
        } catch (Exception e) {
            return null;
        }
    }

    /** Keeps key → tag of the A/B assignment, read back by AbTestManager. */
    public static void saveTagMap(HashMap<String, String> map) {
        SpAbTestUtil.getInstance().putString("sp_old_tags_map_key", new Gson().toJson(map));
    }

    // ---- texts ----

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /** Picks the current language from a {"en": .., "de": ..} name, else English, else the first. */
    public static String getLocalizedName(JSONObject names) {
        if (names == null) {
            return "";
        }
        String value = names.optString(getLanguage(), "");
        if (TextUtils.isEmpty(value)) {
            value = names.optString("en", "");
        }
        if (TextUtils.isEmpty(value)) {
            Iterator<String> keys = names.keys();
            if (keys.hasNext()) {
                value = names.optString(keys.next(), "");
            }
        }
        return value;
    }

    /** A name that is a JSON object of languages gives its localized text; any other is kept. */
    public static String formatText(String text) {
        if (text != null && text.trim().startsWith("{")) {
            try {
                return getLocalizedName(new JSONObject(text));
            } catch (Exception ignored) {
            }
        }
        return text == null ? "" : text;
    }

    // ---- stories ----

    /**
     * The first section is open; each later one opens once every picture of the section before
     * it is finished, dated by the latest finish. The last one opened is the current section
     * (from 1).
     */
    public static void processStoryConfig(ThemeStoryBean story) {
        if (story == null || story.sections == null || story.sections.isEmpty()) {
            return;
        }
        story.sections.get(0).isUnlock = true;
        story.currentSection = 1;
        ImageFileCache finished = new ImageFileCache();
        for (int i = 0; i + 1 < story.sections.size(); i++) {
            List<ThemeStoryBean.SectionImage> images = story.sections.get(i).images;
            boolean unlock = true;
            long ts = 0;
            if (images != null) {
                for (ThemeStoryBean.SectionImage image : images) {
                    CachedImage done = finished.findByPath(image.id);
                    if (done == null) {
                        unlock = false;
                    } else if (done.finishTime > ts) {
                        ts = done.finishTime;
                    }
                }
            }
            ThemeStoryBean.SectionItem next = story.sections.get(i + 1);
            next.isUnlock = unlock;
            next.unlockTs = unlock ? ts : 0L;
            if (unlock) {
                story.currentSection = i + 2;
            }
        }
    }

    // ---- analytics ----

    /** Reports the picture ids a list showed on a page. */
    public static void logShownIds(String page, List<?> ids) {
        if (ids == null || ids.isEmpty()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("page", page);
        bundle.putString("ids", TextUtils.join(",", ids));
        AnalyticsTracker.getInstance().logEvent("image_show", bundle);
    }

    /** The new user's first steps: 1 = welcome gift taken, 2 = upgrade gift taken. */
    public static void logStep(int step) {
        Bundle bundle = new Bundle();
        bundle.putInt("step", step);
        AnalyticsTracker.getInstance().logEvent("user_step", bundle);
    }

    // ---- collect icons ----

    /** A collection record that exists means the picture is collected. */
    public static void showCollectionState(Object record, ImageView view) { AppUtils.showCollectState(record != null, view); }

    // ---- sizes ----

    public static int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, BaseApplication.getContext().getResources().getDisplayMetrics());
    }

    public static float dp2px(Context context, double dp) {
        return (float) (dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Share of players below a score, as a percentage of a normal distribution. */
    public static double calculateRankPercent(int score, int mean, int deviation) {
        return AppUtils.rankRatio(score, mean, deviation) * 100;
    }

    // ---- colours of the paint screen ----

    /** Index of the first colour from start that still has unfilled regions, or -1. */
    public static int findFirstIndex(List<ColorGroup> groups, int start) {
        if (groups == null) {
            return -1;
        }
        for (int i = Math.max(start, 0); i < groups.size(); i++) {
            if (groups.get(i).finishedCount < groups.get(i).totalCount) {
                return i;
            }
        }
        return -1;
    }

    /** The next unfinished colour after index, wrapping round; -1 when every colour is done. */
    public static int findNextUnfinished(List<ColorGroup> groups, int index) {
        if (groups == null) {
            return -1;
        }
        int size = groups.size();
        for (int step = 1; step <= size; step++) {
            ColorGroup group = groups.get((index + step) % size);
            if (group.finishedCount < group.totalCount) {
                return (index + step) % size;
            }
        }
        return -1;
    }

    /** A rectangle of the given size filled with fillColor, with a strokeColor border. */
    public static GradientDrawable createStrokeDrawable(int width, int height, int strokeWidth, String strokeColor, String fillColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setSize(width, height);
        drawable.setColor(Color.parseColor(fillColor));
        drawable.setStroke(strokeWidth, Color.parseColor(strokeColor));
        return drawable;
    }

    // ---- animations ----

    /** Scales the view to scale and back, repeated repeatCount times (-1 = forever). */
    public static AnimatorSet createScaleAnimation(View view, float scale, int repeatCount, int duration, Animator.AnimatorListener listener) {
        ObjectAnimator x = ObjectAnimator.ofFloat(view, "scaleX", 1f, scale, 1f);
        ObjectAnimator y = ObjectAnimator.ofFloat(view, "scaleY", 1f, scale, 1f);
        x.setRepeatCount(repeatCount < 0 ? ValueAnimator.INFINITE : repeatCount);
        y.setRepeatCount(repeatCount < 0 ? ValueAnimator.INFINITE : repeatCount);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(x, y);
        set.setDuration(duration);
        if (listener != null) {
            set.addListener(listener);
        }
        set.start();
        return set;
    }

    public static AnimatorSet startScaleAnimation(View view, float scale, int duration) {
        return createScaleAnimation(view, scale, -1, duration, null);
    }

    /** One pulse of the view; the listener decides whether to go again. */
    public static AnimatorSet startPulseAnimation(View view, Animator.AnimatorListener listener) {
        return createScaleAnimation(view, 1.1f, 0, 800, listener);
    }

    /** One swing of the icon; the listener restarts it. */
    public static AnimatorSet startIconAnimation(View view, Animator.AnimatorListener listener) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "rotation", 0f, -15f, 15f, 0f));
        set.setDuration(800);
        set.addListener(listener);
        set.start();
        return set;
    }

    public static void playHintAnimation(View view, Animator.AnimatorListener listener) {
        createScaleAnimation(view, 1.05f, 1, 600, listener);
    }

    // ---- bitmaps and files ----

    public static Bitmap drawableToBitmap(Context context, Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        int w = Math.max(drawable.getIntrinsicWidth(), 1);
        int h = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap viewToBitmap(Context context, View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Writes the bitmap as PNG to dir/name_time.png and, when scan is set, adds it to the gallery. */
    public static void saveBitmapToGallery(Context context, String dir, String name, Bitmap bitmap, boolean scan, FileResultCallback callback) {
        if (bitmap == null) {
            callback.onEmpty();
            return;
        }
        try {
            File folder = new File(dir);
            folder.mkdirs();
            File file = new File(folder, name + "_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            if (scan) {
                MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
            }
            callback.onSuccess(file);
        } catch (Exception e) {
            callback.onError(e);
        }
    }

    /** Writes Pictures/share.png (watermarked when asked) and gives its content Uri, or null. */
    public static Uri saveBitmapToUri(Context context, Bitmap bitmap, boolean watermark) {
        if (bitmap == null) {
            return null;
        }
        try {
            Bitmap out = watermark ? BitmapUtils.addLogoWatermark(context, bitmap) : bitmap;
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share.png");
            FileOutputStream stream = new FileOutputStream(file);
            out.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.close();
            return fileUri(context, file);
        } catch (Exception e) {
            return null;
        }
    }

    public static Uri saveDrawableToUri(Context context, Drawable drawable, boolean watermark) {
        return saveBitmapToUri(context, drawableToBitmap(context, drawable), watermark);
    }

    /** The content Uri of a saved video file. */
    public static Uri getVideoUri(Context context, String path) {
        return fileUri(context, new File(path));
    }

    /**
     * Renders the painting's replay into Movies/share.mp4 of the external files on an io thread
     * (ColoringVideoWriter), watermarked unless skipWatermark; onFinished comes on the main thread.
     */
    public static io.reactivex.disposables.Disposable saveColoringVideo(Context context, ImageInfo imageInfo, app.repository.FinishedStore store,
            boolean skipWatermark, fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.utils.VideoSaveCallback callback) {
        return ColoringVideoWriter.start(context, imageInfo, store, skipWatermark, callback);
    }

    /** saveColoringVideo reporting to a VideoListener: onSizeChanged(total, current) per frame, then onVideoReady or onVideoFailed. */
    public static io.reactivex.disposables.Disposable createShareVideo(Context context, ImageInfo imageInfo, app.repository.FinishedStore store,
            boolean skipWatermark, final app.analytics.VideoListener listener) {
        return saveColoringVideo(context, imageInfo, store, skipWatermark, new fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.utils.VideoSaveCallback() {
            @Override
            public void onFinished() {
                listener.onVideoReady();
            }

            @Override
            public void onFailed() {
                listener.onVideoFailed();
            }

            @Override
            public void onProgress(int totalFrames, int currentFrame) {
                listener.onSizeChanged(totalFrames, currentFrame);
            }
        });
    }

    static Uri fileUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /** The file path behind a content Uri, from MediaStore's _data column. */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, new String[]{"_data"}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    // ---- leaving the app ----

    public static void openUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    /** This app's page in the store app. */
    public static void openReviewPage(Context context) {
        openUrl(context, "market://details?id=" + context.getPackageName());
    }
}
