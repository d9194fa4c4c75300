/*
 * Base observer for bus events. Subclasses implement onEvent, and an Exception thrown there is
 * printed instead of reaching onError, so the subscription keeps receiving later events.
 */
package com.base.lib.rx;

import io.reactivex.observers.DisposableObserver;

public abstract class  RxBusSubscriber<T> extends DisposableObserver<T> {

    public abstract void onEvent(T t);
    @Override
    public void onNext(T t) {
        try{
            onEvent(t);

        }catch(Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onError(Throwable t) {
        t.printStackTrace();
    }
    @Override
    public void onComplete() {

    }
}
