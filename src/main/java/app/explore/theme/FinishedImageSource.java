/*
 * Emits the decrypted bytes of the finished image for the share screen's image info, then
 * completes. SVG images that are not new bitmaps, and images whose finished file does not exist,
 * complete with no item.
 */
package app.explore.theme;

import com.base.lib.utils.FileUtil;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.theme.SectionShareActivity;

import java.io.File;

public class FinishedImageSource implements io.reactivex.ObservableOnSubscribe<byte[]> {

    public final SectionShareActivity activity;

    public FinishedImageSource(SectionShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<byte[]> emitter) throws Exception {
        if (activity.imageInfo.isSvg() && !activity.imageInfo.isNewBitmap()) {

        } else {
            if (new File(activity.imageInfo.getFinishedImgPath()).exists()){
                    byte[] bytes = FileUtil.decrypt(FileUtil.fileToBytes(activity.imageInfo.getFinishedImgPath()));
                    emitter.onNext(bytes);
            }
        }

        // Completion runs on every branch, so subscribers get onComplete unless reading or
        // decrypting throws, which Observable.create turns into onError.
        emitter.onComplete();
    }
}
