/*
 * Authenticates a user for a day-in, day-out or procurement attendance action and returns the
 * outcome to the caller. On create it takes a GPS fix, asks the view model for the DPC location
 * flag and starts collecting the DPC configuration. When the flag allows editing, a camera screen
 * uploads a geotagged photo first. Once the config is known, setupUI picks one of three paths:
 * bypass, fingerprint capture through an external capture service, or a six-digit OTP with a
 * ten-minute timer. A successful path sets isAuthenticationCompleted and calls verifyLocation when
 * a fix exists, and the locationState observer finishes with IS_AUTHENTICATED true only when both
 * the authentication and location flags hold. The nested collector and timer classes write the
 * activity's fields directly.
 */
package com.melvitix.tncscedpc.ui.attendance

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputEditText
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.apputils.AppUtils
import com.melvitix.tncscedpc.apputils.CameraPickerUtil
import com.melvitix.tncscedpc.apputils.LocationUtils
import com.melvitix.tncscedpc.apputils.PopupUtils
import com.melvitix.tncscedpc.apputils.UiState
import com.melvitix.tncscedpc.data.remote.ServiceBuilder
import com.melvitix.tncscedpc.data.remote.api.ApiService
import com.melvitix.tncscedpc.data.remote.model.response.DPCAttachmentDetails
import com.melvitix.tncscedpc.data.remote.model.response.DpcConfigResModel
import com.melvitix.tncscedpc.databinding.ActivityAttendanceBinding
import com.melvitix.tncscedpc.enums.AttachmentTypeEnum
import com.melvitix.tncscedpc.enums.AttendanceTypeEnum
import com.melvitix.tncscedpc.enums.FileTypeEnum
import com.melvitix.tncscedpc.ui.attendance.viewmodel.AttendanceViewModel
import java.io.ByteArrayInputStream
import java.io.StringReader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.xml.parsers.DocumentBuilderFactory
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.xml.sax.InputSource

/**
 * Every exit through finishWithAuthenticationCheck sets RESULT_OK, so callers must read the
 * IS_AUTHENTICATED extra to learn the outcome.
 */
class AttendanceActivity : AppCompatActivity() {

    /**
     * Also read and written by the nested DpcConfigStateCollector and OtpCountDownTimer, which
     * hold a reference to this activity.
     */
    internal lateinit var binding: ActivityAttendanceBinding
    private lateinit var viewModel: AttendanceViewModel
    /**
     * Stays null until the config flow emits Success. setupUI and setupAttendanceUI dereference it
     * with !!, so neither may run before it is set.
     */
    internal var dpcConfig: DpcConfigResModel? = null
    /**
     * Set before verifyLocation is requested. The locationState observer finishes successfully
     * only when this and isLocationVerified are both true.
     */
    private var isAuthenticationCompleted = false
    private var isLocationVerified = false

    private lateinit var locationUtils: LocationUtils

    /**
     * Filled only from the ATTENDANCE_TYPE intent extra. If the caller omits it, the first read in
     * setupToolbar throws UninitializedPropertyAccessException.
     */
    internal lateinit var attendanceType: AttendanceTypeEnum

    /**
     * Becomes true on the timer's first tick and false in onFinish. sendOTP from the resend button
     * and verifyOTP both depend on it.
     */
    internal var isOtpTimerRunning = false
    private var otpTimer: CountDownTimer? = null

    /**
     * Both coordinates stay null until LocationUtils delivers a fix. Every consumer checks both
     * before using either.
     */
    private var currentLatitude: Double? = null
    private var currentLongitude: Double? = null

    private lateinit var cameraPickerUtil: CameraPickerUtil
    /**
     * Blocks a second capture while one is in flight. Each CameraPickerUtil callback and the
     * no-GPS branch clear it again.
     */
    private var isCameraBusy = false
    /**
     * While this is non-null, showCameraLayoutForLocationVerification and resetCameraUI return
     * early, so a taken photo stays on screen until retakePhoto clears it.
     */
    private var capturedImageBase64: String? = null
    /**
     * Makes setupUI return early, so a config emission that arrives during photo verification does
     * not replace the camera screen.
     */
    private var isCameraLayoutVisible = false

    private var isDayOutMarkedToday = false

    /**
     * Handle of the running config collection, kept so observeDpcConfigDetails never starts a
     * second collector while one is active.
     */
    private var dpcConfigJob: Job? = null

    /**
     * Gates verifyOTP. It is set by showOtpInputViews and a successful send, and cleared by
     * hideOtpInputViews and a failed send.
     */
    internal var isOtpSent = false

    /**
     * The capture intent is restricted to this package, so no other app can answer it.
     */
    private val rdServicePackage = "com.acpl.registersdk_l1"
    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as the
     * Activity Result API requires. Processing continues only for RESULT_OK with a non-empty
     * PID_DATA extra; any other outcome only shows a dialog.
     */
    private val captureLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val pidXml = result.data?.getStringExtra("PID_DATA")
                if (!pidXml.isNullOrEmpty()) {
                    processPidData(pidXml)
                } else {
                    showStatusDialog("No biometric data received")
                }
            } else {
                showStatusDialog("Biometric capture failed or canceled")
            }
        }

    /**
     * Order matters here. The view model and binding must exist before getLocation, whose
     * callbacks call both. attendanceType must be read from the intent before setupToolbar reads
     * it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        val apiService: ApiService = ServiceBuilder(this).buildServiceWithAuthToken().create(ApiService::class.java)
        // A factory is needed because AttendanceViewModel takes an ApiService in its constructor.
        // ViewModelProvider reuses an existing instance for this activity, and in that case the
        // factory is not called.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return AttendanceViewModel(apiService) as T
            }
        })[AttendanceViewModel::class.java]

        binding = ActivityAttendanceBinding.inflate(layoutInflater)
        binding.loadingLayout.root.visibility = View.VISIBLE
        setContentView(binding.root)
        showLoading(true)

        locationUtils = LocationUtils(this)

        // When permission is missing, the user's answer comes back through
        // onRequestPermissionsResult, which calls getLocation after a grant.
        if (locationUtils.hasLocationPermission()) {
            getLocation()
        } else {
            locationUtils.requestLocationPermissionWithPopup()
        }

        // API 33 added a type-safe overload of getParcelableExtra. Older releases need the
        // deprecated generic form.
        val typeFromIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("ATTENDANCE_TYPE", AttendanceTypeEnum::class.java)
        } else {
            @Suppress("DEPRECATION") intent.getParcelableExtra<AttendanceTypeEnum>("ATTENDANCE_TYPE")
        }
        typeFromIntent?.let { attendanceType = it }

        // The fetch is started before collection begins. The collector then receives the Loading,
        // Success or Error state and calls setupUI on Success.
        viewModel.fetchDpcConfiguration(this)
        observeDpcConfigDetails()
        applyEdgeToEdgeInsets()
        setupToolbar()

        // Both callbacks reset isCameraBusy so another capture can start. A successful capture
        // stores the Base64 string, which submitLocationWithImage later uploads.
        cameraPickerUtil = CameraPickerUtil(
            activityResultCaller = this,
            context = this,
            lifecycleScope = lifecycleScope,
            onImageCaptured = { imagePath, base64String ->
                isCameraBusy = false
                capturedImageBase64 = base64String
                showImagePreview(base64String)
            },
            onError = { errorMessage ->
                isCameraBusy = false
                showLoading(false)
                PopupUtils(this)
                    .showErrorPopupWithCallback(errorMessage) {}
            }
        )

        binding.captureButton.setOnClickListener {
            captureImageWithLocation()
        }

        binding.retakeButton.setOnClickListener {
            retakePhoto()
        }

        binding.confirmButton.setOnClickListener {
            submitLocationWithImage()
        }

        // This is the final step of every authentication path. Success finishes the activity with
        // true only if authentication already completed, and Error finishes with false after the
        // popup is dismissed.
        viewModel.locationState.observe(this) { state ->
            when (state) {
                is UiState.Loading -> {
                    showLoading(true)
                }
                is UiState.Success -> {
                    showLoading(false)
                    isLocationVerified = state.data
                    if (isLocationVerified && isAuthenticationCompleted) {
                        finishWithAuthenticationCheck(true)
                    }
                }
                is UiState.Error -> {
                    showLoading(false)
                    PopupUtils(this)
                        .showErrorPopupWithCallback(state.message) {
                            finishWithAuthenticationCheck(false)
                        }
                }
            }
        }

        // getLocation requests this flag on success, on failure and on a SecurityException, so
        // this observer runs even when no coordinates were obtained.
        viewModel.dpcLocationFlagState.observe(this) { state ->
            when (state) {
                is UiState.Loading -> {
                    showLoading(true)
                }
                is UiState.Success -> {
                    showLoading(false)
                    // isEdit true means the location must first be confirmed with a photo.
                    // Otherwise authentication starts at once.
                    if (state.data.isEdit) {
                        showCameraLayoutForLocationVerification()
                    }
                    else {
                        Toast.makeText(this, "Location already verified", Toast.LENGTH_SHORT).show()
                        // A config that arrived earlier has already set up the UI through setupUI;
                        // the bypass still needs the location check that can run only now.
                        if (dpcConfig == null || dpcConfig!!.authBypassFlag) proceedToAttendanceAuthentication()
                    }
                }
                is UiState.Error -> {
                    showLoading(false)
                    PopupUtils(this)
                        .showErrorPopupWithCallback(state.message) {}
                }
            }
        }

        // Result of the photo-and-coordinates upload sent by submitLocationWithImage.
        viewModel.dpcLocationUpdate.observe(this) { state ->
            when (state) {
                is UiState.Loading -> {
                    showLoading(true)
                }
                is UiState.Success -> {
                    showLoading(false)
                    // A response can succeed at the transport level and still report isSuccess
                    // false. In that case its HTML failure text, or a fallback message, is shown
                    // and the camera screen stays open.
                    if (state.data.isSuccess) {
                        Toast.makeText(this, "Location updated successfully", Toast.LENGTH_SHORT).show()
                        hideCameraLayoutAndProceedToAttendance()
                    } else {
                        PopupUtils(this)
                            .showErrorPopupWithCallback(state.data.htmlFormattedFailures ?: "Location update failed") {}
                    }
                }
                is UiState.Error -> {
                    showLoading(false)
                    PopupUtils(this)
                        .showErrorPopupWithCallback(state.message) {}
                }
            }
        }

    }

    /**
     * The flag is cleared before proceeding. Otherwise a later config emission would still see
     * isCameraLayoutVisible and skip setupUI.
     */
    private fun hideCameraLayoutAndProceedToAttendance() {
        isCameraLayoutVisible = false
        binding.cameraLayout.visibility = View.GONE
        proceedToAttendanceAuthentication()
    }

    /**
     * Hides the authentication layouts and shows the camera screen with the current coordinates.
     * It does nothing once a photo has been captured.
     */
    private fun showCameraLayoutForLocationVerification() {
        if(capturedImageBase64 != null)return
        isCameraLayoutVisible = true

        binding.fingerprintLayout.visibility = View.GONE
        binding.bodyOfLayout.visibility = View.GONE

        binding.cameraLayout.visibility = View.VISIBLE

        updateLocationInfoText()

        resetCameraUI()
    }

    private fun proceedToAttendanceAuthentication() {
        // Until the config arrives, collection is started if not already running. setupUI then runs from the
        // collector when the config succeeds.
        if (dpcConfig == null) {
            observeDpcConfigDetails()
            return
        }

        setupAttendanceUI()
    }

    /**
     * Makes the same choice of bypass, fingerprint or OTP as setupUI, but without hiding the
     * loader or checking isCameraLayoutVisible. It is reached only through
     * proceedToAttendanceAuthentication once dpcConfig is set.
     */
    private fun setupAttendanceUI() {
        // The title follows the attendance type; PROCUREMENT, for example, gives "Procurement
        // (Bill Clerk Auth)".
        val toolbarTitle = when (attendanceType) {
            AttendanceTypeEnum.DAYIN -> "Day In (Bill Clerk Auth)"
            AttendanceTypeEnum.DAYOUT -> "Day Out (Bill Clerk Auth)"
            AttendanceTypeEnum.PROCUREMENT -> "Procurement (Bill Clerk Auth)"
        }

        // Bypass skips any user check and goes straight to location verification. Without a fix,
        // nothing further happens here and the screen stays as it is.
        if (dpcConfig!!.authBypassFlag) {
            isAuthenticationCompleted = true
            if (currentLatitude != null && currentLongitude != null) {
                viewModel.verifyLocation(currentLatitude!!, currentLongitude!!)
            }
            return
        }

        if (dpcConfig!!.billClerkAuth) {
            binding.fingerprintLayout.visibility = View.VISIBLE
            binding.bodyOfLayout.visibility = View.GONE
            binding.cameraLayout.visibility = View.GONE
            binding.titleAttendance.text = toolbarTitle
            binding.confirmationButton.setOnClickListener { captureBiometrics() }
        } else {
            binding.fingerprintLayout.visibility = View.GONE
            binding.cameraLayout.visibility = View.GONE
            binding.bodyOfLayout.visibility = View.VISIBLE
            binding.titleOfFragment.text = toolbarTitle

            setupOtpFields()

            binding.resendBtn.setOnClickListener {
                if (!isOtpTimerRunning) {
                    sendOTP()
                }
            }

            binding.authenticateBtn.setOnClickListener {
                verifyOTP()
            }

            binding.sendOtpBtn.setOnClickListener {
                sendOTP()
            }

            // DAYIN waits for the user to tap Send OTP. Day-out and procurement show the input
            // fields and send the OTP at once, unless a timer from an earlier send is still
            // running.
            if (attendanceType == AttendanceTypeEnum.DAYIN) {
                checkDayOutStatusAndSetupUI()
            } else {
                initializeOtpUIForAutoSend()
                if (!isOtpTimerRunning) {
                    sendOTP()
                }
            }
        }
    }

    /**
     * Locale.US keeps the decimal point a dot whatever the device language; a latitude of 13.0827,
     * for example, is shown as "Lat: 13.082700".
     */
    private fun updateLocationInfoText() {
        val locationInfo = buildString {
            append("Location: ")
            if (currentLatitude != null && currentLongitude != null) {
                append("Lat: ${String.format(Locale.US, "%.6f", currentLatitude)}")
                append(", Lng: ${String.format(Locale.US, "%.6f", currentLongitude)}")
            } else {
                append("Waiting for GPS...")
            }
        }
        binding.locationInfoText.text = locationInfo
    }

    /**
     * Requires a GPS fix. Without one it undoes the busy state and calls getLocation again, which
     * also requests the DPC location flag again.
     */
    private fun captureImageWithLocation() {
        if (isCameraBusy) {
            Toast.makeText(this, "Camera is busy, please wait", Toast.LENGTH_SHORT).show()
            return
        }

        showLoading(true)

        isCameraBusy = true

        if (currentLatitude != null && currentLongitude != null) {
            cameraPickerUtil.captureImageWithLocation(currentLatitude, currentLongitude)
        } else {
            showLoading(false)
            isCameraBusy = false
            Toast.makeText(this, "Please wait for GPS location", Toast.LENGTH_SHORT).show()
            getLocation()
        }
    }

    /**
     * capturedImageBase64 must be cleared first, because resetCameraUI returns early while a photo
     * is held.
     */
    private fun retakePhoto() {
        capturedImageBase64 = null

        resetCameraUI()

        binding.imagePreview.setImageDrawable(null)
    }

    /**
     * Base64.decode throws on malformed input. If the bytes are not an image, decodeByteArray
     * returns null, and the non-null parameter of resizeBitmapForPreview throws. Both cases end in
     * the catch.
     */
    private fun showImagePreview(base64String: String) {
        showLoading(false)
        try {
            val imageBytes = Base64.decode(base64String, Base64.DEFAULT)

            val originalBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)

            val previewBitmap = resizeBitmapForPreview(originalBitmap)

            binding.imagePreview.setImageBitmap(previewBitmap)

            binding.imagePreview.visibility = View.VISIBLE
            binding.cameraIconPlaceholder.visibility = View.GONE
            binding.cameraHintText.visibility = View.GONE

            binding.captureButton.visibility = View.GONE
            binding.retakeButton.visibility = View.VISIBLE
            binding.confirmButton.visibility = View.VISIBLE

            // The original is only released when a scaled copy is being shown
            if (previewBitmap !== originalBitmap && !originalBitmap.isRecycled) {
                originalBitmap.recycle()
            }

        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, "Failed to preview image", Toast.LENGTH_SHORT).show()
            resetCameraUI()
        }
    }

    /**
     * Scales the bitmap so that its longer side becomes 800 while keeping the aspect ratio. A
     * 4000x3000 bitmap gives ratio min(0.2, 0.267) = 0.2 and becomes 800x600. A 1000x500 bitmap
     * gives 0.8 and becomes 800x400. A bitmap no larger than 800 on either side is returned as the
     * same object, which the caller relies on before recycling.
     */
    private fun resizeBitmapForPreview(original: Bitmap): Bitmap {
        val maxSize = 800
        if (original.width <= maxSize && original.height <= maxSize) {
            return original
        }

        val ratio = minOf(maxSize.toFloat() / original.width, maxSize.toFloat() / original.height)
        val newWidth = (original.width * ratio).toInt()
        val newHeight = (original.height * ratio).toInt()

        return Bitmap.createScaledBitmap(original, newWidth, newHeight, true)
    }

    /**
     * Returns the camera screen to its capture state, but only when no photo is held.
     */
    private fun resetCameraUI() {
        if(capturedImageBase64!=null)return
        binding.imagePreview.visibility = View.GONE
        binding.cameraIconPlaceholder.visibility = View.VISIBLE
        binding.cameraHintText.visibility = View.VISIBLE

        binding.captureButton.visibility = View.VISIBLE
        binding.retakeButton.visibility = View.GONE
        binding.confirmButton.visibility = View.GONE
    }

    /**
     * The loader is hidden again on each early return. On the success path it stays until the
     * dpcLocationUpdate observer reports a result.
     */
    private fun submitLocationWithImage() {
        showLoading(true)
        if (capturedImageBase64.isNullOrEmpty()) {
            showLoading(false)
            Toast.makeText(this, "No image captured", Toast.LENGTH_SHORT).show()
            return
        }

        if (currentLatitude == null || currentLongitude == null) {
            showLoading(false)
            Toast.makeText(this, "Location not available", Toast.LENGTH_SHORT).show()
            return
        }

        // The file name carries the current epoch milliseconds, so repeated submissions get
        // distinct names.
        val attachment = DPCAttachmentDetails(
            id = 0,
            attachmentFilename = "location_${System.currentTimeMillis()}.jpg",
            attachmentType = AttachmentTypeEnum.DPC.value,
            fileType = FileTypeEnum.Image.value,
            base64String = capturedImageBase64!!
        )

        viewModel.apiCallForDpcLocationUpdate(
            this,
            currentLatitude!!,
            currentLongitude!!,
            arrayListOf(attachment),
        )
    }

    /**
     * The back arrow on DAYIN calls finishAffinity, which also closes the activities below this
     * one in the task that share its affinity. Other types close only this screen. Neither path
     * sets a result.
     */
    private fun setupToolbar() {
        val headerBinding = binding.toolbar
        headerBinding.toolbar.apply {
            title = when (attendanceType) {
                AttendanceTypeEnum.DAYIN -> "Day In"
                AttendanceTypeEnum.DAYOUT -> "Day Out"
                AttendanceTypeEnum.PROCUREMENT -> "Procurement"
            }
            setNavigationOnClickListener {
                if (attendanceType == AttendanceTypeEnum.DAYIN) finishAffinity() else finish()
            }
        }
    }

    /**
     * Turns each config state into UI work. Success stores the data and calls setupUI, which
     * dereferences it with !!, so a Success carrying null data would throw there. Any other state
     * is ignored.
     */
    private class DpcConfigStateCollector(private val activity: AttendanceActivity) : FlowCollector<UiState<DpcConfigResModel?>> {
        override suspend fun emit(state: UiState<DpcConfigResModel?>) {
            when (state) {
                is UiState.Loading -> {
                    activity.showLoading(true)
                }
                is UiState.Success -> {
                    activity.showLoading(false)
                    activity.dpcConfig = state.data
                    activity.setupUI()
                }
                is UiState.Error -> {
                    activity.showLoading(false)
                    PopupUtils(activity)
                        .showErrorPopupWithCallback(state.message) {}
                }
                else -> {}
            }
        }
    }

    /**
     * Safe to call repeatedly; a second call while collection is active is ignored. Collection
     * runs in lifecycleScope and is cancelled when the activity is destroyed.
     */
    private fun observeDpcConfigDetails() {
        if (dpcConfigJob?.isActive == true) return
        dpcConfigJob = lifecycleScope.launch {
            viewModel.dpcConfigState.collect(DpcConfigStateCollector(this@AttendanceActivity))
        }
    }

    /**
     * Runs on every config Success. It first hides the loader and leaves the camera screen alone
     * while photo verification is pending. After the upload,
     * hideCameraLayoutAndProceedToAttendance reaches the same logic through setupAttendanceUI.
     */
    internal fun setupUI() {
        showLoading(false)
        if (isCameraLayoutVisible) return
        val toolbarTitle = when (attendanceType) {
            AttendanceTypeEnum.DAYIN -> "Day In (Bill Clerk Auth)"
            AttendanceTypeEnum.DAYOUT -> "Day Out (Bill Clerk Auth)"
            AttendanceTypeEnum.PROCUREMENT -> "Procurement (Bill Clerk Auth)"
        }

        // With bypass there is no user check, so the attendance depends only on the location
        // verification result.
        if (dpcConfig!!.authBypassFlag) {
            isAuthenticationCompleted = true
            if (currentLatitude != null && currentLongitude != null) {
                viewModel.verifyLocation(currentLatitude!!, currentLongitude!!)
            }
            return
        }

        // Shows the fingerprint screen, and its confirmation button launches the external capture.
        if (dpcConfig!!.billClerkAuth) {
            binding.fingerprintLayout.visibility = View.VISIBLE
            binding.bodyOfLayout.visibility = View.GONE
            binding.cameraLayout.visibility = View.GONE
            binding.titleAttendance.text = toolbarTitle
            binding.confirmationButton.setOnClickListener { captureBiometrics() }
        } else {
            binding.fingerprintLayout.visibility = View.GONE
            binding.cameraLayout.visibility = View.GONE
            binding.bodyOfLayout.visibility = View.VISIBLE
            binding.titleOfFragment.text = toolbarTitle

            setupOtpFields()

            binding.resendBtn.setOnClickListener {
                if (!isOtpTimerRunning) {
                    sendOTP()
                }
            }

            binding.authenticateBtn.setOnClickListener {
                verifyOTP()
            }

            binding.sendOtpBtn.setOnClickListener {
                sendOTP()
            }

            // As in setupAttendanceUI, DAYIN waits for a manual send while the other types send
            // the OTP at once.
            if (attendanceType == AttendanceTypeEnum.DAYIN) {
                checkDayOutStatusAndSetupUI()
            } else {
                initializeOtpUIForAutoSend()
                if (!isOtpTimerRunning) {
                    sendOTP()
                }
            }
        }
    }

    /**
     * Shows the loader for one second, then sets isDayOutMarkedToday to false before
     * handleDayOutStatus reads it, so the Send OTP branch is taken. The coroutine is cancelled if
     * the activity is destroyed during the delay.
     */
    private fun checkDayOutStatusAndSetupUI() {
        showLoading(true)

        lifecycleScope.launch {
            delay(1000)

            isDayOutMarkedToday = false

            handleDayOutStatus()

            showLoading(false)
        }
    }

    /**
     * When true, every OTP control is hidden and only the explanatory label remains. Otherwise
     * only the Send OTP button is shown until a send succeeds.
     */
    private fun handleDayOutStatus() {
        if (isDayOutMarkedToday) {
            binding.sendOtpBtn.visibility = View.GONE
            binding.otpLayoutInclude.visibility = View.GONE
            binding.otpTimeText.visibility = View.GONE
            binding.viewOfResendOtp.visibility = View.GONE
            binding.authenticateBtn.visibility = View.GONE

            binding.labelOfOtp.text = "Day Out already marked for today. You can only mark Day In from the next morning."

            Toast.makeText(
                this,
                "Day Out already marked. Come back tomorrow morning for Day In.",
                Toast.LENGTH_LONG
            ).show()
        } else {
            binding.sendOtpBtn.visibility = View.VISIBLE
            binding.labelOfOtp.text = "Click 'Send OTP' to receive verification code"
            hideOtpInputViews()
        }
    }

    /**
     * Resend stays disabled and grey until the timer finishes or the send fails, which re-enables
     * it.
     */
    private fun initializeOtpUIForAutoSend() {
        binding.resendBtn.isEnabled = false
        binding.resendBtn.setTextColor(ContextCompat.getColor(this, R.color.grey_dark))
        binding.otpTimeText.text = "Sending OTP..."

        clearOtpFields()
        showOtpInputViews()
    }

    /**
     * Also resets isOtpSent, so verifyOTP refuses input until a new OTP is sent.
     */
    internal fun hideOtpInputViews() {
        isOtpSent = false
        binding.otpLayoutInclude.visibility = View.GONE
        binding.otpTimeText.visibility = View.GONE
        binding.viewOfResendOtp.visibility = View.GONE
        binding.authenticateBtn.visibility = View.GONE
    }

    /**
     * The fields are cleared and focus moves to the first one, so typing starts at et1.
     */
    private fun showOtpInputViews() {
        isOtpSent = true
        binding.otpLayoutInclude.visibility = View.VISIBLE
        binding.otpTimeText.visibility = View.VISIBLE
        binding.viewOfResendOtp.visibility = View.VISIBLE
        binding.authenticateBtn.visibility = View.VISIBLE
        clearOtpFields()
        binding.et1.requestFocus()
    }

    private fun clearOtpFields() {
        binding.et1.text?.clear()
        binding.et2.text?.clear()
        binding.et3.text?.clear()
        binding.et4.text?.clear()
        binding.et5.text?.clear()
        binding.et6.text?.clear()
    }

    /**
     * Cancelling the timer stops onTick and onFinish from writing into the views of a destroyed
     * activity.
     */
    override fun onDestroy() {
        otpTimer?.cancel()
        otpTimer = null

        cameraPickerUtil.clear()
        super.onDestroy()
    }

    /**
     * Each field gets a watcher that knows its own index and the full list, so it can move focus
     * forward.
     */
    private fun setupOtpFields() {
        val otpEditTexts = listOf(binding.et1, binding.et2, binding.et3, binding.et4, binding.et5, binding.et6)
        otpEditTexts.forEachIndexed { index, et ->
            et.addTextChangedListener(AttendanceActivity.OtpTextWatcher(index, otpEditTexts))
        }
    }

    /**
     * Clears any colour filter on the field being edited. When the field then holds exactly one
     * character, focus moves to the next field; for example, a digit typed into et3 (index 2)
     * moves focus to et4. The last field keeps focus, and deleting never moves focus back.
     */
    private class OtpTextWatcher(private val index: Int, private val otpEditTexts: List<TextInputEditText>) : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            otpEditTexts[index].background?.setColorFilter(null)
            if ((s?.length ?: 0) == 1) {
                if (index < otpEditTexts.size - 1) otpEditTexts[index + 1].requestFocus()
            }
        }
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable?) {}
    }

    /**
     * Disables resend and hides Send OTP before the call, so a double tap cannot send twice. On
     * success, DAYIN now shows the inputs; the other types showed them earlier in
     * initializeOtpUIForAutoSend. Every success starts a fresh timer. On failure, DAYIN returns to
     * the Send OTP state and the other types re-enable resend.
     */
    private fun sendOTP() {
        showLoading(true)
        binding.otpTimeText.text = "Sending OTP..."
        binding.resendBtn.isEnabled = false
        binding.sendOtpBtn.visibility = View.GONE

        viewModel.apiCallForSentOTPUsingUUID(
            this,
            onSuccess = {
                showLoading(false)
                Toast.makeText(this, "OTP sent successfully", Toast.LENGTH_SHORT).show()
                isOtpSent = true

                if (attendanceType == AttendanceTypeEnum.DAYIN) {
                    showOtpInputViews()
                    binding.labelOfOtp.text = getString(R.string.farmer_otp_label)
                }

                startOtpTimer()
            },
            onFailure = { errorMsg ->
                showLoading(false)
                isOtpSent = false

                if (attendanceType == AttendanceTypeEnum.DAYIN) {
                    binding.sendOtpBtn.visibility = View.VISIBLE
                    hideOtpInputViews()
                    binding.labelOfOtp.text = "Click 'Send OTP' to receive verification code"
                } else {
                    binding.otpTimeText.text = "Failed to send OTP"
                    binding.resendBtn.isEnabled = true
                    binding.resendBtn.setTextColor(ContextCompat.getColor(this, R.color.primary))
                }

                PopupUtils(this)
                    .showErrorPopupWithCallback(errorMsg) {}
            }
        )
    }

    /**
     * The timer runs 10 * 60 * 1000 = 600000 ms with one-second ticks. Any earlier timer is
     * cancelled first, so only one counts down.
     */
    private fun startOtpTimer() {
        otpTimer?.cancel()
        otpTimer = AttendanceActivity.OtpCountDownTimer(10 * 60 * 1000L, this).start()
    }

    /**
     * Checks run in order: an OTP was sent, all six characters are present, and the timer has not
     * expired. For example, fields holding 1, 2, 3, 4, 5 and an empty sixth field join to five
     * characters and are rejected.
     */
    private fun verifyOTP() {
        if (!isOtpSent) {
            Toast.makeText(this, "Please send OTP first", Toast.LENGTH_SHORT).show()
            return
        }

        val enteredOtp = "${binding.et1.text}${binding.et2.text}${binding.et3.text}${binding.et4.text}${binding.et5.text}${binding.et6.text}"

        if (enteredOtp.length != 6) {
            Toast.makeText(this, "Please enter full OTP", Toast.LENGTH_SHORT).show()
            return
        }

        if (!isOtpTimerRunning) {
            Toast.makeText(this, "OTP has expired. Please request a new one.", Toast.LENGTH_SHORT).show()
            return
        }

        showLoading(true)

        // The catch covers exceptions thrown out of the view model call itself. Its popup still
        // requests verifyLocation, but this path does not set isAuthenticationCompleted.
        lifecycleScope.launch {
            try {
                viewModel.apiCallForVerifyOtpUsingUUID(
                    enteredOtp,
                    this@AttendanceActivity,
                    onSuccess = {
                        showLoading(false)
                        if (currentLatitude != null && currentLongitude != null) {
                            isAuthenticationCompleted = true
                            viewModel.verifyLocation(currentLatitude!!, currentLongitude!!)
                        } else {
                            PopupUtils(this@AttendanceActivity)
                                .showErrorPopupWithCallback("Location not available") {
                                    finishWithAuthenticationCheck(false)
                                }
                        }
                    },
                    onFailure = { errorMsg ->
                        showLoading(false)
                        PopupUtils(this@AttendanceActivity)
                            .showErrorPopupWithCallback(errorMsg ?: "Verification failed") {}
                    },
                    attendanceType.value
                )
            } catch (e: Exception) {
                showLoading(false)
                PopupUtils(this@AttendanceActivity)
                    .showErrorPopupWithCallback(e.message ?: "Verification failed") {
                        if (currentLatitude != null && currentLongitude != null) {
                            viewModel.verifyLocation(currentLatitude!!, currentLongitude!!)
                        }
                    }
            }
        }
    }


    /**
     * Each outcome requests the DPC location flag: a received fix, a location error and a
     * SecurityException. Only a missing permission returns without that request, and the request
     * is made after the grant instead.
     */
    private fun getLocation() {
        try {
            if (!locationUtils.hasLocationPermission()) {
                locationUtils.requestLocationPermissionWithPopup()
                return
            }
            showLoading(true)
            locationUtils.getCurrentLocation(
                onLocationReceived = { lat, lon ->
                    showLoading(false)
                    currentLatitude = lat
                    currentLongitude = lon
                    viewModel.apiCallForDpcLocationFlag(this)
                },
                onError = { errorMsg ->
                    showLoading(false)
                    Toast.makeText(this, errorMsg, Toast.LENGTH_LONG).show()
                    viewModel.apiCallForDpcLocationFlag(this)
                }
            )
        } catch (e: SecurityException) {
            showLoading(false)
            e.printStackTrace()
            Toast.makeText(this, "Location permission denied or revoked", Toast.LENGTH_LONG).show()
            viewModel.apiCallForDpcLocationFlag(this)
        }
    }

    /**
     * An interrupted request can deliver an empty grantResults array, and all() is true for it.
     * getLocation then checks the permission itself and asks again when it is missing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the location request is handled here. Every permission in it must be granted before the
        // location is fetched again.
        if (requestCode == LocationUtils.LOCATION_PERMISSION_REQUEST_CODE) {
            if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                getLocation()
            } else {
                Toast.makeText(this, "Permission denied. Cannot fetch location.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Pads the root by the system bar insets because edge-to-edge drawing is enabled. The insets
     * are returned unconsumed, so child views still receive them.
     */
    private fun applyEdgeToEdgeInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
    }

    /**
     * Sends the capture action as an explicit intent to rdServicePackage. If that app is not
     * installed, launch throws, and the catch shows a reconnect message instead. The PID_OPTIONS
     * XML is passed to the service as is.
     */
    private fun captureBiometrics() {
        try {
            val captureIntent = Intent("in.gov.uidai.rdservice.fp.CAPTURE").apply {
                setPackage(rdServicePackage)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                val pidOptions = """<PidOptions ver="1.0" env="P">
    <Opts fCount="1" fType="2" format="0" pidVer="2.0" timeout="20000" posh="UNKNOWN" wadh="E0jzJ/P8UopUHAieZn8CKqS4WPMi5ZSYXgfnlfkWjrc="/>
</PidOptions>"""
                putExtra("PID_OPTIONS", pidOptions)
                putExtra("MAX_RETRY_COUNT", 3)
            }
            captureLauncher.launch(captureIntent)
        } catch (ex: Exception) {
            Log.w("AttendanceActivity", "captureBiometrics exception", ex)
            showStatusDialog("Scanner communication error. Please unplug the device, plug it back in, and then restart the app.")
        }
    }

    /**
     * The returned string is compared with the exact error literal that parseAndBuildSynKyc
     * returns from its catch, so the two must stay identical.
     */
    private fun processPidData(xml: String) {
        showLoading(true)

        val synKycXml = parseAndBuildSynKyc(xml)
        if (synKycXml == "<Error>Failed to parse eKYC XML</Error>") {
            showLoading(false)
            showStatusDialog("Failed to read biometric data")
            return
        }

        // On success the flow is the same as after OTP verification: authentication is marked
        // complete and the location is verified, or the activity finishes with false when there is
        // no fix.
        viewModel.apiCallForVerifyBio(
            this,
            synKycXml,
            onSuccess = {
                showLoading(false)
                if (currentLatitude != null && currentLongitude != null) {
                    isAuthenticationCompleted = true
                    viewModel.verifyLocation(currentLatitude!!, currentLongitude!!)
                } else {
                    PopupUtils(this)
                        .showErrorPopupWithCallback("Location not available") {
                            finishWithAuthenticationCheck(false)
                        }
                }
            },
            onFailure = { msg ->
                showLoading(false)
                PopupUtils(this)
                    .showErrorPopupWithCallback(msg) {}
            },
            attendanceType.value
        )
    }

    /**
     * If a required element (DeviceInfo, Data, Hmac, Skey) is missing, item(0) is null and the
     * cast or dereference throws. The catch then returns the error XML string, which the caller
     * checks for before calling apiCallForVerifyBio.
     */
    fun parseAndBuildSynKyc(ekycXml: String): String {
        return try {
            val factory = DocumentBuilderFactory.newInstance()
            val builder = factory.newDocumentBuilder()
            // External entities are never resolved
            builder.setEntityResolver { _, _ -> InputSource(StringReader("")) }
            // The PID XML is parsed from its UTF-8 bytes.
            val document: Document = builder.parse(ByteArrayInputStream(ekycXml.toByteArray(Charsets.UTF_8)))

            // Only the first element of each name is used. The device attributes are copied into
            // the Meta element of the output.
            val deviceInfo = document.getElementsByTagName("DeviceInfo").item(0) as Element
            val dpId = deviceInfo.getAttribute("dpId")
            val rdsId = deviceInfo.getAttribute("rdsId")
            val rdsVer = deviceInfo.getAttribute("rdsVer")
            val dc = deviceInfo.getAttribute("dc")
            val mi = deviceInfo.getAttribute("mi")
            val mc = deviceInfo.getAttribute("mc")
            val did = deviceInfo.getAttribute("did")

            val data = document.getElementsByTagName("Data").item(0).textContent
            val hmac = document.getElementsByTagName("Hmac").item(0).textContent

            val skeyElement = document.getElementsByTagName("Skey").item(0) as Element
            val ci = skeyElement.getAttribute("ci")
            val skeyContent = skeyElement.textContent

            // The reference and RRN values come from the current clock, so they change with each
            // capture.
            val lk = generateLk()
            val ref = generateRefId()
            val rrn = generateRrn()
            val deviceId = AppUtils.getDeviceId(this)

            // Missing coordinates become empty lat and lon attributes. trimIndent removes the
            // common leading whitespace of the template.
            return """
            <SynKyc lat="${currentLatitude?.toString() ?: ""}" lon="${currentLongitude?.toString() ?: ""}" devmacid="11:22:33:44:55" devid="$deviceId" rc="Y" shrc="Y" ver="2.5" sertype="25" lr="N" pfr="N" env="2"
                uid="billclerkuid" slk="$lk" rrn="$rrn" ref="$ref" devsrno="">
                <Meta dc="$dc" udc="$deviceId" rdsId="$rdsId" rdsVer="$rdsVer" dpId="$dpId" mi="$mi" mc="$mc"/>
                <Skey ci="$ci">$skeyContent</Skey>
                <Data type="X">$data</Data>
                <Hmac>$hmac</Hmac>
            </SynKyc>
        """.trimIndent()

        } catch (e: Exception) {
            e.printStackTrace()
            "<Error>Failed to parse eKYC XML</Error>"
        }
    }

    /**
     * Supplies the slk attribute for parseAndBuildSynKyc.
     */
    fun generateLk(): String {
        return "YOUR-LICENSE-KEY"
    }

    /**
     * Produces a timestamp in the pattern year-month-day, a literal T, then
     * hours:minutes:seconds.milliseconds, formatted in the default locale.
     */
    fun generateRefId(): String {
        val timeStampFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault())
        return timeStampFormat.format(Date())
    }

    /**
     * Produces 14 digits from yyyyMMddHHmmss, so two calls within the same second return the same
     * value.
     */
    fun generateRrn(): String {
        val rrnFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
        return rrnFormat.format(Date())
    }

    /**
     * The result code is always RESULT_OK. Success or failure is carried only by the
     * IS_AUTHENTICATED boolean.
     */
    private fun finishWithAuthenticationCheck(isAuthenticated: Boolean) {
        val resultIntent = Intent().apply {
            putExtra("IS_AUTHENTICATED", isAuthenticated)
        }
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    private fun showStatusDialog(msg: String) {
        PopupUtils(this)
            .showErrorPopupWithCallback(msg) {}
    }

    /**
     * Single overlay for every network call. Each caller is responsible for hiding it again on
     * every exit path.
     */
    internal fun showLoading(isNeedToShow: Boolean) {
        binding.loadingLayout.root.visibility = if (isNeedToShow) View.VISIBLE else View.GONE
    }

    /**
     * Each tick splits the remaining milliseconds into minutes and seconds. For example, 125000 ms
     * gives 125000 / 60000 = 2 and (125000 % 60000) / 1000 = 5, shown as "Resend OTP in 02:05".
     * The first tick also marks the timer as running.
     */
    private class OtpCountDownTimer(private val millisInFuture: Long, private val activity: AttendanceActivity) : CountDownTimer(millisInFuture, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            val minutes = millisUntilFinished / 60000
            val seconds = (millisUntilFinished % 60000) / 1000
            activity.binding.otpTimeText.text = String.format("Resend OTP in %02d:%02d", minutes, seconds)
            activity.isOtpTimerRunning = true
        }

        /**
         * On expiry, resend is enabled. DAYIN hides the inputs and offers the button again as
         * "Resend OTP". The other types keep their inputs, and verifyOTP rejects them as expired.
         */
        override fun onFinish() {
            activity.isOtpTimerRunning = false
            activity.binding.otpTimeText.text = "OTP expired"
            activity.binding.resendBtn.isEnabled = true
            activity.binding.resendBtn.setTextColor(ContextCompat.getColor(activity, R.color.primary))

            if (activity.attendanceType == AttendanceTypeEnum.DAYIN) {
                activity.hideOtpInputViews()
                activity.binding.sendOtpBtn.visibility = View.VISIBLE
                activity.binding.sendOtpBtn.text = "Resend OTP"
            }
        }
    }
}
