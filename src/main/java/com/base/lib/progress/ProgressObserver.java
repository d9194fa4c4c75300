/*
 * Adapts an RxJava Observer over BaseResponse results to ObserverResponseListener callbacks, with
 * an optional loading dialog. onSubscribe keeps the Disposable and posts SHOW to the dialog
 * handler. onNext routes by response code: 0 goes to onNext, 100 goes to onLogin, and any other
 * code goes to onFail. onError and onComplete post DISMISS. Cancelling the dialog disposes the
 * subscription.
 */
package com.base.lib.progress;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.base.lib.api.bean.BaseResponse;
import com.base.lib.utils.AppLog;
import com.base.lib.utils.ExceptionHandle;
import com.base.lib.utils.ToastUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 *   --desc   :观察者
 *
 */
public class ProgressObserver<T extends BaseResponse> implements Observer<T>, ProgressCancelListener {

    private Context context;
    private ObserverResponseListener listener;
    private ProgressDialogHandler mProgressDialogHandler;

    private Disposable disposable;
    private static final String TAG = "ProgressObserver____ ";

    public ProgressObserver(Context context, ObserverResponseListener listener, boolean queryDialog, boolean cancelable) {
        this.listener = listener;
        this.context = context;
        if (queryDialog) {
            // With queryDialog false the handler stays null, so the show and dismiss helpers do
            // nothing.
            mProgressDialogHandler = new ProgressDialogHandler(context, this, cancelable);
        }
    }

    private void dismissProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
            // Clearing the handler after posting DISMISS makes dismissal happen once, and no later
            // SHOW can reach it.
            mProgressDialogHandler = null;
        }
    }

    private void showProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        }
    }
    @Override
    public void onCancelProgress() {
        Log.e(TAG, "requestCancel: ");
        // disposable is only set in onSubscribe, so this relies on cancellation coming after
        // subscription.
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onComplete() {
        dismissProgressDialog();
        Log.e(TAG, "onComplete: ");
    }

    @Override
    public void onError(Throwable e) {
        dismissProgressDialog();
        AppLog.d(TAG+"Throwable",e.getMessage());
        // The chosen message is only logged. The listener receives the ExceptionHandle mapping of
        // the throwable.
        String message = "The request failed";
        if (e instanceof UnknownHostException) {
            message = "Please open the Internet";
        } else if (e instanceof SocketTimeoutException) {
            message = "The request timeout";
        } else if (e instanceof ConnectException) {
            message = "The connection fails";
        } else if (e instanceof HttpException) {
            message = "The request timeout";
        }
        AppLog.d(TAG, message);
        listener.onError(ExceptionHandle.handleException(e));
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        AppLog.e(TAG, "onSubscribe: ");
        showProgressDialog();
    }

    @Override
    public void onNext(T t) {
        // The dialog is not dismissed here; it stays up until onComplete or onError. Example: code
        // 100 shows a toast and calls onLogin, while code 5 calls onFail with 5 and the server
        // message.
        if(100 == t.getCode()){
            ToastUtils.showLong("Need account for login");
            listener.onLogin();
        }else if(t.getCode() == 0){//网络请求正常
            listener.onNext(t);
        }else{//服务返回错误码
            AppLog.d(TAG, t.getMsg());
            listener.onFail(t.getCode(),t.getMsg());
        }

    }


}
