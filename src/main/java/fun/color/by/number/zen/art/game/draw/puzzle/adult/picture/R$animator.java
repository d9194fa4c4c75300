/*
 * Declares no constants, so this class supplies no animator resource ids.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture;

public final class R$animator
{
}
