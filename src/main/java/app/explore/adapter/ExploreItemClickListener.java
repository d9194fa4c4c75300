/*
 * Opens the detail screen for the tapped tile of an explore section. The tap position indexes the
 * section's content list. That item's id, icon and localized name are copied into an
 * ExploreSerialInfo, which is launched with the adapter's context.
 */
package app.explore.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import app.data.model.ExploreSerialInfo;
import app.util.AppUtils2;

import com.base.lib.api.bean.ExploreIndexResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.ExploreDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ExploreItemClickListener implements OnItemClickListener {

    public final ExploreAdapter adapter;
    public final ExploreIndexResponse response;


    public ExploreItemClickListener(ExploreAdapter exploreAdapter, ExploreIndexResponse exploreIndexResponse) {
        adapter = exploreAdapter;
        response = exploreIndexResponse;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> quickAdapter, @NonNull View view, int i2) {
        ExploreSerialInfo exploreSerialInfo = new ExploreSerialInfo();
        exploreSerialInfo.serials_id = String.valueOf(response.content.get(i2).id);
        // String.valueOf turns a null icon into the text "null" rather than leaving the field
        // null.
        exploreSerialInfo.serials_icon = String.valueOf(response.content.get(i2).icon);
        try {
            // The item name is JSON. If it fails to parse, serials_name stays unset and the detail
            // screen still opens.
            JSONObject jSONObject = new JSONObject(response.content.get(i2).name);
            exploreSerialInfo.serials_name = AppUtils2.getLocalizedName(jSONObject);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        ExploreDetailActivity.launch(adapter.context, exploreSerialInfo);
    }
}
