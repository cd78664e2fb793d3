package com.melvitix.tncscedpc.testing

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.ui.BarcodeTestActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The user's hand at the scanner screen and the searchable spinner. No camera runs under
 * Robolectric, so a value reaches the caller the way the scanner screen's own manual entry
 * returns it: typed in, submitted, and its result handed back to the activity that started it.
 */
object GunnyMovementSupport {

    /** With [d] on the scanner screen its caller opened: types [value], submits it, and returns to the caller. */
    fun answerScan(d: AppDriver, caller: Activity, value: String): Activity {
        val scanner = d.current as BarcodeTestActivity
        scanner.findViewById<EditText>(R.id.manualInput).setText(value)
        d.tap(scanner.findViewById<View>(R.id.manualSubmitButton))
        val shadow = shadowOf(scanner)
        check(scanner.isFinishing) { "the scanner screen stayed open" }
        shadowOf(caller).receiveResult(scanner.intent, shadow.resultCode, shadow.resultIntent)
        d.current = caller
        return d.settle(3)
    }

    /** Opens the searchable spinner [spinnerId] of the current screen and taps the row reading [label]. */
    fun pick(d: AppDriver, spinnerId: Int, label: String) {
        d.tap(d.current.findViewById<View>(spinnerId).findViewById<View>(R.id.spinner_text_view))
        d.settle(1)
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.list_view)
        for (i in 0 until list.childCount) {
            val row = list.getChildAt(i)
            if (label in AppDriver.texts(row)) {
                d.tap(clickable(row))
                ShadowDialog.getLatestDialog().dismiss()
                d.settle(1)
                return
            }
        }
        throw AssertionError("no $label in ${AppDriver.texts(list)}")
    }

    private fun clickable(v: View): View {
        if (v.hasOnClickListeners()) return v
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) clickable(v.getChildAt(i)).let { if (it.hasOnClickListeners()) return it }
        return v
    }
}
