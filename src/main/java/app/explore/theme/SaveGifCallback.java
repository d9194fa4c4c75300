/*
 * Reports the result of saving the finished picture to the gallery. Success logs the save with the
 * image id and source and shows a saved toast, while an error or an empty result hides the save
 * progress view and shows a failure toast; the activity is reached through the listener that
 * created this callback.
 */
package app.explore.theme;

import android.view.View;

import app.analytics.AnalyticsTracker;
import app.analytics.FileResultCallback;

import com.base.lib.utils.ToastUtils;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import java.io.File;

public class SaveGifCallback implements FileResultCallback {
    public final SaveGifPermissionListener listener;

    public SaveGifCallback(SaveGifPermissionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(File file) {
        AnalyticsTracker.getInstance().logImageSaved(listener.activity.imageInfo.id,listener.activity.source);
        ToastUtils.showLong(R.string.saved);
    }

    @Override
    public void onError(Exception error) {
        listener.activity.gifViewSave.setVisibility(View.GONE);
        ToastUtils.showLong(R.string.save_failed);
    }

    @Override
    public void onEmpty() {
        listener.activity.gifViewSave.setVisibility(View.GONE);
        ToastUtils.showLong(R.string.save_failed);
    }
}
