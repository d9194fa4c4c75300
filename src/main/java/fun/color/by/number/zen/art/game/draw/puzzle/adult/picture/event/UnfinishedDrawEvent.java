package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event;

/**
 * Carries no data; the type alone is the signal.
 */
public class UnfinishedDrawEvent {
}
