/*
 * Binds a list of category beans to a recycler list through the quick-adapter base, creating rows
 * from a fixed layout resource and writing each category's name into one text view of the row.
 */
package app.library.image;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.lib.api.bean.CategoryBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CategoryAdapter extends BaseQuickAdapter {
    public CategoryAdapter(@Nullable List<CategoryBean> data) {
        super(2131558582, data);
    }

    /**
     * The item arrives untyped because the base adapter is raw, so it is cast back to
     * CategoryBean; any other item type would throw ClassCastException here.
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, Object item) {
        CategoryBean category = (CategoryBean) item;
        ((TextView) helper.getView(2131362915)).setText(category.name);
    }
}
