package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event;

import com.base.lib.api.bean.ImageInfo;

/**
 * Carries the image whose progress screen was left.
 */
public class ImageInfoEvent {
    public ImageInfo image;

    /**
     * The reference is kept, not copied, so receivers share it.
     */
    public ImageInfoEvent(ImageInfo image) {
        this.image = image;
    }
}
