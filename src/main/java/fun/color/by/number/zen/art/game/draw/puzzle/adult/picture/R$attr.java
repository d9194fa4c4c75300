/*
 * Gives six attribute resource ids, one apart in the alphabetical order of their names, running
 * from 2130969230 to 2130969235.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture;

public final class R$attr
{
    public static final int mbridge_click = 2130969230;
    public static final int mbridge_data = 2130969231;
    public static final int mbridge_effect = 2130969232;
    public static final int mbridge_effect_strategy = 2130969233;
    public static final int mbridge_report = 2130969234;
    public static final int mbridge_strategy = 2130969235;
}
