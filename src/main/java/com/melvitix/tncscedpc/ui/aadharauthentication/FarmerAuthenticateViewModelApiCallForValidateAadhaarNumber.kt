/*
 * Sends the view model's Aadhaar number, passed through pinEncryption, to the validateAadhaar
 * endpoint and reports the outcome through the two callbacks. The call uses a service built with
 * the auth token. When the body carries result code "0", its response string is stored in the view
 * model's tnxId before onSuccess runs. Every other outcome ends in onFailure with a text message.
 */
package com.melvitix.tncscedpc.ui.aadharauthentication

import android.content.Context

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.melvitix.tncscedpc.apputils.Base64Utils
import com.melvitix.tncscedpc.data.remote.ServiceBuilder
import com.melvitix.tncscedpc.data.remote.api.ApiService
import com.melvitix.tncscedpc.data.remote.model.request.RequestStringWithEncryption
import com.melvitix.tncscedpc.data.remote.model.response.ProcurementResponse
import com.melvitix.tncscedpc.data.remote.model.response.ResponseOfAadhaarVerification

import retrofit2.Response

internal suspend fun apiCallForValidateAadhaarNumber(
    context: Context,
    viewModel: FarmerAuthenticateViewModel,
    onSuccess: () -> Unit,
    onFailure: (String) -> Unit
) {
    val response: Response<ResponseOfAadhaarVerification>
    // If building the service or making the call throws, the exception text goes to onFailure and
    // the function returns, so response is only read once assigned.
    try {
        response = ServiceBuilder(context).buildServiceWithAuthToken().create(ApiService::class.java)
            .validateAadhaar(
                RequestStringWithEncryption(
                    Base64Utils.pinEncryption(
                        viewModel.aadhaarNumber ?: ""
                    )
                )
            )
    } catch (e: Exception) {
        onFailure(e.toString())
        return
    }

    try {
        // The error body is read once here; on a successful response it is absent and this yields
        // an empty string.
        val errorBody = response.errorBody()?.string().orEmpty()
        if (response.isSuccessful && response.body() != null) {
            if (response.body()!!.resultCode == "0") {
                viewModel.tnxId = response.body()!!.response
                onSuccess()
            } else {
                response.body()!!.response?.let { onFailure(it) }
            }
        } else {
            var htmlFormattedFailures: String
            try {
                if (errorBody.isNotBlank()) {
                    val json = Gson().fromJson(errorBody, ProcurementResponse::class.java)
                    // Prefers the formatted failures, else joins the failures list by newlines
                    // (failures A and B give two lines); a blank result becomes the generic
                    // message.
                    htmlFormattedFailures = (json.htmlFormattedFailures
                        ?: json.failures.joinToString("\n"))
                        .takeIf { it.isNotBlank() } ?: "Unknown server error"
                } else {
                    htmlFormattedFailures = "Empty error response from server"
                }
            } catch (e: JsonSyntaxException) {
                // JsonSyntaxException is caught before the general Exception because it is a
                // subclass of it.
                htmlFormattedFailures = "Invalid JSON format in error response"
            } catch (e: Exception) {
                htmlFormattedFailures =
                    "Error parsing response: ${e.localizedMessage ?: "Unknown error"}"
            }
            onFailure(htmlFormattedFailures)
        }
    } catch (e: Exception) {
        // Catches exceptions from reading the error body or from the callbacks and reports their
        // text.
        onFailure(e.toString())
    }
}
