/*
 * Plain data holder for a product; its price and amount are kept as strings.
 */
package com.base.lib.api.bean;

public class ProductsBean {
    public String tips;
    public String category;
    public String productId;
    public String price;
    public String amount;
}
