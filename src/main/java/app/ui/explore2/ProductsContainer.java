/*
 * Holds one list of ProductsBean entries.
 */
package app.ui.explore2;

import com.base.lib.api.bean.ProductsBean;

import java.util.List;

public class ProductsContainer {
    public List<ProductsBean> products;
}
