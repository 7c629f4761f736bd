/*
 * A frame view that inflates the category item layout into itself when constructed and exposes the
 * toggle group inside that layout.
 */
package com.pelreria.features.categories

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.pelreria.R
import com.nex3z.togglebuttongroup.MultiSelectToggleGroup

class CategoryView : FrameLayout {


    /**
     * Both constructors force the context with !!, so a null context throws.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context!!, attrs, defStyle) {
        inflateContent()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        inflateContent()
    }

    private fun inflateContent() {
        val content = View.inflate(context, R.layout.view_category_item, null)

        addView(content)
    }

    fun getGroupCategory(): MultiSelectToggleGroup {
		// The group is looked up on every call, and the call throws if the layout has no
		// group_category view.
		return findViewById<MultiSelectToggleGroup>(R.id.group_category)!!
    }
}
