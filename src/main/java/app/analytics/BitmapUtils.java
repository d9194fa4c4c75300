/*
 * Decodes image bytes into bitmaps, either directly at RGB_565 or downsampled to fit a target box,
 * and composites one bitmap over the bottom-right area of another. The two decode helpers are
 * independent of each other. Both compositing methods copy the source into a new RGB_565 bitmap of
 * the same size and then draw a scaled overlay near its bottom-right corner. addLogoWatermark
 * draws nothing extra when AppUtils2.isWatermarkFree() returns true.
 */
package app.analytics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

import app.util.AppUtils2;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

public class BitmapUtils {

    /**
     * RGB_565 stores 2 bytes per pixel and has no alpha, so any transparency in the input is lost;
     * the result is whatever BitmapFactory returns for these bytes.
     */
    public static Bitmap decodeRgb565(byte[] bytes) {
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, decodeOptions);
    }

    public static Bitmap decodeScaled(byte[] bytes, int maxWidth, int maxHeight) {
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating pixels, so the
        // scale can be chosen before the real decode.
        decodeOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, decodeOptions);
        int width = decodeOptions.outWidth;
        int height = decodeOptions.outHeight;
        Bitmap bitmap;
        float scaleWidth = 1.0f * width / maxWidth;
        // A maxHeight of zero or less means only the width constrains the result.
        float scaleHeight = maxHeight <= 0 ? scaleWidth : 1.0f * height / maxHeight;
        // The larger ratio belongs to the tighter side, so both sides fit; for example, 4000x3000
        // into 1000x1000 gives ratios 4 and 3, so scale is 4.
        float scale = scaleWidth > scaleHeight ? scaleWidth : scaleHeight;
        // An image already smaller than the box is decoded at full size with default options, not
        // RGB_565.
        if (scale < 1) {
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } else {
            int inSampleSize = 1;
            float tScale = scale;
            // Subsampling starts only at a 4x reduction and uses half the scale; below that,
            // inSampleSize stays 1.
            if (tScale >= 4.0f) {
                inSampleSize = (int) (tScale / 2);
            }
            int destDensity = (int) (width / tScale);
            // Truncating log2 rounds inSampleSize down to a power of two: scale 6 gives 3, log2 is
            // about 1.58, so 2 is used; scale 2.5 keeps 1.
            double real = Math.log(inSampleSize) / Math.log(2);
            float exp = (int) real;
            inSampleSize = (int) Math.pow(2, exp);
            BitmapFactory.Options mNewOpts = new BitmapFactory.Options();
            mNewOpts.inSampleSize = inSampleSize;
            mNewOpts.inScaled = true;
            // The decoder samples first and then scales by inTargetDensity/inDensity: for a 4000
            // px wide image at scale 4, sampling by 2 gives 2000 px, and 2000/4000 scales that to
            // the target of 1000 px.
            mNewOpts.inDensity = width;
            mNewOpts.inPreferredConfig = Bitmap.Config.RGB_565;
            mNewOpts.inTargetDensity = destDensity * inSampleSize;
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, mNewOpts);
        }
        return bitmap;
    }

    public static Bitmap addLogoWatermark(Context context, Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);// 创建一个新的和SRC长度宽度一样的位图
        Canvas cv = new Canvas(bitmap);
        // 在 0，0坐标开始画入原始大小的图片
        cv.drawBitmap(source, 0, 0, null);
        // The logo is added only when the image is not watermark-free.
        if (!AppUtils2.isWatermarkFree()) {
            Bitmap circlePicture = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_watermark);
            Bitmap newb = null;
            if (circlePicture != null) {
                int width = circlePicture.getWidth();
                int height = circlePicture.getHeight();
// 设置想要的大小
                int newWidth = 300;
                int newHeight = 310;
// 计算缩放比例
                float scaleWidth = ((float) newWidth) / width;
                float scaleHeight = ((float) newHeight) / height;
// 取得想要缩放的matrix参数
                Matrix matrix = new Matrix();
                matrix.postScale(scaleWidth, scaleHeight);
// 得到新的图片
                newb = Bitmap.createBitmap(circlePicture, 0, 0, width, height, matrix, true);
            }
            // The logo sits 20 px in from the right and bottom edges.
            cv.drawBitmap(newb, w - newb.getWidth() - 20, h - newb.getHeight() - 20, null);
        }

        cv.save();
        cv.restore();
        return bitmap;
    }

    /**
     * The overlay is stretched to exactly scaleWidth x scaleHeight px and drawn flush with the
     * right edge, 20 px above the bottom edge.
     */
    public static Bitmap overlayScaled(Bitmap source, Bitmap overlay, int scaleWidth, int scaleHeight) {

        int w = source.getWidth();
        int h = source.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);// 创建一个新的和SRC长度宽度一样的位图
        Canvas cv = new Canvas(bitmap);
        // 在 0，0坐标开始画入原始大小的图片
        cv.drawBitmap(source, 0, 0, null);
        int width = overlay.getWidth();
        int height = overlay.getHeight();
// 计算缩放比例
        float ratioWidth = ((float) scaleWidth) / width;
        float ratioHeight = ((float) scaleHeight) / height;
// 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(ratioWidth, ratioHeight);
// 得到新的图片
        Bitmap scaleBitmap = Bitmap.createBitmap(overlay, 0, 0, width, height, matrix, true);

        cv.drawBitmap(scaleBitmap, w - scaleBitmap.getWidth(), h - scaleBitmap.getHeight() - 20, null);

        cv.save();
        cv.restore();
        return bitmap;
    }
}
