/*
 * Colors come from three inputs: the dark_mode shared preference, the type field and the enabled
 * state. initColors resolves them into cached fields, paints the inherited marker image (mIvBg)
 * and text view (mTvText), then rebuilds the animations. setChecked shows the marker and plays a 1
 * ms fade whose end listener repaints the text color and rounded border for the new state, while a
 * color animator runs between the unchecked border color and the checked text color. setEnabled
 * and setType recompute everything, while setTextColor only rebuilds the animations.
 */
package com.pelreria.features.myvoc;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.pelreria.R;
import com.nex3z.togglebuttongroup.button.MarkerButton;
import com.nex3z.togglebuttongroup.button.ToggleButton;

/**
 * Toggle button with a rounded marker whose colors follow the dark mode preference and the
 * selected type, animated between the checked and unchecked state.
 */
public class LabelToggleAvo extends MarkerButton implements ToggleButton {
    /**
     * Colors resolved by initColors; the animation listeners read them back when each animation
     * ends.
     */
    private int textColor;
    private int markerColor;
    private int checkedBorderColor;
    private int checkedTextColor;
    private int backgroundColor;
    private int uncheckedBorderColor;
    /**
     * Replaced on every initAnimations call, so setChecked always plays the most recently built
     * ones.
     */
    private ValueAnimator colorAnimator;
    private Animation checkedAnimation;
    private Animation uncheckedAnimation;

    /**
     * 0 selects the label palette and any other value selects the notes-level palette. initColors
     * runs from the constructor while this is still 0, so a non-zero type takes effect only
     * through setType.
     */
    private int type = 0;

    /**
     * Passes null attributes to the two-argument constructor so that initColors still runs.
     */
    public LabelToggleAvo(Context context) {
        this(context, null);
    }

    /**
     * The given color is not stored in textColor, so the next check change sets the text back from
     * the cached fields; the rebuild captures the cached colors, not this one.
     */
    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        initAnimations();
    }

    @Override
    public void setTextColor(ColorStateList colors) {
        super.setTextColor(colors);
        initAnimations();
    }

    public LabelToggleAvo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initColors();
    }

    /**
     * Static accessors that the anonymous listeners call at animation end, so they read the fields
     * as they are at that moment, not as they were when the listener was built.
     */
    static int getCheckedBorderColor(LabelToggleAvo toggle) {
        return toggle.checkedBorderColor;
    }

    static int getCheckedTextColor(LabelToggleAvo toggle) {
        return toggle.checkedTextColor;
    }

    static int getBackgroundColor(LabelToggleAvo toggle) {
        return toggle.backgroundColor;
    }

    static int getUncheckedBorderColor(LabelToggleAvo toggle) {
        return toggle.uncheckedBorderColor;
    }

    static int getTextColor(LabelToggleAvo toggle) {
        return toggle.textColor;
    }

    private void initColors() {
        // Read on every call, so a changed dark_mode value shows after the next setEnabled or
        // setType; a missing preference means light mode.
        boolean darkMode = PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("dark_mode", false);

        if (darkMode) {
            // Only the marker fill, checked text and checked border depend on type; the unchecked
            // border and text are shared by both palettes.
            if (type == 0) {
                markerColor = ContextCompat.getColor(getContext(), R.color.label_marker_bg_dark);
                checkedTextColor = ContextCompat.getColor(getContext(), R.color.label_checked_text_dark);
                checkedBorderColor = ContextCompat.getColor(getContext(), R.color.label_marker_border_dark);
            } else {
                markerColor = ContextCompat.getColor(getContext(), R.color.notes_level_marker_bg_dark);
                checkedTextColor = ContextCompat.getColor(getContext(), R.color.notes_level_checked_text_dark);
                checkedBorderColor = ContextCompat.getColor(getContext(), R.color.notes_level_marker_border_dark);
            }
            uncheckedBorderColor = ContextCompat.getColor(getContext(), R.color.label_unchecked_border_dark);
            textColor = ContextCompat.getColor(getContext(), R.color.label_unchecked_text_dark);
        } else {
            if (type == 0) {
                markerColor = ContextCompat.getColor(getContext(), R.color.label_marker_bg_light);
                checkedTextColor = ContextCompat.getColor(getContext(), R.color.label_checked_text_light);
                checkedBorderColor = ContextCompat.getColor(getContext(), R.color.label_marker_border_light);
            } else {
                markerColor = ContextCompat.getColor(getContext(), R.color.notes_level_marker_bg_light);
                checkedTextColor = ContextCompat.getColor(getContext(), R.color.notes_level_checked_text_light);
                checkedBorderColor = ContextCompat.getColor(getContext(), R.color.notes_level_marker_border_light);
            }
            uncheckedBorderColor = ContextCompat.getColor(getContext(), R.color.label_unchecked_border_light);
            textColor = ContextCompat.getColor(getContext(), R.color.label_unchecked_text_light);
        }
        // Transparent fill, so an unchecked label shows only its border and text.
        backgroundColor = ContextCompat.getColor(getContext(), android.R.color.transparent);

        // A disabled toggle swaps in disabled border and text colors, is forced unchecked through
        // super.setChecked (which skips this class's animations), and hides its marker. For
        // example, in dark mode a disabled toggle of type 1 keeps the notes-level marker colors
        // but uses the disabled dark border and text.
        if (!isEnabled() && darkMode) {
            uncheckedBorderColor = ContextCompat.getColor(getContext(), R.color.notes_level_uncheched_disabled_dark);
            textColor = ContextCompat.getColor(getContext(), R.color.notes_level_text_disabled_dark);
            super.setChecked(false);
            mIvBg.setVisibility(INVISIBLE);
        }
        if (!isEnabled() && !darkMode) {
            uncheckedBorderColor = ContextCompat.getColor(getContext(), R.color.notes_level_uncheched_disabled_light);
            textColor = ContextCompat.getColor(getContext(), R.color.notes_level_text_disabled_light);
            super.setChecked(false);
            mIvBg.setVisibility(INVISIBLE);
        }

        // Order matters: the colors must be final before painting, and initAnimations runs last
        // because the animator captures its endpoints when it is built.
        applyBackground();
        applyTextStyle();
        initAnimations();
    }

    private void initAnimations() {
        // Runs from the unchecked border color to the checked text color in 1 ms, so the change
        // looks instant; start() plays it forward on check and reverse() plays it backward on
        // uncheck.
        colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), uncheckedBorderColor, checkedTextColor);
        colorAnimator.setDuration(1);
        colorAnimator.addUpdateListener(this::onColorAnimationUpdate);

        // Marker fade-in; when it ends, the text gets the checked text color and a 25 dp rounded,
        // 1 dp checked border.
        checkedAnimation = new AlphaAnimation(0f, 1f);
        checkedAnimation.setDuration(1);
        checkedAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mTvText.setTextColor(getCheckedTextColor(LabelToggleAvo.this));

                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(getBackgroundColor(LabelToggleAvo.this));
                gradientDrawable.setCornerRadius(dpToPx(25));
                gradientDrawable.setStroke((int) dpToPx(1), getCheckedBorderColor(LabelToggleAvo.this));

                mTvText.setBackground(gradientDrawable);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        uncheckedAnimation = new AlphaAnimation(1f, 0f);
        uncheckedAnimation.setDuration(1);
        uncheckedAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The marker is hidden only after the fade-out ends; setChecked made it visible so
                // that the fade can be seen.
                mIvBg.setVisibility(INVISIBLE);
                mTvText.setTextColor(getTextColor(LabelToggleAvo.this));

                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(getBackgroundColor(LabelToggleAvo.this));
                gradientDrawable.setCornerRadius(dpToPx(25));
                gradientDrawable.setStroke((int) dpToPx(1), getUncheckedBorderColor(LabelToggleAvo.this));

                mTvText.setBackground(gradientDrawable);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }

    private void applyBackground() {
        // Copies the cached color into the inherited mMarkerColor. The marker is drawn as a filled
        // rounded shape with the checked border, and the text background as a transparent shape
        // with the unchecked border.
        mMarkerColor = markerColor;

        GradientDrawable gradientDrawable1 = new GradientDrawable();
        gradientDrawable1.setColor(mMarkerColor);
        gradientDrawable1.setCornerRadius(dpToPx(25));
        gradientDrawable1.setStroke((int) dpToPx(1), checkedBorderColor);
        mIvBg.setImageDrawable(gradientDrawable1);

        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setColor(backgroundColor);
        gradientDrawable2.setCornerRadius(dpToPx(25));
        gradientDrawable2.setStroke((int) dpToPx(1), uncheckedBorderColor);
        mTvText.setBackground(gradientDrawable2);
    }

    private void applyTextStyle() {

        // 16 dp of left and right padding and no vertical padding; a label too long for one line
        // keeps its start and end, with an ellipsis in the middle.
        int horizontalPadding = (int) dpToPx(16);
        mTvText.setTextColor(textColor);
        mTvText.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        mTvText.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        mTvText.setMaxLines(1);

    }

    /**
     * ArgbEvaluator yields a boxed int ARGB color, which is unboxed here for the text.
     */
    private void onColorAnimationUpdate(ValueAnimator animation) {
        mTvText.setTextColor((int) animation.getAnimatedValue());
    }

    @Override
    public void setChecked(boolean checked) {
        // The parent state is updated first, and the marker is made visible in both branches so
        // that either fade can play on it.
        super.setChecked(checked);
        if (checked) {
            mIvBg.setVisibility(VISIBLE);
            mIvBg.startAnimation(checkedAnimation);
            colorAnimator.start();
        } else {
            mIvBg.setVisibility(VISIBLE);
            mIvBg.startAnimation(uncheckedAnimation);
            colorAnimator.reverse();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Disabled colors override the normal ones, so every color is recomputed after the state
        // changes.
        super.setEnabled(enabled);
        initColors();
    }

    @Override
    public void setMarkerColor(int color) {
        // applyBackground then repaints from the cached markerColor and writes it back into
        // mMarkerColor, so the marker keeps the palette color.
        super.setMarkerColor(color);
        applyBackground();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        // Recomputes the colors for the new palette and rebuilds the animations.
        this.type = type;
        initColors();
    }
}
