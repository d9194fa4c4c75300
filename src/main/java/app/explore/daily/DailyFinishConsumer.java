/*
 * Receives the one-element result from DailyImageLoader and decides what to open for the image. A
 * cached image opens a finish screen, the wallpaper one or the regular one by category, with the
 * image passed as "imageData". With no cache it sets level to "1" and posts an
 * ExploreSelectedEvent tagged "daily" on the default EventBus, using the adapter's context.
 */
package app.explore.daily;

import android.content.Context;
import android.content.Intent;

import com.base.lib.api.bean.ImageInfo;
import com.safedk.android.utils.Logger;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.FinishColorPaintActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.WallpaperFinishActivity;

import app.data.model.CachedImage;
import app.event.ExploreSelectedEvent;

import io.reactivex.functions.Consumer;

public class DailyFinishConsumer implements Consumer<Object[]> {
    public final DailyExploreAdapter adapter;
    public final ImageInfo imageInfo;
    public final Context context;

    public DailyFinishConsumer(DailyExploreAdapter adapter, ImageInfo imageInfo, Context context) {
        this.adapter = adapter;
        this.imageInfo = imageInfo;
        this.context = context;
    }

    @Override
    public void accept(Object[] listObject) throws Exception {
        // Index 0 holds the CachedImage, which is null when nothing is cached for the id.
        CachedImage tempCache = (CachedImage) listObject[0];
        if (tempCache != null) {
            Intent intent;
            if (imageInfo.isWallpaperCategory()) {
                intent = new Intent(context, WallpaperFinishActivity.class);
            } else {
                intent = new Intent(context, FinishColorPaintActivity.class);
            }

            intent.putExtra("imageData", imageInfo);
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent);
        } else {
            imageInfo.level = "1";

            org.greenrobot.eventbus.EventBus.getDefault().post(new ExploreSelectedEvent(imageInfo, adapter.context, "daily"));
        }
    }

    /**
     * Logs a fixed call trace, then starts the activity from the given context. A null intent
     * returns after the log without starting anything.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
