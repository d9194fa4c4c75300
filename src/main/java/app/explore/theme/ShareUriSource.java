/*
 * Turns the finished image into a Uri for sharing. Only new, non-DIY bitmaps are read, decrypted,
 * decoded and written through saveBitmapToUri, whose last argument is true for non-VIP users;
 * other image kinds emit nothing.
 */
package app.explore.theme;

import android.graphics.Bitmap;
import android.net.Uri;

import app.analytics.BitmapUtils;
import app.util.AppUtils2;

import com.base.lib.utils.FileUtil;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ColorPaintApplication;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.theme.SectionShareActivity;

public class ShareUriSource implements io.reactivex.ObservableOnSubscribe<Uri> {
    public final SectionShareActivity activity;

    public ShareUriSource(SectionShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<Uri> emitter) throws Exception {
        if (activity.imageInfo.isNewBitmap() && !activity.imageInfo.isDiy) {
            byte[] bytes = FileUtil.fileToBytes(activity.imageInfo.getFinishedImgPath());
            // A null read emits nothing; a null Uri from the save completes the stream with no
            // item.
            if (bytes != null) {
                byte[] decryptBytes = FileUtil.decrypt(bytes);
                Bitmap bitmap = BitmapUtils.decodeRgb565(decryptBytes);
                Uri imageUri = AppUtils2.saveBitmapToUri(activity, bitmap, !ColorPaintApplication.isVip);
                if (imageUri != null) {
                    emitter.onNext(imageUri);
                } else {
                    emitter.onComplete();
                }
            }
        }

    }
}
