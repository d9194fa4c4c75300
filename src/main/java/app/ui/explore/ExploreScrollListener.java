/*
 * Tracks which collections of a series row are fully visible whenever its horizontal list stops
 * scrolling. It shares shownIds with ExploreSeriesAdapter. On each idle event it logs the ids that
 * were in shownIds but are no longer fully visible. It then replaces shownIds with the ids visible
 * now.
 */
package app.ui.explore;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.lib.api.bean.ExploreIndexBean;
import com.base.lib.utils.AppLog;

import java.util.ArrayList;

public class ExploreScrollListener extends RecyclerView.OnScrollListener {
    public final ExploreSeriesAdapter adapter;
    public final ExploreIndexBean bean;
    public final LinearLayoutManager layoutManager;

    public ExploreScrollListener(final ExploreSeriesAdapter exploreSeriesAdapter, LinearLayoutManager linearLayoutManager, final ExploreIndexBean exploreIndexBean) {
        this.adapter = exploreSeriesAdapter;
        this.layoutManager = linearLayoutManager;
        this.bean = exploreIndexBean;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // State 0 is RecyclerView.SCROLL_STATE_IDLE; dragging and settling states are ignored.
        if (newState == 0) {
            int findFirstCompletelyVisibleItemPosition = this.layoutManager.findFirstCompletelyVisibleItemPosition();
            int findLastCompletelyVisibleItemPosition = this.layoutManager.findLastCompletelyVisibleItemPosition();
            StringBuilder builder = new StringBuilder();
            builder.append(findFirstCompletelyVisibleItemPosition + "   " + findLastCompletelyVisibleItemPosition);
            builder.append("");
            AppLog.d("onScrollStateChanged-SCROLL_STATE_IDLE", builder.toString());
            ArrayList arrayList = new ArrayList();
            // When no item is fully visible, both positions are NO_POSITION (-1), the position >=
            // 0 test fails at once and the list stays empty; the loop stops at the first position
            // out of range.
            for (int position = findFirstCompletelyVisibleItemPosition; position <= findLastCompletelyVisibleItemPosition && position < this.bean.getContent().size() && position >= 0; position++) {
                arrayList.add(this.bean.getCollectionBeans().get(position).id + "");
            }
            // Example: shownIds holds ids 11, 12 and 13 and ids 13 and 14 are now visible; 11 and
            // 12 are logged, then shownIds becomes 13 and 14.
            this.adapter.shownIds.removeAll(arrayList);
            app.util.AppUtils2.logShownIds("library", this.adapter.shownIds);
            this.adapter.shownIds = arrayList;
        }
    }
}
