/*
 * The integer resource class here declares no fields at all.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture;

public final class R$integer
{
}
