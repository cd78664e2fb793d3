package com.melvitix.tncscedpc.ui.farmer.viewmodel

/**
 * Enum class representing different scenarios for land entry flow
 */
enum class LandEntryScenario {
    /**
     * Declaration order fixes each ordinal, so reordering changes ordinal-based comparisons.
     */
    INITIAL,
    VERIFICATION_PENDING,
    SCENARIO_1_BOTH_APIS_SUCCESS,
    SCENARIO_2_ONLY_TAMIL_NILAM,
    SCENARIO_3_API_ERROR,
    MANUAL_ENTRY,
    EDIT_MODE
}
