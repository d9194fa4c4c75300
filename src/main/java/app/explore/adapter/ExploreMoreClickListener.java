/*
 * Opens the group screen when the "more" view of a list row is tapped. It passes the response type
 * as an int, the title captured at bind time, the meta id and the first item's icon as a cover,
 * with a false flag.
 */
package app.explore.adapter;

import android.view.View;

import com.base.lib.api.bean.ExploreIndexResponse;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.ExploreGroupActivity;

public class ExploreMoreClickListener implements View.OnClickListener {

    public final ExploreIndexResponse response;
    public final ExploreListAdapter owner;
    public final String name;

    public ExploreMoreClickListener(ExploreListAdapter exploreListAdapter, ExploreIndexResponse exploreIndexResponse, String str) {
        this.owner = exploreListAdapter;
        this.response = exploreIndexResponse;
        this.name = str;
    }

    @Override
    public void onClick(View v) {
        // Fails if the type is not an integer; with no content the group opens without a cover.
        String icon = response.content == null || response.content.isEmpty() || response.content.get(0) == null ? null : response.content.get(0).icon;
        // The name is the value captured at bind, so it is null when the title failed to parse;
        // the meta id is sent as text.
        ExploreGroupActivity.launch(owner.context, Integer.parseInt(response.type), this.name, String.valueOf(response.meta.id), icon, false);
    }
}
