/*
 * Room entity for table finish_info that records an image path together with the time it was
 * finished.
 */
package app.data.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * The unique index on image_path means no two rows can share a path; finish_time is indexed
 * without uniqueness.
 */
@Entity(indices = {@Index(unique = true, value = "image_path"), @Index("finish_time")}, tableName = "finish_info")
public class CachedImage implements Serializable {

    @NonNull
    @PrimaryKey(autoGenerate = true)
    private int id;
    @NonNull
    @ColumnInfo(name = "image_path")
    public String imagePath;
    @ColumnInfo(name = "finish_time")
    public long finishTime = 0;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
