package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.entity;

/**
 * A finished picture as finish_info keeps it.
 */
public class FinishedImage {
    /**
     * The value My Work orders its finished pictures by.
     */
    public long finishTime;
}
