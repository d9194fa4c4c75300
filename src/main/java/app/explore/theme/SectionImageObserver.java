/*
 * Shows emitted image bytes in the activity's finished-image view through Glide and keeps the
 * subscription's Disposable in the activity's thirdDisposable. Errors and completion are ignored,
 * so a failed or empty load leaves the view as it was.
 */
package app.explore.theme;

import com.base.lib.GlideApp;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.theme.SectionShareActivity;

public class SectionImageObserver implements io.reactivex.Observer<byte[]> {
    public final SectionShareActivity activity;

    public SectionImageObserver(SectionShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(byte[] bytes) {
        GlideApp.with(activity)
                .load(bytes)
                .into(activity.ivFinished);
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {
        activity.thirdDisposable = d;
    }
}
