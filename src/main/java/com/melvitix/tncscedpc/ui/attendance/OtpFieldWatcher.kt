/*
 * Watches one of several OTP digit fields and moves focus to the next field once its entry holds a
 * single character.
 */
package com.melvitix.tncscedpc.ui.attendance

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputEditText

class OtpFieldWatcher(
    private val index: Int,
    private val editTexts: List<TextInputEditText>
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    
    // Moves focus to the next OTP field once a digit is entered
    override fun afterTextChanged(s: Editable?) {
        // Exactly one character moves focus forward; the last field keeps focus, and clearing a
        // field does not move focus back.
        if (s?.length == 1 && index < editTexts.lastIndex) {
            editTexts[index + 1].requestFocus()
        }
    }
}
