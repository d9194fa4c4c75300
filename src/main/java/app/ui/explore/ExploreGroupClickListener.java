/*
 * Opens ExploreGroupActivity from a row's more view, passing the bean's type, the row title, the
 * bean id and the icon of the first collection, with true as the last argument. The collection
 * list must not be empty, or get(0) throws.
 */
package app.ui.explore;

import android.view.View;

import com.base.lib.api.bean.ExploreIndexBean;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.ExploreGroupActivity;

public class ExploreGroupClickListener implements View.OnClickListener {
    public final ExploreGroupAdapter adapter;
    public final ExploreIndexBean bean;
    public final String title;

    public ExploreGroupClickListener(ExploreGroupAdapter exploreGroupAdapter, ExploreIndexBean exploreIndexBean, final String str) {
        this.adapter = exploreGroupAdapter;
        this.bean = exploreIndexBean;
        this.title = str;
    }

    @Override
    public void onClick(View view) {
        ExploreGroupActivity.launch(this.adapter.context,this.bean.type,title,this.bean.id,
                this.bean.getCollectionBeans().get(0).icon,true);
    }
}
