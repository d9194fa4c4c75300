/*
 * When scrolling stops, collects the ids of the fully visible daily items. It then logs, under
 * library, the previously recorded ids that are no longer fully visible, and stores the new list
 * as the host's current set.
 */
package app.explore.daily;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.lib.api.bean.ExploreIndexBean;
import com.base.lib.utils.AppLog;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils2;

public class VisibleItemsScrollListener extends RecyclerView.OnScrollListener {

  public final DailyExploreAdapter host;
  public final GridLayoutManager layoutManager;
  public final ExploreIndexBean indexBean;

  public VisibleItemsScrollListener(
      DailyExploreAdapter host,
      GridLayoutManager layoutManager, ExploreIndexBean indexBean) {
    this.host = host;
    this.layoutManager = layoutManager;
    this.indexBean = indexBean;
  }

  @Override
  public void onScrollStateChanged(
      @NonNull RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);
    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
      int firstVisibleItems =
          layoutManager.findFirstCompletelyVisibleItemPosition();
      int lastVisibleItems =
          layoutManager.findLastCompletelyVisibleItemPosition();
      AppLog.d(
          "onScrollStateChanged-SCROLL_STATE_IDLE",
          firstVisibleItems + "   " + lastVisibleItems);
      List<String> strList = new ArrayList<>();
      // findFirstCompletelyVisibleItemPosition gives -1 when no item is fully visible, and then
      // nothing is logged or replaced.
      if (firstVisibleItems >= 0) {
        // The loop also stops at the list size, so positions the layout reports past the image
        // list are skipped.
        for (
            int values = firstVisibleItems; values <= lastVisibleItems
            && values < indexBean.daily.imageList.size()
            && values >= 0; ++values) {
          strList.add(
              "" + indexBean.daily.imageList.get(values).id);
        }
        // For example, recorded ids [a, b, c] with [b, c, d] now visible log only a, and [b, c, d]
        // becomes the recorded set.
        host.imageIds.removeAll(strList);
        AppUtils2.logShownIds("library", host.imageIds);
        host.imageIds = strList;
      }
    }
  }
}
