package app.event;

/**
 * 图片清除事件
 *
 * 该事件不携带任何数据。
 */
public class ImageClearEvent {
    /**
     * 构造函数（默认无参数）
     */
    public ImageClearEvent() {
    }
}
