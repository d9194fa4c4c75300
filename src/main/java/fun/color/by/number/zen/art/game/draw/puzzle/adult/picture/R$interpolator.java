/*
 * Empty class; no interpolator resource ids are defined here.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture;

public final class R$interpolator
{
}
