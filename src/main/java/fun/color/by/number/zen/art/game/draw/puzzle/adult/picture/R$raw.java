/*
 * The raw resource class is empty and defines no ids.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture;

public final class R$raw
{
}
