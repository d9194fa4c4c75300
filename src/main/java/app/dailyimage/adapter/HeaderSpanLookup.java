/*
 * Gives position 0 a span size of two and every other position one, so the header takes the width
 * of two ordinary items.
 */
package app.dailyimage.adapter;

import androidx.recyclerview.widget.GridLayoutManager;

public class HeaderSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public HeaderSpanLookup(ExploreIndexAdapter owner) {
    }

    @Override
    public int getSpanSize(int position) {
        if (position == 0) {
            return 2;
        } else {
            return 1;
        }
    }
}
