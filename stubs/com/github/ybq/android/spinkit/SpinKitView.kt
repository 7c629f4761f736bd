// Stand-in for SpinKit's loading spinner (the library is not served): an indeterminate progress bar.
package com.github.ybq.android.spinkit

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ProgressBar

class SpinKitView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ProgressBar(context, attrs) {
    init {
        // SpinKit's style attribute is ignored here.
        isIndeterminate = true
    }

    fun setColor(color: Int) {
        indeterminateTintList = ColorStateList.valueOf(color)
    }
}
