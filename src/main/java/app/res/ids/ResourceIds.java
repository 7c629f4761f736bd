/*
 * Groups int arrays with named index constants: each constant named Array_suffix gives the
 * position of one value inside the array of that name, so code can read entries by name instead of
 * by position. The arrays are filled once in the static initializer, while the index constants are
 * compile-time values. The values in every array are listed in ascending order, and the constants
 * of each group cover positions zero up to the array length minus one.
 */
package app.res.ids;

public abstract class ResourceIds {

    /**
     * AppWidgetAttrs holds three values, indexed 0 to 2 by the constants below.
     */
    public static final int[] AppWidgetAttrs;
    public static final int AppWidgetAttrs_appWidgetInnerRadius = 0;
    public static final int AppWidgetAttrs_appWidgetPadding = 1;
    public static final int AppWidgetAttrs_appWidgetRadius = 2;

    /**
     * FlipView has 21 entries; FlipView_rearLayout = 20 reads the last one and FlipView_checked =
     * 4 the fifth.
     */
    public static final int[] FlipView;
    public static final int FlipView_animateDesignLayoutOnly = 0;
    public static final int FlipView_animateRearImage = 1;
    public static final int FlipView_animationDuration = 2;
    public static final int FlipView_anticipateInAnimationTime = 3;
    public static final int FlipView_checked = 4;
    public static final int FlipView_enableInitialAnimation = 5;
    public static final int FlipView_frontBackground = 6;
    public static final int FlipView_frontBackgroundColor = 7;
    public static final int FlipView_frontImage = 8;
    public static final int FlipView_frontImagePadding = 9;
    public static final int FlipView_frontLayout = 10;
    public static final int FlipView_initialLayoutAnimation = 11;
    public static final int FlipView_initialLayoutAnimationDuration = 12;
    public static final int FlipView_rearBackground = 13;
    public static final int FlipView_rearBackgroundColor = 14;
    public static final int FlipView_rearImage = 15;
    public static final int FlipView_rearImageAnimation = 16;
    public static final int FlipView_rearImageAnimationDelay = 17;
    public static final int FlipView_rearImageAnimationDuration = 18;
    public static final int FlipView_rearImagePadding = 19;
    public static final int FlipView_rearLayout = 20;

    /**
     * Steps has six entries; Steps_test = 5 is the last index, after step0 to step4.
     */
    public static final int[] Steps;
    public static final int Steps_step0 = 0;
    public static final int Steps_step1 = 1;
    public static final int Steps_step2 = 2;
    public static final int Steps_step3 = 3;
    public static final int Steps_step4 = 4;
    public static final int Steps_test = 5;

    /**
     * TouchableTabLayout has 14 entries, indexed 0 to 13 in the order the constants are listed.
     */
    public static final int[] TouchableTabLayout;
    public static final int TouchableTabLayout_tabBackground = 0;
    public static final int TouchableTabLayout_tabContentStart = 1;
    public static final int TouchableTabLayout_tabIndicatorColor = 2;
    public static final int TouchableTabLayout_tabIndicatorHeight = 3;
    public static final int TouchableTabLayout_tabMaxWidth = 4;
    public static final int TouchableTabLayout_tabMinWidth = 5;
    public static final int TouchableTabLayout_tabPadding = 6;
    public static final int TouchableTabLayout_tabPaddingBottom = 7;
    public static final int TouchableTabLayout_tabPaddingEnd = 8;
    public static final int TouchableTabLayout_tabPaddingStart = 9;
    public static final int TouchableTabLayout_tabPaddingTop = 10;
    public static final int TouchableTabLayout_tabSelectedTextColor = 11;
    public static final int TouchableTabLayout_tabTextAppearance = 12;
    public static final int TouchableTabLayout_tabTextColor = 13;

    public static final int[] TouchableTabLayoutTextAppearance;
    /**
     * Declared out of order: textColor reads index 1 and textSize index 0, so the first value in
     * the array belongs to textSize.
     */
    public static final int TouchableTabLayoutTextAppearance_android_textColor = 1;
    public static final int TouchableTabLayoutTextAppearance_android_textSize = 0;

    /**
     * colors has 24 entries; colors_white = 23 reads the last one.
     */
    public static final int[] colors;
    public static final int colors_actionBarColor = 0;
    public static final int colors_backgroundColor = 1;
    public static final int colors_backgroundColorDisabled = 2;
    public static final int colors_backgroundColorMain = 3;
    public static final int colors_blue = 4;
    public static final int colors_blueSecColor = 5;
    public static final int colors_blue_disabled = 6;
    public static final int colors_brown = 7;
    public static final int colors_greenColor = 8;
    public static final int colors_greenSecColor = 9;
    public static final int colors_greyButton = 10;
    public static final int colors_greyButtonDisabled = 11;
    public static final int colors_progress_light = 12;
    public static final int colors_purple = 13;
    public static final int colors_red = 14;
    public static final int colors_secTextColor = 15;
    public static final int colors_shadow = 16;
    public static final int colors_step1_color = 17;
    public static final int colors_step2_color = 18;
    public static final int colors_step3_color = 19;
    public static final int colors_step4_color = 20;
    public static final int colors_terTextColor = 21;
    public static final int colors_text_color = 22;
    public static final int colors_white = 23;

    static {
        // Entry order must match the index constants above: inserting a value shifts every later
        // position, so each constant after it has to be raised by one.
        colors = new int[]{2130968579, 2130968667, 2130968668, 2130968669, 2130968713, 2130968715,
                2130968716, 2130968741, 2130969214, 2130969215, 2130969216, 2130969217, 2130969671, 2130969672,
                2130969692, 2130969726, 2130969748, 2130969827, 2130969829, 2130969831, 2130969833, 2130969928,
                2130969985, 2130970094};

        // Each of the 21 values lines up with one FlipView constant; for example position 11 is
        // read by FlipView_initialLayoutAnimation.
        FlipView = new int[]{2130968637, 2130968640, 2130968643, 2130968645, 2130968782, 2130969087,
                2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969265, 2130969266, 2130969682,
                2130969683, 2130969684, 2130969685, 2130969686, 2130969687, 2130969688, 2130969689};

        // Fourteen values, one per TouchableTabLayout constant, from tabBackground at 0 to
        // tabTextColor at 13.
        TouchableTabLayout = new int[]{2130969882, 2130969883, 2130969890, 2130969893, 2130969895,
                2130969896, 2130969898, 2130969899, 2130969900, 2130969901, 2130969902, 2130969906, 2130969908,
                2130969909};

        AppWidgetAttrs = new int[]{2130968647, 2130968648, 2130968649};
        // Two values; position 0 is read by the textSize constant and position 1 by textColor.
        TouchableTabLayoutTextAppearance = new int[]{16842901, 16842904};
        // Six values; positions 0 to 4 are step0 to step4 and position 5 is test.
        Steps = new int[]{2130969825, 2130969826, 2130969828, 2130969830, 2130969832, 2130969929};
    }
}
