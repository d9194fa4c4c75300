package app.analytics.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.base.lib.base.BaseApplication;
import com.base.lib.utils.AppLog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Keeps the thumbnail of a picture's painting progress on disk, one PNG per picture id. The
 * lists, My Work and the finish screens read it back through ImageDrawableLoader.
 */
public class ThumbnailCache {

    public static ThumbnailCache instance;

    public static ThumbnailCache getInstance() {
        if (instance == null) {
            instance = new ThumbnailCache();
        }
        return instance;
    }

    /** The thumbnail file of the picture id, whether it exists or not. */
    public static File getFile(Context context, String id) {
        File dir = new File(context.getFilesDir(), "thumb");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, id + ".png");
    }

    /**
     * Saves the drawable scaled to width by height; a 0 side follows the other one's scale, both 0
     * keep the drawable's own size.
     */
    public void saveThumbnail(String id, Drawable drawable, int width, int height) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        if (width > 0 && height <= 0) {
            height = Math.max(1, h * width / w);
        } else if (height > 0 && width <= 0) {
            width = Math.max(1, w * height / h);
        } else if (width <= 0) {
            width = w;
            height = h;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        File file = getFile(BaseApplication.getContext(), id);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            AppLog.e("ThumbnailCache", "save " + id + ": " + e.getMessage());
        }
        bitmap.recycle();
    }

    /** DIY pictures keep their full size. */
    public void saveDiyThumbnail(String id, Drawable drawable) {
        saveThumbnail(id, drawable, 0, 0);
    }
}
