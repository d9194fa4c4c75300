package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.repository;

import app.data.model.PurchaseRecord;
import app.repository.PurchaseRecordStore;

/**
 * Keeps a purchase until its reward is given.
 */
public class PurchaseRecordManager {

    public PurchaseRecordStore store = new PurchaseRecordStore();

    public void save(PurchaseRecord record) {
        store.insertPurchase(record);
    }

    /** The reward is given: the kept purchase is removed by its token. */
    public void record(String token) {
        store.deleteByToken(token);
    }
}
