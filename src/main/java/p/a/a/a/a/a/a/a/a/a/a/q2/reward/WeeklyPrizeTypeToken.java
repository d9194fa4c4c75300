/*
 * Guava TypeToken subclass that captures List<WeeklyPrize>, giving Gson the generic Type for the
 * weekly array in RewardConfigObserver.
 */
package p.a.a.a.a.a.a.a.a.a.a.q2.reward;

import com.base.lib.api.bean.WeeklyPrize;
import com.google.common.reflect.TypeToken;

import java.util.List;

public class WeeklyPrizeTypeToken extends TypeToken<List<WeeklyPrize>> {
    public final RewardConfigObserver observer;

    public WeeklyPrizeTypeToken(RewardConfigObserver observer) {

        this.observer = observer;
    }
}
