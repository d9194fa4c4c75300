/*
 * Background source that loads the finished picture for FinishColorPaintActivity. A stored file is
 * read, decrypted unless imageInfo marks it as the old bitmap type, scaled against screenWidth and
 * handed to FinishedBitmapRunnable on the UI thread. Plain SVGs, DIY images and missing files go
 * to the activity's static loadDrawable instead. The emitter itself is never called; results reach
 * the screen only through the UI thread.
 */
package app.finish.listeners;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.base.lib.utils.AppLog;
import com.base.lib.utils.FileUtil;

import app.analytics.BitmapUtils;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.FinishColorPaintActivity;

import java.io.File;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 后台加载完成图：旧 SVG、DIY 或文件不存在时改用 loadFinishedDrawable，
 * 否则读取（必要时解密）位图并交给主线程显示。
 */
public class FinishedBitmapLoader implements ObservableOnSubscribe<Boolean> {

    public final FinishColorPaintActivity activity;

    public FinishedBitmapLoader(FinishColorPaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Exception {
        // Takes the bitmap path when the image is not an SVG, or is an SVG flagged as a new
        // bitmap; isSvg true with isNewBitmap false goes straight to loadDrawable.
        if (!activity.imageInfo.isSvg() || activity.imageInfo.isNewBitmap()) {
            // DIY images (isDiyById) also use the drawable path even when they are bitmaps.
            if (!activity.imageInfo.isDiyById()) {
                File imageFile = new File(activity.imageInfo.getFinishedImgPath());
                // A missing finished file falls back to the drawable instead of failing on read.
                if (imageFile.exists()) {
                    AppLog.d("initFinishedImageView", "loadBitmap");
                    String imagePath = activity.imageInfo.getFinishedImgPath();
                    byte[] imageBytes = FileUtil.fileToBytes(imagePath);
                    // Old bitmap type files are used as stored; every other type is decrypted
                    // before decoding.
                    byte[] decryptedBytes = !activity.imageInfo.isOldBitmapType() ? FileUtil.decrypt(imageBytes) : imageBytes;
                    Bitmap bitmap = BitmapUtils.decodeScaled(decryptedBytes, activity.screenWidth, 0);
                    AppLog.d("FinishColorPaintActivity", "loadBitmap");
                    // View updates belong on the main thread, so the decoded bitmap is posted
                    // there rather than set from this background call.
                    activity.runOnUiThread(new FinishedBitmapRunnable(activity, bitmap));
                } else {
                    AppLog.d("initFinishedImageView", "loadDrawable");
                    FinishColorPaintActivity.loadDrawable(activity);
                }
            } else {
                FinishColorPaintActivity.loadDrawable(activity);
            }
        } else {
            FinishColorPaintActivity.loadDrawable(activity);
        }
    }
}
