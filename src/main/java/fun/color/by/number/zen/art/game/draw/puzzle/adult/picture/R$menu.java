/*
 * No menu resource ids exist in this empty class.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture;

public final class R$menu
{
}
