package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.helper;

import com.base.lib.api.bean.ProductsBean;

import app.analytics.GoldManager;

/**
 * The diamond balance as the home screen reads it; kept by GoldManager.
 */
public class DiamondUtil {

    public static int getCount() {
        return GoldManager.getGold();
    }

    /** Adds, or with a negative count spends; a spend below zero is refused. */
    public static void add(int count) {
        GoldManager.updateDiamondBalance(count);
    }

    public static ProductsBean getProduct(String productId) {
        return GoldManager.getProduct(productId);
    }
}
