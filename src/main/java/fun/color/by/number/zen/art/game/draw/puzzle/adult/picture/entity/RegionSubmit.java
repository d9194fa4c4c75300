package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.entity;

/**
 * One picture's entry in the regions upload.
 */
public class RegionSubmit {
}
