/*
 * Collects the bag and weight breakdown of one movement without scanning and submits it as a truck
 * memo, together with the vehicle's empty weight, a weighment date and a location-stamped photo.
 * onViewCreated reads the movement from the arguments, starts two lifecycle-bound collectors and
 * requests seven lookups unless the view model already holds local details. When the combined
 * lookup state is all Success, the movement's details are cloned into
 * viewModel.localMovementDetails, which the Add Gunny dialog appends to and the list view deletes
 * from. The dialog keeps its bag count and total weight fields in step through a pair of guard
 * flags. submitTruckMemo checks that list against the movement's bag count and sends a modified
 * copy of the movement.
 */
package com.melvitix.tncscedpc.ui.movement.fragment

import android.Manifest
import android.app.DatePickerDialog
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.melvitix.kca.utils.JWTUtils
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.apputils.CameraPickerUtil
import com.melvitix.tncscedpc.apputils.DateUtils
import com.melvitix.tncscedpc.apputils.GunnyTypeUtils
import com.melvitix.tncscedpc.apputils.LocationUtils
import com.melvitix.tncscedpc.apputils.PopupUtils
import com.melvitix.tncscedpc.apputils.UiState
import com.melvitix.tncscedpc.data.remote.model.response.EmployeeToken
import com.melvitix.tncscedpc.data.remote.model.response.MovementAttachmentDetails
import com.melvitix.tncscedpc.data.remote.model.response.MovementDetailGunnyItem
import com.melvitix.tncscedpc.data.remote.model.response.MovementListRes
import com.melvitix.tncscedpc.data.remote.model.response.ResponseForLookUps
import com.melvitix.tncscedpc.data.remote.model.response.TruckMemoDetail
import com.melvitix.tncscedpc.databinding.DialogAddGunnyBinding
import com.melvitix.tncscedpc.databinding.FragmentMovementWithoutScanBinding
import com.melvitix.tncscedpc.databinding.ItemGunnyDetailBinding
import com.melvitix.tncscedpc.enums.AttachmentTypeEnum
import com.melvitix.tncscedpc.enums.FileTypeEnum
import com.melvitix.tncscedpc.localstore.LocalStore
import com.melvitix.tncscedpc.ui.movement.view.MovementActivity
import com.melvitix.tncscedpc.ui.movement.viewmodel.MovementViewModel
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MovementWithoutScanFragment : Fragment() {

    /**
     * Assigned in onCreateView, so every method that touches views must run after it.
     */
    internal lateinit var binding: FragmentMovementWithoutScanBinding
    /**
     * Scoped to this fragment, so localMovementDetails survives a recreated view, and
     * onViewCreated checks it before fetching again.
     */
    internal val viewModel: MovementViewModel by viewModels()

    /**
     * First taken from the arguments, then replaced by the fetched movement in handleSuccessState.
     * Its noOfBags is the bag cap used by validation and submit.
     */
    private lateinit var movementItem: MovementListRes

    /**
     * Set by setupSeasonAutoComplete and by picking a list item, and cleared to null by the season
     * watcher when the typed text matches no season. Submit blocks on null only while isSeasonEdit
     * is true, and otherwise falls back to the movement's seasonId.
     */
    private var selectedSeasonId: Int? = null

    /**
     * The three dialog selections are reset to null each time showAddGunnyDialog opens.
     */
    private var selectedProductId: Int? = null
    /**
     * Internal, unlike its two neighbours, so code elsewhere in the module can reach it. Product
     * selection resets it to null because varieties depend on the product.
     */
    internal var selectedVarietyId: Int? = null
    private var selectedGunnyId: Int? = null
    /**
     * Holds the single variety collector. It is cancelled when another product is picked, when the
     * dialog is cancelled or dismissed, and in onDestroyView.
     */
    private var varietyJob: Job? = null

    // Form-specific state for the Add Gunny dialog
    private var productWeightPerBag: Int = 0
    /**
     * Tare weight per bag in kg from the tare config, 0.0 when missing or unparsable. It is added
     * once per bag in both directions of the weight calculation.
     */
    private var gunnyTareWeight: Double = 0.0

    // Per-bag weights read from config
    private var paddyPerBagKg: Int = DEFAULT_PADDY_WEIGHT       // Default fallback
    /**
     * Both per-bag weights keep their defaults until handleSuccessState reads the config.
     */
    private var ragiPerBagKg: Int = DEFAULT_RAGI_WEIGHT        // Default fallback
    /**
     * setupForm maps this list to parallel id and label lists, so a dropdown position picks the id
     * at the same index.
     */
    private var gunnyLookupList: List<ResponseForLookUps> = emptyList()  // Gunny options for the dialog dropdown


    // Loop prevention flags for two-way weight calculation
    private var isUpdatingFromWeight = false
    /**
     * Each weight field's watcher sets its own flag while it writes into the other field, and the
     * other watcher returns early on seeing that flag. Without them each setText would trigger the
     * opposite recalculation, and the two fields would keep rewriting each other.
     */
    private var isUpdatingFromBags = false

    /**
     * From the season edit config. It enables the season fields, lets item clicks and the watcher
     * change the season, and turns on the season check in submit.
     */
    private var isSeasonEdit = false
    /**
     * Kept so a repeated setupSeasonAutoComplete removes the previous watcher first. Otherwise
     * watchers bound to older season lists would pile up and could clear the selection.
     */
    private var seasonTextWatcher: TextWatcher? = null

    /**
     * A yyyy-MM-dd string from the picker. validateDialogInputs requires it, and submit sends it
     * as the empty weighment date.
     */
    private var weightCaptureDate: String? = null
    /**
     * Null whenever the field text is not a number. validateDialogInputs also rejects values of
     * zero or below.
     */
    private var vehicleEmptyWeight: Double? = null
    /**
     * Filled by the camera callback and cleared by resetCameraUI. A dialog entry cannot be added
     * while it is empty, and submit sends it as the attachment content.
     */
    private var capturedImageBase64: String? = null
    private lateinit var cameraPickerUtil: CameraPickerUtil
    private lateinit var locationUtils: LocationUtils
    /**
     * Set from the location callback just before the camera is opened with these coordinates.
     */
    private var currentLatitude: Double? = null
    private var currentLongitude: Double? = null
    /**
     * Set before the location request and cleared on each completion path: image captured, camera
     * error and location error. While set, further taps on the camera container only show a toast.
     */
    private var isCameraBusy = false

    companion object {
        // Config key constants
        private const val PADDY_WEIGHT_KEY = "PaddyWeightPerBag"
        /**
         * Matched exactly against config keys in handleSuccessState, so the spelling must match
         * what the config returns.
         */
        private const val RAGI_WEIGHT_KEY = "RaggiWeightPerBag"

        // Product ID constants
        private const val RAGI_PRODUCT_ID = 3

        // Default fallback weights
        private const val DEFAULT_PADDY_WEIGHT = 40
        /**
         * Used when the config has no entry for the key or its value does not parse as an Int.
         */
        private const val DEFAULT_RAGI_WEIGHT = 50
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here, because the fragment manager adds the returned root
        // itself.
        binding = FragmentMovementWithoutScanBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // API 33 and later need the typed getParcelable overload, and older versions only have the
        // untyped form.
        val movementFromArgs = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("movement_item", MovementListRes::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable("movement_item")
        }

        // With no movement there is nothing to show, so the fragment leaves at once. It returns
        // before locationUtils and cameraPickerUtil are assigned, which is why onDestroyView
        // checks isInitialized.
        if (movementFromArgs == null) {
            Toast.makeText(requireContext(), "Invalid movement data", Toast.LENGTH_SHORT).show()
            findNavController().navigateUp()
            return
        }
        locationUtils = LocationUtils(requireActivity())

        movementItem = movementFromArgs
        setupToolbar()
        setupRetryButton()
        // The collectors start before the fetches so that Loading and result emissions drive the
        // UI.
        observeCombinedState()
        observeLocalMovementDetails()
        // Empty local details means a first load, so the seven lookups are requested. Otherwise
        // the kept list is redrawn, and the season field falls back to the movement's season name
        // and id, because no season list is passed.
        if (viewModel.localMovementDetails.value.isEmpty()) {
            fetchAllData()
        } else {
            // Data already loaded - just setup UI
            setupStaticData()
            setupSeasonAutoComplete()
            updateGunnyListView()
        }
        // Driver details and bag count from the movement item
        binding.textDriver.text = movementItem.driverName
        binding.textDriverno.text = movementItem.driverMobile
        // Shows the total the added bags must add up to exactly before submit is allowed.
        binding.bagsCount.text = "${movementItem.noOfBags} Bags"
        binding.btnAddGunny.setOnClickListener {

            showAddGunnyDialog()
        }

        // The button is made visible after the first entry is added in the dialog.
        binding.confirmationButton.setOnClickListener {
            submitTruckMemo()
        }


        setupWeightCaptureDate()
        setupCameraContainer()
        setupVehicleEmptyWeight()

        // Each callback clears isCameraBusy, so a failure does not leave the camera container
        // locked. A successful capture stores the Base64 image and shows a preview.
        cameraPickerUtil = CameraPickerUtil(
            activityResultCaller = this,
            context = requireContext(),
            lifecycleScope = viewLifecycleOwner.lifecycleScope,
            onImageCaptured = { _, base64String ->
                isCameraBusy = false
                capturedImageBase64 = base64String
                showImagePreview(base64String)
            },
            onError = { message ->
                isCameraBusy = false
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
            },
        )
    }

    private fun setupWeightCaptureDate() {

        binding.etCaptureDate.setOnClickListener {
            showDatePickerDialog()
        }
    }

    /**
     * Opens a date picker on today and stores the chosen day as the weighment date, refusing days
     * after today.
     */
    private fun showDatePickerDialog() {
        val calendar = Calendar.getInstance()

        val datePickerDialog = DatePickerDialog(
            requireContext(),
            { _, year, month, day ->

                val selectedCal = Calendar.getInstance()
                // Year, month and day replace those fields of a calendar created at callback time,
                // so the time of day is the current one. A pick of today is therefore not later
                // than the getInstance taken on the next check and passes, while any later day
                // fails that check and returns without storing anything.
                selectedCal.set(year, month, day)

                // Prevent future date
                if (selectedCal.timeInMillis > Calendar.getInstance().timeInMillis) {
                    Toast.makeText(
                        requireContext(),
                        "Future date not allowed",
                        Toast.LENGTH_SHORT
                    ).show()
                    return@DatePickerDialog
                }

                // The picker's month is zero-based, and so is Calendar's, so the formatted string
                // carries the right calendar month.
                val formattedDate = SimpleDateFormat(
                    "yyyy-MM-dd",
                    Locale.getDefault()
                ).format(selectedCal.time)

                binding.etCaptureDate.setText(formattedDate)

                weightCaptureDate = formattedDate

            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )

        // Greys out future days in the picker itself. The check inside the callback still rejects
        // a future day if one gets through.
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()

        datePickerDialog.show()
    }

    /**
     * A tap goes through three gates in order: no capture already running, location permission
     * present, then the location fetch that opens the camera.
     */
    private fun setupCameraContainer() {

        binding.cameraContainer.setOnClickListener {

            if (isCameraBusy) {
                Toast.makeText(requireContext(), "Camera is busy", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Without permission it only asks for it and returns before isCameraBusy is set, so
            // the user can tap again once permission is granted.
            if (!hasLocationPermission()) {
                locationUtils.requestLocationPermissionWithPopup()
                return@setOnClickListener
            }

            isCameraBusy = true
            fetchLocationAndOpenCamera()
        }
    }

    /**
     * Either fine or coarse location permission is enough to proceed.
     */
    private fun hasLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The camera opens only after a location fix arrives, so every captured image comes with the
     * coordinates stored here.
     */
    private fun fetchLocationAndOpenCamera() {


        locationUtils.getCurrentLocation(
            onLocationReceived = { lat, lng ->

                currentLatitude = lat.toDouble()
                currentLongitude = lng.toDouble()

                Log.d("MovementWithoutScan", "Lat: $currentLatitude, Lon: $currentLongitude")

                cameraPickerUtil.captureImageWithLocation(
                    latitude = currentLatitude!!,
                    longitude = currentLongitude!!
                )
            },
            onError = { error ->
                isCameraBusy = false
                Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show()
            }
        )
    }

    /**
     * Decodes the Base64 image, scales it down and shows it in place of the placeholder. Any
     * exception along the way resets the camera UI, which also clears the stored image, so the
     * dialog will ask for a new capture.
     */
    private fun showImagePreview(base64String: String) {
        try {
            val decodedBytes = Base64.decode(base64String, Base64.DEFAULT)
            val bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)

            val resizedBitmap = resizeBitmapForPreview(bitmap)

            binding.imgCameraPreview.setImageBitmap(resizedBitmap)
            binding.imgCameraPreview.visibility = View.VISIBLE
            binding.cameraPlaceholder.visibility = View.GONE

        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(
                requireContext(),
                "Failed to load image",
                Toast.LENGTH_SHORT
            ).show()
            resetCameraUI()
        }
    }

    /**
     * Reset camera UI to initial state
     */
    private fun resetCameraUI() {
        // Clearing the stored image here keeps validation in line with what is shown: no visible
        // preview means no image to submit.
        capturedImageBase64 = null
        binding.imgCameraPreview.setImageDrawable(null)
        binding.imgCameraPreview.visibility = View.GONE
        binding.cameraPlaceholder.visibility = View.VISIBLE
    }

    /**
     * Resize bitmap for preview if needed
     */
    private fun resizeBitmapForPreview(bitmap: Bitmap): Bitmap {
        // Scales so the longer side fits within 600 px and the aspect ratio is kept. For example,
        // 1200×800 gives ratio min(0.5, 0.75) = 0.5, so the preview is 600×400. Images already
        // within bounds are returned unchanged.
        val maxSize = 600 // Max dimension for preview

        if (bitmap.width <= maxSize && bitmap.height <= maxSize) {
            return bitmap
        }

        val ratio = minOf(
            maxSize.toFloat() / bitmap.width,
            maxSize.toFloat() / bitmap.height
        )

        val newWidth = (bitmap.width * ratio).toInt()
        val newHeight = (bitmap.height * ratio).toInt()

        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
    }

    /**
     * Keeps vehicleEmptyWeight in step with the field on every edit, so validation reads the
     * latest value without touching the view.
     */
    private fun setupVehicleEmptyWeight() {
        binding.etEmptyWeight.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                vehicleEmptyWeight = s.toString().toDoubleOrNull()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * Sends the seven lookup requests, the movement one only when the movement has an id. Retry
     * calls this again. The catch covers only exceptions thrown synchronously by these calls.
     */
    private fun fetchAllData() {
        try {

            viewModel.fetchConfig(requireContext())
            viewModel.fetchGunnyLookup(requireContext())
            viewModel.fetchProductWithTypeLookup(requireContext())
            viewModel.fetchSeasonEditConfig(requireContext())
            viewModel.fetchSeasonLookup(requireContext())
            viewModel.fetchGunnyTareWeightConfig(requireContext())
            movementItem.id?.let { viewModel.fetchMovementById(requireContext(), it) }
        } catch (e: Exception) {

            Log.e("MovementWithoutScan", "Error fetching data", e)
            Toast.makeText(requireContext(), "Error loading data", Toast.LENGTH_SHORT).show()
        }
    }

    private fun observeCombinedState() {
        // repeatOnLifecycle restarts the block each time the view reaches STARTED and cancels it
        // below that, so the collection stops while the fragment is in the background.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ObserveCombinedStateScope(this@MovementWithoutScanFragment)()
            }
        }
    }

    /**
     * Precedence is: any Loading shows the loader, all seven Success shows the content, and any
     * other mix, such as one Error among Successes, shows the error layout.
     */
    internal fun handleCombinedState(state: CombinedState) {
        val isLoading =
            state.configState is UiState.Loading ||
                    state.gunnyState is UiState.Loading ||
                    state.movementState is UiState.Loading ||
                    state.productState is UiState.Loading ||
                    state.seasonEditState is UiState.Loading ||
                    state.seasonList is UiState.Loading ||
                    state.gunnyTareWeight is UiState.Loading

        if (isLoading) {
            binding.loadingLayout.root.visibility = View.VISIBLE
            binding.errorLayout.root.visibility = View.GONE
            return
        }

        val allSuccess =
            state.configState is UiState.Success &&
                    state.gunnyState is UiState.Success &&
                    state.movementState is UiState.Success &&
                    state.productState is UiState.Success &&
                    state.seasonEditState is UiState.Success &&
                    state.seasonList is UiState.Success &&
                    state.gunnyTareWeight is UiState.Success

        if (allSuccess) {
            binding.loadingLayout.root.visibility = View.GONE
            binding.errorLayout.root.visibility = View.GONE
            handleSuccessState(state)
        } else {
            binding.loadingLayout.root.visibility = View.GONE
            binding.errorLayout.root.visibility = View.VISIBLE
            handleErrorState(state)
        }
    }

    /**
     * The casts below hold because this is called only after all seven states were checked to be
     * Success.
     */
    private fun handleSuccessState(state: CombinedState) {

        val configData = (state.configState as UiState.Success).data
        val gunnyData = (state.gunnyState as UiState.Success).data
        val movement = (state.movementState as UiState.Success).data
        val seasonEditData = (state.seasonEditState as UiState.Success).data
        val seasonListData = (state.seasonList as UiState.Success).data
        // For example, a config value of "45" gives 45, while "45.5" or a missing key fails
        // toIntOrNull and falls back to the default.
        paddyPerBagKg =
            configData.firstOrNull { it.key == PADDY_WEIGHT_KEY }?.value?.toIntOrNull()
                ?: DEFAULT_PADDY_WEIGHT


        ragiPerBagKg =
            configData.firstOrNull { it.key == RAGI_WEIGHT_KEY }?.value?.toIntOrNull()
                ?: DEFAULT_RAGI_WEIGHT


        gunnyLookupList = gunnyData
        // From here on, the fetched movement replaces the one passed in the arguments.
        movementItem = movement

        isSeasonEdit = seasonEditData.isSeasonEdit

        val gunnyTareConfig = (state.gunnyTareWeight as UiState.Success).data
        gunnyTareWeight = gunnyTareConfig.value?.toDoubleOrNull() ?: 0.0
        Log.d("MovementWithoutScan", "Gunny Tare Weight: $gunnyTareWeight kg")

        // Seeds the local list only when it is empty, so later emissions of the combined state do
        // not overwrite entries the user added or deleted. Each detail gets id 0 and its own new
        // gunny list, so edits to the lists do not reach the fetched movement's lists.
        if (viewModel.localMovementDetails.value.isEmpty()) {
            val clonedList = movement.truckMemoDetailByDpcViewModel
                ?.mapNotNull { memo ->
                    memo?.copy(
                        id = 0,  // ← Explicitly set child ID to 0
                        truckMemoGunnyDetails = (memo.truckMemoGunnyDetails ?: mutableListOf())
                            .toMutableList()
                    )
                }?.toMutableList() ?: mutableListOf()

            viewModel.localMovementDetails.value = clonedList
        }

        // These three calls run on every success emission, so the static fields, the season
        // dropdown and the gunny list are rebuilt each time.
        setupStaticData()
        setupSeasonAutoComplete(seasonListData)
        updateGunnyListView()
    }

    /**
     * Builds one line from the states that are Error. For example, Config and Season failing gives
     * "2 errors occurred. Tap for details.", while no Error at all gives the generic retry
     * message.
     */
    private fun handleErrorState(state: CombinedState) {
        val errors = mutableListOf<String>()

        listOf(
            state.configState to "Config",
            state.gunnyState to "Gunny",
            state.movementState to "Movement",
            state.productState to "Product",
            state.seasonEditState to "Season Edit",
            state.seasonList to "Season",
            state.gunnyTareWeight to "Tare Weight"
        ).forEach { (stateValue, name) ->
            if (stateValue is UiState.Error) {
                errors.add("$name: ${stateValue.message}")
            }
        }

        val errorMessage = when {
            errors.isEmpty() -> "Unable to load data. Please try again."
            errors.size == 1 -> errors[0]
            else -> "${errors.size} errors occurred. Tap for details."
        }

        binding.errorLayout.errorTxtView.text = errorMessage
    }

    /**
     * Fills the season dropdown and settles the selected season id. Called with no list, it just
     * shows the movement's own season name and id.
     */
    private fun setupSeasonAutoComplete(seasonList: List<ResponseForLookUps> = emptyList()) {

        // titles and ids are built from the same list in the same order, so one index addresses
        // both.
        val titles = seasonList.map { it.value ?: "" }
        val ids = seasonList.map { it.key }

        val adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_dropdown_item_1line,
            titles
        )
        binding.typeAutocomplete.setAdapter(adapter)

        // Both fields are read-only unless the season edit config allows editing.
        binding.textSeason.isEnabled = isSeasonEdit
        binding.typeAutocomplete.isEnabled = isSeasonEdit

        val currentSeasonName = movementItem.seasonName ?: ""

        if (seasonList.isNotEmpty()) {
            // A season already selected from the list is kept. Otherwise a season name not found
            // in the list gives -1, which is coerced to 0, so the first season is shown and selected.
            val keptIdx = ids.indexOfFirst { selectedSeasonId != null && it == selectedSeasonId }
            // For example, with seasons [A, B], no kept selection and a movement season "B", the
            // index is 1. With a movement season "C", indexOfFirst gives -1, which becomes 0, and
            // A is shown and selected.
            val idx = if (keptIdx >= 0) keptIdx else seasonList.indexOfFirst {
                it.value == currentSeasonName
            }.coerceAtLeast(0)

            binding.typeAutocomplete.setText(titles[idx], false)
            selectedSeasonId = ids[idx]
        } else {
            binding.typeAutocomplete.setText(currentSeasonName, false)
            selectedSeasonId = movementItem.seasonId
        }

        // Item picks change the id only while editing is allowed. The bounds check guards the
        // lookup into ids.
        binding.typeAutocomplete.setOnItemClickListener { _, _, pos, _ ->
            if (isSeasonEdit && pos in ids.indices) {
                selectedSeasonId = ids[pos]
            }
        }

        // The previous watcher is removed before the new one is added. The setText above runs
        // before the new watcher is attached, so it does not clear the id just chosen.
        seasonTextWatcher?.let { binding.typeAutocomplete.removeTextChangedListener(it) }
        seasonTextWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Only exact matches count as valid, so free text or partly typed text clears the
                // id, and submit then asks for a valid season.
                if (isSeasonEdit) {
                    val valid = seasonList.any { it.value == s.toString() }
                    if (!valid) {
                        selectedSeasonId = null
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
        binding.typeAutocomplete.addTextChangedListener(seasonTextWatcher)
    }

    private fun observeLocalMovementDetails() {
        // Collects the local detail list while the view is at least STARTED, with the same restart
        // behaviour as the combined state collector.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectLocalMovementDetails()
            }
        }
    }

    /**
     * Rebuilds every row from scratch. Each detail shows only its first gunny item, and details
     * with none are skipped, though they still count toward the indexes.
     */
    internal fun updateGunnyListView() {
        binding.gunnyListContainer.removeAllViews()

        viewModel.localMovementDetails.value.forEachIndexed { index, detail ->
            val gunnyItem = detail.truckMemoGunnyDetails?.firstOrNull() ?: return@forEachIndexed

            val itemBinding = ItemGunnyDetailBinding.inflate(
                LayoutInflater.from(requireContext()),
                binding.gunnyListContainer,
                false
            )

            itemBinding.tvProduct.text = "Product: ${detail.productName}"
            itemBinding.tvVariety.text = "Variety: ${detail.varietyName}"
            itemBinding.tvGunny.text = "Gunny: ${gunnyItem.gunnyName}"
            itemBinding.tvGunny.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            itemBinding.tvBags.text = "Bags: ${gunnyItem.noOfBags} | Weight: ${gunnyItem.weight} kg"

            // Set background color based on gunny code
            val gunnyLabel = gunnyItem.gunnyName ?: ""
            applyGunnyColorCoding(itemBinding, gunnyLabel)

            // The row keeps the index it had when the list was drawn. The bounds check guards a
            // list that has shrunk since then, and the rebuild afterwards gives the remaining rows
            // fresh indexes.
            itemBinding.ivDelete.setOnClickListener {
                val current = viewModel.localMovementDetails.value.toMutableList()
                if (index in current.indices) {
                    current.removeAt(index)
                    viewModel.localMovementDetails.value = current
                    updateGunnyListView()
                }
            }

            binding.gunnyListContainer.addView(itemBinding.root)
        }
    }

    private fun applyGunnyColorCoding(itemBinding: ItemGunnyDetailBinding, gunnyLabel: String) {
        // The colour is chosen from a code taken out of the gunny label, so rows with the same
        // gunny code share a background.
        val gunnyCode = GunnyTypeUtils.extractCodeFromLabel(gunnyLabel)
        val backgroundColor = GunnyTypeUtils.getBackgroundColor(requireContext(), gunnyCode)

        // Find the parent LinearLayout containing the gunny TextView
        val parent = itemBinding.tvGunny.parent as? LinearLayout
        // Colours the LinearLayout that holds the gunny text. If that parent is not a
        // LinearLayout, no colour is applied.
        parent?.setBackgroundColor(backgroundColor)
    }

    /**
     * Get per-bag quantity based on product ID
     * Ragi (productId == 3) → configured ragi weight per bag
     * All other products → configured paddy weight per bag
     */
    private fun getPerBagQty(productId: Int?): Int {
        // Ragi products use the ragi weight and every other product uses the paddy weight. As a
        // side effect it also stores the result in productWeightPerBag.
        return when (productId) {
            RAGI_PRODUCT_ID -> ragiPerBagKg
            else -> paddyPerBagKg
        }.also {
            productWeightPerBag = it  // Update the form-specific variable
        }
    }

    private fun setupStaticData() {
        // Any field missing on the movement shows "N/A". The date is passed through DateUtils as a
        // string.
        binding.textDate.text = movementItem.transportTs?.let {
            DateUtils.getDateWithoutTimeFormat2(it.toString())
        } ?: "N/A"
        binding.textVehicle.text = movementItem.vehicleNo ?: "N/A"
        binding.textDestination.text = movementItem.toStorageLocationName ?: "N/A"
        binding.textTransactionId.text = movementItem.txnId ?: "N/A"
    }

    private fun setupRetryButton() {
        // Sends all seven requests again. The collector then drives the loader and either the
        // content or the error layout.
        binding.errorLayout.btnRetry.setOnClickListener {
            fetchAllData()
        }
    }

    private fun setupToolbar() {
        (activity as? MovementActivity)?.apply {
            setToolbarTitle("Movement Details")
            binding.includeToolbar.toolbar.setNavigationOnClickListener {
                findNavController().navigateUp()
            }
        }
    }

    private fun setupForm(dialogBinding: DialogAddGunnyBinding) {
        // Products matching the movement's product type
        val products = (viewModel.productWithTypeState.value as? UiState.Success)?.data ?: emptyList()
        val allowedProductType = movementItem.productType
        // Only products of the movement's own product type can be picked.
        val filteredProducts = products.filter { it.productType == allowedProductType }
        val productIds = filteredProducts.map { it.key }
        val productValues = filteredProducts.map { it.value }

        // Gunny ids and labels from the lookup list
        val gunnyIds = gunnyLookupList.map { it.key }
        val gunnyValues = gunnyLookupList.map { it.value }



        // Product dropdown adapter
        val productAdapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_dropdown_item_1line,
            productValues
        )
        dialogBinding.spinnerProductType.setAdapter(productAdapter)

        // A product pick invalidates the variety, requests that product's varieties and refreshes
        // the weight breakdown.
        dialogBinding.spinnerProductType.setOnItemClickListener { _, _, position, _ ->
            if (position in productIds.indices) {
                selectedProductId = productIds[position]
                selectedVarietyId = null
                fetchVarietiesForProduct(selectedProductId!!, dialogBinding)
                updateCalculatedFields(dialogBinding)
            }
        }

        // Gunny dropdown adapter
        val gunnyAdapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_dropdown_item_1line,
            gunnyValues
        )
        dialogBinding.spinnerGunnyType.setAdapter(gunnyAdapter)

        // Picking a gunny stores its id from the parallel ids list. The label shown in the field
        // is read back later as the gunny name.
        dialogBinding.spinnerGunnyType.setOnItemClickListener { _, _, position, _ ->
            if (position in gunnyIds.indices) {
                selectedGunnyId = gunnyIds[position]
                updateCalculatedFields(dialogBinding)
            }
        }

        // Setup clear (X) icon listeners
        setupClearIconListeners(dialogBinding)

        // Field listeners for two-way calculation
        setupFieldListeners(dialogBinding)

        // Initial display of tare weight info
        updateWeightInfoDisplay(dialogBinding)
    }

    /**
     * Setup clear icon (X) click listeners for bags and weight fields
     */
    private fun setupClearIconListeners(dialogBinding: DialogAddGunnyBinding) {
        // Clear gunny bags field
        dialogBinding.bagsInputLayout.setEndIconOnClickListener {

            // clear() fires the bags watcher, which also clears the weight field and resets the
            // breakdown texts. The call below then hides the breakdown layout.
            dialogBinding.editGunnyCount.text?.clear()
            updateCalculatedFields(dialogBinding)
        }

        // Clear total weight field
        dialogBinding.weightInputLayout.setEndIconOnClickListener {
            // Clearing the weight likewise fires its watcher, which empties the bag count.
            dialogBinding.editTotalWeight.text?.clear()
            updateCalculatedFields(dialogBinding)
        }
    }

    /**
     * Update weight info display based on selected product
     */
    internal fun updateWeightInfoDisplay(dialogBinding: DialogAddGunnyBinding) {
        // Always show tare weight
        dialogBinding.textTareWeightInfo.text = getString(R.string.gunny_tare_weight_info, gunnyTareWeight)
        dialogBinding.textTareWeightInfo.visibility = View.VISIBLE

        // Show product weight per bag if product is selected
        if (selectedProductId != null) {
            // getPerBagQty also stores the value in productWeightPerBag as it fetches it.
            val perBagQty = getPerBagQty(selectedProductId)
            dialogBinding.textProductWeightInfo.text = getString(R.string.product_weight_info, perBagQty)
            dialogBinding.textProductWeightInfo.visibility = View.VISIBLE
        } else {
            dialogBinding.textProductWeightInfo.visibility = View.GONE
        }
    }

    /**
     * Trace: typing in the bags field sets isUpdatingFromBags and recomputes the weight. The
     * weight watcher fired by that setText sees the flag and returns, so the weight field's
     * recalculation does not overwrite the user's bag count. The reverse path works the same way
     * with isUpdatingFromWeight.
     */
    private fun setupFieldListeners(dialogBinding: DialogAddGunnyBinding) {
        // Listener for gunny bags field
        dialogBinding.editGunnyCount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (isUpdatingFromWeight) return
                isUpdatingFromBags = true
                updateWeightFromBags(dialogBinding)
                isUpdatingFromBags = false
                updateCalculatedFields(dialogBinding)
            }
        })

        // Listener for total weight field
        dialogBinding.editTotalWeight.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (isUpdatingFromBags) return
                isUpdatingFromWeight = true
                updateBagsFromWeight(dialogBinding)
                isUpdatingFromWeight = false
                updateCalculatedFields(dialogBinding)
            }
        })
    }

    private fun fetchVarietiesForProduct(productId: Int, dialogBinding: DialogAddGunnyBinding) {
        // The old collector is cancelled before the new request, so only the latest product's
        // varieties reach the dialog.
        varietyJob?.cancel()
        viewModel.fetchVarietyLookup(requireContext(), productId)

        varietyJob = viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Bound to the dialog's binding, so the collector serves this dialog instance and
                // is cancelled when the dialog goes away.
                FetchVarietiesForProductScope(this@MovementWithoutScanFragment, dialogBinding)()
            }
        }
    }

    private fun showAddGunnyDialog() {
        // Reset state
        selectedProductId = null
        selectedVarietyId = null
        selectedGunnyId = null
        // A fresh binding is inflated for each opening, so no field values carry over from an
        // earlier dialog.
        val dialogBinding = DialogAddGunnyBinding.inflate(layoutInflater)

        dialogBinding.editGunnyCount.setText("")
        dialogBinding.editTotalWeight.setText("")
        dialogBinding.spinnerProductType.setText("")
        dialogBinding.spinnerVarietyType.setText("")
        dialogBinding.spinnerGunnyType.setText("")

        // The positive button gets a null listener here and its real one in the show listener. A
        // builder listener would dismiss the dialog even when validation fails, while this way it
        // stays open until the inputs pass.
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle("Add Gunny Details")
            .setView(dialogBinding.root)
            .setPositiveButton("Add", null)
            .setNegativeButton("Cancel") { d, _ ->
                d.dismiss()
                varietyJob?.cancel()
                varietyJob = null
            }
            .setOnDismissListener {
                // Runs on every dismiss, including after a successful Add, so no variety collector
                // outlives the dialog.
                varietyJob?.cancel()
                varietyJob = null
            }
            .create()

        // Needs gunnyLookupList and the product state from an earlier success. Otherwise the
        // dropdowns are empty.
        setupForm(dialogBinding)
        updateCalculatedFields(dialogBinding)

        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                if (validateDialogInputs(dialogBinding)) {
                    val newDetail = buildTruckMemoDetail(dialogBinding)
                    // A copy with the new entry is assigned rather than the current list being
                    // changed in place.
                    viewModel.localMovementDetails.value = viewModel.localMovementDetails.value.toMutableList().apply {
                        add(newDetail)
                    }
                    binding.confirmationButton.visibility = View.VISIBLE
                    updateGunnyListView()
                    dialog.dismiss()
                }
            }
        }

        dialog.show()
    }

    private fun validateDialogInputs(dialogBinding: DialogAddGunnyBinding): Boolean {
        // Blank or non-numeric input becomes 0 and is then rejected by the positive-value checks.
        val gunnyCount = dialogBinding.editGunnyCount.text.toString().toIntOrNull() ?: 0
        val totalWeight = dialogBinding.editTotalWeight.text.toString().toDoubleOrNull() ?: 0.0
        // The screen-level inputs are checked first: empty weight, date, then image. After that
        // the dialog fields are checked in the order product, variety, gunny, bags, weight.
        if(vehicleEmptyWeight == null || vehicleEmptyWeight!! <= 0.0) {
            Toast.makeText(requireContext(), "Please enter valid vehicle empty weight", Toast.LENGTH_SHORT).show()
            return false
        }
        if (weightCaptureDate.isNullOrEmpty()) {
            Toast.makeText(requireContext(), "Please select weight capture date", Toast.LENGTH_SHORT).show()
            return false
        }
        if (capturedImageBase64.isNullOrEmpty()) {
            Toast.makeText(requireContext(), "Please capture location image", Toast.LENGTH_SHORT).show()
            return false
        }
        when {
            selectedProductId == null -> {
                Toast.makeText(requireContext(), R.string.select_product_first, Toast.LENGTH_SHORT).show()
                return false
            }
            selectedVarietyId == null -> {
                Toast.makeText(requireContext(), R.string.select_variety, Toast.LENGTH_SHORT).show()
                return false
            }
            selectedGunnyId == null -> {
                Toast.makeText(requireContext(), R.string.select_gunny_type, Toast.LENGTH_SHORT).show()
                return false
            }
            gunnyCount <= 0 -> {
                Toast.makeText(requireContext(), R.string.enter_valid_bags, Toast.LENGTH_SHORT).show()
                return false
            }
            totalWeight <= 0 -> {
                Toast.makeText(requireContext(), R.string.enter_valid_weight, Toast.LENGTH_SHORT).show()
                return false
            }
            else -> {
                // Counts only each detail's first gunny item, the same one the list view shows.
                val currentTotalBags = viewModel.localMovementDetails.value.sumOf { detail ->
                    detail.truckMemoGunnyDetails?.firstOrNull()?.noOfBags ?: 0
                }
                val maxBags = movementItem.noOfBags ?: 0

                Log.d("MovementWithoutScan",
                    "Validation: Already added bags: $currentTotalBags, Current: $gunnyCount, Max: $maxBags")

                // For example, with a cap of 100 and 60 bags already added, entering 50 gives 110,
                // over the cap, and the message says 40 more. coerceAtLeast keeps the count from
                // going negative when existing entries already exceed the cap.
                if (gunnyCount + currentTotalBags > maxBags) {
                    val maxAllowed = maxBags - currentTotalBags
                    val message = "You can only add ${maxAllowed.coerceAtLeast(0)} more bags (Total capacity: $maxBags bags)"
                    Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
                    PopupUtils(requireContext()).showErrorPopupWithCallback(message)
                    return false
                }
            }
        }

        return true
    }

    /**
     * Show/hide the weight breakdown layout
     */
    internal fun updateCalculatedFields(dialogBinding: DialogAddGunnyBinding) {
        // The breakdown is shown only when a product is chosen and at least one of the two fields
        // holds a positive number.
        val bags = dialogBinding.editGunnyCount.text.toString().toIntOrNull()
        val totalWeight = dialogBinding.editTotalWeight.text.toString().toDoubleOrNull()

        // Show breakdown when a product is selected and any input is valid
        val shouldShow = selectedProductId != null && (
            (bags != null && bags > 0) ||
            (totalWeight != null && totalWeight > 0)
        )

        dialogBinding.weightBreakdownLayout.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    /**
     * Update total weight when gunny bags are entered
     */
    private fun updateWeightFromBags(dialogBinding: DialogAddGunnyBinding) {
        val bags = dialogBinding.editGunnyCount.text.toString().toIntOrNull()

        if (bags != null && bags > 0 && selectedProductId != null) {
            val perBagQty = getPerBagQty(selectedProductId)
            val productWeight = bags * perBagQty
            val gunnyTareTotal = bags * gunnyTareWeight
            val totalWeight = productWeight + gunnyTareTotal

            // Update all display texts
            dialogBinding.textProductWeight.text = "($bags × $perBagQty kg)    $productWeight kg"
            dialogBinding.textGunnyTareTotal.text = "($bags × ${String.format("%.2f", gunnyTareWeight)} kg)    ${String.format("%.2f", gunnyTareTotal)} kg"
            dialogBinding.textTotalWeightCalculated.text = "(${productWeight} kg + ${String.format("%.2f", gunnyTareTotal)} kg) ${String.format("%.2f", totalWeight)} kg"

            if (!isUpdatingFromWeight) {
                isUpdatingFromBags = true
                dialogBinding.editTotalWeight.setText(String.format(Locale.US, "%.2f", totalWeight))
                isUpdatingFromBags = false
            }
        } else {
            // A blank, zero or non-numeric bag count, or no product chosen, clears the weight
            // field and resets the breakdown to 0 kg.
            dialogBinding.editTotalWeight.setText("")
            dialogBinding.textProductWeight.text = "0 kg"
            dialogBinding.textGunnyTareTotal.text = "0 kg"
            dialogBinding.textTotalWeightCalculated.text = "0 kg"
        }
    }

    /**
     * Update gunny bags when total weight is entered
     * Reverse calculation: weight → bags
     *
     * Formula: bags = totalWeight / (perBagQty + gunnyTareWeight), rounded down
     */
    private fun updateBagsFromWeight(dialogBinding: DialogAddGunnyBinding) {
        // Example: 405 kg / (40 + 0.5) = 10 bags. 400 kg / 40.5 ≈ 9.88, which rounds down to 9
        // bags, so the breakdown shows 364.50 kg while the weight field keeps the typed 400.
        val totalWeight = dialogBinding.editTotalWeight.text.toString().toDoubleOrNull()

        if (totalWeight != null && totalWeight > 0 && selectedProductId != null) {
            val perBagQty = getPerBagQty(selectedProductId)

            val totalPerBag = perBagQty + gunnyTareWeight

            // Guards the division. With a per-bag weight and tare of 0, the division would give
            // Infinity, and toInt would turn that into Int.MAX_VALUE bags.
            if (totalPerBag > 0) {
                val bags = (totalWeight / totalPerBag).toInt()
                val productWeight = bags * perBagQty
                val gunnyTareTotal = bags * gunnyTareWeight
                val calculatedTotal = productWeight + gunnyTareTotal

                // Update all display texts
                dialogBinding.textProductWeight.text = "($bags × $perBagQty kg)    $productWeight kg"
                dialogBinding.textGunnyTareTotal.text = "($bags × ${String.format("%.2f", gunnyTareWeight)} kg)    ${String.format("%.2f", gunnyTareTotal)} kg"
                dialogBinding.textTotalWeightCalculated.text = "(${productWeight} kg + ${String.format("%.2f", gunnyTareTotal)} kg) ${String.format("%.2f", calculatedTotal)} kg"

                if (!isUpdatingFromBags) {
                    isUpdatingFromWeight = true
                    // A weight below one bag's total gives 0 bags, and the bags field is then left
                    // as it was rather than set to 0.
                    if (bags > 0) {
                        dialogBinding.editGunnyCount.setText(bags.toString())
                    }
                    isUpdatingFromWeight = false
                }
            }
        } else {
            // An invalid weight or no product chosen clears the bags field and resets the
            // breakdown.
            dialogBinding.editGunnyCount.setText("")
            dialogBinding.textProductWeight.text = "0 kg"
            dialogBinding.textGunnyTareTotal.text = "0 kg"
            dialogBinding.textTotalWeightCalculated.text = "0 kg"
        }
    }

    /**
     * Builds the new entry from the dialog. Fields the dialog does not collect are copied from the
     * first existing local detail, or set to defaults when the list is empty. Names come from the
     * dropdown text and fall back the same way when blank.
     */
    private fun buildTruckMemoDetail(dialogBinding: DialogAddGunnyBinding): TruckMemoDetail {
        val gunnyCount = dialogBinding.editGunnyCount.text.toString().toIntOrNull() ?: 0
        val totalWeight = dialogBinding.editTotalWeight.text.toString().toDoubleOrNull() ?: 0.0

        val fallback = viewModel.localMovementDetails.value.firstOrNull()

        val finalProductId = selectedProductId ?: fallback?.productId ?: 0
        val finalVarietyId = selectedVarietyId ?: fallback?.varietyId ?: 0
        val finalGunnyId = selectedGunnyId ?: fallback?.gunnyId ?: 0

        val finalProductName = dialogBinding.spinnerProductType.text?.toString()?.takeIf { it.isNotBlank() } ?: fallback?.productName ?: ""
        val finalVarietyName = dialogBinding.spinnerVarietyType.text?.toString()?.takeIf { it.isNotBlank() } ?: fallback?.varietyName ?: ""
        val finalGunnyName = dialogBinding.spinnerGunnyType.text?.toString()?.takeIf { it.isNotBlank() } ?: fallback?.gunnyName ?: ""

        // The user id comes from the JWT payload, the second dot-separated part. A missing token,
        // too few parts or any parse error gives null and so user id 0.
        val token = LocalStore.getAccessToken(requireContext()) ?: ""

        val decoded: EmployeeToken? = try {
            val parts = token.split(".")
            if (parts.size >= 2) {
                val payload = JWTUtils.getJson(parts[1])
                Gson().fromJson(payload, EmployeeToken::class.java)
            } else null
        } catch (e: Exception) { null }

        // The arguments are positional, so their order must match TruckMemoDetail's constructor.
        // The detail id is 0, like the cloned details, and the single gunny item repeats the
        // chosen ids, count and weight.
        return TruckMemoDetail(
            0,
            gunnyCount,
            finalProductId,
            finalProductName,
            finalVarietyId,
            finalVarietyName,
            fallback?.exceptKernal,
            fallback?.scannedBagsCount ?: 0,
            fallback?.moisturePercentage ?: 0,
            fallback?.fortifiedType,
            fallback?.kernalPercentage ?: 0,
            fallback?.kernalWeight ?: 0,
            fallback?.wagonno,
            finalGunnyId,
            finalGunnyName,
            fallback?.count ?: 0,
            totalWeight,
            fallback?.tareWeight ?: 0.0,
            "",
            decoded?.USER_ID ?: 0,
            mutableListOf(
                MovementDetailGunnyItem(
                    finalGunnyId,
                    finalGunnyName,
                    gunnyCount,
                    totalWeight,
                    finalVarietyId,
                    finalProductId
                )
            )
        )
    }

    private fun submitTruckMemo() {
        val details = viewModel.localMovementDetails.value

        // Details whose own noOfBags is 0 or null, or that have no gunny items, are left out of
        // both the checks and the request.
        val validDetails = details.filter { detail ->
            val bags = detail.noOfBags ?: 0
            bags > 0 && !detail.truckMemoGunnyDetails.isNullOrEmpty()
        }

        if (validDetails.isEmpty()) {
            Toast.makeText(requireContext(), "No valid gunny details to submit", Toast.LENGTH_SHORT).show()
            return
        }

        // This sums every gunny item of each detail, while the dialog check sums only the first.
        // For example, with a cap of 100, entries of 60 and 40 pass, and 60 alone does not.
        val totalBags = validDetails.sumOf { detail ->
            detail.truckMemoGunnyDetails?.sumOf { it.noOfBags } ?: 0
        }

        val maxBags = movementItem.noOfBags ?: 0
        // The total must equal the movement's bag count exactly. Too few bags is rejected here
        // just as too many is.
        if (totalBags != maxBags) {
            Toast.makeText(
                requireContext(),
                "Total bags ($totalBags) must be exactly $maxBags",
                Toast.LENGTH_LONG
            ).show()
            return
        }

        // A season is required only when it is editable. Otherwise the movement's own season is
        // used.
        if (isSeasonEdit && selectedSeasonId == null) {
            Toast.makeText(
                requireContext(),
                "Please select a valid season",
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // An id of 0 counts as missing. The builder writes 0 when neither a selection nor a
        // fallback was available.
        val invalid = validDetails.filter { detail ->
            (detail.productId ?: 0) == 0 ||
                    (detail.varietyId ?: 0) == 0 ||
                    (detail.gunnyId ?: 0) == 0
        }

        if (invalid.isNotEmpty()) {
            Toast.makeText(
                requireContext(),
                "Please ensure all gunny details have product, variety, and gunny type selected",
                Toast.LENGTH_LONG
            ).show()
            return
        }

        val invalidWeights = validDetails.filter { detail ->
            detail.totalWeight <= 0.0
        }

        if (invalidWeights.isNotEmpty()) {
            Toast.makeText(
                requireContext(),
                "Please ensure all gunny details have valid positive weights",
                Toast.LENGTH_LONG
            ).show()
            return
        }

        // Same token decoding as buildTruckMemoDetail. Any failure gives user id 0.
        val token = LocalStore.getAccessToken(requireContext()) ?: ""

        val decoded: EmployeeToken? = try {
            val parts = token.split(".")
            if (parts.size >= 2) {
                val payload = JWTUtils.getJson(parts[1])
                Gson().fromJson(payload, EmployeeToken::class.java)
            } else null
        } catch (e: Exception) {
            null
        }

        // The only attachment is the captured image, typed with the truck empty weight and image
        // enum values.
        val attachmentDetails = MovementAttachmentDetails(
            0,
            "",
            AttachmentTypeEnum.TruckEmptyWeight.value,
            FileTypeEnum.Image.value,
            capturedImageBase64,
            ""
        )

        // Sends the current movement with the local details, season, empty weight, date and photo
        // filled in and isWithoutQr set to true. A missing transport timestamp is replaced with
        // the current date string.
        val memoRequest = movementItem.copy(
            truckMemoNo = movementItem.txnId,
            truckMemoDetailByDpcViewModel = validDetails,
            userId = decoded?.USER_ID ?: 0,
            seasonId = selectedSeasonId ?: movementItem.seasonId,
            transportTs = movementItem.transportTs ?: DateUtils.getCurrentDateString(),
            truckEmptyWeight = vehicleEmptyWeight,
            emptyWeighmentDate = weightCaptureDate,
            attachments = listOf(attachmentDetails),
            isWithoutQr = true
        )

        val popupUtils = PopupUtils(requireContext())
        // Nothing is sent until the user confirms. The loader replaces the button while the
        // request runs, and both outcomes restore it. Success leaves the screen once its popup is
        // acknowledged.
        popupUtils.showWarningAlertPopupWithCallback(
            title = "Alert",
            message = "Are you sure want to submit the truck memo?",
            listener = {
                binding.submitLoader.visibility = View.VISIBLE
                binding.confirmationButton.visibility = View.GONE

                viewModel.apiCallForGenerateMemoWithoutQr(
                    context = requireContext(),
                    data = memoRequest,
                    onSuccess = {
                        binding.submitLoader.visibility = View.GONE
                        binding.confirmationButton.visibility = View.VISIBLE

                        PopupUtils(requireContext()).showSuccessPopupWithCallback(
                            description = "Truck Memo Generated Successfully",
                            listener = {
                                findNavController().navigateUp()
                            }
                        )
                    },
                    onFailure = { error ->
                        binding.submitLoader.visibility = View.GONE
                        binding.confirmationButton.visibility = View.VISIBLE

                        PopupUtils(requireContext()).showErrorPopupWithCallback(error)
                    }
                )
            }
        )
    }

    fun saveXmlToFile(xmlData: String, fileName: String) {
        try {
            // Writes to the shared Downloads directory and overwrites a file of the same name. Any
            // exception is only logged.
            val downloadsDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            val file = File(downloadsDirectory, fileName)
            FileOutputStream(file).use { fos ->
                fos.write(xmlData.toByteArray())
            }
            Log.d("Saved", "saveXmlToFile: XML saved")
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("Not Saved", "saveXmlToFile: ${e.message}")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the variety collector, location updates and the camera helper together with the
        // view. The isInitialized checks cover an early return from onViewCreated.
        varietyJob?.cancel()
        // onViewCreated may have returned before these were set
        if (::locationUtils.isInitialized) {
            locationUtils.stopLocationUpdates()
        }

        if (::cameraPickerUtil.isInitialized) {
            cameraPickerUtil.clear()
        }
    }
}
