/*
 * ListPreference subclass whose only addition is showListDialog, which opens the preference's own
 * dialog on demand instead of waiting for a tap; the four constructors pass their arguments
 * straight to the parent.
 */
package com.pelreria.features.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceManager;

/**
 * Custom implementation of ListPreference class to expose its showDialog method.
 */
public class ListPreferenceShow extends ListPreference {

    public ListPreferenceShow(Context context, AttributeSet attrs,
                              int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ListPreferenceShow(Context context, AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ListPreferenceShow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListPreferenceShow(Context context) {
        super(context);
    }

    /**
     * Relies on the PreferenceManager that is set once the preference is added to a hierarchy; it
     * is null before that, so call this only after attachment.
     */
    public void showListDialog() {
        PreferenceManager mgr = getPreferenceManager();
        mgr.showDialog(this);
    }
}
