package com.melvitix.tncscedpc.apputils

import android.util.Base64

object Base64Utils {

    /** Base64 of the text's UTF-8 bytes, on one line (NO_WRAP). */
    fun pinEncryption(text: String): String {
        return Base64.encodeToString(text.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
    }
}
