/*
 * Pairs an ImageInfo with a boolean selected flag; both public fields can still be reassigned
 * after construction.
 */
package app.event;

import com.base.lib.api.bean.ImageInfo;

/**
 * 图片与标记组合事件
 */
public class ImageWithFlag {
    /** 图片对象 */
    public ImageInfo image;
    /** 选择状态 */
    public boolean selected;

    /** 创建图片标记实例 */
    public ImageWithFlag(ImageInfo image, boolean selected) {
        this.image = image;
        this.selected = selected;
    }

}
