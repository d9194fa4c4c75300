/*
 * Room entity for table region_info describing one colorable region of an image by image id and
 * region id, with its color string and number. It also holds a Path and a Paint for drawing, which
 * Room does not persist.
 */
package app.data.model;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * The composite index on imageId and number speeds up lookups by image and number; it is not
 * unique, so several regions may share a number within one image.
 */
@Entity(indices = {@Index(value = {"imageId", "number"}, name = "region_info_id_number", unique = false)}, tableName = "region_info")
public class MapRegion implements Serializable {

    /**
     * PK in room
     */
    @NonNull
    @PrimaryKey(autoGenerate = true)
    public int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @ColumnInfo(name = "imageId")
    public String imageId;

    @ColumnInfo(name = "regionId")
    public String regionId;
    @ColumnInfo(name = "color")
    public String color;
    @ColumnInfo(name = "number")
    public int number;

    // Ignored by Room, so regions read from the database have a null path and paint until other
    // code fills them in.
    @Ignore
    public Path path;
    @Ignore
    public Paint paint;

    @Override
    public String toString() {
        // The output is labelled RegionInfo rather than with the class name.
        final StringBuilder sb = new StringBuilder("RegionInfo{");
        sb.append("id=").append(id);
        sb.append(", imageId='").append(imageId).append('\'');
        sb.append(", regionId='").append(regionId).append('\'');
        sb.append(", color='").append(color).append('\'');
        sb.append(", number=").append(number);
        sb.append(", path=").append(path);
        sb.append(", paint=").append(paint);
        sb.append('}');
        return sb.toString();
    }
}
