/*
 * Stream source that writes the finished wallpaper picture out and emits its Uri. New, non-DIY
 * bitmaps are read from the encrypted finished file, decoded and saved through
 * AppUtils2.saveBitmapToUri. Every other image is saved from ivFinished's current drawable through
 * saveDrawableToUri.
 */
package app.finish.listeners;

import android.graphics.Bitmap;
import android.net.Uri;

import com.base.lib.utils.FileUtil;

import app.analytics.BitmapUtils;
import app.util.AppUtils2;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.WallpaperFinishActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 把完成图保存并发出其 Uri：新位图且非 DIY 时从加密文件解码，
 * 否则使用 ivFinished 当前的 drawable。
 */
public class WallpaperUriSource implements ObservableOnSubscribe<Uri> {

    public final WallpaperFinishActivity activity;

    public WallpaperUriSource(WallpaperFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Uri> emitter) throws Exception {
        // DIY new bitmaps fall through to the drawable path below.
        if (activity.imageInfo.isNewBitmap()) {
            if (!activity.imageInfo.isDiy) {
                String imagePath = activity.imageInfo.getFinishedImgPath();
                byte[] imageBytes = FileUtil.fileToBytes(imagePath);
                // Null bytes skip decoding and lead to completion without a value.
                if (imageBytes != null) {
                    byte[] decrypted = FileUtil.decrypt(imageBytes);
                    Bitmap bitmap = BitmapUtils.decodeRgb565(decrypted);
                    Uri uri = AppUtils2.saveBitmapToUri(activity, bitmap, false);
                    if (uri != null) {
                        emitter.onNext(uri);
                        // Returning keeps a successful new-bitmap save from also saving the
                        // drawable below.
                        return;
                    }
                }
                // A missing file, or saving that yields no Uri, completes the stream without a
                // value.
                emitter.onComplete();
                // Returns so a failed new-bitmap save does not fall back to saving the drawable.
                return;
            }
        }

        // Old-type and DIY images are saved from what ivFinished shows; a null Uri still completes
        // the stream, only without a value.
        Uri uri = AppUtils2.saveDrawableToUri(activity, activity.ivFinished.getDrawable(), false);
        if (uri != null) {
            emitter.onNext(uri);
        }
        emitter.onComplete();
    }
}
