/*
 * Opens the detail screen for a tapped banner in an ExploreAdapterAlt section. The position picks
 * an item from the section's content. Its id and icon are copied as strings and its JSON name is
 * localized into an ExploreSerialInfo, which is launched with the adapter's context.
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

public class ExploreItemClickListenerAlt implements OnItemClickListener {

    public final ExploreAdapterAlt adapter;
    public final ExploreIndexResponse response;


    public ExploreItemClickListenerAlt(ExploreAdapterAlt exploreAdapterAlt, ExploreIndexResponse exploreIndexResponse) {
        adapter = exploreAdapterAlt;
        response = exploreIndexResponse;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> quickAdapter, @NonNull View view, int i2) {
        ExploreSerialInfo exploreSerialInfo = new ExploreSerialInfo();
        exploreSerialInfo.serials_id = String.valueOf(response.content.get(i2).id);
        // A null icon becomes the string "null" through String.valueOf.
        exploreSerialInfo.serials_icon = String.valueOf(response.content.get(i2).icon);
        try {
            // A name that is not valid JSON leaves serials_name unset, but the launch still
            // happens.
            JSONObject jSONObject = new JSONObject(response.content.get(i2).name);
            exploreSerialInfo.serials_name = AppUtils2.getLocalizedName(jSONObject);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        ExploreDetailActivity.launch(adapter.context, exploreSerialInfo);
    }
}
