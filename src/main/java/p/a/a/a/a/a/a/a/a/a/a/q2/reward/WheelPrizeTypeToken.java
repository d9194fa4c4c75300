package p.a.a.a.a.a.a.a.a.a.a.q2.reward;

import com.google.common.reflect.TypeToken;

import java.util.List;

import app.data.model.BelnoNorBean;

/**
 * Subclassing TypeToken keeps List<BelnoNorBean> at runtime for Gson's element type.
 */
public class WheelPrizeTypeToken extends TypeToken<List<BelnoNorBean>> {
    public final RewardConfigObserver observer;

    public WheelPrizeTypeToken(RewardConfigObserver observer) {

        this.observer = observer;
    }
}
