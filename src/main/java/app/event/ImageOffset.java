/*
 * Pairs an ImageInfo with a long timestamp, both public fields set by the constructor.
 */
package app.event;

import com.base.lib.api.bean.ImageInfo;

public class ImageOffset {
    public ImageInfo image;
    public long timestamp;

    public ImageOffset(ImageInfo image, long timestamp) {
        this.image = image;
        this.timestamp = timestamp;
    }
}
