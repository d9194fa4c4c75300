/*
 * A weighted reward option made of a type, a reward count and an icon resource, with the weight
 * kept in the field inherited from WeightBean.
 */
package app.data.model;

import com.base.lib.api.bean.WeightBean;

public class BelnoNorBean extends WeightBean {

    public int type;
    public int rewardCount;
    public int iconRes;

    public BelnoNorBean(int type, int rewardCount, int iconRes, int weight) {
        this.type = type;
        this.rewardCount = rewardCount;
        this.iconRes = iconRes;
        this.weight = weight;
    }

    /**
     * Prints type, reward count and icon only; the weight is left out.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("BelnoNorBean{");
        sb.append("type=").append(type);
        sb.append(", rewardCount=").append(rewardCount);
        sb.append(", iconRes=").append(iconRes);
        sb.append('}');
        return sb.toString();
    }
}
