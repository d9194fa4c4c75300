/*
 * Glide bitmap transformation that center-crops the image to the requested size and redraws it
 * with all four corners rounded by a fixed radius. The radius, set once in the constructor, is the
 * only state. It feeds the disk cache key and decides equals and hashCode, so two instances with
 * the same radius share cached results.
 */
package app.decoration;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class BlurTransformation extends BitmapTransformation {

    public static final String ID = "p.a.a.a.a.a.a.a.a.a.a.t2.s";
    public static final byte[] ID_BYTES = BlurTransformation.class
            .getName().getBytes(Key.CHARSET);

    public float radius = 0f;

    /**
     * With isDp true the value is scaled by the system display density, so 8 at density 2.75 gives
     * a 22-pixel radius; otherwise the value is taken as pixels.
     */
    public BlurTransformation(boolean isDp, int value) {
        if(isDp){
            radius = value * Resources.getSystem().getDisplayMetrics().density;
        } else {
            radius = value;
        }
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius is appended as its 4 big-endian float bytes after the class-name bytes, so a
        // different radius yields a different cache key.
        byte[] radiusData = ByteBuffer.allocate(Float.BYTES).putFloat(radius).array();
        messageDigest.update(radiusData);
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);

        // 创建新的bitmap，四角是圆弧形的，中间是bitmap区域
        Bitmap bitmap = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        // When pool.get returns null, a new bitmap of the source's size in ARGB_8888 is allocated.
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // The shader paints source pixels in the bitmap's own coordinates, so the round rect draws
        // the cropped image with arced corners. Pixels outside the arcs stay transparent, because
        // Glide's pool.get hands back a cleared bitmap.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);

        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof BlurTransformation) {
            BlurTransformation other = (BlurTransformation) o;
            // Only the radius is compared, using float equality, so 22.0 reached from dp and 22
            // given as pixels count as equal.
            return radius == other.radius;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hashCode = ID.hashCode();
        hashCode = 31 * hashCode + Util.hashCode(radius);
        return hashCode;
    }
}
