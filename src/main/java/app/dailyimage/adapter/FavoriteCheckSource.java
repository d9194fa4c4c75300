/*
 * Checks whether the image has a record in the holder's cacheRepo and emits one pair, the view and
 * that flag, then completes.
 */
package app.dailyimage.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.base.lib.api.bean.ImageInfo;

public class FavoriteCheckSource implements io.reactivex.ObservableOnSubscribe<Object[]> {

    public final DailyImageHolder adapter;
    public final ImageView view;
    public final ImageInfo info;

    public FavoriteCheckSource(DailyImageHolder adapter, ImageView view, ImageInfo info) {
        this.adapter = adapter;
        this.view = view;
        this.info = info;
    }

    @Override
    public void subscribe(@NonNull io.reactivex.ObservableEmitter<Object[]> observableEmitter) throws Exception {
        // The pair layout [view, Boolean] is what ImageVisibilityConsumer reads by index.
        observableEmitter.onNext(new Object[]{this.view, Boolean.valueOf(this.adapter.cacheRepo.findById(this.info.id) != null)});
        observableEmitter.onComplete();
    }
}
