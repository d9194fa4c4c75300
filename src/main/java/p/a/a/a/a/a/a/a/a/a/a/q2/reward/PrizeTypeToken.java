/*
 * Guava TypeToken subclass that captures List<Prize>, giving Gson the element type for
 * RewardConfigObserver's online array.
 */
package p.a.a.a.a.a.a.a.a.a.a.q2.reward;

import com.base.lib.api.bean.Prize;
import com.google.common.reflect.TypeToken;

import java.util.List;

public class PrizeTypeToken extends TypeToken<List<Prize>> {
    public final RewardConfigObserver observer;

    public PrizeTypeToken(RewardConfigObserver observer) {

        this.observer = observer;
    }
}
