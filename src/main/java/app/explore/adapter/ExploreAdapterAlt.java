/*
 * Binds one explore section row as a banner strip: a title, a horizontal list backed by
 * ExploreBannerAdapter, and a more button. Each bind sets a new layout manager, adapter and
 * ExploreScrollListenerAlt, logs the first ids as shown, and wires taps to the Alt listeners.
 * Those listeners open the group screen with its final flag set to true. The bind and the scroll
 * listeners share the shownIds list.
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

public class ExploreAdapterAlt extends ItemBinder {
    /**
     * This is a single list for the whole adapter, so whichever section bound or scrolled last
     * owns its contents.
     */
    public List<String> shownIds = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object obj) {
        ExploreSectionHolderAlt exploreSectionHolderAlt = (ExploreSectionHolderAlt) viewHolder;
        ExploreIndexResponse exploreIndexResponse = (ExploreIndexResponse) obj;
        // Decorations persist on recycled holders, so the spacing and item count come from the
        // first section bound to that holder.
        if (exploreSectionHolderAlt.list.getItemDecorationCount() == 0) {
            exploreSectionHolderAlt.list.addItemDecoration(new SpaceItemDecoration(this.context.getResources().getDimensionPixelSize(R.dimen.dp_38), exploreIndexResponse.content.size()));
        }
        // Orientation 0 is horizontal. This instance is also given to the scroll listener, which
        // reads visible positions from it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context, 0, false);
        exploreSectionHolderAlt.list.setLayoutManager(linearLayoutManager);
        ExploreBannerAdapter exploreBannerAdapter = new ExploreBannerAdapter(exploreIndexResponse.content);
        exploreSectionHolderAlt.list.setAdapter(exploreBannerAdapter);
        // A scroll listener is added each time the section binds. Earlier ones are first cleared
        // from the recycled list.
        exploreSectionHolderAlt.list.clearOnScrollListeners();
        exploreSectionHolderAlt.list.addOnScrollListener(new ExploreScrollListenerAlt(this, linearLayoutManager, exploreIndexResponse));
        // Report the first three items of the section as shown
        ArrayList list = new ArrayList<>();
        // The loop stops at three ids or at the end of content: four items log ids 0 to 2, one
        // item logs one id, and an empty section logs an empty list.
        int i = 0;
        while (i <= 2 && i < exploreIndexResponse.content.size()) {
            list.add(exploreIndexResponse.content.get(i).id + "");
            i++;
        }
        this.shownIds = list;
        AppUtils2.logShownIds("explore", list);
        String str = null;
        try {
            // The section name is a JSON object. On a parse error str remains null, the title is
            // not updated, and null reaches the more listener.
            str = AppUtils2.getLocalizedName(new JSONObject(exploreIndexResponse.meta.name));
            exploreSectionHolderAlt.title.setText(str);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        exploreBannerAdapter.setOnItemClickListener(new ExploreItemClickListenerAlt(this, exploreIndexResponse));
        exploreSectionHolderAlt.moreButton.setOnClickListener(new ExploreMoreClickListenerAlt(this, exploreIndexResponse, str));
    }

    @Override
    public BinderViewHolder createViewHolder(View view) {
        return new ExploreSectionHolderAlt(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_explore_section;
    }

    public class ExploreSectionHolderAlt extends BinderViewHolder {
        public RecyclerView list;
        public TextView moreButton;
        public TextView title;

        public ExploreSectionHolderAlt(View view) {
            super(view);
            this.list = (RecyclerView) view.findViewById(R.id.list);
            this.title = (TextView) view.findViewById(R.id.title);
            this.moreButton = (TextView) view.findViewById(R.id.more);
        }
    }

    public ExploreAdapterAlt(Context context) {
        super(context);
    }
}
