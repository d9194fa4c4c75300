/*
 * Four style ids from 2131952440 to 2131952443, one apart in sorted name order; both transparent_
 * names come last.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture;

public final class R$style
{
    public static final int mbridge_common_activity_style = 2131952440;
    public static final int mbridge_reward_theme = 2131952441;
    public static final int mbridge_transparent_common_activity_style = 2131952442;
    public static final int mbridge_transparent_theme = 2131952443;
}
