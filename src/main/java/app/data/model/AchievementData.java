/*
 * Groups achievement totals, a list of achievement entries and one AchievementInfo; each entry
 * builds its local icon paths under the application's achievement directory.
 */
package app.data.model;

import com.base.lib.base.BaseApplication;

import java.io.Serializable;
import java.util.List;

public class AchievementData {
    public int totalCount;
    public int finishedCount;
    public List<AchievementBean> items;
    public AchievementInfo achievement;

    public static class AchievementBean implements Serializable {
        public int pid;
        public int aid;
        public String iconFinished;
        public String iconUnFinished;
        /**
         * Joins the achievement directory, a finished subfolder and the icon name, so directory /a
         * and icon x.png give /a/finished/x.png; a null icon name ends the path in null.
         */
        public String getLocalIconFinished() {
            return BaseApplication.achievementPath + "/finished/" + iconFinished;
        }

        public String getLocalIconUnFinished() {
            return BaseApplication.achievementPath + "/unfinished/" + iconUnFinished;
        }
        public int page;
        public int targetProgress;
        public int reward;
    }
}
