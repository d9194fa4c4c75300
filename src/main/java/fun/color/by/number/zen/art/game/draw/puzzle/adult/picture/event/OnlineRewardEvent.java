package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event;

/**
 * Result of the doubled online reward; the flag is true when the doubled reward was non-zero.
 */
public class OnlineRewardEvent {
    /**
     * False when the doubled reward came out as zero.
     */
    public boolean rewarded;

    public OnlineRewardEvent(boolean rewarded) {
        this.rewarded = rewarded;
    }
}
