package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.theme;

import android.graphics.Bitmap;

import com.base.lib.utils.FileUtil;

import app.analytics.BitmapUtils;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ColorPaintApplication;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Reads the finished picture for saving to the album: only new, non-DIY bitmaps are read; the
 * picture gets the logo watermark for non-VIP users. Other pictures only complete.
 */
public class ShareSaveSource implements ObservableOnSubscribe<Bitmap> {

    public final SectionShareActivity activity;

    public ShareSaveSource(SectionShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
        if (activity.imageInfo.isNewBitmap() && !activity.imageInfo.isDiy) {
            byte[] bytes = FileUtil.decrypt(FileUtil.fileToBytes(activity.imageInfo.getFinishedImgPath()));
            Bitmap bitmap = BitmapUtils.decodeRgb565(bytes);
            emitter.onNext(!ColorPaintApplication.isVip ? BitmapUtils.addLogoWatermark(activity, bitmap) : bitmap);
        }
        emitter.onComplete();
    }
}
