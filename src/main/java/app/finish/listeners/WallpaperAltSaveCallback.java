/*
 * Reports the result of a gallery save for a SaveImagePermissionCallback.SaveObserver and reaches
 * the activity through that observer's handler field. Error and empty results hide gifViewSave and
 * show the save_fail toast. Success logs the save with the image id and the activity's source
 * field, then shows the save_sd toast.
 */
package app.finish.listeners;

import android.util.Log;
import android.view.View;

import com.base.lib.utils.ToastUtils;

import app.analytics.AnalyticsTracker;
import app.analytics.FileResultCallback;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import java.io.File;

public class WallpaperAltSaveCallback implements FileResultCallback {
    public final SaveImagePermissionCallback.SaveObserver outer;

    public WallpaperAltSaveCallback(SaveImagePermissionCallback.SaveObserver a) {
        this.outer = a;
    }

    @Override
    public void onError(Exception e) {
        Log.e("saveImage", "Exception    " + e.getMessage());
        outer.handler.activity.gifViewSave.setVisibility(View.GONE);
        ToastUtils.showLong(R.string.save_fail);
    }

    @Override
    public void onSuccess(File file) {
        // Unlike the error and empty paths, success leaves gifViewSave as it is.
        AnalyticsTracker.getInstance().logImageSaved(outer.handler.activity.imageInfo.id, outer.handler.activity.source);
        ToastUtils.showLong(R.string.save_sd);
    }

    @Override
    public void onEmpty() {
        outer.handler.activity.gifViewSave.setVisibility(View.GONE);
        ToastUtils.showLong(R.string.save_fail);
    }
}
