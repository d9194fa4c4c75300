package app.analytics.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.LruCache;

import java.io.File;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.util.cache.DrawableSaver;

/**
 * Gives the drawable of a started picture: the one the paint screen left in memory, or else the
 * picture with its saved fills as DrawableSaver wrote it, scaled down to the asked size. Null when
 * the picture was never started.
 */
public class ImageDrawableLoader {

    /** Drawables of pictures left unfinished, by image id. */
    public static final LruCache<String, Drawable> cache = new LruCache<>(20);
    /** Drawables of pictures just finished, by image id. */
    public static final LruCache<String, Drawable> drawableCache = new LruCache<>(20);

    public static Drawable loadDrawable(Context context, String imageId, int width, int height) {
        if (imageId == null) {
            return null;
        }
        Drawable drawable = drawableCache.get(imageId);
        if (drawable == null) {
            drawable = cache.get(imageId);
        }
        if (drawable != null) {
            return drawable;
        }
        File file = DrawableSaver.progressFile(imageId);
        if (!file.exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sample = 1;
        if (width > 0 && height > 0) {
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }

    /** Full size. */
    public static Drawable loadDrawable(Context context, String imageId) { return loadDrawable(context, imageId, 0, 0); }

    /** Forgets the picture's drawables and its saved file. */
    public static void delete(String imageId) {
        if (imageId == null) {
            return;
        }
        cache.remove(imageId);
        drawableCache.remove(imageId);
        DrawableSaver.progressFile(imageId).delete();
    }
}
