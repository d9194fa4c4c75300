/*
 * Reports list items that have left full visibility once scrolling stops. On each idle state it
 * collects the ids at the fully visible positions, removes them from the owner's ids, and logs
 * what remains. It then stores the visible ids as the owner's new list, so each report compares
 * against the previous idle state.
 */
package app.explore.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.lib.api.bean.ExploreIndexResponse;
import com.base.lib.utils.AppLog;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils2;

public class ExploreScrollListener extends RecyclerView.OnScrollListener {

    public final LinearLayoutManager layoutManager;
    public final ExploreIndexResponse response;
    public final ExploreListAdapter owner;

    public ExploreScrollListener(ExploreListAdapter exploreListAdapter, LinearLayoutManager linearLayoutManager, ExploreIndexResponse exploreIndexResponse) {
        this.layoutManager = linearLayoutManager;
        this.response = exploreIndexResponse;
        this.owner = exploreListAdapter;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Dragging and settling states are ignored; work happens only when the list comes to rest.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Both calls return RecyclerView.NO_POSITION (-1) when no item is fully visible. With
            // -1 and -1 the loop below breaks at once and ids stays empty, so every previously
            // tracked id is logged.
            int pos1 = layoutManager.findFirstCompletelyVisibleItemPosition();
            int pos2 = layoutManager.findLastCompletelyVisibleItemPosition();
            AppLog.d("onScrollStateChanged-SCROLL_STATE_IDLE", pos1 + "   " + pos2);

            List<String> ids = new ArrayList<>();
            // Walks the visible range in order and stops at the first position outside content.
            // For example, positions 0 to 1 with 2 items give two ids.
            for (; pos1 <= pos2; pos1++) {
                if (pos1 < response.content.size() && pos1 >= 0) {
                    ids.add(response.content.get(pos1).id + "");
                } else {
                    break;
                }
            }

            // the previously visible ids that are no longer fully visible get reported
            owner.ids.removeAll(ids);

            // Only ids that were tracked before and are not fully visible now are logged. For
            // example, previous [5, 6] and visible [6] log [5].
            AppUtils2.logShownIds("library", owner.ids);

            // The visible ids become the baseline for the next idle event, replacing the list that
            // was just logged.
            owner.ids = ids;
        }
    }
}
