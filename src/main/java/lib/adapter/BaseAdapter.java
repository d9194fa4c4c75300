package lib.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

import java.util.List;

import app.data.model.NativeAdItem;

/**
 * Multi-type quick adapter over NativeAdItem rows. items is the list the caller handed in, which
 * the adapter shows and the caller keeps filling.
 */
public abstract class BaseAdapter extends BaseMultiItemQuickAdapter {
    public final List<NativeAdItem> items;

    public BaseAdapter(List<NativeAdItem> items) {
        // The base adapter and items hold the same list object. Rows added through items are what
        // the adapter shows once it is notified.
        super(items);
        this.items = items;
    }
}
