package com.pelreria.features.myvoc

import android.content.Context
import android.util.AttributeSet
import com.addisonelliott.segmentedbutton.SegmentedButton

/**
 * One button of a SegmentedButtonGroupAvo.
 */
class SegmentedButtonAvo(context: Context, attrs: AttributeSet?) : SegmentedButton(context, attrs)
