/*
 * Handles a tap on one series card. It takes the entry at the tapped position from the explore
 * response and formats its name and description on the io scheduler. It then opens the series
 * image list on the main thread with those texts plus the entry's id, cover, price and level.
 */
package app.explore.series2;

import android.view.View;

import androidx.annotation.NonNull;

import com.base.lib.api.bean.ExploreIndexResponse;

import app.util.AppUtils2;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.series.SeriesImageListActivity;

public class ExploreItemClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {

    public final PhotoWallAdapter adapter;

    public final ExploreIndexResponse response;

    public ExploreItemClickListener(PhotoWallAdapter photoWallAdapter, ExploreIndexResponse exploreResponse) {
        this.adapter = photoWallAdapter;
        this.response = exploreResponse;
    }

    @Override
    public void onItemClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter<?, ?> quickAdapter, @NonNull View view, int position) {
        // The response is captured when the listener is built, so position must index into that
        // same content list; a position past its end throws IndexOutOfBoundsException.
        ExploreIndexResponse.ExploreIndexBean item = response.content.get(position);
        io.reactivex.ObservableOnSubscribe source = new io.reactivex.ObservableOnSubscribe<String[]>() {
            @Override
            public void subscribe(@NonNull io.reactivex.ObservableEmitter<String[]> emitter) throws Exception {
                emitter.onNext(new String[]{AppUtils2.formatText(item.name), AppUtils2.formatText(item.desc)});
                emitter.onComplete();
            }
        };
        io.reactivex.Observable.create(source).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<Object>() {
                    @Override
                    public void accept(Object obj) throws Exception {
                    String[] names = (String[]) obj;
                    // names[0] is the formatted name and names[1] the formatted description, in
                    // the order the source above emits them; the id becomes a string by
                    // concatenation.
                    SeriesImageListActivity.launch(adapter.context, Integer.valueOf(1), item.id + "", names[0], names[1], item.cover, item.price, item.level);
                    }
                });
    }
}
