/*
 * Reads the payload of a JWT as JSON without checking the signature. The payload is padded and
 * decoded as URL-safe Base64, then mapped by Gson.
 */
package com.melvitix.kca.utils

import android.util.Base64

import com.google.gson.Gson

import java.nio.charset.StandardCharsets

object JWTUtils {
    /**
     * Returns null when there are fewer than two dot-separated parts or when decoding or parsing
     * throws.
     */
    inline fun <reified T> decode(jwtEncoded: String): T? {
        try {
            val parts = jwtEncoded.split(".")
            if (parts.size < 2) return null
            val jsonString = getJson(parts[1])
            return Gson().fromJson(jsonString, T::class.java)
        } catch (e: Exception) {
            return null
        }
    }

    fun getJson(strEncoded: String): String {
        val paddedEncoded = padBase64(strEncoded)
        val decodedBytes = Base64.decode(paddedEncoded, Base64.URL_SAFE)
        return String(decodedBytes, StandardCharsets.UTF_8)
    }

    /**
     * Restores the '=' padding: "abc" (length 3) becomes "abc=". A length with remainder 1 is
     * returned unchanged.
     */
    fun padBase64(base64: String): String {
        return when (base64.length % 4) {
            2 -> "$base64=="
            3 -> "$base64="
            else -> base64
        }
    }
}
