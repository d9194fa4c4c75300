/*
 * Glide bitmap transformation that center-crops the image to the requested size and draws it with
 * only the top two corners rounded. It first fills a rounded rectangle from the cropped source,
 * then paints source pixels back over the bottom-left and bottom-right corner squares. The radius
 * is fixed at construction and drives the cache key, equals and hashCode.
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

public class BlurTransformation2 extends BitmapTransformation {

    public static final String ID = "p.a.a.a.a.a.a.a.a.a.a.t2.t";
    public static final byte[] ID_BYTES = BlurTransformation2.class
            .getName().getBytes(Key.CHARSET);

    public float radius = 0f;

    /**
     * With isDp true the value is scaled by the system density, so 10 at density 3.0 gives 30
     * pixels; with false it is used as pixels.
     */
    public BlurTransformation2(boolean isDp, int value) {
        if(isDp){
            radius = value * Resources.getSystem().getDisplayMetrics().density;
        } else {
            radius = value;
        }
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The float radius goes into the key as 4 bytes after the class-name bytes, so each radius
        // gets its own cache entry.
        byte[] radiusData = ByteBuffer.allocate(Float.BYTES).putFloat(radius).array();
        messageDigest.update(radiusData);
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);

        // 创建新的bitmap，先绘制四角是圆弧形的bitmap区域
        Bitmap bitmap = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        // When pool.get returns null, a new bitmap of the source's size in ARGB_8888 is allocated,
        // and the canvas takes that size.
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);

        // 底部两角补为直角
        canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);

        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof BlurTransformation2) {
            BlurTransformation2 other = (BlurTransformation2) o;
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
