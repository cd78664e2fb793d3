/*
 * Sends a Tamil Nilam request through an auth-token service and returns the body's value, or null
 * on a failed status, missing body or exception, logging each stage under one tag.
 */
package com.melvitix.tncscedpc.ui.farmer.viewmodel

import android.content.Context
import android.util.Log

import com.melvitix.tncscedpc.data.remote.ServiceBuilder
import com.melvitix.tncscedpc.data.remote.api.ApiService
import com.melvitix.tncscedpc.data.remote.model.request.TamilNilamReqModel
import com.melvitix.tncscedpc.data.remote.model.response.TamilNilamResModel

suspend fun callTamilNilamApi(
    context: Context,
    request: TamilNilamReqModel
): TamilNilamResModel? {
    return try {
        val api = ServiceBuilder(context).buildServiceWithAuthToken()
            .create(ApiService::class.java)
        val response = api.getTamilNilamData(request)
        // Status and body are logged before the check, so failed calls also leave a trace.
        Log.d("TamilNilamAPI", "Response: ${response.isSuccessful}")
        Log.d("TamilNilamAPI", "Response body: ${response.body()}")
        if (response.isSuccessful && response.body() != null) {
            response.body()?.value?.let {
                Log.d("TamilNilamAPI", "Received data: $it")
            }
            response.body()?.value
        } else {
            // Reached on a non-success status or a successful empty body; in the latter case the
            // logged error text may be null.
            Log.e("TamilNilamAPI", "Failed: ${response.errorBody()?.string()}")
            null
        }
    } catch (e: Exception) {
        // The throwable is passed along so the stack trace is logged too.
        Log.e("TamilNilamAPI", "Exception: ${e.message}", e)
        null
    }
}
