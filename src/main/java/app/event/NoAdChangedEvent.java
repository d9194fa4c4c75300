package app.event;

/**
 * 广告状态更新事件
 *
 * 该事件不携带任何数据。
 */
public class NoAdChangedEvent {
}
