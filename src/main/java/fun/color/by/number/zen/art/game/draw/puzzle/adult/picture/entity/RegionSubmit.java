package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.entity;

import java.util.List;

/**
 * One picture's entry in the regions upload: the picture's id and its painted region numbers.
 */
public class RegionSubmit {
    public int imageId;
    public List<Integer> list;
}
