package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.adapter.store.item;

/**
 * The store row of the new user's gift.
 */
public class NoviceGiftItem {
}
