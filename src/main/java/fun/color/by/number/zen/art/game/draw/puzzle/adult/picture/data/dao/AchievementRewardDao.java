/*
 * Maps achievement_item_info rows to AchievementReward objects and writes rewards back through the
 * wrapped AchievementItemInfoDaoImpl. Reads build new rewards and copy only id, aid and isReceived
 * into them.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.data.dao;

import app.data.dao.AchievementItemInfoDaoImpl;
import app.data.model.Achievement;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.entity.AchievementReward;

import java.util.ArrayList;
import java.util.List;

/**
 * The received rewards in achievement_item_info, through the table's DAO.
 */
public final class AchievementRewardDao {
  public final AchievementItemInfoDaoImpl dao;

  public AchievementRewardDao(AchievementItemInfoDaoImpl dao) {
    this.dao = dao;
  }

  public AchievementReward getByAid(int aid) {
    Achievement row = dao.findByAid(aid);
    // An aid with no row gives null rather than an empty reward.
    return row == null ? null : toReward(row);
  }

  public List<AchievementReward> getAll() {
    List<AchievementReward> list = new ArrayList<>();
    // getAll reads through a new AchievementManager instead of the wrapped dao.
    for (Achievement row : new app.repository.AchievementManager().loadAll()) {
      list.add(toReward(row));
    }
    return list;
  }

  /**
   * Rewards can be passed straight to the table's DAO because AchievementReward extends
   * Achievement.
   */
  public void insert(AchievementReward... rewards) {
    dao.insertAll(rewards);
  }

  public void update(AchievementReward... rewards) {
    dao.updateAll(rewards);
  }

  private static AchievementReward toReward(Achievement row) {
    AchievementReward reward = new AchievementReward();
    reward.id = row.id;
    reward.aid = row.aid;
    reward.isReceived = row.isReceived;
    return reward;
  }
}
