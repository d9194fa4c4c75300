/*
 * Guava TypeToken subclass that captures List<DailyTaskReward>, so RewardConfigObserver can pass
 * the full generic Type to Gson.
 */
package p.a.a.a.a.a.a.a.a.a.a.q2.reward;

import com.google.common.reflect.TypeToken;

import java.util.List;

import app.data.model.DailyTaskReward;

public class DailyPrizeTypeToken extends TypeToken<List<DailyTaskReward>> {
    public final RewardConfigObserver observer;

    public DailyPrizeTypeToken(RewardConfigObserver observer) {

        this.observer = observer;
    }
}
