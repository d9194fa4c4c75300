package app.event;

import app.helper.text.StringHelper;

/**
 * 主题音乐事件类
 */
public class MusicEvent {
    /** 音乐状态码 */
    public int state;
    /** 音乐文件路径 */
    public String path;

    /**
     * 主题音乐事件构造函数
     * @param state 音乐状态码
     * @param path 音乐文件路径
     */
    public MusicEvent(int state, String path) {
        this.state = state;
        this.path = path;
    }

    /**
     * 重写toString方法
     * @return 包含状态码和音乐路径的字符串描述
     */
    @Override
    public String toString() {
        // The label reads ThemeBgmEvent, for example ThemeBgmEvent{state=2, path='a.mp3'}; search
        // logs by that text.
        return StringHelper.newBuilderWithString("ThemeBgmEvent{state=")
                .append(state).append(", path='").append(path).append('\'').append('}').toString();
    }
}
