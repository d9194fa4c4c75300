/*
 * Wraps one public ImageInfo, set by the constructor and changeable afterwards.
 */
package app.event;

import com.base.lib.api.bean.ImageInfo;

public class ImageHolder {
    public ImageInfo image;

    public ImageHolder(ImageInfo image) {
        this.image = image;
    }
}
