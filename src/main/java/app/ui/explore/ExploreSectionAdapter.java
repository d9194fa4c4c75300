/*
 * Item binder for an explore section: a title, a "more" button and a horizontal RecyclerView of
 * collections. Each bind creates a fresh ExploreCollectionAdapter for the section's
 * CollectionBeans, records it in rows and sends item clicks to ExploreItemClickListener, which
 * forwards them to listener. The more button is wired to SerialOpenListener, and the title comes
 * from the section name parsed as JSON and localised by AppUtils2.
 */
package app.ui.explore;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.lib.api.bean.ExploreIndexBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import adapter.binder.ItemBinder;
import adapter.binder.BinderViewHolder;
import app.util.AppUtils2;
import app.explore.stories.ExploreItemListener;
import app.widget.SpaceItemDecoration;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

public class ExploreSectionAdapter extends ItemBinder {
    /**
     * Gains one entry per bind, rebinds of the same holder included; nothing here removes entries.
     */
    public List<ExploreCollectionAdapter> rows = new ArrayList<>();
    /**
     * Assigned from outside; while it is null, item clicks are ignored.
     */
    public ExploreItemListener listener;

    public ExploreSectionAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.explore_section_layout;
    }

    @Override
    public BinderViewHolder createViewHolder(View view) {
        return new SectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object data) {
        SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
        ExploreIndexBean bean = (ExploreIndexBean) data;
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        // The decoration is added only on a holder's first bind, so rebinding does not stack
        // spacing, and its item count comes from the section bound first.
        if (sectionViewHolder.recyclerView.getItemDecorationCount() == 0) {
            sectionViewHolder.recyclerView.addItemDecoration(new SpaceItemDecoration(context.getResources().getDimensionPixelSize(R.dimen.explore_padding), bean.getCollectionBeans().size()));
        }
        sectionViewHolder.recyclerView.setLayoutManager(layoutManager);
        ExploreCollectionAdapter collectionAdapter = new ExploreCollectionAdapter(context, bean.getCollectionBeans());
        rows.add(collectionAdapter);
        sectionViewHolder.recyclerView.setAdapter(collectionAdapter);
        collectionAdapter.setOnItemClickListener(new ExploreItemClickListener(this, bean));
        // If name is not valid JSON, title stays null, the view keeps its previous text and the
        // more button receives null, which SerialOpenListener stores as the text "null".
        String title = null;
        try {
            JSONObject o = new JSONObject(bean.name);
            title = AppUtils2.getLocalizedName(o);
            sectionViewHolder.titleView.setText(title);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sectionViewHolder.moreView.setOnClickListener(new SerialOpenListener(this, bean, title));

    }

    public class SectionViewHolder extends BinderViewHolder {
        public RecyclerView recyclerView;
        public TextView titleView;
        public TextView moreView;

        public SectionViewHolder(View view) {
            super(view);
            recyclerView = view.findViewById(R.id.recyclerView);
            titleView = view.findViewById(R.id.title);
            moreView = view.findViewById(R.id.more);
        }
    }
}
