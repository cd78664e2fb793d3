/*
 * Decides where the app starts. Once automatic date, time and time zone are all on, init runs the
 * view model's token step and a two-second pause, then either opens login or fetches this device's
 * details, saves them through LocalStore and routes to HomeActivity or to AttendanceActivity for a
 * day-in check. The running coroutine is kept in currentJob, which onPause cancels and onResume
 * restarts, while isActivityDestroyed stops late callbacks from navigating or showing popups after
 * onDestroy. Errors go through showErrorPopupOnMainThread, whose OK button retries init, runs a
 * given action or falls back to login.
 */
package com.melvitix.tncscedpc.ui.splash.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.util.Log
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.melvitix.tncscedpc.apputils.AppUtils
import com.melvitix.tncscedpc.apputils.DateUtils
import com.melvitix.tncscedpc.apputils.MidnightResetWorker
import com.melvitix.tncscedpc.apputils.PopupUtils
import com.melvitix.tncscedpc.data.remote.ServiceBuilder
import com.melvitix.tncscedpc.data.remote.api.ApiService
import com.melvitix.tncscedpc.data.remote.model.response.DeviceDetailResponse
import com.melvitix.tncscedpc.data.remote.model.response.DeviceResponse
import com.melvitix.tncscedpc.data.remote.model.response.ProcurementResponse
import com.melvitix.tncscedpc.databinding.ActivitySplashBinding
import com.melvitix.tncscedpc.enums.AttendanceTypeEnum
import com.melvitix.tncscedpc.localstore.LocalStore
import com.melvitix.tncscedpc.ui.attendance.AttendanceActivity
import com.melvitix.tncscedpc.ui.home.view.HomeActivity
import com.melvitix.tncscedpc.ui.login.view.LoginActivity
import com.melvitix.tncscedpc.ui.splash.viewmodel.SplashViewModel
import java.util.Calendar
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySplashBinding
    private lateinit var viewModel: SplashViewModel
    /**
     * Set only in onDestroy; coroutines, popups and the result callback check it after each wait,
     * so nothing navigates or opens a dialog on a destroyed activity.
     */
    private var isActivityDestroyed = false
    /**
     * Holds the latest launched coroutine, first the init one and later the device-details one, so
     * onPause and onDestroy cancel whichever is running.
     */
    private var currentJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this)[SplashViewModel::class.java]
        // Apply window insets
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // Check automatic date & time settings
        val isAutoDateTimeEnabled = DateUtils.isAutomaticTimeEnabled(this)
        val isAutoTimeZoneEnabled = DateUtils.isAutomaticTimeZoneEnabled(this)
        // Otherwise nothing starts and currentJob stays null until onResume finds both settings
        // on.
        if (isAutoDateTimeEnabled && isAutoTimeZoneEnabled) {
            init()
            scheduleMidnightResetWorker()
        } else {
            // Cancel closes the splash; OK only opens the system date settings, leaving the
            // restart to onResume.
            PopupUtils(this).showWarningAlertPopupWithOkAndCancelCallback(
                title = "Alert",
                message = "Enable automatic date, time & timezone",
                okClickListener = {
                    startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
                },
                cancelClickListener = {
                    finish()
                }
            )

        }
    }

    private fun init() {
        // Cancel any previous job before starting a new one
        currentJob?.cancel()
        currentJob = lifecycleScope.launch {
            try {
                // Runs to completion before the stored access token is read below.
                viewModel.getAuthToken(this@SplashActivity)
                // Keeps the splash visible for at least two seconds; the destroy check after it
                // stops navigation if the activity went away meanwhile.
                delay(2000)
                if (isActivityDestroyed)
                    return@launch
                val accessToken = LocalStore.getAccessToken(this@SplashActivity)
                // A stored token leads to the device lookup; no token sends the user to login.
                if (accessToken != null)
                    apiCallForStoreDeviceDetails()
                else
                    goToLogin()
            } catch (e: Exception) {
                if (isActivityDestroyed)
                    return@launch
                // Cancellation from onPause or onDestroy also lands in this catch and is ignored,
                // so a paused splash shows no error and onResume can restart cleanly.
                if (e is CancellationException)
                    return@launch
                runOnUiThread {
                    if (!isActivityDestroyed && !isFinishing) {
                        PopupUtils(this@SplashActivity).showErrorPopupWithCallback(
                            "Initialization error: ${e.message}"
                        ) { goToLogin() }
                    }
                }
            }
        }
    }

    private fun apiCallForStoreDeviceDetails() {
        val imeiNumber = AppUtils.getDeviceId(this)
        // Replaces currentJob with this request's job, so onPause cancels the network call rather
        // than the init job, which ends right after this launch.
        currentJob = lifecycleScope.launch {
            try {
                val response = ServiceBuilder(this@SplashActivity)
                    .buildServiceWithAuthToken().create(ApiService::class.java)
                    .getDevicesDetails(AppUtils.getDeviceId(this@SplashActivity))
                if (isActivityDestroyed)
                    return@launch
                if (response.isSuccessful) {
                    val deviceResponse = response.body()
                    // Success needs a body, isSuccess true and a non-null value; any missing piece
                    // falls through to the run block.
                    deviceResponse?.takeIf { it.isSuccess }?.value?.let {
                        storeToPref(this@SplashActivity, it)
                        // The attendance flag, saved by attendanceActivityLauncher, lets later
                        // launches skip the day-in attendance step.
                        if (LocalStore.isAttAuthenticated(this@SplashActivity)) {
                            startActivity(Intent(this@SplashActivity, HomeActivity::class.java))
                            finish()
                        } else {
                            launchAttendanceActivity()
                        }
                    } ?: run {
                        // Passing true makes the popup's OK button rerun init from the start.
                        showErrorPopupOnMainThread(
                            deviceResponse?.HtmlFormattedFailures?.toString()
                                ?: "Unknown error",
                            true
                        )
                    }
                } else {
                    // Read once here, because the error body stream can be consumed only one time.
                    val errorBody = response.errorBody()?.string() ?: ""
                    when (response.code()) {
                        400 -> {
                            // Every parsing error becomes a message instead of escaping, so a
                            // malformed body still ends in a retry popup.
                            val message = try {
                                when {
                                    errorBody.isBlank() -> "Empty error response from server"
                                    else -> {
                                        val gsonResponse =
                                            Gson().fromJson(
                                                errorBody,
                                                ProcurementResponse::class.java
                                            )
                                        // HtmlFormattedFailures wins whenever it is non-null, even
                                        // if blank; Failures are joined only when it is null. A
                                        // blank result, such as from an empty failure list,
                                        // becomes Unknown server error.
                                        gsonResponse.HtmlFormattedFailures
                                            ?: gsonResponse.Failures.joinToString("\n")
                                    }
                                }?.takeIf { it.isNotBlank() } ?: "Unknown server error"
                            } catch (e: JsonSyntaxException) {
                                "Invalid JSON format in error response"
                            } catch (e: Exception) {
                                "Error parsing response: ${e.localizedMessage ?: "Unknown error"}"
                            }
                            showErrorPopupOnMainThread(message, true)
                        }
                        // These codes go straight to login without any popup.
                        401, 403, 500 -> {
                            goToLogin()
                        }
                        else -> {
                            val message = "Unexpected error ${response.code()}"
                            // With no retry, OK leads to login through onConfirm.
                            showErrorPopupOnMainThread(message) { goToLogin() }
                        }
                    }
                }
            } catch (e: Exception) {
                if (isActivityDestroyed)
                    return@launch
                if (e is CancellationException)
                    return@launch
                // Failures such as a missing network end here, with a popup whose OK opens login.
                val message = e.localizedMessage ?: "Network error"
                showErrorPopupOnMainThread(message) { goToLogin() }
            }
        }
    }

    /**
     * Dialogs are posted to the UI thread and skipped once the activity is finishing or destroyed.
     * On OK, shouldRetry takes precedence over onConfirm, and with neither set the user goes to
     * login.
     */
    private fun showErrorPopupOnMainThread(
        message: String,
        shouldRetry: Boolean = false,
        onConfirm: (() -> Unit)? = null
    ) {
        runOnUiThread {
            if (!isActivityDestroyed && !isFinishing) {
                PopupUtils(this@SplashActivity).showErrorPopupWithCallback(message) {
                    when {
                        shouldRetry -> init()
                        onConfirm != null -> onConfirm()
                        else -> goToLogin()
                    }
                }
            }
        }
    }

    private fun goToLogin() {
        if (isActivityDestroyed)
            return
        Intent(this, LoginActivity::class.java).apply {
            // Clearing the task removes the splash and everything beneath it, so back cannot
            // return here.
            flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(this)
        }
        finish()
    }

    /**
     * Copies the thirteen device fields into LocalStore one at a time for later screens to read.
     */
    private fun storeToPref(context: Context, response: DeviceDetailResponse) {
        LocalStore.setDpcId(context, response.dpcId)
        LocalStore.setDpcDeviceId(context, response.dpcDeviceId)
        LocalStore.setDpcCode(context, response.dpcCode)
        LocalStore.setDpcName(context, response.dpcName)
        LocalStore.setStorageLocationId(context, response.storageLocationId)
        LocalStore.setRegionName(context, response.regionName)
        LocalStore.setRegionId(context, response.regionId)
        LocalStore.setUnitName(context, response.unitName)
        LocalStore.setUnitId(context, response.unitId)
        LocalStore.setTalukName(context, response.talukName)
        LocalStore.setTalukId(context, response.talukId)
        LocalStore.setVillageName(context, response.villageName)
        LocalStore.setVillageId(context, response.villageId)
    }

    /**
     * Example: at 22:30 the computed midnight is earlier today, so a day is added and the first
     * run waits 5,400,000 ms (1.5 h); at exactly 00:00:00.000 the delay is 0.
     */
    private fun scheduleMidnightResetWorker() {
        val now = Calendar.getInstance()
        val midnight = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            if (before(now)) {
                add(Calendar.DAY_OF_MONTH, 1)
            }
        }
        val delay = midnight.timeInMillis - now.timeInMillis
        val workRequest = PeriodicWorkRequestBuilder<MidnightResetWorker>(
            repeatInterval = 24,
            repeatIntervalTimeUnit = TimeUnit.HOURS
        ).setInitialDelay(delay, TimeUnit.MILLISECONDS)
            .addTag("MidnightReset")
            .build()
        // KEEP leaves already queued work of this name untouched, so each new launch of the splash
        // does not push the schedule back.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(
            "MidnightResetWork",
            ExistingPeriodicWorkPolicy.KEEP,
            workRequest
        )
    }

    /**
     * Registered as a property initializer, during construction and before the activity starts, as
     * the activity result API requires. Only RESULT_OK with IS_AUTHENTICATED true saves the flag
     * and opens home; every other result, including missing data, closes the splash.
     */
    private val attendanceActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (isActivityDestroyed)
                return@registerForActivityResult
            Log.d("attendanceActivityLauncher", "attendanceActivityLauncher: $result")
            if (result.resultCode == RESULT_OK) {
                val data = result.data
                val isAuthenticated = data?.getBooleanExtra("IS_AUTHENTICATED", false)
                if (isAuthenticated == true) {
                    LocalStore.setAttAuthenticated(this, true)
                    startActivity(Intent(this, HomeActivity::class.java))
                    finish()
                } else {
                    finish()
                }
            } else {
                finish()
            }
        }

    private fun launchAttendanceActivity() {
        if (isActivityDestroyed) return
        val intent = Intent(this, AttendanceActivity::class.java).apply {
            // The day-in type travels as a Parcelable extra under ATTENDANCE_TYPE.
            putExtra("ATTENDANCE_TYPE", AttendanceTypeEnum.DAYIN as Parcelable)
        }
        attendanceActivityLauncher.launch(intent)
    }

    override fun onPause() {
        super.onPause()
        // Cancelling marks the job cancelled, which onResume checks to restart init from the
        // beginning.
        currentJob?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Restarts only when a job exists and was cancelled. A null job, for example when the
        // date-settings check failed, triggers init() once both settings are on.
        if (currentJob?.isCancelled == true && !isActivityDestroyed) {
            // A job that finished normally is left alone, so returning to the splash after
            // navigation has begun starts nothing again.
            init()
        } else if (currentJob == null && !isActivityDestroyed &&
            DateUtils.isAutomaticTimeEnabled(this) &&
            DateUtils.isAutomaticTimeZoneEnabled(this)
        ) {
            init()
            scheduleMidnightResetWorker()
        }
    }

    override fun onDestroy() {
        // The flag is set first, so queued callbacks such as runOnUiThread blocks already see the
        // activity as gone.
        isActivityDestroyed = true
        currentJob?.cancel()
        currentJob = null
        super.onDestroy()
    }
}
