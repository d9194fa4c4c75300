package app.dailyimage.adapter;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Span sizes of the explore image grid: an image takes one span; a row past the images (a footer)
 * takes both.
 */
public class ExploreSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final ExploreIndexAdapter adapter;

    public ExploreSpanSizeLookup(ExploreIndexAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getSpanSize(int position) {
        DailyImageHolder images = adapter.imageAdapter;
        // Positions at or past the image count take both spans. With no image adapter, every row
        // takes one.
        return images != null && position >= images.getData().size() ? 2 : 1;
    }
}
