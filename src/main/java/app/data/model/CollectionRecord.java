/*
 * Room entity for table cm_collection_info pairing an image id string with the timestamp at which
 * it was collected.
 */
package app.data.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "cm_collection_info")
public class CollectionRecord implements Serializable {

    /**
     * Left at 0 before insert so that Room assigns the next id.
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

    @ColumnInfo(name = "img_id")
    public String imgId;
    @NonNull
    @ColumnInfo(name = "collection_ts")
    public long collectionTs;
}
