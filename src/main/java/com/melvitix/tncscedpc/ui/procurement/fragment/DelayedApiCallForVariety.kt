package com.melvitix.tncscedpc.ui.procurement.fragment

import com.melvitix.tncscedpc.data.remote.model.response.ResponseForLookUps
import kotlinx.coroutines.delay

/**
 * The call is skipped if the caller is cancelled during the pause.
 */
internal suspend fun ProcurementFragment.delayedApiCallForVariety(
    selectedSort: ResponseForLookUps
) {
    // Short pause before loading the varieties of the selected sort
    delay(150)
    apiCallForVariety(selectedSort)
}
