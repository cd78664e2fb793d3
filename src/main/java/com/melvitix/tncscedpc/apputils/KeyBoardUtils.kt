package com.melvitix.tncscedpc.apputils

import android.view.MotionEvent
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
