package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.model;

import com.base.lib.api.bean.ProductsBean;

import java.util.ArrayList;

/**
 * The store row of tip packs.
 */
public class TipsPackItem {
    public ArrayList<ProductsBean> products;
}
