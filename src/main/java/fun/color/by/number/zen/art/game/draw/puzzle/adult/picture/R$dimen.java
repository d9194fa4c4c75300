/*
 * Lists eleven dimension ids for the video_common_alertview_ names, consecutive from 2131165462 to
 * 2131165472 in alphabetical order.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture;

public final class R$dimen
{
    /**
     * Each value is a resource id, not a size; the size comes from the dimension that the id
     * names.
     */
    public static final int mbridge_video_common_alertview_bg_padding = 2131165462;
    public static final int mbridge_video_common_alertview_button_height = 2131165463;
    public static final int mbridge_video_common_alertview_button_margintop = 2131165464;
    public static final int mbridge_video_common_alertview_button_radius = 2131165465;
    public static final int mbridge_video_common_alertview_button_textsize = 2131165466;
    public static final int mbridge_video_common_alertview_button_width = 2131165467;
    public static final int mbridge_video_common_alertview_content_margintop = 2131165468;
    public static final int mbridge_video_common_alertview_content_size = 2131165469;
    /**
     * maxwidth comes before minwidth because 'a' sorts before 'i', giving 2131165470 and
     * 2131165471.
     */
    public static final int mbridge_video_common_alertview_contentview_maxwidth = 2131165470;
    public static final int mbridge_video_common_alertview_contentview_minwidth = 2131165471;
    public static final int mbridge_video_common_alertview_title_size = 2131165472;
}
