/*
 * The xml resource class declares no ids and has no members.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture;

public final class R$xml
{
}
