/*
 * Int constants naming color resources. Values rise with the alphabetical order of the names, but
 * with gaps between them.
 */
package app.resources2;

public abstract class Color {
    public static final int androidx_core_ripple_material_light = 2131099677;

    public static final int androidx_core_secondary_text_default_material_light = 2131099678;

    public static final int ayp_drop_shadow = 2131099679;

    public static final int ayp_item_selected = 2131099680;

    public static final int ayp_menu_icons = 2131099681;

    public static final int ayp_menu_text = 2131099682;

    public static final int ayp_red = 2131099683;

    public static final int notification_action_color_filter = 2131100483;

    public static final int notification_icon_bg_color = 2131100484;

    /**
     * This is distinct from androidx_core_ripple_material_light, which has a different value
     * (2131099677 against 2131100507), so the two are not interchangeable.
     */
    public static final int ripple_material_light = 2131100507;

    public static final int secondary_text_default_material_light = 2131100511;
}
