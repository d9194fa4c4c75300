package app.event;

import java.util.List;

/**
 * 动画事件
 */
public class FlyAnimationEvent {
    /** 动画行数据列表 */
    public List<int[]> rows;
    /** 动画ID列表 */
    public List<Integer> ids;
    /** 排序标志 */
    public boolean sorted;

    /**
     * 动画事件构造函数
     * @param rows 动画行数据列表
     * @param ids 动画ID列表
     * @param sorted 排序标志
     */
    public FlyAnimationEvent(List<int[]> rows, List<Integer> ids, boolean sorted) {
        // The lists are kept by reference, so later caller changes show here.
        this.rows = rows;
        this.ids = ids;
        this.sorted = sorted;
    }
}
