package app.explore.adapter;

import android.view.View;

import com.base.lib.api.bean.ExploreIndexResponse;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.ExploreGroupActivity;

/**
 * "More" button handler for ExploreAdapterAlt sections. It differs from ExploreMoreClickListener2
 * only in passing true as the last argument.
 */
public class ExploreMoreClickListenerAlt implements View.OnClickListener {
    public final ExploreAdapterAlt adapter;
    public final ExploreIndexResponse response;
    public final String title;

    public ExploreMoreClickListenerAlt(ExploreAdapterAlt exploreAdapterAlt, ExploreIndexResponse exploreIndexResponse, String str) {
        this.adapter = exploreAdapterAlt;
        this.response = exploreIndexResponse;
        this.title = str;
    }

    @Override
    public void onClick(View view) {
        // This throws NumberFormatException on a non-numeric type and IndexOutOfBounds on empty
        // content.
        ExploreGroupActivity.launch(this.adapter.context, Integer.parseInt(this.response.type), this.title, String.valueOf(this.response.meta.id), this.response.content.get(0).icon, true);
    }
}
