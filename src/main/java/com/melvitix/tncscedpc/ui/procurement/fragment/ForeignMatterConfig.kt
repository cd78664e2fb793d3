/*
 * Six constants, one of which tags each ForeignMatterValidation entry.
 */
package com.melvitix.tncscedpc.ui.procurement.fragment

enum class ForeignMatterConfig {
    ORGANIC, INORGANIC, DDS, ISS, ADMIXTURE, MOISTURE
}
