package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.adapter.store.item;

/**
 * The store row of a section title.
 */
public class SectionItem {
    /**
     * Held as given; null is not checked.
     */
    public String title;

    public SectionItem(String title) {
        this.title = title;
    }
}
