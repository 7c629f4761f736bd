/*
 * Int constants naming layout resources. Values follow the sorted names but jump between groups,
 * as from ayp_player_menu at 2131558443 to custom_dialog at 2131558466.
 */
package app.resources2;

public abstract class Layout2 {
    public static final int ayp_default_player_ui = 2131558441;

    public static final int ayp_menu_item = 2131558442;

    public static final int ayp_player_menu = 2131558443;

    public static final int custom_dialog = 2131558466;


    /**
     * notification_action and notification_action_tombstone are consecutive, 2131558609 and
     * 2131558610.
     */
    public static final int notification_action = 2131558609;

    public static final int notification_action_tombstone = 2131558610;

    public static final int notification_template_custom_big = 2131558617;

    public static final int notification_template_icon_group = 2131558618;

    public static final int notification_template_part_chronometer = 2131558622;

    public static final int notification_template_part_time = 2131558623;
}
