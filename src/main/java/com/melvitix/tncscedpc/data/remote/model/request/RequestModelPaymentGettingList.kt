/*
 * Holds an optional date range and search text; any of the three values may be null.
 */
package com.melvitix.tncscedpc.data.remote.model.request

data class RequestModelPaymentGettingList(val fromDate: String?,
                                           val toDate: String?,
                                           val searchDetail: String?)
