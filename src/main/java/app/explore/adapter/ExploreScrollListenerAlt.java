/*
 * Logs which banners left the screen whenever an ExploreAdapterAlt row comes to rest. On idle it
 * gathers the ids at the fully visible positions and drops them from the adapter's shownIds. It
 * logs what remains, then makes the visible ids the new shownIds.
 */
package app.explore.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils2;

import com.base.lib.api.bean.ExploreIndexResponse;
import com.base.lib.utils.AppLog;

import java.util.ArrayList;

public class ExploreScrollListenerAlt extends RecyclerView.OnScrollListener {
    public final ExploreAdapterAlt adapter;
    public final LinearLayoutManager layoutManager;
    public final ExploreIndexResponse response;

    public ExploreScrollListenerAlt(ExploreAdapterAlt exploreAdapterAlt, LinearLayoutManager layoutManager, ExploreIndexResponse exploreIndexResponse) {
        this.adapter = exploreAdapterAlt;
        this.layoutManager = layoutManager;
        this.response = exploreIndexResponse;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
        // Only state 0, SCROLL_STATE_IDLE, triggers a report, so a fling produces a single report
        // when it settles.
        if (i == 0) {
            int first = layoutManager.findFirstCompletelyVisibleItemPosition();
            int last = layoutManager.findLastCompletelyVisibleItemPosition();
            AppLog.d("onScrollStateChanged-SCROLL_STATE_IDLE", first + "   " + last);
            ArrayList list = new ArrayList<>();
            // Positions 0 to 1 visible over old shownIds [x, y, z], with ids x and y here, log [z]
            // and keep [x, y]. A -1 position or an index past the content breaks out early.
            while (first <= last) {
                if (first >= this.response.content.size() || first < 0) {
                    break;
                }
                list.add(this.response.content.get(first).id + "");
                first++;
            }
            // Report the ids that are no longer visible, then remember the visible ones
            this.adapter.shownIds.removeAll(list);
            AppUtils2.logShownIds("library", this.adapter.shownIds);
            this.adapter.shownIds = list;
        }
    }
}
