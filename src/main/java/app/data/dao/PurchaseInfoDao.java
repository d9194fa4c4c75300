/*
 * Room data access interface for purchase_info rows; it declares no methods.
 */
package app.data.dao;

import androidx.room.Dao;

@Dao
public interface PurchaseInfoDao {
}
