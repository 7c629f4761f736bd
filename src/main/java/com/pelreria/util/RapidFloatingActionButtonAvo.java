/*
 * Subclass of the library's floating action button that keeps both view constructors and overrides
 * its expand and collapse animator hooks.
 */
package com.pelreria.util;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;

import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionButton;

/**
 * Subclass that exposes the library's expand and collapse animation hooks. The overrides only call super.
 */
public class RapidFloatingActionButtonAvo extends RapidFloatingActionButton {

    /**
     * This two-argument form is the one layout inflation uses when the button is declared in XML.
     */
    public RapidFloatingActionButtonAvo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RapidFloatingActionButtonAvo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onExpandAnimator(AnimatorSet animatorSet) {
        super.onExpandAnimator(animatorSet);
    }

    @Override
    public void onCollapseAnimator(AnimatorSet animatorSet) {
        super.onCollapseAnimator(animatorSet);
    }

}
