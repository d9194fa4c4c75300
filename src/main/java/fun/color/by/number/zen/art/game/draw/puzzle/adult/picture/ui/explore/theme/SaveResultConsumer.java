package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.theme;

import android.view.View;

import com.base.lib.utils.ToastUtils;

import app.analytics.AnalyticsTracker;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import io.reactivex.functions.Consumer;

/**
 * Receives whether saving the finished picture to the album worked: hides the progress view, then
 * logs the save and toasts success, or toasts the failure.
 */
public class SaveResultConsumer implements Consumer<Boolean> {
    public final SectionShareActivity activity;

    public SaveResultConsumer(SectionShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean saved) throws Exception {
        // The progress view is hidden in both outcomes, before any toast.
        activity.gifViewSave.setVisibility(View.GONE);
        if (saved) {
            // Only a successful save is logged, with the picture id and the screen's source.
            AnalyticsTracker.getInstance().logImageSaved(activity.imageInfo.id, activity.source);
            ToastUtils.showLong(R.string.saved);
        } else {
            ToastUtils.showLong(R.string.save_failed);
        }
    }
}
