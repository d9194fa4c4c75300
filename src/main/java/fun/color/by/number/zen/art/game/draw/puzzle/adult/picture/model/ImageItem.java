package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.model;

import com.base.lib.api.bean.ImageInfo;

/**
 * One picture in the My Work and favourites grids.
 */
public class ImageItem {
    public ImageInfo image;
}
