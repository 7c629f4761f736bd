package com.pelreria.features.myvoc

import android.content.Context
import android.util.AttributeSet
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup

/**
 * The strategy switch of the filter panel (new, review, all).
 */
class SegmentedButtonGroupAvo(context: Context, attrs: AttributeSet?) : SegmentedButtonGroup(context, attrs)
