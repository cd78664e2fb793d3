package com.melvitix.tncscedpc.apputils

import android.content.Context
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/**
 * Sets up a touch listener on the fragment's root view to hide the keyboard
 * when touching outside focused input fields.
 */
fun Fragment.setupHideKeyboardOnTouchOutside() {
    // Does nothing if the fragment's view is not created yet. Returning false leaves the touch
    // unconsumed.
    view?.setOnTouchListener { v, event ->
        if (event.action == MotionEvent.ACTION_DOWN) {
            KeyboardUtils.hideKeyboard(this)
            v.clearFocus()
        }
        false
    }
}

object KeyboardUtils {

    /**
     * Hides the soft keyboard of the fragment's window. Does nothing when the fragment is not
     * attached or has no view.
     */
    fun hideKeyboard(fragment: Fragment) {
        val activity = fragment.activity ?: return
        val view = activity.currentFocus ?: fragment.view ?: return
        val inputMethodManager =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
