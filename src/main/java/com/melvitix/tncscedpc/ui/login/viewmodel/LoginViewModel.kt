/*
 * Runs a login request in a coroutine and reports its progress through a LiveData of UiState. A
 * call to login first posts Loading, then builds an API client without an auth token and sends the
 * credentials. On a "success" response type it stores the returned access token and then posts
 * Success with the whole response. Any other response type posts Error with the response data as
 * text, and thrown exceptions are caught and turned into Error messages. The Context is used both
 * to build the service and to store the token.
 */
package com.melvitix.tncscedpc.ui.login.viewmodel

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.melvitix.tncscedpc.apputils.UiState
import com.melvitix.tncscedpc.data.remote.ServiceBuilder
import com.melvitix.tncscedpc.data.remote.api.ApiService
import com.melvitix.tncscedpc.data.remote.model.request.LoginRequestModel
import com.melvitix.tncscedpc.data.remote.model.response.LoginResponse
import com.melvitix.tncscedpc.data.remote.model.response.LoginSuccessData
import com.melvitix.tncscedpc.localstore.LocalStore

import java.io.IOException

import kotlinx.coroutines.launch

class LoginViewModel : ViewModel() {

    /**
     * Only this class writes this backing state; observers read it through loginResult.
     */
    private val _loginResult = MutableLiveData<UiState<LoginResponse>>()
    val loginResult: LiveData<UiState<LoginResponse>> = _loginResult

    fun login(username: String, password: String, context: Context) {
        // Loading is set on the calling thread before the coroutine starts.
        _loginResult.value = UiState.Loading

        viewModelScope.launch {
            try {
                val apiService = ServiceBuilder(context)
                    .buildServiceWithoutAuthToken()
                    .create(ApiService::class.java)

                val request = LoginRequestModel(
                    username = username,
                    password = password
                )

                val response = apiService.login(request)

                if (response.responseType == "success") {
                    val gson = Gson()
                    // responseData is turned back into JSON and parsed as LoginSuccessData, so the
                    // token can be read from its general deserialized shape.
                    val json = gson.toJson(response.responseData)
                    val loginData = gson.fromJson(json, LoginSuccessData::class.java)
                    // The token is stored before Success is posted, so anything reacting to
                    // Success can already read it.
                    LocalStore.setAccessToken(context,loginData.accessToken)
                    _loginResult.value = UiState.Success(response)
                } else {
                    _loginResult.value =
                        UiState.Error(
                            response.responseData.toString())
                }
            } catch (e: IOException) {
                // Network error
                _loginResult.value = UiState.Error("Network error: Please check your internet connection")
            } catch (e: Exception) {
                // Unexpected error
                Log.d("login", "login: $e")
                // localizedMessage can be null, so a fixed fallback text is used in that case.
                _loginResult.value = UiState.Error("Unexpected error: ${e.localizedMessage ?: "Please try again"}")
            }
        }
    }
}
