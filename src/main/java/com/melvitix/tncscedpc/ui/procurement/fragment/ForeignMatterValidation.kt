/*
 * Bundles a ForeignMatterConfig type with its Slider, TextInputEditText and fieldName so they
 * travel as one record.
 */
package com.melvitix.tncscedpc.ui.procurement.fragment

import com.google.android.material.slider.Slider
import com.google.android.material.textfield.TextInputEditText

data class ForeignMatterValidation(
    val type: ForeignMatterConfig,
    val slider: Slider,
    val editText: TextInputEditText,
    val fieldName: String
)
