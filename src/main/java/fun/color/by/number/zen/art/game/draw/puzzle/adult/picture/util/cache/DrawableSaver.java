package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.util.cache;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.base.lib.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Saves the picture as painted so far (its filled regions drawn on the line art) as a PNG named
 * after the image id; ImageDrawableLoader reads it back for the thumbnails of started pictures.
 */
public class DrawableSaver {

    private static final DrawableSaver INSTANCE = new DrawableSaver();

    public static DrawableSaver getInstance() {
        return INSTANCE;
    }

    /** The file that holds the started picture with this id. */
    public static File progressFile(String imageId) {
        File dir = new File(BaseApplication.getContext().getFilesDir(), "progress");
        // The result is ignored; the call also runs when the folder already exists.
        dir.mkdirs();
        // The id is used as the file name as it is, so saving the same id again overwrites that
        // file.
        return new File(dir, imageId + ".png");
    }

    public void saveSvgDrawable(String imageId, Drawable drawable) {
        saveBitmapDrawable(imageId, drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    /** Draws the drawable width wide (height 0 keeps its aspect ratio) and writes it. */
    public void saveBitmapDrawable(String imageId, Drawable drawable, int width, int height) {
        if (drawable == null || imageId == null) {
            return;
        }
        // Sizes never drop below 1, because createBitmap rejects 0. For example, width 400, height
        // 0 and an intrinsic size of 800x600 give h = 400 * 600 / 800 = 300. Integer division
        // rounds down. With no intrinsic width the result is square.
        int w = width > 0 ? width : Math.max(drawable.getIntrinsicWidth(), 1);
        int h = height > 0 ? height
                : Math.max(1, drawable.getIntrinsicWidth() > 0 ? w * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth() : w);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(progressFile(imageId))) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception ignored) {
        }
    }
}
