package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint;

import org.greenrobot.eventbus.EventBus;

import app.event.RewardPageEvent;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.widget.dialog.WatermarkDialog;

/**
 * Confirming the watermark dialog asks for the reward page tagged for watermark removal; the
 * reward ends in a RemoveWatermarkEvent that the activity handles.
 */
public class WatermarkDialogListener implements WatermarkDialog.Listener {

    public final FinishColorPaintActivity activity;

    public WatermarkDialogListener(FinishColorPaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        EventBus.getDefault().post(new RewardPageEvent("tagRemoveWater", 0, "rewarded_remove_ads"));
    }
}
