package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.event;

import java.util.List;

/**
 * Return-reward items and ids; cancel set means the lists are not to be stored.
 */
public class UserReturnRewardEvent {
    public List<int[]> items;
    public List<Integer> ids;
    /**
     * When true the lists still arrive but are not to be stored.
     */
    public boolean cancel;

    /**
     * The lists are held by reference; later changes by the poster show through.
     */
    public UserReturnRewardEvent(List<int[]> items, List<Integer> ids, boolean cancel) {
        this.items = items;
        this.ids = ids;
        this.cancel = cancel;
    }
}
