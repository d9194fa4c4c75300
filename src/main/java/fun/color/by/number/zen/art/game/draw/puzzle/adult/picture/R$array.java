/*
 * The class body is empty and holds no array resource ids.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture;

public final class R$array
{
}
