/*
 * Writes FinishedRecord entities into the user_image_asset table and maps its rows back into
 * FinishedRecord objects. The constructor prepares the insert statement over the given
 * RoomDatabase, and its bind method copies the five fields in column order. readUserImageAsset
 * converts the cursor's current row field by field.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.model.FinishedRecord;

public final class UserImageAssetDaoImpl implements UserImageAssetDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter insertionAdapter;

  public UserImageAssetDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<FinishedRecord>(database) {
      @Override
      public String createQuery() {
        // nullif stores an id of 0 as NULL so SQLite can assign the key for an integer primary
        // key, and OR ABORT makes a duplicate key throw.
        return "INSERT OR ABORT INTO `user_image_asset`(`id`,`image_id`,`theme_id`,`category`,`create_ts`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FinishedRecord value) {
        // Binding order follows the column list: id, image_id, theme_id, category and create_ts at
        // indexes 1 to 5.
        stmt.bindLong(1, value.getId());
        if (value.imageId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.imageId);
        }
        if (value.themeId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.themeId);
        }
        stmt.bindLong(4, value.category);
        stmt.bindLong(5, value.createTs);
      }
    };
    new EntityDeletionOrUpdateAdapter<FinishedRecord>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `user_image_asset` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FinishedRecord value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  /**
   * Builds one FinishedRecord from the row the cursor is on. A column missing from the result has
   * index -1 and leaves that field at its constructor default, so a query for only image_id yields
   * a record with just imageId set.
   */
  public final FinishedRecord readUserImageAsset(Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfImageId = cursor.getColumnIndex("image_id");
    final int _cursorIndexOfThemeId = cursor.getColumnIndex("theme_id");
    final int _cursorIndexOfCategory = cursor.getColumnIndex("category");
    final int _cursorIndexOfCreateTs = cursor.getColumnIndex("create_ts");
    final FinishedRecord _item = new FinishedRecord();
    if (_cursorIndexOfId != -1) {
      _item.setId(cursor.getInt(_cursorIndexOfId));
    }
    if (_cursorIndexOfImageId != -1) {
      _item.imageId = cursor.getString(_cursorIndexOfImageId);
    }
    if (_cursorIndexOfThemeId != -1) {
      _item.themeId = cursor.getString(_cursorIndexOfThemeId);
    }
    if (_cursorIndexOfCategory != -1) {
      _item.category = cursor.getLong(_cursorIndexOfCategory);
    }
    if (_cursorIndexOfCreateTs != -1) {
      _item.createTs = cursor.getLong(_cursorIndexOfCreateTs);
    }
    return _item;
  }
}
