/*
 * Colors depend only on the dark_mode preference, which is read once when the constructor calls
 * initColors; no other method recomputes them. initColors caches the colors, paints the inherited
 * marker image (mIvBg) and text view (mTvText) with 5 dp corners, and builds the animations.
 * setChecked shows the marker and plays a 10 ms fade whose end listener repaints the text and
 * border from the cached colors, while a color animator moves the text color between the unchecked
 * border color and the checked text color. When unchecked, the border and fill are transparent, so
 * only the text shows.
 */
package com.pelreria.features.myvoc;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.pelreria.R;
import com.nex3z.togglebuttongroup.button.MarkerButton;
import com.nex3z.togglebuttongroup.button.ToggleButton;

/**
 * Toggle button with a slightly rounded square marker, animated between the checked and
 * unchecked state.
 */
public class LabelToggleAvoSquare extends MarkerButton implements ToggleButton {
    /**
     * Colors cached by initColors and read by the listeners when each animation ends.
     */
    private int textColor;
    private int markerColor;
    private int checkedBorderColor;
    private int checkedTextColor;
    private int backgroundColor;
    private int uncheckedBorderColor;
    private ValueAnimator colorAnimator;
    private Animation checkedAnimation;
    private Animation uncheckedAnimation;

    /**
     * The given color is not copied into textColor, so the next check change sets the text back
     * from the cached fields.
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

    /**
     * initColors needs the inherited views, so it runs after the parent constructor.
     */
    public LabelToggleAvoSquare(Context context, AttributeSet attrs) {
        super(context, attrs);

        initColors();
    }

    /**
     * The listeners call these at animation end, so they see the current field values.
     */
    static int getCheckedBorderColor(LabelToggleAvoSquare toggle) {
        return toggle.checkedBorderColor;
    }

    static int getCheckedTextColor(LabelToggleAvoSquare toggle) {
        return toggle.checkedTextColor;
    }

    static int getBackgroundColor(LabelToggleAvoSquare toggle) {
        return toggle.backgroundColor;
    }

    static int getUncheckedBorderColor(LabelToggleAvoSquare toggle) {
        return toggle.uncheckedBorderColor;
    }

    static int getTextColor(LabelToggleAvoSquare toggle) {
        return toggle.textColor;
    }

    private void initColors() {

        boolean darkMode = PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("dark_mode", false);

        if (darkMode) {
            // Dark or light mode selects only the marker fill, checked text and checked border.
            markerColor = ContextCompat.getColor(getContext(), R.color.label_marker_bg_dark);
            checkedTextColor = ContextCompat.getColor(getContext(), R.color.label_checked_text_dark);
            checkedBorderColor = ContextCompat.getColor(getContext(), R.color.label_marker_border_dark);
        } else {
            markerColor = ContextCompat.getColor(getContext(), R.color.label_marker_bg_light);
            checkedTextColor = ContextCompat.getColor(getContext(), R.color.label_checked_text_light);
            checkedBorderColor = ContextCompat.getColor(getContext(), R.color.label_marker_border_light);
        }
        // A transparent unchecked border means unchecked toggles draw no outline.
        uncheckedBorderColor = ContextCompat.getColor(getContext(), android.R.color.transparent);

        // Unchecked text uses the light resource in both modes.
        textColor = ContextCompat.getColor(getContext(), R.color.label_unchecked_text_light);
        backgroundColor = ContextCompat.getColor(getContext(), android.R.color.transparent);

        applyBackground();
        applyTextStyle();
        initAnimations();
    }

    private void initAnimations() {
        // The animator starts from transparent, so with ArgbEvaluator the alpha rises from 0 along
        // with the color over 10 ms, and reverse() runs it back toward transparent.
        colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), uncheckedBorderColor, checkedTextColor);
        colorAnimator.setDuration(10);
        colorAnimator.addUpdateListener(this::onColorAnimationUpdate);

        // Marker fade-in; when it ends, the text gets the checked text color and a 1 dp checked
        // border with 5 dp corners.
        checkedAnimation = new AlphaAnimation(0f, 1f);
        checkedAnimation.setDuration(10);
        checkedAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mTvText.setTextColor(getCheckedTextColor(LabelToggleAvoSquare.this));

                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(getBackgroundColor(LabelToggleAvoSquare.this));
                gradientDrawable.setCornerRadius(dpToPx(5));
                gradientDrawable.setStroke((int) dpToPx(1), getCheckedBorderColor(LabelToggleAvoSquare.this));

                mTvText.setBackground(gradientDrawable);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        uncheckedAnimation = new AlphaAnimation(1f, 0f);
        uncheckedAnimation.setDuration(10);
        uncheckedAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The marker is hidden only after the fade-out, which setChecked made visible so
                // it can play.
                mIvBg.setVisibility(INVISIBLE);
                mTvText.setTextColor(getTextColor(LabelToggleAvoSquare.this));

                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(getBackgroundColor(LabelToggleAvoSquare.this));
                gradientDrawable.setCornerRadius(dpToPx(5));
                gradientDrawable.setStroke((int) dpToPx(1), getUncheckedBorderColor(LabelToggleAvoSquare.this));

                mTvText.setBackground(gradientDrawable);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }

    private void applyBackground() {
        // Syncs the inherited mMarkerColor with the cached color. The marker is filled with the
        // checked border, and the text background is transparent with a transparent border.
        mMarkerColor = markerColor;

        GradientDrawable gradientDrawable1 = new GradientDrawable();
        gradientDrawable1.setColor(mMarkerColor);
        gradientDrawable1.setCornerRadius(dpToPx(5));
        gradientDrawable1.setStroke((int) dpToPx(1), checkedBorderColor);
        mIvBg.setImageDrawable(gradientDrawable1);

        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setColor(backgroundColor);
        gradientDrawable2.setCornerRadius(dpToPx(5));
        gradientDrawable2.setStroke((int) dpToPx(1), uncheckedBorderColor);
        mTvText.setBackground(gradientDrawable2);
    }

    private void applyTextStyle() {
        // 16 dp of left and right padding and no vertical padding.
        int horizontalPadding = (int) dpToPx(16);
        mTvText.setTextColor(textColor);
        mTvText.setPadding(horizontalPadding, 0, horizontalPadding, 0);
    }

    private void onColorAnimationUpdate(ValueAnimator animation) {
        mTvText.setTextColor((int) animation.getAnimatedValue());
    }

    @Override
    public void setChecked(boolean checked) {
        // The marker is made visible in both branches so either fade can be seen; start() and
        // reverse() drive the text color in opposite directions.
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
    public void setMarkerColor(int color) {
        // Repaints from the cached markerColor and writes it back into mMarkerColor, so the
        // palette color stays.
        super.setMarkerColor(color);
        applyBackground();
    }
}
