package app.analytics;

import com.base.lib.api.bean.ProductsBean;
import com.base.lib.utils.SpUtil;

import org.greenrobot.eventbus.EventBus;

import app.event.GoldChangedEvent;

/**
 * The diamond ("gold") balance, kept in MMKV, and the store's product list.
 */
public class GoldManager {

    static final String KEY_GOLD = "gold";

    /** productId, diamonds, hints, price, category (4 = diamonds, 0 = hints), as the store lists them. */
    static final String[][] PRODUCTS = {
            {"diamond_100", "100", "0", "0.49", "4"}, {"diamond200", "200", "0", "0.99", "4"},
            {"diamond900", "900", "0", "2.99", "4"}, {"diamond1666", "1666", "0", "5.99", "4"},
            {"diamond2400", "2400", "0", "9.99", "4"}, {"diamond3900", "3900", "0", "14.99", "4"},
            {"diamond_sale_200_2", "200", "0", "0.49", "4"}, {"novice_gifts_1", "1600", "20", "2.99", "4"},
            {"diamond_sale_200", "200", "0", "0.49", "4"},
            {"tip0", "0", "5", "0.99", "0"}, {"tip1", "0", "12", "1.99", "0"}, {"tip2", "0", "30", "3.99", "0"},
            {"tip3", "0", "50", "5.99", "0"}, {"tip4", "0", "100", "9.99", "0"}};

    public static int getGold() {
        return SpUtil.getInstance().getInt(KEY_GOLD, 0);
    }

    /**
     * Adds diamonds, or spends them with a negative count, and returns the balance. A spend that
     * would leave fewer than zero is refused: nothing changes and the old balance is returned.
     * Screens showing the balance refresh on GoldChangedEvent.
     */
    public static int updateDiamondBalance(int count) {
        int balance = getGold() + count;
        if (balance < 0) {
            return getGold();
        }
        SpUtil.getInstance().putInt(KEY_GOLD, balance);
        EventBus.getDefault().postSticky(new GoldChangedEvent());
        return balance;
    }

    /** The product with that id, or null. */
    public static ProductsBean getProduct(String productId) {
        for (String[] row : PRODUCTS) {
            if (row[0].equals(productId)) {
                ProductsBean bean = new ProductsBean();
                bean.productId = row[0];
                bean.amount = row[1];
                bean.tips = row[2];
                bean.price = row[3];
                bean.category = row[4];
                return bean;
            }
        }
        return null;
    }
}
