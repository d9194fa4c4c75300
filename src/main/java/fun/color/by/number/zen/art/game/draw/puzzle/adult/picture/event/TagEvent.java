package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event;

/**
 * Carries the tag of the video ad that was watched.
 */
public class TagEvent {
    public String tag;

    /**
     * tag is stored as given, including null.
     */
    public TagEvent(String tag) {
        this.tag = tag;
    }
}
