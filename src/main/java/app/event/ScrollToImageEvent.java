package app.event;

/**
 * 滚动到图片事件类
 */
public class ScrollToImageEvent {
    /** 目标图片名称 */
    public final String name;

    /**
     * 滚动到图片事件构造函数
     * @param name 目标图片名称
     */
    public ScrollToImageEvent(String name) {
        // The field is final, so the name cannot be reassigned after construction.
        this.name = name;
    }
}
