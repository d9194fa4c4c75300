/*
 * Holds no mipmap resource ids; the class declares nothing.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture;

public final class R$mipmap
{
}
