/*
 * A Glide transformation that crops a bitmap around its centre to the aspect ratio of the
 * requested output size, then draws it with rounded corners and squares each corner whose flag is
 * false. The radius is given in output-size units and scaled to the pixel height of the crop. The
 * output bitmap is taken from Glide's bitmap pool when one is available. The disk cache key
 * depends only on the fixed key string and the radius truncated to an int.
 */
package app.analytics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class FillSpaceTransformation implements com.bumptech.glide.load.Transformation<Bitmap> {

    /**
     * These fixed bytes go first into the disk cache key, separating this transformation's cached
     * results from those keyed with other strings.
     */
    public final byte[] keyBytes = "com.bumptech.glide.transformations.FillSpace".getBytes(com.bumptech.glide.load.Key.CHARSET);
    /**
     * 圆角半径
     */
    public float radius;
    /**
     * glide图片池
     */
    public com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool;

    /**
     * false 时该角画成直角
     */
    public boolean topLeft;
    /**
     * All four flags default to false, so a new instance draws every corner square until they are
     * set to true.
     */
    public boolean topRight;
    public boolean bottomLeft;
    public boolean bottomRight;

    /**
     * @param context 上下文
     * @param radius  圆角半径
     */
    public FillSpaceTransformation(Context context, float radius) {
        this.bitmapPool = com.bumptech.glide.Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap bitmap = resource.get();
        int width, height;
        // For a wide output, the crop keeps the full bitmap width and shrinks the height to the
        // output ratio: a 1000x800 bitmap for a 200x100 output gives 1000x500. If that height
        // exceeds the bitmap, the height is used instead: a 1000x400 bitmap gives 800x400.
        if (outWidth > outHeight) {
            width = bitmap.getWidth();
            height = (int) (width * ((float) outHeight / outWidth));
            if (height > bitmap.getHeight()) {
                height = bitmap.getHeight();
                width = (int) (height * ((float) outWidth / outHeight));
            }
        } else if (outWidth < outHeight) {
            height = bitmap.getHeight();
            width = (int) (height * ((float) outWidth / outHeight));
            if (width > bitmap.getWidth()) {
                width = bitmap.getWidth();
                height = (int) (width * ((float) outHeight / outWidth));
            }
        } else {
            // A square output uses the shorter side of the bitmap.
            width = height = Math.min(bitmap.getWidth(), bitmap.getHeight());
        }
        // The radius is converted to crop pixels: a crop 500 px high for an output 100 high turns
        // a radius of 10 into 50.
        float radius = height / (float) outHeight * this.radius;
        // 从图片池取可复用的位图，取不到则新建
        Bitmap output = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        if (output == null) {
            output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // dx and dy centre the crop; shifting the shader by minus those amounts maps the middle
        // region of the bitmap onto the output origin.
        int dx = (bitmap.getWidth() - width) / 2;
        int dy = (bitmap.getHeight() - height) / 2;
        if (dx != 0 || dy != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-dx, -dy);
            ((BitmapShader) paint.getShader()).setLocalMatrix(matrix);
        }
        paint.setAntiAlias(true);

        // 圆角图片，所给的值为4个角的圆角半径
        canvas.drawRoundRect(new RectF(0.0F, 0.0F, canvas.getWidth(), canvas.getHeight()), radius, radius, paint);
        // Each square corner is refilled with the same shader paint, which covers the rounded
        // cutout with the matching pixels.
        if (!topLeft) {
            // 左上角直角
            canvas.drawRect(0.0F, 0.0f, radius, radius, paint);
        }

        if (!topRight) {
            // 右上角直角
            canvas.drawRect(canvas.getWidth() - radius, 0.0F, canvas.getWidth(), radius, paint);
        }

        if (!bottomLeft) {
            // 左下角直角
            canvas.drawRect(0.0F, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }

        if (!bottomRight) {
            // 右下角直角
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
        }
        // Wrapping the result with the pool lets Glide return the output bitmap to the pool when
        // the resource is released.
        return com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(output, bitmapPool);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(keyBytes);
        // The radius is truncated to an int here, so radii of 10.2 and 10.8 produce the same cache
        // key.
        messageDigest.update(ByteBuffer.allocate(4).putInt((int) radius).array());
    }

    @Override
    public boolean equals(@Nullable Object o) {
        // Two instances with equal radius are equal; hashCode also depends only on the radius.
        return o instanceof FillSpaceTransformation && radius == ((FillSpaceTransformation) o).radius;
    }

    @Override
    public int hashCode() {
        return 722809441 + com.bumptech.glide.util.Util.hashCode(radius) * 31;
    }
}
