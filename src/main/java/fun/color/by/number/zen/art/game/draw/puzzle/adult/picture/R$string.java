/*
 * Maps 22 string resource names to ids 2131886462 through 2131886483, one apart in sorted order.
 * Each value identifies a piece of text and does not hold the text itself.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture;

public final class R$string
{
    public static final int mbridge_cm_feedback_btn_text = 2131886462;
    public static final int mbridge_cm_feedback_dialog_close_close = 2131886463;
    public static final int mbridge_cm_feedback_dialog_close_submit = 2131886464;
    /**
     * The six dialog_content_ feedback entries take 2131886465 to 2131886470, with fraud first and
     * sound_problems last.
     */
    public static final int mbridge_cm_feedback_dialog_content_fraud = 2131886465;
    public static final int mbridge_cm_feedback_dialog_content_misleading = 2131886466;
    public static final int mbridge_cm_feedback_dialog_content_not_play = 2131886467;
    public static final int mbridge_cm_feedback_dialog_content_other = 2131886468;
    public static final int mbridge_cm_feedback_dialog_content_por_violence = 2131886469;
    public static final int mbridge_cm_feedback_dialog_content_sound_problems = 2131886470;
    public static final int mbridge_cm_feedback_dialog_privacy_des = 2131886471;
    public static final int mbridge_cm_feedback_dialog_submit_notice = 2131886472;
    public static final int mbridge_cm_feedback_dialog_title = 2131886473;
    /**
     * The reward_ strings begin here at 2131886474 and continue without gaps to 2131886483.
     */
    public static final int mbridge_reward_appdesc = 2131886474;
    public static final int mbridge_reward_apptitle = 2131886475;
    public static final int mbridge_reward_clickable_cta_btntext = 2131886476;
    public static final int mbridge_reward_endcard_ad = 2131886477;
    public static final int mbridge_reward_endcard_vast_notice = 2131886478;
    public static final int mbridge_reward_heat_count_unit = 2131886479;
    public static final int mbridge_reward_install = 2131886480;
    /**
     * time_complete sorts ahead of time_left, giving 2131886481 and 2131886482.
     */
    public static final int mbridge_reward_video_view_reward_time_complete = 2131886481;
    public static final int mbridge_reward_video_view_reward_time_left = 2131886482;
    public static final int mbridge_reward_viewed_text_str = 2131886483;
}
