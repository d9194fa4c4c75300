package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event;

/**
 * Tells the finish page whether it should go back.
 */
public class PageCloseEvent {
    /**
     * Defaults to false, so an event posted unset does not go back.
     */
    public boolean goBack;
}
