/*
 * No bool resource ids are declared; the class has no members.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture;

public final class R$bool
{
}
