/*
 * Room entity for table explore_series describing a themed set: its theme id, title, cover,
 * description, price, colored flag, type, level and update time.
 */
package app.data.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "explore_series")
public class ExploreSeries implements Serializable {

    @NonNull
    @PrimaryKey(autoGenerate = true)
    private int id;
    @NonNull
    @ColumnInfo(name = "theme_id")
    public String themeId;
    @ColumnInfo(name = "title")
    public String title;
    @ColumnInfo(name = "cover")
    public String cover;
    /**
     * All image ids are kept together in one text column rather than in a separate table.
     */
    @NonNull
    @ColumnInfo(name = "image_ids")
    public String imageIds;
    @ColumnInfo(name = "desc_string")
    public String descString;
    /**
     * price and isColored are plain ints with no default, so they start at 0.
     */
    @NonNull
    @ColumnInfo(name = "price")
    public int price;
    @NonNull
    @ColumnInfo(name = "is_colored")
    public int isColored;
    /**
     * type, level and updateTs default to 0 when not set.
     */
    @NonNull
    @ColumnInfo(name = "type")
    public long type = 0;
    @NonNull
    @ColumnInfo(name = "level")
    public int level = 0;
    @NonNull
    @ColumnInfo(name = "update_ts")
    public long updateTs = 0;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
