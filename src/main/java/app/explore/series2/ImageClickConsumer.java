/*
 * Reacts to a click on a series image once its cached record lookup is done. An image with a
 * cached record opens a finished screen chosen by its category. An image without one is given
 * level "1" and posted on the EventBus as an ExploreSelectedEvent. It reads the same one-element
 * array shape that UnlockImageTask emits.
 */
package app.explore.series2;

import android.app.Activity;
import android.content.Intent;

import com.base.lib.api.bean.ImageInfo;
import com.safedk.android.utils.Logger;

import app.data.model.CachedImage;
import app.event.ExploreSelectedEvent;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.series.SeriesImageListActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.theme.SectionShareActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.FinishColorPaintActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.WallpaperFinishActivity;

public class ImageClickConsumer implements io.reactivex.functions.Consumer<Object[]> {
    public final SeriesImageListActivity activity;
    public final ImageInfo info;
    public final int position;
    public final boolean shouldDownload;

    public ImageClickConsumer(SeriesImageListActivity activity, ImageInfo info, int position, boolean shouldDownload) {
        this.activity = activity;
        this.info = info;
        this.position = position;
        this.shouldDownload = shouldDownload;
    }


    @Override
    public void accept(Object[] res) throws Exception {

        // The record is wrapped in an array because RxJava 2 rejects null items; a null element
        // here means the image has no cached record.
        CachedImage entity = (CachedImage) res[0];
        if (entity != null) {
            // Story is tested before wallpaper, so an image that reports both categories opens the
            // share screen.
            if (info.isStoryCategory()) {
                SectionShareActivity.start(activity, info);
            } else if (info.isWallpaperCategory()) {
                WallpaperFinishActivity.launch(activity, info, false, "series");
            } else {
                Intent intent = new Intent(activity, FinishColorPaintActivity.class);
                intent.putExtra("imageData", info);
                intent.putExtra("source", "series");
                startActivityWithLog(activity, intent);
            }
        } else {
            info.level = "1";
            org.greenrobot.eventbus.EventBus.getDefault().post(new ExploreSelectedEvent(info, activity, "series", position, shouldDownload));
        }
    }

    /**
     * Logs a fixed line before starting the activity; a null intent is still logged but starts
     * nothing.
     */
    public static void startActivityWithLog(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

}
