/*
 * Calls the memo-generation endpoint for one id through an authenticated ApiService and reports
 * the outcome through the two callbacks rather than a return value. A 2xx reply whose body has
 * isSuccess set calls onSuccess, and every other outcome becomes an onFailure message.
 */
package com.melvitix.tncscedpc.ui.movement.viewmodel

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.melvitix.tncscedpc.data.remote.ServiceBuilder
import com.melvitix.tncscedpc.data.remote.api.ApiService
import com.melvitix.tncscedpc.data.remote.model.response.ProcurementResponse

suspend fun generateMemo(
    context: Context,
    id: Int,
    onSuccess: () -> Unit,
    onFailure: (String) -> Unit
) {
    try {
        val service = ServiceBuilder(context)
            .buildServiceWithAuthToken()
            .create(ApiService::class.java)

        val response = service.getGenerateMemo(id)
        // Read here for the non-2xx branch; on a 2xx reply errorBody() is null, so this stays
        // null.
        val errorBody = response.errorBody()?.string()

        if (response.isSuccessful) {
            response.body()?.let { body ->
                if (body.isSuccess) {
                    onSuccess()
                } else {
                    onFailure(body.htmlFormattedFailures ?: "Unknown error")
                }
            } ?: onFailure("Empty response body")
        } else {
            val errorMessage = try {
                when {
                    !errorBody.isNullOrBlank() -> {
                        // A non-null htmlFormattedFailures is used as is; otherwise failures are
                        // joined one per line, so ["A","B"] gives two lines. A blank result,
                        // including a blank htmlFormattedFailures, falls back to "Unknown server
                        // error".
                        val error = Gson().fromJson(errorBody, ProcurementResponse::class.java)
                        (error.htmlFormattedFailures ?: error.failures.joinToString("\n"))
                            .takeIf { it.isNotBlank() }
                            ?: "Unknown server error"
                    }

                    else -> "Empty error response from server"
                }
            } catch (e: JsonSyntaxException) {
                "Invalid JSON format in error response"
            } catch (e: Exception) {
                "Error parsing response: ${e.localizedMessage ?: "Unknown error"}"
            }

            onFailure(errorMessage)
        }
    } catch (e: Exception) {
        // Any exception from building the service, making the call or reading the bodies is
        // reported through onFailure with its message.
        onFailure(e.localizedMessage ?: "Unexpected error")
    }
}
