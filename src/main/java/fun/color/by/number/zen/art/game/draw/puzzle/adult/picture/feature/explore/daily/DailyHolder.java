package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.feature.explore.daily;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.base.lib.GlideApp;
import com.base.lib.api.bean.ImageInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

/**
 * Row of the day's pictures in the daily section. The first picture is today's: it stays behind
 * its lock until the section is unlocked or refresh() reveals it, and then shows the reward icon.
 */
public class DailyHolder extends BaseQuickAdapter<ImageInfo, BaseViewHolder> {
    public final Activity activity;
    public final DailyAdapter owner;
    public final Listener listener;
    /**
     * Reward icon of the first picture, from its latest bind; null before that.
     */
    public ImageView image;
    public boolean revealed;

    public interface Listener {
        default void onUnlocked() {
        }
    }

    public DailyHolder(Activity activity, DailyAdapter owner, List<ImageInfo> images, Listener listener) {
        super(2131558465, images);
        this.activity = activity;
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, ImageInfo info) {
        ImageView thumb = holder.getView(R.id.imageView);
        GlideApp.with(activity).load(info.getThumbKey()).placeholder(2131689782).error(2131689565).into(thumb);
        if (holder.getAdapterPosition() == 0) {
            boolean open = owner.unlocked || revealed;
            holder.getView(R.id.lockLayout).setVisibility(open ? View.GONE : View.VISIBLE);
            image = holder.getView(R.id.rewardIcon);
            image.setVisibility(open ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected int getDefItemViewType(int position) {
        return position == 0 ? 1 : 2;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(android.view.ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, viewType == 1 ? 2131558466 : 2131558465);
    }

    /**
     * Reveals today's picture after an unlock and tells the listener.
     */
    public void refresh() {
        revealed = true;
        notifyItemChanged(0);
        listener.onUnlocked();
    }

    /**
     * Stops the reward icon's animation.
     */
    public void stop() {
        if (image != null) {
            image.clearAnimation();
        }
    }
}
