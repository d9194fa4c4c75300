/*
 * Runs the album save when subscribed, then reports a single Boolean and completes. The finished
 * image file is read, decrypted, decoded as RGB565 and written into the app's Pictures directory
 * under "colorMaster". A logo watermark is added when the user is not VIP. The callback sets a
 * flag, and the flag's value at emit time is what subscribers receive.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.theme;

import android.graphics.Bitmap;
import android.os.Environment;

import com.base.lib.utils.FileUtil;

import java.io.File;

import app.analytics.BitmapUtils;
import app.analytics.FileResultCallback;
import app.util.AppUtils2;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ColorPaintApplication;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Saves the finished picture to the album and emits whether it was saved, as SaveResultConsumer
 * reads it: only new, non-DIY bitmaps are saved, with the logo watermark for non-VIP users; other
 * pictures emit false.
 */
public class ShareSaveSource implements ObservableOnSubscribe<Boolean> {

    public final SectionShareActivity activity;

    public ShareSaveSource(SectionShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        // An array, so that the anonymous callback can write to it. It stays false unless
        // onSuccess has run before the emit below.
        final boolean[] saved = {false};
        // DIY pictures, and pictures that are not new bitmaps, skip the save and emit false.
        if (activity.imageInfo.isNewBitmap() && !activity.imageInfo.isDiy) {
            byte[] bytes = FileUtil.decrypt(FileUtil.fileToBytes(activity.imageInfo.getFinishedImgPath()));
            Bitmap bitmap = BitmapUtils.decodeRgb565(bytes);
            String dirPath = FileUtil.getFilePath(activity, Environment.DIRECTORY_PICTURES);
            AppUtils2.saveBitmapToGallery(activity, dirPath, "colorMaster",
                    !ColorPaintApplication.isVip ? BitmapUtils.addLogoWatermark(activity, bitmap) : bitmap, true, new FileResultCallback() {
                @Override
                public void onSuccess(File file) {
                    saved[0] = true;
                }

                // A save failure leaves the flag false.
                @Override
                public void onError(Exception exception) {
                }

                @Override
                public void onEmpty() {
                }
            });
        }
        // Every path emits exactly one value, then completes.
        emitter.onNext(saved[0]);
        emitter.onComplete();
    }
}
