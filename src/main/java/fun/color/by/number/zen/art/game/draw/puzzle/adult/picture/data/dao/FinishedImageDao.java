/*
 * Looks up one finish_info row by picture id with a raw Room query and returns its finish time
 * wrapped in a FinishedImage, or null when no row matches.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.entity.FinishedImage;

/**
 * Reads finish_info by picture id (kept in image_path): a row means the picture is finished.
 */
public final class FinishedImageDao {
  public final RoomDatabase db;

  public FinishedImageDao(RoomDatabase db) {
    this.db = db;
  }

  public FinishedImage getFinishedImage(String imageId) {
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM finish_info WHERE image_path = ?", 1);
    // A null id binds SQL NULL, and image_path = NULL matches no row, so null input returns null.
    if (imageId == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, imageId);
    }
    final Cursor cursor = db.query(statement);
    try {
      if (!cursor.moveToFirst()) {
        return null;
      }
      FinishedImage result = new FinishedImage();
      // getColumnIndexOrThrow throws if the result has no finish_time column.
      result.finishTime = cursor.getLong(cursor.getColumnIndexOrThrow("finish_time"));
      return result;
    } finally {
      // The cursor is closed and the pooled statement released on every path, including the early
      // null return.
      cursor.close();
      statement.release();
    }
  }
}
