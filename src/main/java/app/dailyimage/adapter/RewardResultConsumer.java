/*
 * Acts on the cached-image lookup for a tapped item. With a cached image it starts a finish
 * activity, chosen by whether the picture is a wallpaper, and passes the ImageInfo as imageData.
 * Without one it marks level "1" and posts an ExploreSelectedEvent tagged "daily" on the default
 * EventBus for its subscribers to handle.
 */
package app.dailyimage.adapter;

import android.content.Context;
import android.content.Intent;

import com.base.lib.api.bean.ImageInfo;
import com.safedk.android.utils.Logger;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.FinishColorPaintActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.WallpaperFinishActivity;

import app.data.model.CachedImage;
import app.event.ExploreSelectedEvent;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.functions.Consumer;

public class RewardResultConsumer implements Consumer<Object[]> {
    public final Context context;
    public final ImageInfo info;
    public final ExploreIndexAdapter owner;

    public RewardResultConsumer(ExploreIndexAdapter owner, ImageInfo info, Context context) {
        this.owner = owner;
        this.info = info;
        this.context = context;
    }

    @Override
    public void accept(Object[] data) throws Exception {
        // Only slot 0 is read; null there means there is no cached copy.
        CachedImage cached = (CachedImage)data[0];
        if (cached != null) {
            Intent intent;
            if (this.info.isWallpaperCategory()) {
                intent = new Intent(this.context, WallpaperFinishActivity.class);
            } else {
                intent = new Intent(this.context, FinishColorPaintActivity.class);
            }

            intent.putExtra("imageData", this.info);
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this.context, intent);
        } else {
            // level is set only on this path, before the event carries info out.
            this.info.level = "1";
            EventBus.getDefault().post(new ExploreSelectedEvent(this.info, this.owner.context, "daily"));
        }

    }

    /**
     * Logs one fixed line with Logger.d, then starts the activity for a non-null intent.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
