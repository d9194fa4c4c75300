package com.base.lib.base;

import android.content.Context;

import com.base.lib.progress.ObserverResponseListener;
import com.base.lib.progress.ProgressObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request off the main thread and reports it to the listener through ProgressObserver.
 */
public class BaseModel {

    /**
     * @param transformer lifecycle binding of the screen, so the request ends with it
     * @param isDialog    shows the loading dialog while the request runs
     * @param cancelable  lets the user cancel the dialog, which disposes the request
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void subscribe(Context context, Observable observable, ObserverResponseListener listener,
                          ObservableTransformer transformer, boolean isDialog, boolean cancelable) {
        // compose comes first so the lifecycle binding wraps the request. Subscription and
        // disposal run on the io scheduler; results reach the listener on the main thread.
        observable.compose(transformer)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(context, listener, isDialog, cancelable));
    }

    /** Runs both requests together; the listener gets the first one's response once both have answered. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void subscribe(Context context, Observable first, Observable second, ObserverResponseListener listener,
                          ObservableTransformer transformer, boolean isDialog, boolean cancelable) {
        // zip pairs the two responses and keeps only the first. If either request fails, the
        // listener gets that error and no response.
        subscribe(context, Observable.zip(first, second, new BiFunction() {
            @Override
            public Object apply(Object firstResponse, Object secondResponse) {
                return firstResponse;
            }
        }), listener, transformer, isDialog, cancelable);
    }
}
