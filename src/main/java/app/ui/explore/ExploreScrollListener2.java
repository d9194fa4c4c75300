/*
 * Whenever a row comes to rest, collects the ids of the fully visible items and logs the ids that
 * were visible last time but no longer are. It then stores the new set on the owning
 * ExploreGroupAdapter for the next comparison.
 */
package app.ui.explore;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.lib.api.bean.ExploreIndexBean;
import com.base.lib.utils.AppLog;

import java.util.ArrayList;

import app.util.AppUtils2;

public class ExploreScrollListener2 extends RecyclerView.OnScrollListener {
    public final LinearLayoutManager layoutManager;
    public final ExploreIndexBean bean;
    public final ExploreGroupAdapter owner;

    public ExploreScrollListener2(ExploreGroupAdapter owner, LinearLayoutManager layoutManager, ExploreIndexBean bean) {
        this.owner = owner;
        this.layoutManager = layoutManager;
        this.bean = bean;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Work happens only when scrolling stops, not on every scroll movement.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Both positions are -1 when no item is fully visible; the loop's >= 0 check then
            // yields an empty list.
            int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
            int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
            AppLog.d("onScrollStateChanged-SCROLL_STATE_IDLE", firstVisibleItemPosition + "   " + lastVisibleItemPosition);
            int firstVisibleItem = firstVisibleItemPosition;
            int lastVisibleItem = lastVisibleItemPosition;
            ArrayList<String> list = new ArrayList<>();
            // Example: with items 2 to 4 fully visible in a ten-item section, the list gets the
            // ids of items 2, 3 and 4.
            while (firstVisibleItem <= lastVisibleItem && firstVisibleItem < bean.getContent().size() && firstVisibleItem >= 0) {
                list.add("" + bean.getCollectionBeans().get(firstVisibleItem).id);
                firstVisibleItem++;
            }
            // Removing the current ids leaves only those that dropped out of view; a previous [5,
            // 6, 7] and current [6, 7, 8] log [5].
            owner.shownIds.removeAll(list);
            AppUtils2.logShownIds("library", owner.shownIds);
            // The list is replaced rather than merged, so the next idle event compares only
            // against this set.
            owner.shownIds = list;
        }
    }
}
