package app.data.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "achievement_info")
public class AchievementInfo implements Serializable {

    @NonNull
    @PrimaryKey(autoGenerate = true)
    public int id;
    @ColumnInfo(name = "pid")
    public int pid;
    @ColumnInfo(name = "achievementSum")
    public int achievementSum;
    @ColumnInfo(name = "progress")
    public int progress;
    /**
     * Has no ColumnInfo, so Room stores it under the field name ownedAchievement.
     */
    public int ownedAchievement;
    @ColumnInfo(name = "type")
    public String type;
}
