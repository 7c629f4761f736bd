/*
 * Plain View with no drawing of its own that sizes itself from its suggested minimum size,
 * resolved against the parent's measure specs.
 */
package com.pelreria.features.myvoc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

class EmptyView extends View {

    public EmptyView(Context context) {
        super(context);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // resolveSize gives the exact size under EXACTLY, the smaller of minimum and limit under
        // AT_MOST, and the minimum under UNSPECIFIED; for example, a minimum of 0 with AT_MOST 300
        // measures 0.
        final int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        final int height = resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
