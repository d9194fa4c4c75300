/*
 * Consumes the result of ImageSelectSource, a one-element array holding the cached record for an
 * image or null. When a record exists, the image opens in the screen for its category (story
 * share, wallpaper finish or the regular finish painting screen), always with bonus as the source.
 * When none exists, an ExploreSelectedEvent carrying the image, context, source and stored
 * position is posted on the default EventBus.
 */
package app.library.image;

import android.content.Context;
import android.content.Intent;

import com.base.lib.api.bean.ImageInfo;
import com.safedk.android.utils.Logger;

import org.greenrobot.eventbus.EventBus;

import app.event.ExploreSelectedEvent;
import app.data.model.CachedImage;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.theme.SectionShareActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.FinishColorPaintActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.WallpaperFinishActivity;
import io.reactivex.functions.Consumer;

public class ImageSelectObserver implements Consumer<Object[]> {
    public final ImageAdapter adapter;
    public final ImageInfo imageInfo;
    public final int position;

    public ImageSelectObserver(ImageAdapter adapter, ImageInfo imageInfo, int position) {
        this.adapter = adapter;
        this.imageInfo = imageInfo;
        this.position = position;
    }

    @Override
    public void accept(Object[] o) throws Exception {
        // o[0] is the findByPath result; with a record, story is checked before wallpaper, so an
        // image matching both goes to the share screen.
        if (((CachedImage) o[0]) != null) {
            if (imageInfo.isStoryCategory()) {
                SectionShareActivity.start(adapter.activity, imageInfo);
            } else if (imageInfo.isWallpaperCategory()) {
                WallpaperFinishActivity.launch(adapter.getContext(), imageInfo, false, "bonus");
            } else {
                Intent intent = new Intent(adapter
                        .getContext(), FinishColorPaintActivity.class);
                intent.putExtra("imageData", imageInfo);
                intent.putExtra("source", "bonus");
                startActivitySafely(adapter.getContext(), intent);
            }
        } else {
            // The position given at construction travels only in this event; the finish-screen
            // branches do not use it.
            EventBus.getDefault().post(new ExploreSelectedEvent(imageInfo, adapter.getContext(), "bonus", this.position));
        }
    }

    /**
     * Logs a call marker, then starts the activity; a null intent is skipped, but a null context
     * throws NullPointerException.
     */
    public static void startActivitySafely(final Context context, final Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        context.startActivity(intent);
    }
}
