/*
 * Reads and writes explore_series rows as ExploreSeries entities through the RoomDatabase given to
 * the constructor. The constructor builds statement adapters whose bind methods copy entity fields
 * into placeholders in column order, and readExploreSeries does the reverse for one cursor row.
 * getSeriesByThemeId runs a query and hands its first row to readExploreSeries. updateAll pushes
 * entities through the update adapter inside one transaction.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.model.ExploreSeries;

public final class ExploreSeriesDaoImpl implements ExploreSeriesDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter insertionAdapter;

  public final EntityDeletionOrUpdateAdapter updateAdapter;

  public ExploreSeriesDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<ExploreSeries>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so for an integer primary key SQLite picks the
        // key for an entity still at id 0. OR ABORT makes a clash with an existing key throw
        // instead of overwriting the row.
        return "INSERT OR ABORT INTO `explore_series`(`id`,`theme_id`,`image_ids`,`cover`,`type`,`level`,`is_colored`,`update_ts`,`title`,`desc_string`,`price`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExploreSeries value) {
        // Indexes follow the column list above, 1 for id through 11 for price; moving a column in
        // the SQL without renumbering here writes values into the wrong columns.
        stmt.bindLong(1, value.getId());
        if (value.themeId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.themeId);
        }
        if (value.imageIds == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.imageIds);
        }
        if (value.cover == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.cover);
        }
        stmt.bindLong(5, value.type);
        stmt.bindLong(6, value.level);
        stmt.bindLong(7, value.isColored);
        stmt.bindLong(8, value.updateTs);
        if (value.title == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.title);
        }
        if (value.descString == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.descString);
        }
        stmt.bindLong(11, value.price);
      }
    };
    new EntityDeletionOrUpdateAdapter<ExploreSeries>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `explore_series` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExploreSeries value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<ExploreSeries>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE settles a uniqueness clash caused by the new values by deleting the other
        // conflicting row rather than failing the update.
        return "UPDATE OR REPLACE `explore_series` SET `id` = ?,`theme_id` = ?,`image_ids` = ?,`cover` = ?,`type` = ?,`level` = ?,`is_colored` = ?,`update_ts` = ?,`title` = ?,`desc_string` = ?,`price` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExploreSeries value) {
        stmt.bindLong(1, value.getId());
        if (value.themeId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.themeId);
        }
        if (value.imageIds == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.imageIds);
        }
        if (value.cover == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.cover);
        }
        stmt.bindLong(5, value.type);
        stmt.bindLong(6, value.level);
        stmt.bindLong(7, value.isColored);
        stmt.bindLong(8, value.updateTs);
        if (value.title == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.title);
        }
        if (value.descString == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.descString);
        }
        stmt.bindLong(11, value.price);
        // The twelfth placeholder is the WHERE id, bound from the same getId value as placeholder
        // 1, so the row keeps its key. An id with no matching row updates nothing and adds 0 to
        // updateAll's count.
        stmt.bindLong(12, value.getId());
      }
    };
  }

  /**
   * Builds one ExploreSeries from the cursor's current row, so the caller must position the cursor
   * first, as getSeriesByThemeId does with moveToFirst. getColumnIndex returns -1 for a column the
   * query did not select, and that field keeps the value new ExploreSeries() gave it. For example,
   * a query selecting only id and title yields an entity with just those two fields filled.
   */
  public final ExploreSeries readExploreSeries(Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfThemeId = cursor.getColumnIndex("theme_id");
    final int _cursorIndexOfImageIds = cursor.getColumnIndex("image_ids");
    final int _cursorIndexOfCover = cursor.getColumnIndex("cover");
    final int _cursorIndexOfType = cursor.getColumnIndex("type");
    final int _cursorIndexOfLevel = cursor.getColumnIndex("level");
    final int _cursorIndexOfIsColored = cursor.getColumnIndex("is_colored");
    final int _cursorIndexOfUpdateTs = cursor.getColumnIndex("update_ts");
    final int _cursorIndexOfTitle = cursor.getColumnIndex("title");
    final int _cursorIndexOfDescString = cursor.getColumnIndex("desc_string");
    final int _cursorIndexOfPrice = cursor.getColumnIndex("price");
    final ExploreSeries _item = new ExploreSeries();
    if (_cursorIndexOfId != -1) {
      _item.setId(cursor.getInt(_cursorIndexOfId));
    }
    if (_cursorIndexOfThemeId != -1) {
      _item.themeId = cursor.getString(_cursorIndexOfThemeId);
    }
    if (_cursorIndexOfImageIds != -1) {
      _item.imageIds = cursor.getString(_cursorIndexOfImageIds);
    }
    if (_cursorIndexOfCover != -1) {
      _item.cover = cursor.getString(_cursorIndexOfCover);
    }
    if (_cursorIndexOfType != -1) {
      _item.type = cursor.getLong(_cursorIndexOfType);
    }
    if (_cursorIndexOfLevel != -1) {
      _item.level = cursor.getInt(_cursorIndexOfLevel);
    }
    if (_cursorIndexOfIsColored != -1) {
      _item.isColored = cursor.getInt(_cursorIndexOfIsColored);
    }
    if (_cursorIndexOfUpdateTs != -1) {
      _item.updateTs = cursor.getLong(_cursorIndexOfUpdateTs);
    }
    if (_cursorIndexOfTitle != -1) {
      _item.title = cursor.getString(_cursorIndexOfTitle);
    }
    if (_cursorIndexOfDescString != -1) {
      _item.descString = cursor.getString(_cursorIndexOfDescString);
    }
    if (_cursorIndexOfPrice != -1) {
      _item.price = cursor.getInt(_cursorIndexOfPrice);
    }
    return _item;
  }

  /**
   * Returns the first explore_series row whose theme_id equals themeId, or null when none does.
   * With no ORDER BY, SQLite decides which row comes back when several share a theme. A null
   * themeId binds NULL, and theme_id=NULL is never true in SQL, so the method returns null rather
   * than matching rows with a NULL theme.
   */
  public ExploreSeries getSeriesByThemeId(String themeId) {
    final String _sql = "SELECT * FROM explore_series where theme_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (themeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, themeId);
    }
    final Cursor _cursor = database.query(_statement);
    try {
      final ExploreSeries _result;
      if(_cursor.moveToFirst()) {
        _result = readExploreSeries(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Updates each entity by id in a single transaction and returns how many rows changed.
   * handleMultiple sums the per-entity counts, so three entities of which two exist return 2, and
   * an empty array returns 0. If any update throws, setTransactionSuccessful is skipped and
   * endTransaction rolls back the updates already made.
   */
  public int updateAll(ExploreSeries... users) {
    int _total = 0;
    database.beginTransaction();
    try {
      _total +=updateAdapter.handleMultiple(users);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
    return _total;
  }
}
