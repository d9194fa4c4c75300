/*
 * List adapter that fills each row's whole background with the color string of its item.
 */
package app.explore.stories;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ColorAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ColorAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        // Color.parseColor accepts strings such as "#FF0000" and throws IllegalArgumentException
        // on any string it cannot parse.
        helper.itemView.setBackgroundColor(Color.parseColor(item));
    }
}
