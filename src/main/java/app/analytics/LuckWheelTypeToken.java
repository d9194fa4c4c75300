package app.analytics;

import app.data.model.BelnoNorBean;

import com.google.common.reflect.TypeToken;

import java.util.List;

/**
 * The subclass captures List<BelnoNorBean> as a runtime Type for Gson to parse into.
 */
public class LuckWheelTypeToken extends TypeToken<List<BelnoNorBean>> {
    public final LuckWheelConfig luckWheelConfig;

    public LuckWheelTypeToken(LuckWheelConfig luckWheelConfig) {
        this.luckWheelConfig = luckWheelConfig;
    }
}
