package com.melvitix.tncscedpc.ui.procurement.fragment

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.slider.Slider
import com.google.android.material.textfield.TextInputEditText
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Keeps the slider in step with typed text; the fragment flags keep the two from updating each
 * other in a loop.
 */
private class SliderEditTextWatcher(
    private val fragment: ProcurementFragment,
    private val slider: Slider,
    private val editText: TextInputEditText
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // Only process if we're not already updating from slider
        if (!fragment.isUpdatingFromSlider && !s.isNullOrEmpty()) {
            try {
                // Cleared in finally, even when the input does not parse.
                fragment.isUpdatingFromEditText = true
                val typedValue = s.toString().toFloat()
                // A value below the range may be a partial entry ("1" on the way to "13") and is
                // left as typed. Input above the range is clamped, e.g. 120 on a 0 to 100 slider
                // becomes 100.
                if (typedValue < slider.valueFrom) return
                val clampedValue = typedValue.coerceIn(slider.valueFrom, slider.valueTo)

                val stepSize = slider.stepSize
                val steppedValue = if (stepSize > 0) {
                    // From 0 with step 0.5, typed 1.3 is 2.6 steps, rounded to 3, giving 1.5.
                    val steps = ((clampedValue - slider.valueFrom) / stepSize).roundToInt()
                    slider.valueFrom + (steps * stepSize)
                } else {
                    clampedValue
                }

                slider.value = steppedValue

                // Update edit text only if the value was clamped or stepped
                if (typedValue != steppedValue) {
                    editText.setText(String.format(Locale.ROOT, "%.1f", steppedValue))
                }
            } catch (ignored: NumberFormatException) {
                // Partial input with no digit yet, such as "-" or ".", is left as typed. Other
                // invalid input resets to the minimum value.
                if (s.none { it.isDigit() }) return
                slider.value = slider.valueFrom
                editText.setText(String.format(Locale.ROOT, "%.1f", slider.valueFrom))
            } finally {
                fragment.isUpdatingFromEditText = false
            }
        }
    }
}
