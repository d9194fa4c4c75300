package com.base.lib.utils;

import com.base.lib.api.bean.WeightBean;

import java.util.List;
import java.util.Random;

/**
 * Weighted draw.
 */
public class PrizeWeightUtil {

    private static final Random RANDOM = new Random();

    /**
     * Index of an item drawn with probability weight / sum of weights; 0 when no item has weight.
     */
    public static int getPrizeIndex(List<? extends WeightBean> list) {
        int sum = 0;
        for (WeightBean bean : list) {
            // Negative weights count as zero, so such items are never drawn.
            sum += Math.max(0, bean.weight);
        }
        if (sum <= 0) {
            return 0;
        }
        // r lies in [0, sum). With weights 1 and 3, r = 0 picks index 0 and r = 1..3 picks index
        // 1.
        int r = RANDOM.nextInt(sum);
        for (int i = 0; i < list.size(); i++) {
            r -= Math.max(0, list.get(i).weight);
            if (r < 0) {
                return i;
            }
        }
        return list.size() - 1;
    }
}
