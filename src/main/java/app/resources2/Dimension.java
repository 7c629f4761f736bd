/*
 * Int constants naming dimension resources. Values rise in the order the names sort, so the
 * listing order matches numeric order. Runs break with gaps, so no value should be worked out from
 * a neighbour.
 */
package app.resources2;

public abstract class Dimension {
    /**
     * The ayp_ run is contiguous, from 2131165272 through 2131165276. ayp_12sp sorts before
     * ayp_8dp because '1' precedes '8' character by character, not because of numeric size.
     */
    public static final int ayp_12sp = 2131165272;

    public static final int ayp_8dp = 2131165273;


    public static final int ayp_menu_dialog_container_margin = 2131165274;

    public static final int ayp_menu_item_padding = 2131165275;

    public static final int ayp_menu_item_text_size = 2131165276;

    /**
     * The value jumps from 2131165276 to 2131165299, a gap of 23, so the compat_ group cannot be
     * reached by counting on from the ayp_ group.
     */
    public static final int compat_button_inset_horizontal_material = 2131165299;

    public static final int compat_button_inset_vertical_material = 2131165300;

    public static final int compat_button_padding_horizontal_material = 2131165301;

    public static final int compat_button_padding_vertical_material = 2131165302;

    public static final int compat_control_corner_material = 2131165303;

    public static final int compat_notification_large_icon_max_height = 2131165304;

    public static final int compat_notification_large_icon_max_width = 2131165305;

    public static final int fastscroll_default_thickness = 2131165365;

    public static final int fastscroll_margin = 2131165366;

    public static final int fastscroll_minimum_range = 2131165367;

    /**
     * swipe_escape_max_velocity precedes swipe_escape_velocity because 'm' sorts before 'v',
     * giving 2131165376 and 2131165377.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165375;

    public static final int item_touch_helper_swipe_escape_max_velocity = 2131165376;

    public static final int item_touch_helper_swipe_escape_velocity = 2131165377;

    /**
     * The notification_ run fills 2131166001 to 2131166015 with no holes: fifteen ids in name
     * order.
     */
    public static final int notification_action_icon_size = 2131166001;

    public static final int notification_action_text_size = 2131166002;

    public static final int notification_big_circle_margin = 2131166003;

    public static final int notification_content_margin_start = 2131166004;

    public static final int notification_large_icon_height = 2131166005;

    public static final int notification_large_icon_width = 2131166006;

    public static final int notification_main_column_padding_top = 2131166007;

    public static final int notification_media_narrow_margin = 2131166008;

    public static final int notification_right_icon_size = 2131166009;

    public static final int notification_right_side_padding_top = 2131166010;

    public static final int notification_small_icon_background_padding = 2131166011;

    public static final int notification_small_icon_size_as_large = 2131166012;

    public static final int notification_subtext_size = 2131166013;

    public static final int notification_top_pad = 2131166014;

    public static final int notification_top_pad_large_text = 2131166015;
}
