/*
 * Both constructors read android:background into a cached drawable, getBackground prefers that
 * cache and falls back to the view's own background when it is null, and setBackgroundResource is
 * the only setter that refreshes it.
 */
package com.pelreria.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/*
 * Remembers the background drawable given in XML or by resource id and returns it from
 * getBackground().
 */

public class CustomEditText extends AppCompatEditText {
    private final Context context;
    private Drawable backgroundDrawable;

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readBackground(attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        readBackground(attrs);
    }

    private void readBackground(AttributeSet attrs) {
        // Only android:background is requested, so it sits at index 0; recycle hands the
        // TypedArray back once the drawable is taken.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.background});
        backgroundDrawable = typedArray.getDrawable(0);
        typedArray.recycle();
    }

    @Override
    public Drawable getBackground() {
        if (backgroundDrawable != null) return backgroundDrawable;
        else return super.getBackground();
    }

    @Override
    public void setBackgroundResource(int resId) {
        // Resource id 0 clears the cache, so getBackground then falls back to super.
        backgroundDrawable = resId != 0 ? ContextCompat.getDrawable(context, resId) : null;
        super.setBackgroundResource(resId);
    }
}
