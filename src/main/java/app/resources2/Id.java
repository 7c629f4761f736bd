/*
 * Int constants naming view and tag ids. Values ascend in the character order of the names, with
 * '_' sorting before lowercase letters, so position in the listing matches numeric order, though
 * gaps appear between groups.
 */
package app.resources2;

public abstract class Id {
    /**
     * Sits directly before the custom action run: 2131361831, then accessibility_custom_action_0
     * at 2131361832.
     */
    public static final int accessibility_action_clickable_span = 2131361831;

    /**
     * The 32 custom action ids fill 2131361832 to 2131361863 without gaps, but in text order of
     * their suffixes: 0, 1, 10 to 19, 2, 20 to 29, 3, 30, 31, then 4 to 9.
     */
    public static final int accessibility_custom_action_0 = 2131361832;

    public static final int accessibility_custom_action_1 = 2131361833;

    /**
     * A suffix is therefore not an offset: accessibility_custom_action_10 is 2131361834, only two
     * past _0.
     */
    public static final int accessibility_custom_action_10 = 2131361834;

    public static final int accessibility_custom_action_11 = 2131361835;

    public static final int accessibility_custom_action_12 = 2131361836;

    public static final int accessibility_custom_action_13 = 2131361837;

    public static final int accessibility_custom_action_14 = 2131361838;

    public static final int accessibility_custom_action_15 = 2131361839;

    public static final int accessibility_custom_action_16 = 2131361840;

    public static final int accessibility_custom_action_17 = 2131361841;

    public static final int accessibility_custom_action_18 = 2131361842;

    public static final int accessibility_custom_action_19 = 2131361843;

    /**
     * accessibility_custom_action_2 lands at 2131361844, after _19, and _7 is 2131361861, which is
     * _0 plus 29, not plus 7, so look ids up by name.
     */
    public static final int accessibility_custom_action_2 = 2131361844;

    public static final int accessibility_custom_action_20 = 2131361845;

    public static final int accessibility_custom_action_21 = 2131361846;

    public static final int accessibility_custom_action_22 = 2131361847;

    public static final int accessibility_custom_action_23 = 2131361848;

    public static final int accessibility_custom_action_24 = 2131361849;

    public static final int accessibility_custom_action_25 = 2131361850;

    public static final int accessibility_custom_action_26 = 2131361851;

    public static final int accessibility_custom_action_27 = 2131361852;

    public static final int accessibility_custom_action_28 = 2131361853;

    public static final int accessibility_custom_action_29 = 2131361854;

    public static final int accessibility_custom_action_3 = 2131361855;

    public static final int accessibility_custom_action_30 = 2131361856;

    public static final int accessibility_custom_action_31 = 2131361857;

    public static final int accessibility_custom_action_4 = 2131361858;

    public static final int accessibility_custom_action_5 = 2131361859;

    public static final int accessibility_custom_action_6 = 2131361860;

    public static final int accessibility_custom_action_7 = 2131361861;

    public static final int accessibility_custom_action_8 = 2131361862;

    public static final int accessibility_custom_action_9 = 2131361863;

    /**
     * The custom action run ends at 2131361863 and action_container starts at 2131361877; the
     * thirteen values in between do not appear here.
     */
    public static final int action_container = 2131361877;

    public static final int action_divider = 2131361880;

    public static final int action_image = 2131361883;

    /**
     * action_text (2131361902) precedes actions (2131361903) because '_' sorts before 's'.
     */
    public static final int action_text = 2131361902;

    public static final int actions = 2131361903;

    public static final int async = 2131361958;

    public static final int blocking = 2131361985;

    public static final int chronometer = 2131362091;

    public static final int controls_container = 2131362130;

    public static final int custom_action_left_button = 2131362141;

    public static final int custom_action_right_button = 2131362142;

    public static final int dialog_button = 2131362160;

    public static final int drop_shadow_bottom = 2131362195;

    public static final int drop_shadow_top = 2131362196;

    public static final int extra_views_container = 2131362243;

    public static final int forever = 2131362276;

    public static final int fullscreen_button = 2131362282;

    /**
     * icon (2131362338) and icon_group (2131362341) differ by three, showing holes even within a
     * shared prefix.
     */
    public static final int icon = 2131362338;

    public static final int icon_group = 2131362341;

    public static final int info = 2131362352;

    public static final int italic = 2131362361;

    public static final int item_touch_helper_previous_elevation = 2131362407;

    /**
     * line1 and line3 have adjacent values, 2131362476 and 2131362477, because no line2 constant
     * sits between them.
     */
    public static final int line1 = 2131362476;

    public static final int line3 = 2131362477;

    public static final int live_video_indicator = 2131362487;

    public static final int menu_button = 2131362535;

    public static final int menu_root = 2131362548;

    public static final int normal = 2131362623;

    public static final int notification_background = 2131362624;

    public static final int notification_main_column = 2131362625;

    public static final int notification_main_column_container = 2131362626;

    public static final int panel = 2131362671;

    public static final int play_pause_button = 2131362688;

    public static final int progress = 2131362707;

    public static final int recycler_view = 2131362743;

    /**
     * right_icon is 2131362768 and right_side is 2131362770, so adjacent names need not have
     * adjacent values.
     */
    public static final int right_icon = 2131362768;

    public static final int right_side = 2131362770;

    /**
     * The tag_ ids run contiguously from 2131362930 to 2131362942: thirteen entries ordered by
     * name.
     */
    public static final int tag_accessibility_actions = 2131362930;

    public static final int tag_accessibility_clickable_spans = 2131362931;

    public static final int tag_accessibility_heading = 2131362932;

    public static final int tag_accessibility_pane_title = 2131362933;

    public static final int tag_on_apply_window_listener = 2131362934;

    public static final int tag_on_receive_content_listener = 2131362935;

    public static final int tag_on_receive_content_mime_types = 2131362936;

    public static final int tag_screen_reader_focusable = 2131362937;

    public static final int tag_state_description = 2131362938;

    public static final int tag_transition_group = 2131362939;

    public static final int tag_unhandled_key_event_manager = 2131362940;

    public static final int tag_unhandled_key_listeners = 2131362941;

    public static final int tag_window_insets_animation_callback = 2131362942;

    /**
     * text and text2 are consecutive, 2131362946 and 2131362947, because a bare name sorts before
     * the same name with a suffix.
     */
    public static final int text = 2131362946;

    public static final int text2 = 2131362947;

    public static final int time = 2131362992;

    public static final int title = 2131362995;

    public static final int video_title = 2131363055;

    /**
     * view_tree_lifecycle_owner (2131363058) is followed by the two highest values in the listing,
     * 2131363112 and 2131363113.
     */
    public static final int view_tree_lifecycle_owner = 2131363058;

    public static final int youtube_button = 2131363112;

    public static final int youtube_player_seekbar = 2131363113;
}
