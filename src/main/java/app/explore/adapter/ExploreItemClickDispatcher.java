/*
 * Turns a tap on an explore thumbnail into an ImageInfo and hands it to the section's listener
 * with the source label "explore". The entry is read from the response captured when the section
 * was bound, indexed by the tapped position.
 */
package app.explore.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.base.lib.api.bean.ExploreIndexResponse;
import com.base.lib.api.bean.ImageInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.explore.stories.ExploreItemListener;

public class ExploreItemClickDispatcher implements OnItemClickListener {
    public final ExploreSectionDelegate owner;
    public final ExploreIndexResponse response;

    public ExploreItemClickDispatcher(ExploreSectionDelegate owner, ExploreIndexResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        ExploreIndexResponse.ExploreIndexBean item = response.content.get(position);
        ImageInfo info = new ImageInfo();
        info.id = String.valueOf(item.id);
        info.type = item.type;
        info.category = item.category;
        info.path = item.path;
        info.name = item.name;
        ExploreItemListener listener = owner.listener;
        // The listener is assigned on ExploreSectionDelegate from outside and read at tap time;
        // while it is null the tap is ignored.
        if (listener != null) {
            listener.onImageSelected(info, view, "explore");
        }
    }
}
