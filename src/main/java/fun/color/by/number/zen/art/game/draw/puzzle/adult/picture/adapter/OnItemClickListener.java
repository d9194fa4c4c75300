package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.adapter;

/**
 * Tap on an entry of a store row: the entry's data and its index in the row.
 */
public interface OnItemClickListener {
    /**
     * data is a ProductsBean for pack rows and the bound item for the gift row.
     */
    void onItemClick(Object data, int position);
}
