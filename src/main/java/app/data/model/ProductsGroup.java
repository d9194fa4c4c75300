/*
 * Holds one list of ProductsBean entries.
 */
package app.data.model;

import com.base.lib.api.bean.ProductsBean;

import java.util.List;

public class ProductsGroup {

    public List<ProductsBean> products;
}
