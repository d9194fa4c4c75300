package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.entity;

/**
 * A painted region of a picture (a region_info row).
 */
public class RegionRecord {
    /**
     * Identifies which region of the picture was painted.
     */
    public int number;
}
