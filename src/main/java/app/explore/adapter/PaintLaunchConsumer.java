/*
 * Decides on the main thread what a tap on an explore cell opens. If slot 0 of the emitted array
 * holds a CachedImage, the image has a completed record and the finished page starts directly:
 * WallpaperFinishActivity for wallpapers, FinishColorPaintActivity otherwise. Without a record it
 * posts an ExploreSelectedEvent on the default EventBus with the label "top_week" for the
 * fragment's subscribers.
 */
package app.explore.adapter;

import android.content.Context;
import android.content.Intent;

import com.base.lib.api.bean.ImageInfo;
import com.safedk.android.utils.Logger;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.FinishColorPaintActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.WallpaperFinishActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.event.ExploreSelectedEvent;
import app.data.model.CachedImage;
import io.reactivex.functions.Consumer;

// 如果已有完成记录，则直接打开完成页面，否则发送选中事件
public class PaintLaunchConsumer implements Consumer<Object[]> {
    public final ExploreFragment owner;
    public final ImageInfo info;
    public final Context context;

    public PaintLaunchConsumer(ExploreFragment owner, ImageInfo info, Context context) {
        this.owner = owner;
        this.info = info;
        this.context = context;
    }

    @Override
    public void accept(Object[] arrays) throws Exception {
        CachedImage beanCache = (CachedImage) arrays[0];
        if (beanCache != null) {
            Intent intent;
            if (info.isWallpaperCategory()) {
                intent = new Intent(context, WallpaperFinishActivity.class);
            } else {
                intent = new Intent(context, FinishColorPaintActivity.class);
            }
            // The finished page receives the ImageInfo under the key "imageData".
            intent.putExtra("imageData", info);
            startActivitySafely(context, intent);
        } else {
            if (info.isWallpaperCategory()) {
                // A wallpaper whose id appears in owner.tags gets isSkipWallpaperRewardVideo set
                // before the event is posted; a null tags list leaves the flag as it was.
                List<String> userUnlock = owner.tags;
                if (userUnlock != null && userUnlock.contains(info.id)) {
                    info.isSkipWallpaperRewardVideo = true;
                }
            }
            EventBus.getDefault().post(new ExploreSelectedEvent(info, owner.context, "top_week"));
        }
    }

    /**
     * Logs a fixed marker line, then starts the activity with the given context only when the
     * intent is non-null.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
