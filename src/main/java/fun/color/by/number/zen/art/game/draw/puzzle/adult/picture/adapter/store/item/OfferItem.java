package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.adapter.store.item;

/**
 * The store row of the special offer.
 */
public class OfferItem {
}
