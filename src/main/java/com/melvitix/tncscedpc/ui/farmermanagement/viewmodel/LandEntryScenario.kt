package com.melvitix.tncscedpc.ui.farmermanagement.viewmodel

/**
 * Outcome of land verification; verifyLandDetails sets only the three SCENARIO values.
 */
enum class LandEntryScenario {
    INITIAL,
    VERIFICATION_PENDING,
    SCENARIO_1_BOTH_APIS_SUCCESS, // Tamil Nilam success, Crop Survey success (with data)
    SCENARIO_2_ONLY_TAMIL_NILAM,  // Tamil Nilam success, Crop Survey failed or no valid data
    SCENARIO_3_API_ERROR,         // Tamil Nilam failed or verification error
    MANUAL_ENTRY,
    EDIT_MODE
}
