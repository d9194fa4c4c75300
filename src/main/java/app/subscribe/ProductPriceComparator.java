/*
 * Orders ProductsBean items by ascending price by comparing their prices as Double values. Equal
 * prices give 0, so a stable sort keeps their order.
 */
package app.subscribe;

import com.base.lib.api.bean.ProductsBean;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.store.StoreActivity;

import java.util.Comparator;

public class ProductPriceComparator implements Comparator<ProductsBean> {

    public ProductPriceComparator(StoreActivity storeActivity) {
    }

    @Override
    public int compare(ProductsBean o, ProductsBean t1) {
        Double a1=new Double(o.price);
        Double a2=new Double(t1.price);
        return a1.compareTo(a2);
    }
}
