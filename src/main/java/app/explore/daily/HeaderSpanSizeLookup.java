/*
 * Gives position 0 two spans and every other position one, so the header card spans two columns.
 */
package app.explore.daily;

import androidx.recyclerview.widget.GridLayoutManager;

public class HeaderSpanSizeLookup extends
    GridLayoutManager.SpanSizeLookup {

  public HeaderSpanSizeLookup(DailyExploreAdapter adapter) {
  }

  @Override
  public int getSpanSize(int position) {
    return position == 0 ? 2 : 1;
  }
}
