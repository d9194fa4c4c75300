/*
 * Numbers 38 layout resources from 2131558676 to 2131558713, one step per name in sorted order.
 * Some names also appear in other classes with different values: mbridge_bt_container is
 * 2131362441 in R$id but 2131558676 here. Code must use the constant from the class that matches
 * the kind of resource it loads. All values are compile-time constants that callers take in as
 * numbers.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture;

public final class R$layout
{
    public static final int mbridge_bt_container = 2131558676;
    public static final int mbridge_cm_alertview = 2131558677;
    public static final int mbridge_cm_feedback_notice_layout = 2131558678;
    public static final int mbridge_cm_feedbackview = 2131558679;
    public static final int mbridge_cm_loading_layout = 2131558680;
    public static final int mbridge_interstitial_activity = 2131558681;
    public static final int mbridge_more_offer_activity = 2131558682;
    public static final int mbridge_nativex_fullbasescreen = 2131558683;
    public static final int mbridge_nativex_fullscreen_top = 2131558684;
    public static final int mbridge_nativex_mbmediaview = 2131558685;
    public static final int mbridge_nativex_playerview = 2131558686;
    public static final int mbridge_order_layout_item = 2131558687;
    /**
     * landscape sorts before portrait, so each such pair takes landscape first, as with 2131558688
     * and 2131558689.
     */
    public static final int mbridge_order_layout_list_landscape = 2131558688;
    public static final int mbridge_order_layout_list_portrait = 2131558689;
    public static final int mbridge_playercommon_player_view = 2131558690;
    /**
     * The transparent variant sorts after its base name as a longer name with the same prefix,
     * giving 2131558691 then 2131558692.
     */
    public static final int mbridge_reward_activity_video_templete = 2131558691;
    public static final int mbridge_reward_activity_video_templete_transparent = 2131558692;
    public static final int mbridge_reward_clickable_cta = 2131558693;
    public static final int mbridge_reward_end_card_layout_landscape = 2131558694;
    public static final int mbridge_reward_end_card_layout_portrait = 2131558695;
    public static final int mbridge_reward_end_card_more_offer_item = 2131558696;
    public static final int mbridge_reward_endcard_h5 = 2131558697;
    public static final int mbridge_reward_endcard_native_half_landscape = 2131558698;
    public static final int mbridge_reward_endcard_native_half_portrait = 2131558699;
    public static final int mbridge_reward_endcard_native_hor = 2131558700;
    public static final int mbridge_reward_endcard_native_land = 2131558701;
    public static final int mbridge_reward_endcard_vast = 2131558702;
    /**
     * The plain layer_floor comes first at 2131558703, then the 302, 802 and 904 variants in digit
     * order, then _bottom, since digits sort ahead of letters.
     */
    public static final int mbridge_reward_layer_floor = 2131558703;
    public static final int mbridge_reward_layer_floor_302 = 2131558704;
    public static final int mbridge_reward_layer_floor_802 = 2131558705;
    public static final int mbridge_reward_layer_floor_904 = 2131558706;
    public static final int mbridge_reward_layer_floor_bottom = 2131558707;
    public static final int mbridge_reward_more_offer_view = 2131558708;
    public static final int mbridge_reward_videoend_cover = 2131558709;
    public static final int mbridge_reward_videoview_item = 2131558710;
    public static final int mbridge_reward_view_tag_item = 2131558711;
    /**
     * The two same_choice_one layouts end the block at 2131558712 and 2131558713, with landscape
     * again first.
     */
    public static final int mbridge_same_choice_one_layout_landscape = 2131558712;
    public static final int mbridge_same_choice_one_layout_portrait = 2131558713;
}
