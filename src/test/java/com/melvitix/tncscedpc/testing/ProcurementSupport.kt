package com.melvitix.tncscedpc.testing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.melvitix.tncscedpc.R
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Procurement test plumbing: picks from drop-downs and the search spinner's dialog, types OTP boxes.
 */
object ProcurementSupport {
    /** A user's pick of item [position] of a drop-down. */
    fun pick(v: AutoCompleteTextView, position: Int) {
        v.onItemClickListener.onItemClick(null, v, position, position.toLong())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens a CustomSpinner inside [row] and taps item [position] of its dialog. */
    fun pickInSpinner(d: AppDriver, row: View, position: Int) {
        d.tap(row.findViewById(R.id.spinner_text_view))
        val item = rows(ShadowDialog.getLatestDialog().findViewById(R.id.list_view))[position]
        d.tap(item as? android.widget.TextView ?: (item as ViewGroup).getChildAt(0))
    }

    fun typeOtp(root: View, otp: String) {
        listOf(R.id.et1, R.id.et2, R.id.et3, R.id.et4, R.id.et5, R.id.et6).forEachIndexed { i, id ->
            root.findViewById<EditText>(id).setText(otp[i].toString())
        }
    }

    /** The rows of a list, as its screen lays them out. */
    fun rows(list: RecyclerView): List<View> {
        shadowOf(Looper.getMainLooper()).idle()
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    fun dialogRoot(): ViewGroup = ShadowDialog.getLatestDialog().window!!.decorView as ViewGroup
}
