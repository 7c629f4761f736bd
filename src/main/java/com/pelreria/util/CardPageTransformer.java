/*
 * Tilts ViewPager2 pages like fanned cards: each page rotates up to 15 degrees around a point on
 * its bottom edge, and that point slides from the right corner to the left as the page crosses the
 * screen.
 */
package com.pelreria.util;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class CardPageTransformer implements ViewPager2.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        if (position < -1) {    // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setRotation(-MAX_ROTATION);
            view.setPivotX(view.getWidth());
            view.setPivotY(view.getHeight());
        } else if (position <= 1) { // [-1,1]

            if (position < 0) { // [-1,0)
                // Pivot x runs from full width at -1 to half width at 0, so at -0.5 it sits at
                // 0.75 of the width while the rotation is -7.5 degrees.
                view.setPivotX(view.getWidth() * (0.5f + 0.5f * -position));
            } else {    // ~ [0,1]
                view.setPivotX(view.getWidth() * 0.5f * (1 - position));
            }
            view.setPivotY(view.getHeight());
            // rotate
            view.setRotation(MAX_ROTATION * position);
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setRotation(MAX_ROTATION);
            view.setPivotX(0);
            view.setPivotY(view.getHeight());
        }
    }

    private static final float MAX_ROTATION = 15f;
}
