/*
 * Assigns an int id to each of 58 color resources whose names share the mbridge_ prefix. The ids
 * rise by exactly one per entry in alphabetical name order, so the block runs from mbridge_black
 * at 2131099905 to mbridge_white at 2131099905 + 57 = 2131099962. Each field is a compile-time
 * constant, so code compiled against it holds the number itself rather than a reference to this
 * class. A changed value reaches such callers only once they are recompiled.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture;

public final class R$color
{
    /**
     * First entry of the block; every later id equals this value plus the entry's zero-based
     * position, so mbridge_black_66 at position 1 is 2131099906.
     */
    public static final int mbridge_black = 2131099905;
    public static final int mbridge_black_66 = 2131099906;
    public static final int mbridge_black_alpha_50 = 2131099907;
    public static final int mbridge_cm_feedback_dialog_chice_bg_pressed = 2131099908;
    public static final int mbridge_cm_feedback_rb_text_color_color_list = 2131099909;
    /**
     * Digits in names such as 999999 and cc000000 are only part of the name; the id is still the
     * next number in sequence.
     */
    public static final int mbridge_color_999999 = 2131099910;
    public static final int mbridge_color_cc000000 = 2131099911;
    public static final int mbridge_common_white = 2131099912;
    /**
     * The eight cpb_ names sit side by side, from 2131099913 to 2131099920, because sorting keeps
     * a shared prefix together and puts each base name ahead of its _dark variant.
     */
    public static final int mbridge_cpb_blue = 2131099913;
    public static final int mbridge_cpb_blue_dark = 2131099914;
    public static final int mbridge_cpb_green = 2131099915;
    public static final int mbridge_cpb_green_dark = 2131099916;
    public static final int mbridge_cpb_grey = 2131099917;
    public static final int mbridge_cpb_red = 2131099918;
    public static final int mbridge_cpb_red_dark = 2131099919;
    public static final int mbridge_cpb_white = 2131099920;
    /**
     * dd_grey precedes ee_grey because 'd' sorts before 'e', giving 2131099921 and 2131099922.
     */
    public static final int mbridge_dd_grey = 2131099921;
    public static final int mbridge_ee_grey = 2131099922;
    public static final int mbridge_interstitial_black = 2131099923;
    public static final int mbridge_interstitial_white = 2131099924;
    public static final int mbridge_more_offer_list_bg = 2131099925;
    public static final int mbridge_nativex_cta_txt_nor = 2131099926;
    public static final int mbridge_nativex_cta_txt_pre = 2131099927;
    public static final int mbridge_nativex_land_cta_bg_nor = 2131099928;
    public static final int mbridge_nativex_por_cta_bg_nor = 2131099929;
    public static final int mbridge_nativex_por_cta_bg_pre = 2131099930;
    public static final int mbridge_nativex_sound_bg = 2131099931;
    public static final int mbridge_purple_200 = 2131099932;
    public static final int mbridge_purple_500 = 2131099933;
    public static final int mbridge_purple_700 = 2131099934;
    /**
     * The fifteen reward_ colors fill 2131099935 to 2131099949 with no gaps or repeats.
     */
    public static final int mbridge_reward_black = 2131099935;
    public static final int mbridge_reward_cta_bg = 2131099936;
    public static final int mbridge_reward_desc_textcolor = 2131099937;
    public static final int mbridge_reward_endcard_hor_bg = 2131099938;
    public static final int mbridge_reward_endcard_land_bg = 2131099939;
    public static final int mbridge_reward_endcard_line_bg = 2131099940;
    public static final int mbridge_reward_endcard_vast_bg = 2131099941;
    public static final int mbridge_reward_kiloo_background = 2131099942;
    public static final int mbridge_reward_layer_text_bg = 2131099943;
    public static final int mbridge_reward_minicard_bg = 2131099944;
    /**
     * A name with no suffix sorts before the same name with 1 or 2 appended, so 2131099945 comes
     * ahead of 2131099946 and 2131099947.
     */
    public static final int mbridge_reward_six_black_transparent = 2131099945;
    public static final int mbridge_reward_six_black_transparent1 = 2131099946;
    public static final int mbridge_reward_six_black_transparent2 = 2131099947;
    public static final int mbridge_reward_title_textcolor = 2131099948;
    public static final int mbridge_reward_white = 2131099949;
    public static final int mbridge_teal_200 = 2131099950;
    public static final int mbridge_teal_700 = 2131099951;
    /**
     * Ten video_common_alertview_ colors take 2131099952 to 2131099961, and the cancel_button
     * entries come before the confirm_button ones.
     */
    public static final int mbridge_video_common_alertview_bg = 2131099952;
    public static final int mbridge_video_common_alertview_cancel_button_bg_default = 2131099953;
    public static final int mbridge_video_common_alertview_cancel_button_bg_pressed = 2131099954;
    public static final int mbridge_video_common_alertview_cancel_button_textcolor = 2131099955;
    public static final int mbridge_video_common_alertview_confirm_button_bg_default = 2131099956;
    public static final int mbridge_video_common_alertview_confirm_button_bg_pressed = 2131099957;
    public static final int mbridge_video_common_alertview_confirm_button_textcolor = 2131099958;
    public static final int mbridge_video_common_alertview_content_textcolor = 2131099959;
    public static final int mbridge_video_common_alertview_feedback_rb_bg = 2131099960;
    public static final int mbridge_video_common_alertview_title_textcolor = 2131099961;
    /**
     * Last entry: the first id plus 57, because the block holds 58 names.
     */
    public static final int mbridge_white = 2131099962;
}
