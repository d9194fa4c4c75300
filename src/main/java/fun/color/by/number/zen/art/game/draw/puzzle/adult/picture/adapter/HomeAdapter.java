package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.adapter;

import androidx.fragment.app.FragmentActivity;

import java.util.AbstractList;
import java.util.List;

import app.data.model.NativeAdItem;
import app.imagelist.LoadSvgAdapter;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.model.ImageItem;

/**
 * The picture grid of LoadSvgAdapter over a page's own ImageItem list. The list stays the page's:
 * the adapter reads it live, so the page refills it in place and notifies.
 */
public class HomeAdapter extends LoadSvgAdapter {

    public HomeAdapter(FragmentActivity activity, List<ImageItem> items, boolean easyMode, int spanCount, String pageSource) {
        // ItemList wraps the page's list without copying, so the page's later changes show once it
        // notifies.
        super(activity, new ItemList(items), easyMode, spanCount, pageSource);
    }

    public HomeAdapter(FragmentActivity activity, List<ImageItem> items, String pageSource, boolean easyMode, boolean levelMode) {
        super(activity, new ItemList(items), pageSource, easyMode, levelMode);
    }

    /**
     * Each ImageItem seen as the image row the grid binds; removing a row removes the item.
     */
    public static class ItemList extends AbstractList<NativeAdItem> {
        public final List<ImageItem> items;

        public ItemList(List<ImageItem> items) {
            this.items = items;
        }

        @Override
        public NativeAdItem get(int index) {
            // A new row on every call, holding only the image. Changes to the returned row are not
            // written back.
            NativeAdItem row = new NativeAdItem();
            row.image = items.get(index).image;
            return row;
        }

        @Override
        public NativeAdItem remove(int index) {
            // The row is built before the removal so it still holds the removed item's image. add
            // and set throw, as AbstractList does.
            NativeAdItem row = get(index);
            items.remove(index);
            return row;
        }

        @Override
        public int size() {
            return items.size();
        }
    }
}
