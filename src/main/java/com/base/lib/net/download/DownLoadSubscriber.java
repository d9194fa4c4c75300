/*
 * Forwards each Rx event of a download to its ProgressCallBack; with a null callback the events
 * are dropped.
 */
package com.base.lib.net.download;

import io.reactivex.observers.DisposableObserver;

/**
 * Passes a download's result and failure to its ProgressCallBack.
 */
public class DownLoadSubscriber<T> extends DisposableObserver<T> {

    private final ProgressCallBack<T> callBack;

    public DownLoadSubscriber(ProgressCallBack<T> callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onStart() {
        if (callBack != null) {
            callBack.onStart();
        }
    }

    @Override
    public void onNext(T t) {
        if (callBack != null) {
            callBack.onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (callBack != null) {
            callBack.onError(e);
        }
    }

    @Override
    public void onComplete() {
        if (callBack != null) {
            callBack.onCompleted();
        }
    }
}
