package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.data.dao;

import androidx.room.RoomDatabase;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.entity.FinishedImage;

/**
 * The finished pictures (finish_info) looked up by picture id, as My Work sorts its list.
 */
public final class ImageDao {
  public final FinishedImageDao finishedImageDao;

  public ImageDao(RoomDatabase db) {
    this.finishedImageDao = new FinishedImageDao(db);
  }

  /**
   * Delegates to finishedImageDao; a result there means the picture has a finish_info row.
   */
  public FinishedImage getImageById(String imageId) {
    return finishedImageDao.getFinishedImage(imageId);
  }
}
