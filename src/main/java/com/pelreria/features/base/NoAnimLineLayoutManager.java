/*
 * LinearLayoutManager that keeps normal linear layout but turns off predictive item animations;
 * its constructors only forward to the parent.
 */
package com.pelreria.features.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Linear layout manager to avoid some viewholder animations.
 */
public class NoAnimLineLayoutManager extends LinearLayoutManager {
    public NoAnimLineLayoutManager(Context context) {
        super(context);
    }

    public NoAnimLineLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public NoAnimLineLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returning false makes RecyclerView skip the pre-layout pass used for predictive animations,
     * so added or removed items are not slid in from predicted positions.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
