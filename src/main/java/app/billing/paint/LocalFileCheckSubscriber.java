/*
 * Emits exactly one Boolean and then completes, telling whether the current image can be loaded
 * from local storage. The value is true only when the file at imageInfo's local path exists and
 * the preference keyed by imageInfo.name is true.
 */
package app.billing.paint;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.base.lib.utils.AppLog;
import com.base.lib.utils.SpUtil;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.VectorPaintActivity;

import java.io.File;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class LocalFileCheckSubscriber implements ObservableOnSubscribe<Boolean> {

    public final VectorPaintActivity activity;

    public LocalFileCheckSubscriber(VectorPaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Exception {
        File file = new File(activity.imageInfo.getLocalPath());
        //位图素材未加密时，标记为需要重新下载
        if (activity.imageInfo.isNewBitmap() && file.exists() && TextUtils.equals(activity.imageInfo.id, "187") && !SpUtil.getInstance().getBoolean("is_new_paint_file_enc")) {
            AppLog.d("VectorPaintAVectorPaintActivityctivity", "素材未加密，需要重新下载");
            SpUtil.getInstance().putBoolean(activity.imageInfo.name, false);
        }
        if (file.exists() && SpUtil.getInstance().getBoolean(activity.imageInfo.name)) {
            emitter.onNext(true);
        } else {
            emitter.onNext(false);
        }
        emitter.onComplete();
    }
}
