/*
 * Wraps a single BannerBean so it can be held as its own item.
 */
package app.data.model;

import com.base.lib.api.bean.BannerBean;

public class BannerItem {

    public BannerBean banner;
}
