/*
 * Logs which explore items left the screen once a scroll settles. When the grid goes idle, it maps
 * the fully visible positions to ids from response.content. It passes the ids the owner recorded
 * last time, minus the current ones, to AppUtils2.logShownIds, then replaces the owner's list with
 * the current ids. The owner's ids list is the state carried from one idle event to the next.
 */
package app.explore.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils2;
import com.base.lib.api.bean.ExploreIndexResponse;
import com.base.lib.utils.AppLog;

import java.util.ArrayList;

public class ExploreGridScrollListener extends RecyclerView.OnScrollListener {
    public final ExploreGridAdapter owner;
    public final GridLayoutManager layoutManager;
    public final ExploreIndexResponse response;

    public ExploreGridScrollListener(ExploreGridAdapter adapter, GridLayoutManager gridLayoutManager, ExploreIndexResponse response) {
        this.owner = adapter;
        this.layoutManager = gridLayoutManager;
        this.response = response;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
        if (i == RecyclerView.SCROLL_STATE_IDLE) {
            // Positions index response.content directly; either is -1 when no item is fully
            // visible, which leaves newIds empty.
            int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
            int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();

            AppLog.d("onScrollStateChanged-SCROLL_STATE_IDLE", firstCompletelyVisibleItemPosition + "   " + lastCompletelyVisibleItemPosition);
            int start = firstCompletelyVisibleItemPosition;
            int end = lastCompletelyVisibleItemPosition;

            ArrayList newIds = new ArrayList();
            // Clamps to valid content indices. Example: positions 3 to 8 over a 6-item list
            // collect ids from indices 3, 4 and 5 only.
            while (start <= end && start < response.content.size() && start >= 0) {
                ExploreIndexResponse.ExploreIndexBean imageInfo = response.content.get(start);
                newIds.add(imageInfo.id + "");
                start++;
            }
            // Report the ids that are no longer fully visible, then remember the visible ones.
            owner.ids.removeAll(newIds);
            AppUtils2.logShownIds("library", owner.ids);
            owner.ids = newIds;
        }
    }
}
