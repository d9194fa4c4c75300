/*
 * Pairs a boolean enabled flag with an ImageInfo, both public fields set by the single
 * constructor.
 */
package app.event;

import com.base.lib.api.bean.ImageInfo;

public class CollectionChangedEvent {
    public boolean enabled;
    public ImageInfo image;

    public CollectionChangedEvent(boolean enabled, ImageInfo image) {
        this.enabled = enabled;
        this.image = image;
    }
}
