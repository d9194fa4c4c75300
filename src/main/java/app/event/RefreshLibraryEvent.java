package app.event;

/**
 * 内容变更通知事件
 *
 * 该事件不携带任何数据。
 */
public class RefreshLibraryEvent {
    /**
     * 构造函数（默认无参数）
     */
    public RefreshLibraryEvent() {
    }
}
