/*
 * Opens the detail screen for a tapped card from ExploreListAdapter. It builds an
 * ExploreSerialInfo from the content item at the tapped position, with id, icon and localized
 * name, and launches ExploreDetailActivity with the owner's context.
 */
package app.explore.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.base.lib.api.bean.ExploreIndexResponse;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.ExploreDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

import adapter.quick.QuickAdapter;
import adapter.quick.listener.OnItemClickListener;
import app.data.model.ExploreSerialInfo;
import app.util.AppUtils2;

public class ExploreListItemClickListener implements OnItemClickListener {
    public final ExploreIndexResponse response;
    public final ExploreListAdapter owner;

    public ExploreListItemClickListener(ExploreListAdapter exploreListAdapter, ExploreIndexResponse exploreIndexResponse) {
        this.owner = exploreListAdapter;
        this.response = exploreIndexResponse;
    }

    @Override
    public void onItemClick(@NonNull QuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        ExploreSerialInfo exploreSerialInfo = new ExploreSerialInfo();
        // The card position indexes response.content directly, since the cards show its first
        // items in order.
        exploreSerialInfo.serials_id = String.valueOf(response.content.get(position).id);
        // String.valueOf turns a null icon into the text "null" rather than leaving the field
        // null.
        exploreSerialInfo.serials_icon = String.valueOf(response.content.get(position).icon);
        try {
            // When the name is not valid JSON, serials_name keeps whatever value ExploreSerialInfo
            // starts with, and the screen still launches.
            exploreSerialInfo.serials_name = AppUtils2.getLocalizedName(new JSONObject(response.content.get(position).name));
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        ExploreDetailActivity.launch(this.owner.context, exploreSerialInfo);
    }

}
