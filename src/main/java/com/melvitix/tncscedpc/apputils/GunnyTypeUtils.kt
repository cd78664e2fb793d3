package com.melvitix.tncscedpc.apputils

import android.content.Context
import androidx.core.content.ContextCompat
import com.melvitix.tncscedpc.R

object GunnyTypeUtils {
    /**
     * Returns the text color for a given gunny code.
     * @param context The context for resolving colors.
     * @param code The gunny code (e.g., "SWP", "ONB").
     * @return The resolved color value.
     */
    fun getTextColor(context: Context, code: String): Int {
        // Matching ignores case. Any other code, including the "UNKNOWN" returned by
        // extractCodeFromLabel, gets the unknown color.
        return when (code.uppercase()) {
            "SWP" -> ContextCompat.getColor(context, R.color.gunny_swp)
            "ONB" -> ContextCompat.getColor(context, R.color.gunny_onb)
            "GRM" -> ContextCompat.getColor(context, R.color.gunny_grm)
            "SS" -> ContextCompat.getColor(context, R.color.gunny_ss)
            "NB" -> ContextCompat.getColor(context, R.color.gunny_nb)
            else -> ContextCompat.getColor(context, R.color.gunny_unknown)
        }
    }

    /**
     * Returns a lightened background color for a given gunny code.
     * @param context The context for resolving colors.
     * @param code The gunny code (e.g., "SWP", "ONB").
     * @return The lightened background color.
     */
    fun getBackgroundColor(context: Context, code: String): Int {
        // The background is derived from the text color, so both always come from the same code
        // mapping.
        val baseColor = getTextColor(context, code)
        // Lighten the base color for a pastel background
        return lightenColor(baseColor, 0.7f)
    }

    /**
     * Extracts the gunny code from the label string.
     * @param label The gunny label (e.g., "switches with patches SWP").
     * @return The gunny code (e.g., "SWP").
     */
    fun extractCodeFromLabel(label: String): String {
        val trimmedLabel = label.trim().uppercase()
        // Matching is by substring and the first branch that matches wins, so order matters. ONB
        // must come before NB because "ONB" contains "NB" and "ONCE USED NEW BALE" contains "NEW
        // BALE".
        return when {
            trimmedLabel.contains("ONCE USED NEW BALE") || trimmedLabel.contains("ONB") -> "ONB"
            trimmedLabel.contains("NEW BALE") || trimmedLabel.contains("NB") -> "NB"
            trimmedLabel.contains("SOUND SERVICEABLE") || trimmedLabel.contains("SS") -> "SS"
            trimmedLabel.contains("SWITCHES WITH PATCHES") || trimmedLabel.contains("SWP") -> "SWP"
            trimmedLabel.contains("GUNNY REQUIRED MENDING") || trimmedLabel.contains("GRM") -> "GRM"
            else -> "UNKNOWN"
        }
    }

    /**
     * Helper function to lighten a color.
     * @param color The base color.
     * @param factor The lightening factor; each channel is scaled by (1 + factor) and capped at 255.
     * @return The lightened color.
     */
    private fun lightenColor(color: Int, factor: Float): Int {
        val alpha = android.graphics.Color.alpha(color)
        // Example with factor 0.7: a channel of 100 becomes 170, and 200 becomes 340, capped to
        // 255. A zero channel stays zero, so black is left unchanged. Alpha is kept as it is.
        val red = (android.graphics.Color.red(color) * (1 + factor)).toInt().coerceAtMost(255)
        val green = (android.graphics.Color.green(color) * (1 + factor)).toInt().coerceAtMost(255)
        val blue = (android.graphics.Color.blue(color) * (1 + factor)).toInt().coerceAtMost(255)
        return android.graphics.Color.argb(alpha, red, green, blue)
    }

    fun getContrastColor(backgroundColor: Int): Int {
        val red = android.graphics.Color.red(backgroundColor)
        val green = android.graphics.Color.green(backgroundColor)
        val blue = android.graphics.Color.blue(backgroundColor)

        // Calculate luminance
        val luminance = (red * 299 + green * 587 + blue * 114) / 1000

        // Return black for light backgrounds, white for dark backgrounds
        return if (luminance > 128) android.graphics.Color.BLACK else android.graphics.Color.WHITE
    }
}
