/*
 * Receives the result of the local-file check. When it is true, the paint view is set up from
 * local files: through setupSvgPaint for images that are not new bitmaps, and through
 * setupNewPaint otherwise. When it is false, nothing is done here.
 */
package app.billing.paint;

import com.base.lib.utils.AppLog;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.VectorPaintActivity;

import io.reactivex.functions.Consumer;

public class SvgLoadConsumer implements Consumer<Boolean> {

    public final VectorPaintActivity activity;

    public SvgLoadConsumer(VectorPaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean result) throws Exception {
        if (result) {
            //如果有本地文件
            if (!activity.imageInfo.isNewBitmap()) {
                activity.setupSvgPaint();
            } else {
                activity.setupNewPaint();
            }

            AppLog.d(VectorPaintActivity.TAG, "svg文件存在，加载本地文件");
        }
    }
}
