/*
 * Reads the received achievement rewards from the app database through AchievementRewardDao, which
 * wraps the database's achievement item DAO.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.repository;

import app.data.dao.AchievementItemInfoDaoImpl;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.data.dao.AchievementRewardDao;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.db.AppDatabase;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.entity.AchievementReward;

import java.util.List;

/**
 * The achievement rewards the user has received.
 */
public class AchievementRewardStore {

    /**
     * The database singleton is fetched and its DAO cast to the implementation class once, when
     * this store is created, not on each read.
     */
    public AchievementRewardDao rewardDao = new AchievementRewardDao((AchievementItemInfoDaoImpl) AppDatabase.getInstance().getAchievementItemInfoDao());

    public List<AchievementReward> getAll() {
        return rewardDao.getAll();
    }
}
