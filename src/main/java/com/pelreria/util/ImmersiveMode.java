/*
 * Switches an activity between immersive full screen and normal system bars. hideViews also hides
 * the views passed to the constructor, and showViews shows them again; an empty list toggles only
 * the bars.
 */
package com.pelreria.util;

import android.app.Activity;
import android.view.View;

public class ImmersiveMode {

    private final Activity activity;
    private final View[] views;

    public ImmersiveMode(Activity activity, View... views) {
        this.activity = activity;
        this.views = views;
    }

    private void setImmersiveFlags(View decorView) {
        // Sticky immersive lets the bars reappear briefly on a swipe and hide again without these
        // flags being cleared.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    private void setVisibleFlags(View decorView) {
        // setSystemUiVisibility replaces the whole flag set, so this drops every immersive flag
        // and keeps only stable layout.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public void hideViews() {
        // Immersive.
        View decorView = activity.getWindow().getDecorView();
        setImmersiveFlags(decorView);
        for (View view : views) {
            // GONE rather than INVISIBLE, so the views also give up their layout space.
            view.setVisibility(View.GONE);
            view.invalidate();
        }
    }

    public void showViews() {
        View decorView = activity.getWindow().getDecorView();
        setVisibleFlags(decorView);
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
            view.invalidate();
        }
    }
}
