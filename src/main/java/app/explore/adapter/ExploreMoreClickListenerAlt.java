/*
 * Opens the group screen for an ExploreAdapterAlt section when its more button is tapped. It sends
 * the parsed type, the title, the meta id as a string, the first item's icon and a true final
 * flag. ExploreMoreClickListener2 passes false there.
 */
package app.explore.adapter;

import android.view.View;

import com.base.lib.api.bean.ExploreIndexResponse;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.ExploreGroupActivity;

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
        // This throws NumberFormatException on a non-numeric type; with no content the group
        // opens without a cover.
        String icon = this.response.content == null || this.response.content.isEmpty() || this.response.content.get(0) == null ? null : this.response.content.get(0).icon;
        // The title is null when the bind could not parse the section name, and it is forwarded
        // unchanged.
        ExploreGroupActivity.launch(this.adapter.context, Integer.parseInt(this.response.type), this.title, String.valueOf(this.response.meta.id), icon, true);
    }
}
