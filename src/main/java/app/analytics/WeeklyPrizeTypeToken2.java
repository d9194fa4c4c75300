/*
 * The generic supertype of this subclass carries List<WeeklyPrize> for Gson parsing; the stored
 * LuckWheelConfig has no effect on that type.
 */
package app.analytics;

import com.base.lib.api.bean.WeeklyPrize;
import com.google.common.reflect.TypeToken;

import java.util.List;

public class WeeklyPrizeTypeToken2 extends TypeToken<List<WeeklyPrize>> {
    public final LuckWheelConfig luckWheelConfig;

    public WeeklyPrizeTypeToken2(LuckWheelConfig luckWheelConfig) {
        this.luckWheelConfig = luckWheelConfig;
    }
}
