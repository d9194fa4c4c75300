/*
 * Binds one explore section row: a title, a "more" button and a horizontal RecyclerView of series
 * cards. Each bind converts the section response's index beans into SeriesResponse objects, wraps
 * them in a new SeriesAdapter and installs it with a new horizontal LinearLayoutManager. Card taps
 * go to SeriesItemClickListener with the raw response, and the more button goes to
 * MoreClickListener.
 */
package app.explore.series;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.lib.api.bean.ExploreIndexResponse;
import com.base.lib.api.bean.SeriesResponse;

import java.util.ArrayList;
import java.util.List;

import app.widget.SpaceItemDecoration;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

public class ExploreSectionDelegate extends adapter.binder.ItemBinder {

	/**
	 * Each bind appends one entry, including rebinds of a recycled holder, so the list can hold
	 * more adapters than there are visible sections.
	 */
	public List<SeriesAdapter> adapters = new ArrayList<>();

	public ExploreSectionDelegate(Context context) {
		super(context);
	}

	@Override
	public int getLayoutId() {
		return 2131558563;
	}

	@Override
	public adapter.binder.BinderViewHolder createViewHolder(View view) {
		return new SectionViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
		SectionViewHolder viewHolder = (SectionViewHolder) holder;
		ExploreIndexResponse response = (ExploreIndexResponse) item;
		LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
		// Item decorations persist across rebinds, so this check keeps spacing from stacking up;
		// the item count passed in is the one from the first response bound to this view.
		if (viewHolder.recyclerView.getItemDecorationCount() == 0) {
			// A null content counts as zero items here.
			viewHolder.recyclerView.addItemDecoration(new SpaceItemDecoration(context.getResources().getDimensionPixelSize(2131165715),response.content == null ? 0 : response.content.size()));
		}
		viewHolder.recyclerView.setLayoutManager(manager);
 		List<SeriesResponse> list = new ArrayList<>();
		if (response.content != null) {
			// Fields are copied one to one in content order, so list index i matches
			// response.content index i, which the click listener relies on when it indexes by
			// position.
			for (ExploreIndexResponse.ExploreIndexBean bean : response.content) {
				SeriesResponse item2 = new SeriesResponse();
				item2.id = bean.id;
				item2.level = bean.level;
				item2.cover = bean.cover;
				item2.name = bean.name;
				item2.desc = bean.desc;
				item2.imageIds = bean.imageIds;
				item2.path = bean.path;
				item2.price = bean.price;
				item2.type = bean.type;
				list.add(item2);
			}
		}
		SeriesAdapter adapter = new SeriesAdapter(context, list);
		adapters.add(adapter);
		viewHolder.recyclerView.setAdapter(adapter);

		adapter.setOnItemClickListener(new SeriesItemClickListener(this,response));
		viewHolder.titleView.setText(context.getResources().getString(2131886398));

		viewHolder.moreView.setOnClickListener(new MoreClickListener(this));
	}


	public class SectionViewHolder extends adapter.binder.BinderViewHolder {
		public RecyclerView recyclerView;
		public TextView titleView;
		public TextView moreView;

		public SectionViewHolder(View view) {
			super(view);
			this.recyclerView = (RecyclerView) view.findViewById(R.id.rv_gallery);
			this.titleView = (TextView) view.findViewById(2131363017);
			this.moreView = (TextView) view.findViewById(R.id.tv_more);
		}
	}


}
