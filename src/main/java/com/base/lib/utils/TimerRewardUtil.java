/*
 * Picks a timed coin reward from a weighted prize list, using a built-in five-prize table when no
 * configuration is given.
 */
package com.base.lib.utils;

import com.base.lib.api.bean.Prize;

import java.util.ArrayList;
import java.util.List;

public class TimerRewardUtil {
    /**
     * 获取定时奖励金币数，配置为空时使用默认奖励列表
     */
    public static int getReward(List<Prize> list) {
        // Only null triggers the default table; an empty list is used as given. The five weights
        // 50, 20, 15, 10 and 5 add up to 100.
        if (list == null){
            AppLog.d("TimerRewardUtil", "online-config-缓存数据");
            list = new ArrayList<>();
            Prize prize1 = new Prize();
            prize1.reward = 25;
            prize1.weight = 50;
            Prize prize2 = new Prize();
            prize2.reward = 35;
            prize2.weight = 20;
            Prize prize3 = new Prize();
            prize3.reward = 50;
            prize3.weight = 15;
            Prize prize4 = new Prize();
            prize4.reward = 65;
            prize4.weight = 10;
            Prize prize5 = new Prize();
            prize5.reward = 75;
            prize5.weight = 5;
            list.add(prize1);
            list.add(prize2);
            list.add(prize3);
            list.add(prize4);
            list.add(prize5);
        }
        int index = PrizeWeightUtil.getPrizeIndex(list);
        return list.get(index).reward;
    }
}
