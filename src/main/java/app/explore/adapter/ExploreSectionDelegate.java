/*
 * Binds one explore section: a localized title, a go button and a horizontal strip of thumbnails.
 * Each bind creates an ExploreImageAdapter over the section's content, keeps it in adapters, and
 * attaches ExploreItemClickDispatcher for taps. The title is parsed from the section's JSON name,
 * and the same text goes to ExploreSeriesClickListener for the detail page. listener is read by
 * the dispatcher when a tap happens, so it may be set after binding.
 */
package app.explore.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.lib.api.bean.ExploreIndexResponse;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.explore.stories.ExploreItemListener;
import app.widget.SpaceItemDecoration;
import app.util.AppUtils2;
import adapter.binder.ItemBinder;
import adapter.binder.BinderViewHolder;

public class ExploreSectionDelegate extends ItemBinder {

    public ExploreItemListener listener;
    /**
     * One entry is appended per bind; a recycled holder adds a new adapter each time it is
     * rebound.
     */
    public List<ExploreImageAdapter> adapters = new ArrayList<>();

    public ExploreSectionDelegate(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object obj) {
        SectionHolder vh = (SectionHolder) holder;

        ExploreIndexResponse item = (ExploreIndexResponse) obj;
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        // Only the first bind of a holder adds spacing, so decorations do not stack; the item
        // count used is the one from that first section.
        if (vh.list.getItemDecorationCount() == 0) {
            int space = context.getResources().getDimensionPixelSize(2131165715);
            vh.list.addItemDecoration(new SpaceItemDecoration(space, item.content.size()));
        }
        vh.list.setLayoutManager(layoutManager);

        ExploreImageAdapter exploreImageAdapter = new ExploreImageAdapter(context, item.content);
        adapters.add(exploreImageAdapter);
        vh.list.setAdapter(exploreImageAdapter);
        exploreImageAdapter.setOnItemClickListener(new ExploreItemClickDispatcher(this, item));
        String des = null;
        try {
            // meta.name holds a JSON object that getLocalizedName reduces to one display string.
            des = AppUtils2.getLocalizedName(new JSONObject(item.meta.name));
            vh.title.setText(des);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The click listener receives des as computed here, so a failed parse reaches the detail
        // page as a null name.
        vh.detailButton.setOnClickListener(new ExploreSeriesClickListener(this, item, des));

    }

    @Override
    public int getLayoutId() {
        return 2131558563;
    }

    @Override
    public BinderViewHolder createViewHolder(View view) {
        return new SectionHolder(view);
    }

    public class SectionHolder extends BinderViewHolder {
        public RecyclerView list;
        public TextView title;
        public TextView detailButton;

        public SectionHolder(View view) {
            super(view);
            list = view.findViewById(R.id.list);
            title = view.findViewById(R.id.title);
            detailButton = view.findViewById(R.id.go);
        }
    }
}
