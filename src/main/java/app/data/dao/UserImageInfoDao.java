package app.data.dao;

import androidx.room.Dao;

import app.data.model.ImageEntry;

import java.util.List;

/**
 * The methods its callers use through this type.
 */
@Dao
public interface UserImageInfoDao {
  List<ImageEntry> getAll();

  ImageEntry getUserImageInfoByImgId(String imgId);
}
