/*
 * Int constants naming string resources. The seven ayp_ entries occupy 2131951689 to 2131951695 in
 * name order, while status_bar_notification_info_overflow stands apart at 2131952648.
 */
package app.resources2;

public abstract class StringRes {
    public static final int ayp_custom_action_left = 2131951689;

    public static final int ayp_custom_action_right = 2131951690;

    public static final int ayp_full_screen_button = 2131951691;

    public static final int ayp_live = 2131951692;

    public static final int ayp_null_time = 2131951693;

    public static final int ayp_open_video_in_youtube = 2131951694;

    public static final int ayp_play_button = 2131951695;

    public static final int status_bar_notification_info_overflow = 2131952648;
}
