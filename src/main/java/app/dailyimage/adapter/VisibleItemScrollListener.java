/*
 * When scrolling stops, collects the ids of the completely visible items and logs under "library"
 * the ids that were visible at the previous stop but are not visible now. It then stores the new
 * list on the owner for the next stop. Nothing changes if no item is completely visible.
 */
package app.dailyimage.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.lib.api.bean.ExploreIndexResponse;
import com.base.lib.utils.AppLog;

import app.util.AppUtils2;

import java.util.ArrayList;

public class VisibleItemScrollListener extends RecyclerView.OnScrollListener {
    public final ExploreIndexAdapter owner;
    public final GridLayoutManager layoutManager;
    public final ExploreIndexResponse response;

    public VisibleItemScrollListener(ExploreIndexAdapter owner, GridLayoutManager layoutManager, ExploreIndexResponse response) {
        this.owner = owner;
        this.layoutManager = layoutManager;
        this.response = response;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // These return RecyclerView.NO_POSITION, -1, when no item is completely visible, and
            // the check below skips that case.
            int first = this.layoutManager.findFirstCompletelyVisibleItemPosition();
            int last = this.layoutManager.findLastCompletelyVisibleItemPosition();
            AppLog.d("onScrollStateChanged-SCROLL_STATE_IDLE", first + "   " + last);
            ArrayList<String> visible = new ArrayList<>();
            if (first >= 0) {
                int i = first;

                // The bounds stop at the content size: first 2, last 5 and a four-item content
                // collect only positions 2 and 3.
                while(i <= last && i < this.response.content.size() && i >= 0) {
                    ExploreIndexResponse.ExploreIndexBean bean = (ExploreIndexResponse.ExploreIndexBean)this.response.content.get(i);
                    visible.add("" + bean.id);
                    ++i;
                }

                // A worked case: previous ids [1, 2, 3] and visible ids [3, 4] log [1, 2], and
                // then [3, 4] becomes the stored list.
                this.owner.exploreIds.removeAll(visible);
                AppUtils2.logShownIds("library", this.owner.exploreIds);
                this.owner.exploreIds = visible;
            }

        }
    }
}
