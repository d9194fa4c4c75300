package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event;

/**
 * Tells the store which ad-tag reward ("ad_tag_tips" or "ad_tag_diamond") was earned.
 */
public class AdTagRewardEvent {
    public String tag;

    /**
     * tag is stored as given; null is not checked.
     */
    public AdTagRewardEvent(String tag) {
        this.tag = tag;
    }
}
