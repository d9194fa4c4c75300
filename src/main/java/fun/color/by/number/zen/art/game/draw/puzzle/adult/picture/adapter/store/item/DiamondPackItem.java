package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.adapter.store.item;

import com.base.lib.api.bean.ProductsBean;

import java.util.ArrayList;

/**
 * The store row of diamond packs.
 */
public class DiamondPackItem {
    /**
     * Null shows an empty row.
     */
    public ArrayList<ProductsBean> products;
}
