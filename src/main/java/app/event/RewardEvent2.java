package app.event;

/**
 * 奖励事件类
 */
public class RewardEvent2 {
}
