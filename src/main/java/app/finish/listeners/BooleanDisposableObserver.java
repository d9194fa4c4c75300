/*
 * Observer whose only effect is storing its subscription handle in the activity's pageDisposable,
 * so the activity can cancel the stream later; emitted values, errors and completion all pass
 * without any action.
 */
package app.finish.listeners;

import androidx.annotation.NonNull;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.FinishColorPaintActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 只把订阅句柄保存到 pageDisposable，其余回调不做处理。
 */
public class BooleanDisposableObserver implements io.reactivex.Observer<Object> {

    public final FinishColorPaintActivity activity;

    public BooleanDisposableObserver(FinishColorPaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        // Overwrites any earlier handle, so only the most recent subscription stays reachable
        // through pageDisposable.
        activity.pageDisposable = d;
    }

    @Override
    public void onNext(@NonNull Object value) {
        Boolean result = (Boolean) value;
    }

    @Override
    public void onError(@NonNull Throwable t) {
    }

    @Override
    public void onComplete() {
    }
}
