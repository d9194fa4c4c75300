package app.data.dao;

import androidx.room.Dao;

/**
 * Declares no queries of its own.
 */
@Dao
public interface UserImageInfoDao {
}
