/*
 * Opens the detail screen for a whole grid row when its "more" view is tapped, building an
 * ExploreSerialInfo from the response meta and the title captured at bind.
 */
package app.explore.adapter;

import android.view.View;

import com.base.lib.api.bean.ExploreIndexResponse;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.ExploreDetailActivity;
import app.data.model.ExploreSerialInfo;

public class ExploreSerialClickListener implements View.OnClickListener {

    public final ExploreIndexResponse response;
    public final String serialName;
    public final ExploreGridAdapter owner;

    public ExploreSerialClickListener(ExploreGridAdapter exploreGridAdapter, ExploreIndexResponse exploreIndexResponse, String str) {
        this.owner = exploreGridAdapter;
        this.response = exploreIndexResponse;
        this.serialName = str;
    }

    @Override
    public void onClick(View v) {
        ExploreSerialInfo exploreSerialInfo = new ExploreSerialInfo();
        // String.valueOf yields "null" for a null icon or a null name, so these fields never hold
        // null.
        exploreSerialInfo.serials_id = String.valueOf(response.meta.id);
        exploreSerialInfo.serials_icon = String.valueOf(response.meta.icon);
        // serialName is null when the title failed to parse in bind, and it is stored here as
        // "null".
        exploreSerialInfo.serials_name = String.valueOf(this.serialName);
        ExploreDetailActivity.launch(owner.context, exploreSerialInfo);
    }
}
