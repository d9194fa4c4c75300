package app.data.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "achievement_item_info")
public class Achievement implements Serializable {

    @NonNull
    @PrimaryKey(autoGenerate = true)
    public int id;
    @ColumnInfo(name = "aid")
    public int aid;
    /**
     * Room stores this boolean as an integer, 1 for true and 0 for false.
     */
    @ColumnInfo(name = "isReceived")
    public boolean isReceived;
}
