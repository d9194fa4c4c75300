/*
 * Opens ExploreDetailActivity for the collection clicked in an ExploreGroupAdapter row, passing
 * its id, icon and name in an ExploreSerialInfo.
 */
package app.ui.explore;

import android.view.View;

import androidx.annotation.NonNull;

import com.base.lib.api.bean.ExploreIndexBean;

import app.data.model.ExploreSerialInfo;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.ExploreDetailActivity;

public class ExploreSeriesItemClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {
    public final ExploreGroupAdapter adapter;
    public final ExploreIndexBean bean;

    public ExploreSeriesItemClickListener(ExploreGroupAdapter exploreGroupAdapter, ExploreIndexBean exploreIndexBean) {
        this.adapter = exploreGroupAdapter;
        this.bean = exploreIndexBean;
    }

    @Override
    public void onItemClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
        ExploreSerialInfo exploreSerialInfo = new ExploreSerialInfo();
        // Position indexes the bean's collection list, the same list the row's grid adapter shows;
        // String.valueOf turns a null object field into the text "null" rather than failing.
        exploreSerialInfo.serials_id = String.valueOf(this.bean.getCollectionBeans().get(position).id);
        exploreSerialInfo.serials_icon = String.valueOf(this.bean.getCollectionBeans().get(position).icon);
        exploreSerialInfo.serials_name = String.valueOf(this.bean.getCollectionBeans().get(position).name);
        ExploreDetailActivity.launch(this.adapter.context, exploreSerialInfo);
    }
}
