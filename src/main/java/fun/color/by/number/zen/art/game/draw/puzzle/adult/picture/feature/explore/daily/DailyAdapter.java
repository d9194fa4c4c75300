package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.feature.explore.daily;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.lib.api.bean.ExploreIndexBean;

import adapter.binder.BinderViewHolder;
import adapter.binder.ItemBinder;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

/**
 * Binds the daily section (index type 0): its title, the countdown line the page ticks, and the
 * row of the day's pictures in a DailyHolder. holder is the row of the latest bind.
 */
public class DailyAdapter extends ItemBinder {
    public final FragmentActivity activity;
    public final DailyHolder.Listener listener;
    public Callback callback;
    public DailyHolder holder;
    public TextView countdownView;
    public String title;
    public boolean unlocked;

    public interface Callback {
    }

    public DailyAdapter(FragmentActivity activity, DailyHolder.Listener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_dailycontent_show_fragment;
    }

    @Override
    public BinderViewHolder createViewHolder(View view) {
        return new DailyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object item) {
        DailyViewHolder vh = (DailyViewHolder) viewHolder;
        ExploreIndexBean bean = (ExploreIndexBean) item;
        vh.titleView.setText(title);
        countdownView = vh.countdownView;
        holder = new DailyHolder(activity, this, bean.daily.imageList, listener);
        vh.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        vh.recyclerView.setAdapter(holder);
    }

    /**
     * Stops what the row has running; nothing before the first bind.
     */
    public void stop() {
        if (holder != null) {
            holder.stop();
        }
    }

    public class DailyViewHolder extends BinderViewHolder {
        public RecyclerView recyclerView;
        public TextView titleView;
        public TextView countdownView;

        public DailyViewHolder(View view) {
            super(view);
            recyclerView = view.findViewById(R.id.idrecyclerView);
            titleView = view.findViewById(R.id.keywordTextView);
            countdownView = view.findViewById(R.id.resultCountView);
        }
    }
}
