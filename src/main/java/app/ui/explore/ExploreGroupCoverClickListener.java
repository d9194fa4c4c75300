/*
 * Opens ExploreGroupActivity from a series row's more view, passing the bean's type, the row
 * title, the bean id and the cover of the first collection, with false as the last argument. The
 * collection list must not be empty, or get(0) throws.
 */
package app.ui.explore;

import android.view.View;

import com.base.lib.api.bean.ExploreIndexBean;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.ExploreGroupActivity;

public class ExploreGroupCoverClickListener implements View.OnClickListener {
    public final ExploreSeriesAdapter adapter;
    public final ExploreIndexBean bean;
    public final String title;

    public ExploreGroupCoverClickListener(ExploreSeriesAdapter exploreSeriesAdapter, ExploreIndexBean exploreIndexBean, final String str) {
        this.adapter = exploreSeriesAdapter;
        this.bean = exploreIndexBean;
        this.title = str;
    }

    @Override
    public void onClick(View view) {
        ExploreGroupActivity.launch(this.adapter.context,this.bean.type,title,this.bean.id,
                this.bean.getCollectionBeans().get(0).cover,false);
    }
}
