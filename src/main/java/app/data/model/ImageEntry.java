/*
 * Room entity for table user_image_info describing one user image: its int imgId, level, cell
 * count, type, category, bonus flag and gallery, plus a name, file paths, extra text and two
 * timestamps.
 */
package app.data.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "user_image_info")
public class ImageEntry implements Serializable {

    @NonNull
    @PrimaryKey(autoGenerate = true)
    private int id;
    @NonNull
    @ColumnInfo(name = "imgId")
    public int imgId;
    @ColumnInfo(name = "level")
    public int level;
    @ColumnInfo(name = "cell_count")
    public int cellCount;
    @ColumnInfo(name = "type")
    public int type;
    @ColumnInfo(name = "category")
    public int category;
    /**
     * Stored as an int column, not as a boolean.
     */
    @ColumnInfo(name = "is_bonus")
    public int isBonus;
    @NonNull
    @ColumnInfo(name = "gallery")
    public int gallery;
    @ColumnInfo(name = "name")
    public String name;
    @ColumnInfo(name = "path")
    public String path;
    /**
     * The field is named configPath but maps to column theme_config_path.
     */
    @ColumnInfo(name = "theme_config_path")
    public String configPath;
    @ColumnInfo(name = "extra")
    public String extra;
    @ColumnInfo(name = "daily")
    public long daily;
    @ColumnInfo(name = "receive_time")
    public long receiveTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
