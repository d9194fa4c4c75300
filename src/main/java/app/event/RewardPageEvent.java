package app.event;

public class RewardPageEvent {
    /** 标题文本 */
    public String title;
    /** 数量 */
    public int count;
    /** 偏移值 */
    public int offset;
    /** 统计文本 */
    public String summary;

    /**
     * 构造函数
     * @param title 标题文本
     * @param count 数量值
     * @param offset 偏移值
     * @param statsType 未使用
     * @param stats 统计文本
     */
    public RewardPageEvent(String title, int count, int offset, int statsType, String stats) {
        this.title = title;
        this.count = count;
        this.offset = offset;
        // Summary takes the final argument, not statsType, so the argument order matters.
        this.summary = stats;
    }

    /**
     * 精简构造函数
     * @param title 标题文本
     * @param count 数量值
     * @param stats 统计文本
     */
    public RewardPageEvent(String title, int count, String stats) {
        this.title = title;
        this.count = count;
        // The short form fixes offset at zero, matching the field default anyway.
        this.offset = 0;
        this.summary = stats;
    }
}
