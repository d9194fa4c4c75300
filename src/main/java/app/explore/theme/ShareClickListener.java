/*
 * Handles a tap on a section card. Images with a store record open the share screen directly.
 * Others are posted on EventBus as an explore selection tagged "story".
 */
package app.explore.theme;

import android.app.Activity;
import android.view.View;

import com.base.lib.api.bean.ImageInfo;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.data.model.CachedImage;
import app.event.ExploreSelectedEvent;
import org.greenrobot.eventbus.EventBus;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.theme.SectionShareActivity;

public class ShareClickListener implements View.OnClickListener {
    public final SectionAdapter adapter;
    public final BaseViewHolder holder;
    public final ImageInfo info;

    public ShareClickListener(SectionAdapter adapter, BaseViewHolder holder, ImageInfo info) {
        this.adapter = adapter;
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // Position is read at click time rather than bind time, so rows shifted since binding
        // still find their current neighbour.
        final int pos = holder.getAdapterPosition();
        // Links the following item so the next screen can move on to it. The last row has no
        // following item and leaves nextImageInfo untouched.
        if (pos < adapter.getData().size() - 1) {
            info.nextImageInfo = (ImageInfo) adapter.getData().get(pos + 1);
        }
        final SectionAdapter adap = adapter;
        final Activity act = adapter.activity;
        final ImageInfo figurePosition = info;
        CachedImage cachedImage = adap.store.findByPath(figurePosition.id);
        if (cachedImage != null) {
            SectionShareActivity.start(act, figurePosition);
        } else {
            EventBus.getDefault().post(new ExploreSelectedEvent(figurePosition, adap.getContext(), "story"));
        }
    }
}
