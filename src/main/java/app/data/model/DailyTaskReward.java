/*
 * A weighted daily task reward with an id, tips and diamond rewards, a type and a finish sum,
 * which can pass between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor work as a pair, and CREATOR calls that constructor to rebuild each instance.
 */
package app.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.base.lib.api.bean.WeightBean;

public class DailyTaskReward extends WeightBean implements Parcelable {

    public int id;
    public int tipsReward;
    public int diamondReward;
    public int type;
    public int finishSum;

    public DailyTaskReward(int id, int tipsReward, int diamondReward, int type, int finishSum) {
        this.id = id;
        this.tipsReward = tipsReward;
        this.diamondReward = diamondReward;
        this.type = type;
        this.finishSum = finishSum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the five ints in a fixed order; the Parcel constructor reads them back in that same
     * order, so changing either side alone would put values into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.tipsReward);
        dest.writeInt(this.diamondReward);
        dest.writeInt(this.type);
        dest.writeInt(this.finishSum);
    }

    public DailyTaskReward(Parcel in) {
        this.id = in.readInt();
        this.tipsReward = in.readInt();
        this.diamondReward = in.readInt();
        this.type = in.readInt();
        this.finishSum = in.readInt();
    }

    /**
     * Required by Parcelable; newArray only allocates an array of nulls.
     */
    public static final Creator<DailyTaskReward> CREATOR = new Creator<DailyTaskReward>() {
        @Override
        public DailyTaskReward createFromParcel(Parcel source) {
            return new DailyTaskReward(source);
        }

        @Override
        public DailyTaskReward[] newArray(int size) {
            return new DailyTaskReward[size];
        }
    };
}
