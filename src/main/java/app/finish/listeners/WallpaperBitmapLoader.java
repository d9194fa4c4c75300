/*
 * Background source that loads the finished picture for WallpaperFinishActivity, using the same
 * branch order as FinishedBitmapLoader. A stored file is decrypted through
 * StringHelper.decryptImageBytes, scaled against screenWidth and set on ivFinished through
 * WallpaperBitmapSetter on the UI thread. Plain SVGs, DIY images and missing files go to
 * loadPreviewDrawable. The emitter is not called.
 */
package app.finish.listeners;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import app.analytics.BitmapUtils;

import app.helper.text.StringHelper;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.WallpaperFinishActivity;

import java.io.File;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 后台加载壁纸完成图：旧 SVG、DIY 或文件不存在时改用 loadPreviewDrawable，
 * 否则解码位图并交给主线程设置到 ivFinished。
 */
public class WallpaperBitmapLoader implements ObservableOnSubscribe<Boolean> {

    public final WallpaperFinishActivity activity;

    public WallpaperBitmapLoader(WallpaperFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Exception {
        // Plain SVGs (isSvg true, isNewBitmap false) go straight to loadPreviewDrawable.
        if (!activity.imageInfo.isSvg() || activity.imageInfo.isNewBitmap()) {
            if (!activity.imageInfo.isDiyById()) {
                File imageFile = new File(activity.imageInfo.getFinishedImgPath());
                if (imageFile.exists()) {
                    // Reading and decryption happen in one call that takes the whole imageInfo
                    // rather than a path.
                    byte[] imageBytes = StringHelper.decryptImageBytes(activity.imageInfo);
                    Bitmap bitmap = BitmapUtils.decodeScaled(imageBytes, activity.screenWidth, 0);
                    activity.runOnUiThread(new WallpaperBitmapSetter(activity, bitmap));
                } else {
                    WallpaperFinishActivity.loadPreviewDrawable(activity);
                }
            } else {
                WallpaperFinishActivity.loadPreviewDrawable(activity);
            }
        } else {
            WallpaperFinishActivity.loadPreviewDrawable(activity);
        }
    }
}
