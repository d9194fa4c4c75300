package app.data.dao;

import androidx.room.Dao;

import app.data.model.CachedImage;

/**
 * The methods its callers use through this type.
 */
@Dao
public interface FinishInfoDao {
  CachedImage findByImagePath(String imagePath);

  void insertAll(CachedImage... images);

  int updateAll(CachedImage... images);
}
