/*
 * Binds one explore section row, made of a title, a horizontal list of the section's tiles and a
 * more button. Each bind gives the list a new layout manager, a new ExploreTileAdapter and a new
 * ExploreScrollListener2, and logs the first ids as shown. It then wires item and more taps to
 * listeners that hold this adapter and the section response. The bind and the scroll listeners
 * share the shownIds list.
 */
package app.explore.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils2;
import app.widget.SpaceItemDecoration;

import com.base.lib.api.bean.ExploreIndexResponse;

import adapter.binder.ItemBinder;
import adapter.binder.BinderViewHolder;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ExploreAdapter extends ItemBinder {
    /**
     * This is one list for the whole adapter, not one per section, so the latest bind or idle
     * scroll replaces it.
     */
    public List<String> shownIds = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object obj) {
        ExploreSectionHolder exploreSectionHolder = (ExploreSectionHolder) viewHolder;
        ExploreIndexResponse exploreIndexResponse = (ExploreIndexResponse) obj;
        // Orientation 0 is horizontal. The scroll listener gets this same instance to read visible
        // positions.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context, 0, false);
        // Decorations survive recycling, so one is added only on a holder's first bind, and its
        // item count stays that of the first section bound there.
        if (exploreSectionHolder.list.getItemDecorationCount() == 0) {
            exploreSectionHolder.list.addItemDecoration(new SpaceItemDecoration(this.context.getResources().getDimensionPixelSize(R.dimen.dp_38), exploreIndexResponse.content.size()));
        }
        exploreSectionHolder.list.setLayoutManager(linearLayoutManager);
        ExploreTileAdapter exploreTileAdapter = new ExploreTileAdapter(exploreIndexResponse.content);
        exploreSectionHolder.list.setAdapter(exploreTileAdapter);
        // Listeners from earlier binds are cleared first, so a recycled holder only reports for
        // the section it currently shows.
        exploreSectionHolder.list.clearOnScrollListeners();
        exploreSectionHolder.list.addOnScrollListener(new ExploreScrollListener2(this, linearLayoutManager, exploreIndexResponse));
        // Report the first three items of the section as shown
        ArrayList list = new ArrayList<>();
        // With five items this reports the ids at positions 0 to 2, with two items it reports
        // both, and with none it logs an empty list.
        int i = 0;
        while (i <= 2 && i < exploreIndexResponse.content.size()) {
            list.add(exploreIndexResponse.content.get(i).id + "");
            i++;
        }
        this.shownIds = list;
        AppUtils2.logShownIds("explore", list);
        String str = null;
        // meta.name is JSON that getLocalizedName reduces to one string. If parsing fails, str
        // stays null, the title keeps its old text and the more button receives null.
        try {
            str = AppUtils2.getLocalizedName(new JSONObject(exploreIndexResponse.meta.name));
            exploreSectionHolder.title.setText(str);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        exploreTileAdapter.setOnItemClickListener(new ExploreItemClickListener(this, exploreIndexResponse));
        exploreSectionHolder.moreButton.setOnClickListener(new ExploreMoreClickListener2(this, exploreIndexResponse, str));
    }

    @Override
    public BinderViewHolder createViewHolder(View view) {
        return new ExploreSectionHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_explore_section;
    }

    public class ExploreSectionHolder extends BinderViewHolder {
        public RecyclerView list;
        public TextView moreButton;
        public TextView title;

        public ExploreSectionHolder(View view) {
            super(view);
            this.list = (RecyclerView) view.findViewById(R.id.list);
            this.title = (TextView) view.findViewById(R.id.title);
            this.moreButton = (TextView) view.findViewById(R.id.more);
        }
    }

    public ExploreAdapter(Context context) {
        super(context);
    }
}
