package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.entity;

import app.data.model.Achievement;

/**
 * A received achievement reward (an achievement_item_info row).
 */
public class AchievementReward extends Achievement {
}
