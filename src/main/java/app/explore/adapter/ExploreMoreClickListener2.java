/*
 * Opens the group screen for a whole explore section when its more button is tapped. It passes the
 * section's numeric type, its localized title, the meta id as a string, the first item's icon and
 * a false final flag. ExploreMoreClickListenerAlt differs only in passing true.
 */
package app.explore.adapter;

import android.view.View;

import com.base.lib.api.bean.ExploreIndexResponse;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.ExploreGroupActivity;

public class ExploreMoreClickListener2 implements View.OnClickListener {
    public final ExploreAdapter adapter;
    public final ExploreIndexResponse response;
    public final String title;

    public ExploreMoreClickListener2(ExploreAdapter exploreAdapter, ExploreIndexResponse exploreIndexResponse, String str) {
        this.adapter = exploreAdapter;
        this.response = exploreIndexResponse;
        this.title = str;
    }

    @Override
    public void onClick(View view) {
        // type must be a numeric string or parseInt throws. Item 0 supplies the icon; with no
        // content the group opens without one.
        String icon = this.response.content == null || this.response.content.isEmpty() || this.response.content.get(0) == null ? null : this.response.content.get(0).icon;
        // The title can be null when the section name failed to parse during bind, and it is
        // passed on as is.
        ExploreGroupActivity.launch(this.adapter.context, Integer.parseInt(this.response.type), this.title, String.valueOf(this.response.meta.id), icon, false);
    }
}
