package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.repository;

import app.data.model.AchievementData;
import app.repository.BadgeConstants;

import java.util.List;

/**
 * The achievement pages with their received state, and the number of rewards ready to claim.
 */
public class AchievementConfig {

    public static int badgeCount = 0;

    public static List<AchievementData> getAchievements() {
        List<AchievementData> list = BadgeConstants.buildRewardPages();
        // badgeCount is refreshed only when getAchievements runs; before the first call it stays
        // 0.
        badgeCount = BadgeConstants.unclaimedCount;
        return list;
    }
}
