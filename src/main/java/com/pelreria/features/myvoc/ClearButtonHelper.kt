package com.pelreria.features.myvoc

import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.widget.EditText
import com.pelreria.R
import com.pelreria.features.main.MainActivity

object ClearButtonHelper {

    @JvmStatic
    fun setupClearButton(text: EditText, activity: MainActivity) {
        attachClearButton(text, activity)
    }

    private fun attachClearButton(editText: EditText, activity: MainActivity) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(editable: Editable?) {
                // Resource id 0 removes the right drawable, so the clear icon only shows while
                // there is text.
                val clear = if (editable?.isNotEmpty() == true) R.drawable.ic_close_24 else 0
                editText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_24, 0, clear, 0)
            }
        })

        // The listener consumes only ACTION_UP on a drawable edge, so other touches still reach
        // the EditText.
        editText.setOnTouchListener { _, event -> onClearTouch(editText, activity, event) }
    }

    // A tap on the right drawable clears the text, a tap on the left one notifies the activity.
    private fun onClearTouch(editText: EditText, activity: MainActivity, event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_UP) return false

        // Compares x, which is relative to the view, with the view's width and compound paddings,
        // so the hit zones match wherever the view sits on screen.
        if (event.x >= editText.width - editText.compoundPaddingRight) {
            editText.setText("")
            return true
        }

        if (event.x <= editText.compoundPaddingLeft) {
            activity.refreshProfileAndCloseDrawer()
            editText.performClick()
            return true
        }

        return false
    }
}
