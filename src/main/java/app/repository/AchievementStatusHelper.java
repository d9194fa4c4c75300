/*
 * Reads and updates per-pid progress rows in achievement_info, and maps an image's category checks
 * to a list of achievement ids. Lookups go through findByPid on the concrete DAO. Writes follow a
 * find-then-insert-or-update pattern, where the check and the write are separate calls with no
 * transaction around them. getCategoryIds touches no storage.
 */
package app.repository;

import com.base.lib.api.bean.ImageInfo;

import app.data.dao.AchievementInfoDao;
import app.data.dao.AchievementInfoDaoImpl;
import app.data.model.AchievementInfo;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.db.AppDatabase;

import java.util.ArrayList;
import java.util.List;

public class AchievementStatusHelper {

    public AchievementInfoDao dao = AppDatabase.getInstance().getAchievementInfoDao();

    /**
     * A missing row reads as 0, so callers cannot tell "no row" from a stored 0.
     */
    public int getProgress(int pid) {
        if (((AchievementInfoDaoImpl) dao).findByPid(pid) == null) {
            return 0;
        }
        return ((AchievementInfoDaoImpl) dao).findByPid(pid).progress;
    }

    /**
     * Same as getProgress with pid fixed to 3.
     */
    public int getPid3Progress() {
        if (((AchievementInfoDaoImpl) dao).findByPid(3) == null) {
            return 0;
        }
        return ((AchievementInfoDaoImpl) dao).findByPid(3).progress;
    }

    /**
     * Unlike getProgress, this returns the row itself and gives null when none exists.
     */
    public AchievementInfo findProgress(int pid) {
        return ((AchievementInfoDaoImpl) dao).findByPid(pid);
    }

    /**
     * A missing row for pid 3 is created with progress 1, so every call ends one higher than
     * before: absent, then 1, then 2.
     */
    public void incrementPid3Progress() {
        AchievementInfoDaoImpl impl = (AchievementInfoDaoImpl) dao;
        AchievementInfo info = impl.findByPid(3);
        if (info == null) {
            info = new AchievementInfo();
            info.progress = 1;
            info.pid = 3;
            impl.insertAll(info);
            return;
        }
        info.progress++;
        impl.updateAll(info);
    }

    /**
     * A new row stores the given progress as is, even when it is zero or negative.
     */
    public void saveProgress(int pid, int progress) {
        AchievementInfoDaoImpl impl = (AchievementInfoDaoImpl) dao;
        AchievementInfo info = impl.findByPid(pid);
        if (info == null) {
            info = new AchievementInfo();
            info.progress = progress;
            info.pid = pid;
            impl.insertAll(info);
        } else {
            // An existing record only takes a positive progress value.
            if (progress > 0) {
                info.progress = progress;
            }
            impl.updateAll(info);
        }
    }

    /**
     * Each category check that passes appends its fixed id in the order shown, so an image in
     * several categories yields several ids. An image passing only isAnimCategory and
     * isPlantCategory yields [5, 7]. info must not be null.
     */
    public List<Integer> getCategoryIds(ImageInfo info) {
        List<Integer> ids = new ArrayList<>();
        if (info.isMandalaCategory()) {
            ids.add(6);
        }
        if (info.isAnimCategory()) {
            ids.add(5);
        }
        if (info.isPlantCategory()) {
            ids.add(7);
        }
        if (info.isHolidayCategory()) {
            ids.add(8);
        }
        if (info.isLandscapeCategory()) {
            ids.add(9);
        }
        if (info.isFigureCategory()) {
            ids.add(10);
        }
        // -1 stands for an image that belongs to none of the categories.
        if (ids.size() == 0) {
            ids.add(-1);
        }
        return ids;
    }
}
