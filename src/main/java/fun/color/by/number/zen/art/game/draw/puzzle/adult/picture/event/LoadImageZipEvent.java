package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event;

import com.base.lib.api.bean.ImageInfo;

/**
 * Asks the main screen to load the zip of an image.
 */
public class LoadImageZipEvent {
    /**
     * No constructor sets it; assign image before posting.
     */
    public ImageInfo image;
}
