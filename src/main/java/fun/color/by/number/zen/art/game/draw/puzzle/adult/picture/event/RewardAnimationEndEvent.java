package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event;

/**
 * Posted when the reward animation ends; the flag tells whether a reward is still pending.
 */
public class RewardAnimationEndEvent {
    public boolean rewardPending;

    /**
     * Fixed at construction; receivers read the field directly.
     */
    public RewardAnimationEndEvent(boolean rewardPending) {
        this.rewardPending = rewardPending;
    }
}
