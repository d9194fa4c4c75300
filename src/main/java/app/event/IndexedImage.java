/*
 * Pairs an ImageInfo with an int position, both public fields set by the constructor.
 */
package app.event;

import com.base.lib.api.bean.ImageInfo;

public class IndexedImage {
    public ImageInfo image;
    public int position;

    public IndexedImage(ImageInfo image, int position) {
        this.image = image;
        this.position = position;
    }
}
