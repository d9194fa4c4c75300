/*
 * A Glide transformation that center-crops to the requested size and draws the crop as a rounded
 * rectangle through a bitmap shader. It then paints square patches back over each corner whose two
 * adjacent sides are both unflagged. The four flags are public fields set after construction and
 * all default to false, so a new instance squares every corner. They and the radius go into the
 * disk cache key, so differently rounded results are cached apart.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Center-crops the image and rounds by radius pixels the two corners of each side whose flag is
 * set; the other corners stay square.
 */
public class ImageStyleTransform extends BitmapTransformation {
    public final Context context;
    public final float radius;
    public boolean topRounded;
    public boolean bottomRounded;
    public boolean leftRounded;
    public boolean rightRounded;

    public ImageStyleTransform(Context context, int radius) {
        this.context = context;
        this.radius = radius;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int w = source.getWidth(), h = source.getHeight();
        Bitmap bitmap = pool.get(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The shader fills the shape with the cropped pixels, so the later square patches repaint
        // the same image and only the corner curve changes.
        canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        // Squares again each corner that no flagged side owns.
        if (!topRounded && !leftRounded) canvas.drawRect(0, 0, radius, radius, paint);
        // Example: width 200 and radius 16 give a patch from x 184 to 200 and y 0 to 16.
        if (!topRounded && !rightRounded) canvas.drawRect(w - radius, 0, w, radius, paint);
        if (!bottomRounded && !leftRounded) canvas.drawRect(0, h - radius, radius, h, paint);
        if (!bottomRounded && !rightRounded) canvas.drawRect(w - radius, h - radius, w, h, paint);
        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ImageStyleTransform.class.getName() + radius + topRounded + bottomRounded
                + leftRounded + rightRounded).getBytes(Key.CHARSET));
    }
}
