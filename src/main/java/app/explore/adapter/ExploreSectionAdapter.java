/*
 * Binds the explore section row: a horizontal list of groups, each group holding four consecutive
 * items of the response. On the first bind it splits the content into full groups of four and
 * builds a matching ExploreSection list of ImageInfo entries. Both lists are cached on the binder
 * and reused by later binds. Each bind sets a new ExploreGroupAdapter over the cached groups and
 * logs the ids of the first two groups. Taps on a group go to ExploreSectionItemListener, and the
 * "more" view calls sectionListener through ExploreSectionClickListener with the cached sections.
 */
package app.explore.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.lib.api.bean.ExploreIndexResponse;
import com.base.lib.api.bean.ImageInfo;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.library.LoadSvgFragment;

import java.util.ArrayList;
import java.util.List;

import adapter.binder.BinderViewHolder;
import adapter.binder.ItemBinder;
import app.data.model.ExploreGroup;
import app.data.model.ExploreSection;
import app.decoration.SectionSpacingDecoration;
import app.util.AppUtils2;

public class ExploreSectionAdapter extends ItemBinder {
    /**
     * Built in the same pass as groups and in the same order, so section i mirrors group i; it
     * stays null until the first bind.
     */
    public List<ExploreSection> sections;
    /**
     * Filled only while empty, so later binds reuse the groups from the first response even if a
     * different response is passed.
     */
    public List<ExploreGroup> groups = new ArrayList<>();

    public int selectedIndex;
    /**
     * Each bind appends the adapter it creates.
     */
    public List<ExploreGroupAdapter> adapters = new ArrayList<>();

    /**
     * Must be set before the "more" view is tapped; ExploreSectionClickListener calls it without
     * checking it.
     */
    public SectionListener sectionListener;

    public ExploreSectionAdapter(Context activity) {
        super(activity);

    }

    @Override
    public int getLayoutId() {
        return 2131558543;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder _viewHolder, @NonNull Object data) {
        SectionViewHolder viewHolder = (SectionViewHolder) _viewHolder;
        ExploreIndexResponse response = (ExploreIndexResponse) data;
        // The title comes from a string resource rather than from the response.
        viewHolder.titleView.setText(2131886703);
        LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        if (viewHolder.recyclerView.getItemDecorationCount() == 0)
            viewHolder.recyclerView.addItemDecoration(new SectionSpacingDecoration(2, LoadSvgFragment.itemSpacing, true));
        viewHolder.recyclerView.setLayoutManager(manager);

        if (groups.size() == 0) {
            ArrayList<ExploreIndexResponse.ExploreIndexBean> list = null;
            // Indexes 0, 4, 8 and so on start a new group, and a group is stored only once it
            // reaches four items. For example, 10 items give groups 0 to 3 and 4 to 7, and items 8
            // and 9 are dropped.
            for (int i = 0; i < response.content.size(); i++) {
                if (i % 4 == 0) {
                    list = new ArrayList<>();
                    list.add(response.content.get(i));
                } else {
                    if (list != null) {
                        list.add(response.content.get(i));
                    }

                    if (list.size() == 4) {
                        ExploreGroup group = new ExploreGroup();
                        group.list = list;
                        groups.add(group);
                    }
                }
            }

            //transform result
            sections = new ArrayList<>();
            // Each bean becomes an ImageInfo with its id as text and its icon as the thumbnail.
            for (ExploreGroup item : groups) {
                ExploreSection section = new ExploreSection();
                section.list = new ArrayList<>();
                for (ExploreIndexResponse.ExploreIndexBean data2 : item.list) {
                    ImageInfo _image = new ImageInfo();
                    _image.id = String.valueOf(data2.id);
                    _image.path = data2.path;
                    _image.name = data2.name;
                    _image.type = data2.type;
                    _image.category = data2.category;
                    _image.thumbnail = data2.icon;
                    section.list.add(_image);
                }
                sections.add(section);
            }
        }


        // The adapter receives the cached groups list itself.
        ExploreGroupAdapter adapter = new ExploreGroupAdapter(context, 2131558544, groups);
        adapters.add(adapter);
        viewHolder.recyclerView.setAdapter(adapter);

        //collect ids
        List<String> ids = new ArrayList<>();
        // Logs up to two groups, so at most eight ids; with fewer than two groups it logs only
        // what exists.
        for (int j = 0; j <= 1 && j < groups.size(); j++) {
            List<ExploreIndexResponse.ExploreIndexBean> list = groups.get(j).list;
            for (int i = 0; i < list.size(); i++) {
                ids.add("" + list.get(i).id);
            }
        }
        AppUtils2.logShownIds("explore", ids);

        // The item listener receives this binder.
        adapter.setOnItemClickListener(new ExploreSectionItemListener(this));

        // The "more" listener reads sections at tap time, after this bind has built them.
        viewHolder.moreView.setOnClickListener(new ExploreSectionClickListener(this));

    }

    @Override
    public BinderViewHolder createViewHolder(View view) {
        return new SectionViewHolder(view);
    }

    public interface SectionListener {
        void onSectionClick(List<ExploreSection> sections, int position);
    }


    public class SectionViewHolder extends BinderViewHolder {
        public TextView titleView;
        public RecyclerView recyclerView;
        public TextView moreView;

        public SectionViewHolder(@NonNull View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(2131363017);
            recyclerView = (RecyclerView) itemView.findViewById(2131362702);
            moreView = (TextView) itemView.findViewById(2131362957);
        }
    }
}
