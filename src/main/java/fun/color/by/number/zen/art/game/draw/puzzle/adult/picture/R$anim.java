/*
 * Maps two anim resource names to consecutive int ids, open then stay.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture;

public final class R$anim 
{
    public static final int mbridge_reward_activity_open = 2130772013;
    public static final int mbridge_reward_activity_stay = 2130772014;
}
