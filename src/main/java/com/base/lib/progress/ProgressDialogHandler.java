/*
 * Shows and hides one loading dialog by message on a Handler. SHOW creates and shows the dialog
 * only if none exists. DISMISS closes it and forgets it, so a later SHOW builds a fresh one.
 * Cancelable dialogs forward user cancellation to the ProgressCancelListener.
 */
package com.base.lib.progress;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.base.lib.utils.AppLoadingDialog;

/**
 *   --desc   :自定义进度框
 *
 */
public class ProgressDialogHandler extends Handler {

    /**
     * 进度框是否可取消
     */
    private final boolean cancelable;
    /**
     * 回调接口
     */
    private ProgressCancelListener mProgressCancelListener;
    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int DISMISS_PROGRESS_DIALOG = 2;
    private AppLoadingDialog loadingDialog;
    private Context context;

    /**
     * The no-argument Handler constructor binds to the Looper of the constructing thread, so the
     * dialog is shown and dismissed on that thread.
     */
    public ProgressDialogHandler(Context context, ProgressCancelListener listener, boolean cancelable) {
        super();
        this.context = context;
        this.mProgressCancelListener = listener;
        this.cancelable = cancelable;
    }

    private void initProgressDialog() {
        if (loadingDialog == null) {
            // With a null context no dialog is created, so SHOW messages do nothing.
            if (context == null){
                return;
            }
            loadingDialog = new AppLoadingDialog(context);
            // The cancel listener is only attached when cancelable, and then the listener passed
            // in must be non-null.
            if (cancelable) {
                loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mProgressCancelListener.onCancelProgress();
                    }
                });
            }
            loadingDialog.setCancelable(cancelable);
            loadingDialog.setCanceledOnTouchOutside(cancelable);
            if (!loadingDialog.isShowing()) {
                // A finishing Activity cannot host a new window, so the dialog is created but not
                // shown in that case.
                if (context instanceof Activity){
                    if (!((Activity) context).isFinishing()) {
                        loadingDialog.show();
                    }
                }else {
                    loadingDialog.show();
                }
            }
        }
    }

    private void dismissProgressDialog() {
        if (loadingDialog != null) {
            // For a finishing or destroyed Activity the reference is dropped without calling
            // dismiss.
            if (context instanceof Activity
                    && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
                loadingDialog = null;
                return;
            }
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void dismissDialog() {
        dismissProgressDialog();
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                initProgressDialog();
                break;
            case DISMISS_PROGRESS_DIALOG:
                dismissProgressDialog();
                break;
            default:
                break;
        }
    }

}
