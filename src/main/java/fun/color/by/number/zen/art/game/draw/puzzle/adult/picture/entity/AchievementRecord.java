package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.entity;

/**
 * An achievement's progress (an achievement_info row).
 */
public class AchievementRecord {
    /**
     * pid keys the achievement whose progress this row holds.
     */
    public int pid;
    public int progress;
}
