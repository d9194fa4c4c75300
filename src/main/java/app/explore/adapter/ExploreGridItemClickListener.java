/*
 * Handles taps on grid items shown by ExploreGridAdapter. It copies the tapped bean's id, type,
 * category, path and name into a new ImageInfo and forwards it to the owner's itemListener with
 * the source tag "explore".
 */
package app.explore.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.base.lib.api.bean.ExploreIndexResponse;
import com.base.lib.api.bean.ImageInfo;

import adapter.quick.QuickAdapter;
import adapter.quick.listener.OnItemClickListener;
import app.explore.stories.ExploreItemListener;

public class ExploreGridItemClickListener implements OnItemClickListener {
    public final ExploreGridAdapter owner;
    public final ExploreIndexResponse response;

    public ExploreGridItemClickListener(ExploreGridAdapter exploreGridAdapter, ExploreIndexResponse exploreIndexResponse) {
        this.owner = exploreGridAdapter;
        response = exploreIndexResponse;
    }

    @Override
    public void onItemClick(@NonNull QuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The position comes from the nested adapter, whose list is a prefix of response.content,
        // so position 2 selects content item 2.
        ExploreIndexResponse.ExploreIndexBean data = response.content.get(position);
        ImageInfo info = new ImageInfo();
        info.id = String.valueOf(data.id);
        info.type = data.type;
        info.category = data.category;
        info.path = data.path;
        info.name = data.name;
        ExploreItemListener itemListener = owner.itemListener;
        // The listener is read from the owner on each tap, so setting it after binding still takes
        // effect.
        if (itemListener != null) {
            itemListener.onImageSelected(info, view, "explore");
        }
    }
}
