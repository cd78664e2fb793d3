package com.melvitix.tncscedpc.ui.farmermanagement.viewmodel

import android.util.Base64
import android.util.Log

import java.io.File

import kotlin.io.readBytes

/**
 * The input is checked in order: existing file, then data URI, then bare Base64 over 100
 * characters.
 */
fun FarmerManagementViewModel.convertImageFileToBase64(filePath: String): String {
    return try {
        val file = File(filePath)
        if (file.exists() && file.isFile) {
            // With Base64.DEFAULT, the output includes line breaks.
            Base64.encodeToString(file.readBytes(), Base64.DEFAULT)
        } else if (filePath.startsWith("data:image") && filePath.contains("base64,")) {
            // If it's already Base64
            filePath.substringAfter("base64,")
        } else if (filePath.length > 100 && filePath.matches(Regex("^[A-Za-z0-9+/=]+\$"))) {
            // Likely already Base64 without MIME type
            filePath
        } else {
            // Skip conversion if it's not a valid file path or Base64
            Log.e("Base64Conversion", "File does not exist or invalid path: $filePath")
            ""
        }
    } catch (e: Exception) {
        Log.e("Base64Conversion", "Error converting image: ${e.message}")
        ""
    }
}
