/*
 * Opens SeriesImageListActivity for the collection clicked in a series row. It passes the bean's
 * type and the collection's id, name, description, cover and price.
 */
package app.ui.explore;

import android.view.View;

import androidx.annotation.NonNull;

import com.base.lib.api.bean.ExploreIndexBean;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.series.SeriesImageListActivity;

public class SeriesItemClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {
    public final ExploreSeriesAdapter adapter;
    public final ExploreIndexBean bean;

    public SeriesItemClickListener(ExploreSeriesAdapter exploreSeriesAdapter, ExploreIndexBean exploreIndexBean) {
        this.adapter = exploreSeriesAdapter;
        this.bean = exploreIndexBean;
    }

    @Override
    public void onItemClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
        // Position indexes getCollectionBeans, the list CollectionAdapter was built from; the
        // price is passed as text through String.valueOf, and the last argument is the constant 1.
        SeriesImageListActivity.launch(this.adapter.context, this.bean.type, this.bean.getCollectionBeans().get(position).id, this.bean.getCollectionBeans().get(position).name,
                this.bean.getCollectionBeans().get(position).desc, this.bean.getCollectionBeans().get(position).cover, String.valueOf(this.bean.getCollectionBeans().get(position).price), 1);

    }
}
