/*
 * Saves a pair of hint colours when the Rx stream emits. The emitted Integer is ignored; only
 * colorLevel, fixed at construction, selects the pair.
 */
package p.a.a.a.a.a.a.a.a.a.a.q2.settings;

import com.base.lib.utils.SpUtil;

import io.reactivex.functions.Consumer;

public class HintColorConsumer implements Consumer<Integer> {
    public final int colorLevel;

    public HintColorConsumer(SettingCallback cb, int colorLevel) {
        this.colorLevel = colorLevel;
    }

    @Override
    public void accept(Integer value) throws Exception {
        // Levels 1 to 3 write two different #AARRGGBB strings to hintColor-1 and hintColor-2.
        // Level 4 writes one colour to both keys. Any other level writes nothing, so the colours
        // already stored remain.
        switch (this.colorLevel) {
            case 1: {
                String color1 = "#e6ffd5d5";
                SpUtil.getInstance().putString("hintColor-1", color1);
                String color2 = "#e6d77979";
                SpUtil.getInstance().putString("hintColor-2", color2);
                break;
            }
            case 2: {
                String color1 = "#E688898A";
                SpUtil.getInstance().putString("hintColor-1", color1);
                String color2 = "#E6C4C4C4";
                SpUtil.getInstance().putString("hintColor-2", color2);
                break;
            }
            case 3: {
                String color1 = "#e6bfd1f5";
                SpUtil.getInstance().putString("hintColor-1", color1);
                String color2 = "#e67ca0ea";
                SpUtil.getInstance().putString("hintColor-2", color2);
                break;
            }
            case 4:
                String color1 = "#e69F9F9F";
                SpUtil.getInstance().putString("hintColor-1", color1);
                SpUtil.getInstance().putString("hintColor-2", color1);
                break;
        }
    }
}
