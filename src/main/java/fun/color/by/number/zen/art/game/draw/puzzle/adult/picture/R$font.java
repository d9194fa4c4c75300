package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture;

/**
 * Declares no font resources; nothing here to reference.
 */
public final class R$font
{
}
