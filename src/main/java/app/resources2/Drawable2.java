/*
 * Int constants naming drawable resources, compared by identity. Within the listing, values grow
 * as the names sort.
 */
package app.resources2;

public abstract class Drawable2 {
    public static final int ayp_background_item_selected = 2131230865;

    public static final int ayp_drop_shadow_bottom = 2131230866;

    public static final int ayp_drop_shadow_top = 2131230867;

    /**
     * ayp_ic_fullscreen_24dp precedes ayp_ic_fullscreen_exit_24dp because the digit '2' sorts
     * before 'e', giving 2131230868 and 2131230869.
     */
    public static final int ayp_ic_fullscreen_24dp = 2131230868;

    public static final int ayp_ic_fullscreen_exit_24dp = 2131230869;

    public static final int ayp_ic_menu_24dp = 2131230870;

    public static final int ayp_ic_pause_36dp = 2131230871;

    public static final int ayp_ic_play_36dp = 2131230872;

    public static final int ayp_ic_youtube_24dp = 2131230873;

    public static final int ayp_shape_rounded_corners = 2131230874;

    /**
     * The notification_ block starts at 2131231885, far from the ayp_ block's last value,
     * 2131230874.
     */
    public static final int notification_action_background = 2131231885;

    public static final int notification_bg = 2131231886;

    public static final int notification_bg_low = 2131231887;

    public static final int notification_bg_low_normal = 2131231888;

    public static final int notification_bg_low_pressed = 2131231889;

    public static final int notification_bg_normal = 2131231890;

    public static final int notification_bg_normal_pressed = 2131231891;

    public static final int notification_icon_background = 2131231892;

    /**
     * 2131231893 does not appear, after notification_icon_background at 2131231892, and neither
     * does 2131231897 before notify_panel_notification_icon_bg, so offsets from the start of the
     * block are unreliable.
     */
    public static final int notification_template_icon_bg = 2131231894;

    public static final int notification_template_icon_low_bg = 2131231895;

    public static final int notification_tile_bg = 2131231896;

    public static final int notify_panel_notification_icon_bg = 2131231898;
}
