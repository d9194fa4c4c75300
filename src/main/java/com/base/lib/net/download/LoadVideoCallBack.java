/*
 * Turns download progress events from the global RxBus into calls to progress() on the activity's
 * UI thread. LoadVideoManager calls onSuccess and onError. The subscription opens in the
 * constructor and stays open until unsubscribe() disposes it, so build the callback before its
 * download starts reading.
 */
package com.base.lib.net.download;

import android.app.Activity;

import com.base.lib.rx.RxBus;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Callback of LoadVideoManager. From construction until the download ends, the bytes-read
 * progress on the RxBus is reported on the activity's UI thread.
 */
public abstract class LoadVideoCallBack {

    private final Activity activity;
    private Disposable progressDisposable;

    public LoadVideoCallBack(Activity activity) {
        this.activity = activity;
        // The bus is a PublishSubject, so only events posted after this line arrive. Any
        // DownLoadStateBean posted by any reader is received.
        progressDisposable = RxBus.getDefault().toObservable(DownLoadStateBean.class)
                .subscribe(new Consumer<DownLoadStateBean>() {
                    @Override
                    public void accept(final DownLoadStateBean bean) {
                        LoadVideoCallBack.this.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progress(bean.getBytesLoaded(), bean.getTotal());
                            }
                        });
                    }
                });
    }

    public abstract void progress(long bytesRead, long total);

    public abstract void onSuccess(Object t);

    public abstract void onError(Throwable e);

    /**
     * A second call finds the disposable already disposed and does nothing.
     */
    public void unsubscribe() {
        if (progressDisposable != null && !progressDisposable.isDisposed()) {
            progressDisposable.dispose();
        }
    }
}
