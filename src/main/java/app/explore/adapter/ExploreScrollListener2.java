/*
 * Reports section items that scrolled out of view once a horizontal row stops moving. On each idle
 * state it collects the ids at the fully visible positions. It logs the ids in the adapter's
 * shownIds that are not among them, then stores the visible ids as shownIds for the next
 * comparison.
 */
package app.explore.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils2;

import com.base.lib.api.bean.ExploreIndexResponse;
import com.base.lib.utils.AppLog;

import java.util.ArrayList;

public class ExploreScrollListener2 extends RecyclerView.OnScrollListener {
    public final ExploreAdapter adapter;
    public final LinearLayoutManager layoutManager;
    public final ExploreIndexResponse response;

    public ExploreScrollListener2(ExploreAdapter exploreAdapter, LinearLayoutManager layoutManager, ExploreIndexResponse exploreIndexResponse) {
        this.adapter = exploreAdapter;
        this.layoutManager = layoutManager;
        this.response = exploreIndexResponse;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
        // State 0 is SCROLL_STATE_IDLE, so dragging and settling are ignored and one report is
        // made per finished scroll.
        if (i == 0) {
            int first = layoutManager.findFirstCompletelyVisibleItemPosition();
            int last = layoutManager.findLastCompletelyVisibleItemPosition();
            AppLog.d("onScrollStateChanged-SCROLL_STATE_IDLE", first + "   " + last);
            ArrayList list = new ArrayList<>();
            // With positions 2 to 4 visible, old shownIds [a, b, c] and ids c, d, e collected
            // here, the listener logs [a, b] and keeps [c, d, e]. When nothing is fully visible
            // the positions are -1, so the loop breaks at once and the list stays empty.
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
