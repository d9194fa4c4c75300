package app.decoration;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import c.h.a.m.k_2;
import c.h.a.m.t.c0.d;
import c.h.a.m.v.c.b0_2;
import c.h.a.m.v.c.f;
import c.h.a.s.j_2;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Draws the scaled image into a rectangle with all four corners rounded by radius, then repaints
 * from y=100 down with square corners, so usually only the top two corners stay rounded.
 */
public class RoundedCornersTransform extends f {

    public static final String ID = "p.a.a.a.a.a.a.a.a.a.a.t2.r";
    public static final byte[] ID_BYTES = RoundedCornersTransform.class
            .getName().getBytes(k_2.a_4);

    public float radius = 0f;

    /**
     * With isDp true, value is multiplied by the system display density, so 8 at density 2.75
     * gives a radius of 22.0 pixels; otherwise value is taken as pixels.
     */
    public RoundedCornersTransform(boolean isDp, int value) {
        if(isDp){
            radius = value * Resources.getSystem().getDisplayMetrics().density;
        } else {
            radius = value;
        }
    }

    @Override
    public void b(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        byte[] radiusData = ByteBuffer.allocate(Float.BYTES).putFloat(radius).array();
        messageDigest.update(radiusData);
    }

    @Override
    public Bitmap c(@NonNull d pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = b0_2.b(pool, toTransform, outWidth, outHeight);

        // 创建新的bitmap，先绘制四角是圆弧形的bitmap区域
        Bitmap bitmap = pool.e(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        // When pool.e returns null, a new bitmap of the source's size in ARGB_8888 is allocated.
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        // The square-cornered rectangle drawn next starts at a fixed 100 pixels; if the result is
        // 100 pixels tall or less, that rectangle is empty and all four corners stay rounded.
        canvas.drawRoundRect(rectF, radius, radius, paint);

        // 从y=100到底部重新绘制直角矩形，底部两角不再是圆弧
        canvas.drawRect(new RectF(0, 100, source.getWidth(), source.getHeight()), paint);

        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof RoundedCornersTransform) {
            RoundedCornersTransform other = (RoundedCornersTransform) o;
            // Equality compares only radius, the same value hashCode mixes in, so equal instances
            // get equal hashes.
            return radius == other.radius;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hashCode = ID.hashCode();
        hashCode = 31 * hashCode + j_2.f(radius);
        return hashCode;
    }
}
