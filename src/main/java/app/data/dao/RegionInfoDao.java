package app.data.dao;

import androidx.room.Dao;

import app.data.model.MapRegion;

import java.util.List;

/**
 * The methods its callers use through this type.
 */
@Dao
public interface RegionInfoDao {
  List<String> getImageIds();

  List<MapRegion> getRegionsByImageId(String imageId);

  MapRegion getRegionByImageAndNumber(String imageId, int number);

  void insertAll(MapRegion... regions);

  int updateAll(MapRegion... regions);
}
