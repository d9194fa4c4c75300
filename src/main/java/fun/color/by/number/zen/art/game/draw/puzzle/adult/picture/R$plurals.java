/*
 * No plurals resource ids are declared in this class.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture;

public final class R$plurals
{
}
