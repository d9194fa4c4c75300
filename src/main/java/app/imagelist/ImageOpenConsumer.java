/*
 * Chooses which screen opens for a tapped image, based on the cached record from
 * ImageLookupSource. With no record, easy mode starts the in-progress paint screen. Otherwise the
 * image is posted as an ExploreSelectedEvent, after a series list may be opened first. With a
 * record, story images open the section share screen, wallpapers the wallpaper finish screen, and
 * all other images the finished paint screen with the page source.
 */
package app.imagelist;

import android.content.Context;
import android.content.Intent;

import com.base.lib.api.bean.ImageInfo;
import com.base.lib.utils.SpUtil;
import com.safedk.android.utils.Logger;

import app.data.model.CachedImage;
import app.event.ExploreSelectedEvent;
import org.greenrobot.eventbus.EventBus;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.series.SeriesImageListActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.theme.SectionShareActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.FinishColorPaintActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.ProgressColorPaintActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.WallpaperFinishActivity;

import io.reactivex.functions.Consumer;

public class ImageOpenConsumer implements Consumer<Object[]> {
    public final ImageInfo imageInfo;
    public final LoadSvgAdapter host;
    public final int position;

    public ImageOpenConsumer(LoadSvgAdapter host, ImageInfo imageInfo, int position) {
        this.host = host;
        this.imageInfo = imageInfo;
        this.position = position;
    }

    public void accept(Object[] result) throws Exception {
        // Element 0 may be null, which is why the result arrives wrapped in an array; casting null
        // does not throw.
        if (((CachedImage)result[0]) == null) {
            //本地未有缓存数据
            if (this.host.easyMode) {
                Context context = this.host.getContext();
                Intent intent = new Intent(context, ProgressColorPaintActivity.class);
                intent.putExtra("imageData", this.imageInfo);
                safeStartActivity(context, intent);
            } else {
                if (this.imageInfo.isFixSeriesImg) {
                    // The series list opens only while this preference flag is false; nothing here
                    // sets the flag.
                    if (!SpUtil.getInstance().getBoolean("is_fix_series_img_jumped7", false)) {
                        Context context = this.host.getContext();
                        Intent intent = new Intent(context, SeriesImageListActivity.class);
                        intent.putExtra("seriesId", "7");
                        safeStartActivity(context, intent);
                    }
                }

                // Posted even when the series list was just opened, so fixed-series images get
                // both.
                EventBus.getDefault().post(new ExploreSelectedEvent(this.imageInfo, this.host.getContext(), this.host.pageSource, this.position));
            }
        } else if (this.imageInfo.isStoryCategory()) {
            // This branch passes host.activity, whereas the others use the host's context.
            SectionShareActivity.start(this.host.activity, this.imageInfo);
        } else if (this.imageInfo.isWallpaperCategory()) {
            WallpaperFinishActivity.launch(this.host.getContext(), this.imageInfo, false, this.host.pageSource);
        } else {
            Intent intent = new Intent(this.host.getContext(), FinishColorPaintActivity.class);
            intent.putExtra("imageData", this.imageInfo);
            intent.putExtra("source", this.host.pageSource);
            safeStartActivity(this.host.getContext(), intent);
        }

    }
    /**
     * Logs a fixed message, then starts the activity unless intent is null; context must be
     * non-null.
     */
    public static void safeStartActivity(Context context, Intent intent){
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
