package app.event;

/**
 * 主题列表变更事件
 *
 * 该事件不携带任何数据。
 */
public class ThemeListChangedEvent {
}
