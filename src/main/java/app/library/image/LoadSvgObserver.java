/*
 * Observes the fragment's cache load. On completion it adds an ad if needed, refreshes the
 * adapter, shows the content state and then calls reload. On error it only logs before calling
 * reload. Emitted values are ignored, and the subscription is kept in pendingDisposable.
 */
package app.library.image;

import com.base.lib.utils.AppLog;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.library.LoadSvgFragment;

public class LoadSvgObserver implements io.reactivex.Observer {

    public final LoadSvgFragment fragment;

    public LoadSvgObserver(final LoadSvgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        fragment.addAdIfNeeded();
        fragment.adapter.notifyDataSetChanged();
        fragment.loadingManager.showContent();
        LoadSvgFragment.reload(fragment);
    }

    @Override
    public void onError(Throwable e) {
        AppLog.d("generalImageList-error", e.getMessage());
        LoadSvgFragment.reload(fragment);
    }

    @Override
    public void onNext(Object o) {
        Boolean isRefresh = (Boolean) o;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {
        fragment.pendingDisposable = d;
    }
}
