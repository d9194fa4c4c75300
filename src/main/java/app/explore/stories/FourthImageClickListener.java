/*
 * Click handler for the fourth image slot of a story section. It forwards the section's fourth
 * ImageInfo, the holder's current adapter position and the clicked view to the adapter's listener.
 * That listener must be an ExploreJigsawDetailActivity.ItemClickListener, or the cast throws
 * ClassCastException.
 */
package app.explore.stories;

import android.view.View;

import app.data.model.ExploreSection;

import com.base.lib.api.bean.ImageInfo;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.ExploreJigsawDetailActivity;

public class FourthImageClickListener implements View.OnClickListener {
    public final StoryAdapter adapter;
    public final ExploreSection group;
    public final BaseViewHolder holder;

    public FourthImageClickListener(StoryAdapter adapter, ExploreSection group, BaseViewHolder holder) {
        this.adapter = adapter;
        this.group = group;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        StoryAdapter.StoryAdapterListener listener = adapter.listener;
        if (listener != null) {
            // The section list needs at least four items, or get(3) throws.
            ImageInfo info = group.list.get(3);
            // The position is read at click time, so it reflects moves made since binding, and it
            // can be NO_POSITION (-1).
            int position = holder.getAdapterPosition();
            ((ExploreJigsawDetailActivity.ItemClickListener) listener).onItemClick(info, position, view);
        }
    }
}
