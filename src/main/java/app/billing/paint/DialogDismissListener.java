/*
 * Dismiss listener that logs step 1, adds 10 diamonds and attaches the default handler to the
 * default EventBus. It does this each time the dialog it is set on is dismissed.
 */
package app.billing.paint;

import android.content.DialogInterface;

import app.analytics.GoldManager;
import app.helper.text.StringHelper;
import app.util.AppUtils2;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.BottomTabActivity;

public class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final BottomTabActivity activity;

    public DialogDismissListener(BottomTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        AppUtils2.logStep(1);
        GoldManager.updateDiamondBalance(10);
        StringHelper.attachDefaultHandler(org.greenrobot.eventbus.EventBus.getDefault());
    }
}
