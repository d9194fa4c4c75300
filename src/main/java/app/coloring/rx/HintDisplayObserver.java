/*
 * Observes the hint-removal pass and, once it completes, can start a new hint-painting pass for
 * the currently selected color group. The subscription is stored in the view's zoomDisposable, and
 * completion or error clears isLocked. When showHint is set and the group at adapterIndex exists,
 * that group's regions replace hintRegions. If hints are enabled, isLocked is set again and each
 * region is flat-mapped through HintFillMapper. The pass ends in BitmapRefreshObserver, which
 * unlocks the view and refreshes the bitmap.
 */
package app.coloring.rx;

import com.base.lib.utils.AppLog;

import app.data.model.ColorGroup;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.paint.ColoringSurefaceView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class HintDisplayObserver implements Observer {
    public final ColoringSurefaceView view;
    public final boolean showHint;

    public HintDisplayObserver(ColoringSurefaceView view, boolean showHint) {
        this.view = view;
        this.showHint = showHint;
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.view.zoomDisposable = d;
    }

    @Override
    public void onNext(Object o) { }

    @Override
    public void onError(Throwable e) {
        AppLog.d("ColoringTextureView", "removeHint-error");
        view.isLocked = false;
    }

    @Override
    public void onComplete() {
        view.isLocked = false;
        AppLog.d("ColoringTextureView", "removeHint end");
        if (showHint) {
            int colorIndex = view.adapterIndex;
            try {
                if (view.isLocked) {
                    AppLog.d("ColoringTextureView", "showHint-isLoading-return");
                } else {
                    List<ColorGroup> groups = view.colorGroups;
                    // adapterIndex must be below the group count; a null list or an out-of-range
                    // index only logs and leaves hintRegions untouched.
                    if (groups != null && groups.size() > colorIndex) {
                        view.colorGroups.get(colorIndex).regions.size();
                        ColorGroup group = view.colorGroups.get(colorIndex);
                        // hintRegions is cleared and refilled in place, so it holds the selected
                        // group's regions when the stream below iterates it.
                        view.hintRegions.clear();
                        view.hintRegions.addAll(group.regions);
                        if (!view.isHintEnabled) {
                            AppLog.d("ColoringTextureView", "showHint-isShowHint-return");
                        } else {
                            view.hintRegions.size();
                            // isLocked stays true until BitmapRefreshObserver completes or errors,
                            // or until the catch below resets it.
                            view.isLocked = true;
                            AppLog.d("ColoringTextureView", "showHint start");
                            // Integer.MAX_VALUE as maxConcurrency lets every region's inner
                            // observable subscribe at once, so regions are painted in parallel on
                            // the computation scheduler.
                            Observable.fromIterable(view.hintRegions).compose(view.activityEvent).flatMap(new HintFillMapper(view), false, Integer.MAX_VALUE).subscribe(new BitmapRefreshObserver(view));
                        }
                    } else {
                        AppLog.d("ColoringTextureView", "showHint-colorGroupBeanList-return");
                    }
                }
            } catch (Exception e) {
                AppLog.d("ColoringTextureView", "showHint-Exception");
                view.isLocked = false;
            }
        }
    }
}
