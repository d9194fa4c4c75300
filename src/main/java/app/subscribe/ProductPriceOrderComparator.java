/*
 * Compares two ProductsBean items by price as Double values, lowest first, with ties returning 0.
 * Its compare is the same as ProductPriceComparator's.
 */
package app.subscribe;

import com.base.lib.api.bean.ProductsBean;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.store.StoreActivity;

import java.util.Comparator;

public class ProductPriceOrderComparator implements Comparator<ProductsBean> {

    public ProductPriceOrderComparator(StoreActivity storeActivity) {
    }

    @Override
    public int compare(ProductsBean o, ProductsBean t1) {
        Double a1=new Double(o.price);
        Double a2=new Double(t1.price);
        return a1.compareTo(a2);
    }
}
