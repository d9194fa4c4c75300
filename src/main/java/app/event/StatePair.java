/*
 * Pairs two AchievementBean values, a start state and an end state, in final fields that are fixed
 * at construction and cannot be reassigned.
 */
package app.event;

import app.data.model.AchievementData.AchievementBean;

/**
 * 成就状态对组合事件
 */
public class StatePair {
    /** 变化前的状态 */
    public final AchievementBean startState;
    /** 变化后的状态 */
    public final AchievementBean endState;

    /** 创建状态对实例 */
    public StatePair(AchievementBean startState, AchievementBean endState) {
        this.startState = startState;
        this.endState = endState;
    }
}
