/*
 * Room entity for table user_image_asset that ties an image id, and optionally a theme id, to a
 * category and a creation timestamp.
 */
package app.data.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "user_image_asset")
public class FinishedRecord implements Serializable {

    @NonNull
    @PrimaryKey(autoGenerate = true)
    private int id;
    /**
     * Defaults to -1 rather than 0 when no category is set.
     */
    @NonNull
    @ColumnInfo(name = "category")
    public long category = -1;
    @NonNull
    @ColumnInfo(name = "image_id")
    public String imageId;
    @ColumnInfo(name = "theme_id")
    public String themeId;
    @NonNull
    @ColumnInfo(name = "create_ts")
    public long createTs = 0;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
