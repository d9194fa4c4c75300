package app.event;

/**
 * 奖励广告事件类
 */
public class RewardAdEvent {
}
