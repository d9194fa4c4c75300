/*
 * Disposes the dialog's pending image load when the dialog is dismissed, so a decrypt result still
 * in flight is not delivered to a closed dialog.
 */
package app.belnonor.dialog;

import android.content.DialogInterface;

public class DisposeOnDismissListener implements DialogInterface.OnDismissListener {

    public final ImageLoadDialog dialog;

    public DisposeOnDismissListener(ImageLoadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.dialog.loadDisposable != null && !this.dialog.loadDisposable.isDisposed()) {
            this.dialog.loadDisposable.dispose();
        }
    }
}
