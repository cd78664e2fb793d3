/*
 * Shows and edits one land record of the current farmer, then sends that record back for approval
 * through the activity-scoped FarmerManagementViewModel. When the view is created it wires the
 * buttons, subscribes to the land-type, region, taluk and village lists, starts the lookup calls
 * and loads the record. With no "land_id" argument it builds a blank record; otherwise it uses the
 * matching entry of the farmer's land list. Picking a region fetches taluks, and picking a taluk
 * fetches villages; each pick writes its key and name into selectedLandDetail. The save path
 * validates selectedLandDetail, copies the typed fields into it and maps it into the request,
 * while the approval status decides how much of the form stays editable and a camera capture
 * supplies the document image as base64.
 */
package com.melvitix.tncscedpc.ui.farmermanagement.fragment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.melvitix.searchspinner.CustomSpinner
import com.melvitix.searchspinner.listeners.AdapterOnclickListener
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.apputils.AppUtils
import com.melvitix.tncscedpc.apputils.DateUtils
import com.melvitix.tncscedpc.apputils.PopupUtils
import com.melvitix.tncscedpc.data.remote.model.request.RequestForSendBackForApproval
import com.melvitix.tncscedpc.data.remote.model.response.ResponseForFarmerManagementFarmerDetails
import com.melvitix.tncscedpc.data.remote.model.response.ResponseForFarmerManagementFarmerDetails.FarmerManagementLandDetails
import com.melvitix.tncscedpc.data.remote.model.response.ResponseForLookUps
import com.melvitix.tncscedpc.databinding.FragmentFarmerManagementLandDetailBinding
import com.melvitix.tncscedpc.ui.farmermanagement.FarmerManagementActivity
import com.melvitix.tncscedpc.ui.farmermanagement.viewmodel.FarmerManagementViewModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Every selector callback, validation step and request builder reads or writes the single lateinit
 * selectedLandDetail, which only getAlreadyEnterData assigns; anything that touches it before then
 * throws UninitializedPropertyAccessException.
 */
class FarmerManagementLandDetailFragment : Fragment() {
    private val TAG = "FarmerManagementLandDetailFragment"

    private lateinit var binding: FragmentFarmerManagementLandDetailBinding
    private lateinit var mActivity: Activity

    /**
     * Scoped to the host activity rather than this fragment, so currentFarmerDetails and the
     * lookup LiveData lists are the same instances other screens of FarmerManagementActivity see.
     */
    private lateinit var viewModel: FarmerManagementViewModel
    private lateinit var selectedLandDetail: FarmerManagementLandDetails
    /**
     * Posted only by getAlreadyEnterData from vaoApprovalStatusType; a new record never posts it,
     * so the observer never runs and every input stays editable.
     */
    private val editableStatus = MutableLiveData<EditableStatus>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be an Activity; onCreate narrows it further to FarmerManagementActivity.
        mActivity = context as Activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException if this fragment is attached to any other activity.
        viewModel = ViewModelProvider(mActivity as FarmerManagementActivity)[FarmerManagementViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFarmerManagementLandDetailBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // LiveData observers only deliver once the view lifecycle is started, and the lookup calls
        // answer asynchronously, so the lookups normally arrive after getAlreadyEnterData has set
        // selectedLandDetail even though it runs last here.
        onClickEvent()
        setObservers()
        getAlreadyEnterData()
    }

    private fun onClickEvent() {
        // With the permission already held the capture starts at once; otherwise the request
        // reuses REQUEST_IMAGE_CAPTURE, and onRequestPermissionsResult starts the capture when the
        // permission is granted.
        binding.openCamera.setOnClickListener {
            val permissionCheck = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                dispatchTakePictureIntent()
            } else {
                requestPermissions(
                    arrayOf(Manifest.permission.CAMERA),
                    REQUEST_IMAGE_CAPTURE
                )
            }
        }
        binding.farmerLandSaveButton.setOnClickListener {
            if (validateRequiredFields()) {
                selectedLandDetail.landLordName = binding.inputOfLandOwnerName.text.toString()
                selectedLandDetail.surveyNo = binding.inputOfSurveyNo.text.toString().toInt()
                selectedLandDetail.subDivsion = binding.inputOfSubDivisionNo.text.toString()
                selectedLandDetail.areaOfLand = binding.inputOfTotalLand.text.toString().toDouble()
                selectedLandDetail.landUsage = binding.inputOfCultivatedLand.text.toString().toDouble()
                // Only the confirming callback sends the request; the cancel callback is empty.
                PopupUtils(requireContext()).showWarningAlertPopupWithOkAndCancelCallback(
                    "Confirmation",
                    "Do you want to update the Land?",
                    {
                        sendBackApiCall()
                    },
                    {}
                )
            }
        }
        binding.errorLayout.btnRetry.setOnClickListener {
            // Reruns both lookups, which also resets the error and loading layouts through
            // initialCallApi.
            initialCallApi()
        }
    }

    private fun setObservers() {
        // Each list replaces the data of its selector whenever the view model posts it; the !!
        // means these observers expect non-null lists.
        viewModel.landTypeList.observe(viewLifecycleOwner) { setLandType(it!!) }
        viewModel.regionList.observe(viewLifecycleOwner) { setRegion(it!!) }
        viewModel.talukList.observe(viewLifecycleOwner) { setTaluk(it!!) }
        viewModel.villageList.observe(viewLifecycleOwner) { setVillage(it!!) }
        editableStatus.observe(viewLifecycleOwner) {
            // NEW and FULL change nothing, so every input stays editable. NONE disables all nine
            // inputs and hides Save, while PARTIAL locks the seven location and owner inputs and
            // keeps the two land-size fields open.
            when (it) {
                EditableStatus.NEW -> {}
                EditableStatus.FULL -> {}
                EditableStatus.NONE -> {
                    val editTextList = listOf(
                        binding.inputOfSurveyNo,
                        binding.inputOfSubDivisionNo,
                        binding.inputOfRegion,
                        binding.inputOfTaluk,
                        binding.inputOfVillage,
                        binding.inputOfLandOwnerName,
                        binding.inputOfLandOwnerType,
                        binding.inputOfTotalLand,
                        binding.inputOfCultivatedLand
                    )
                    // Every listed view is disabled, but only EditText, Spinner or CustomSpinner
                    // instances also get the read-only background.
                    editTextList.forEach { view ->
                        view.isEnabled = false
                        when (view) {
                            is EditText, is Spinner, is CustomSpinner<*> -> {
                                view.background = AppCompatResources.getDrawable(
                                    mActivity,
                                    R.drawable.bg_input_readonly_drawable
                                )
                            }
                        }
                    }
                    binding.farmerLandSaveButton.visibility = View.GONE
                }
                // inputOfTotalLand and inputOfCultivatedLand are left out of this list, so in
                // PARTIAL only the two areas can change, and the camera button is not touched
                // either.
                EditableStatus.PARTIAL -> {
                    val editTextList = listOf(
                        binding.inputOfRegion,
                        binding.inputOfTaluk,
                        binding.inputOfVillage,
                        binding.inputOfSurveyNo,
                        binding.inputOfLandOwnerType,
                        binding.inputOfLandOwnerName,
                        binding.inputOfSubDivisionNo

                    )
                    editTextList.forEach { view ->
                        view.apply {
                            isEnabled = false
                            background = AppCompatResources.getDrawable(mActivity, R.drawable.bg_input_readonly_drawable)
                        }
                    }
                    binding.farmerLandSaveButton.text = "Update"
                }
            }
        }
        // Starts both lookup calls once the observers above are registered; their results reach
        // setLandType and setRegion through the view model's lists.
        initialCallApi()
    }

    /**
     * Each lookup's value is shown, and a selection writes that lookup's key and value into
     * landType and landTypeName. Android also calls onItemSelected for the spinner's initial and
     * programmatic selection, so whichever item ends up selected is written back into the record.
     */
    private fun setLandType(listOfGender: List<ResponseForLookUps>) {
        binding.inputOfLandOwnerType.apply {
            adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, listOfGender.map { it.value })
                .apply {
                    setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                }
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    selectedLandDetail.landType = listOfGender[position].key
                    selectedLandDetail.landTypeName = listOfGender[position].value
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
            // The preselected index comes from indexOf, which compares with ResponseForLookUps
            // equality against the stored pair. For example, a list [(1,"A"),(2,"B")] and a stored
            // (2,"B") give index 1, while an empty list or no match gives -1.
            setSelection(
                if (listOfGender == emptyList<ResponseForLookUps>()) -1
                else listOfGender.indexOf(ResponseForLookUps(selectedLandDetail.landType, selectedLandDetail.landTypeName))
            )
        }
    }

    /**
     * A picked region's value, not its key, is sent to apiCallForGetTaluk. Only on success is the
     * region stored, the taluk and village inputs cleared (level 3) and both names blanked so
     * validation forces new picks. talukId and villageId keep their old values until those picks
     * overwrite them, and a failure only hides the loading overlay.
     */
    private fun setRegion(listOfRegion: List<ResponseForLookUps>) {
        (binding.inputOfRegion as CustomSpinner<ResponseForLookUps>).apply {
            setData(listOfRegion, { _, _, it ->
                showLoading(true)
                viewModel.apiCallForGetTaluk(
                    it.value,
                    mActivity,
                    {
                        clearSearchData(3)
                        selectedLandDetail.talukName = ""
                        selectedLandDetail.villageName = ""
                        selectedLandDetail.regionId = it.key
                        selectedLandDetail.regionName = it.value
                        showLoading(false)
                    },
                    {
                        showLoading(false)
                    }
                )
            }, "value")
            // Restores a saved region only when an equal lookup exists. It then fetches that
            // region's taluks through setDataForSelectors, which clears nothing, so the saved
            // taluk and village can be restored in turn.
            val selectedRegion = ResponseForLookUps(selectedLandDetail.regionId, selectedLandDetail.regionName)
            listOfRegion.firstOrNull { it == selectedRegion }?.apply {
                setSelection(selectedRegion)
                setDataForSelectors()
            }
        }
    }

    /**
     * A picked taluk's value goes to apiCallForGetVillage. On success the village input is cleared
     * (level 1), villageName is blanked and the taluk key and name are stored, while a failure
     * only hides the loading overlay.
     */
    private fun setTaluk(listOfTaluk: List<ResponseForLookUps>) {
        (binding.inputOfTaluk as CustomSpinner<ResponseForLookUps>).apply {
            setData(listOfTaluk, { _, _, it ->
                showLoading(true)
                viewModel.apiCallForGetVillage(
                    it.value,
                    mActivity,
                    {
                        clearSearchData(1)
                        selectedLandDetail.villageName = ""
                        selectedLandDetail.talukId = it.key
                        selectedLandDetail.talukName = it.value
                        showLoading(false)
                    },
                    {
                        showLoading(false)
                    }
                )
            }, "value")
            // Restoring a saved taluk also fetches its villages by talukName, which completes the
            // chain region → taluks → setTaluk → villages → setVillage. This runs again every time
            // the taluk list is posted. For a new record with empty names, nothing matches unless
            // a lookup equals the stored pair.
            val selectedTaluk = ResponseForLookUps(selectedLandDetail.talukId, selectedLandDetail.talukName)
            listOfTaluk.firstOrNull { it == selectedTaluk }?.apply {
                viewModel.apiCallForGetVillage(
                    selectedLandDetail.talukName,
                    mActivity,
                    {
                        showLoading(false)
                    },
                    {
                        showLoading(false)
                    })
                setSelection(selectedTaluk)
            }
        }
    }

    /**
     * Villages are the last level: a pick only stores the key and the trimmed name and starts no
     * further call.
     */
    private fun setVillage(listOfVillage: List<ResponseForLookUps>) {
        (binding.inputOfVillage as CustomSpinner<ResponseForLookUps>).apply {
            setData(listOfVillage, { _, _, it ->
                selectedLandDetail.villageId = it.key
                selectedLandDetail.villageName = it.value.trim()
            }, "value")
            val selectedVillage = ResponseForLookUps(selectedLandDetail.villageId, selectedLandDetail.villageName)
            listOfVillage.firstOrNull { it == selectedVillage }?.apply {
                setSelection(selectedVillage)
            }
        }
    }

    /**
     * "land_id" is read as a String. A missing or empty value builds a new record for the current
     * farmer (the !! requires currentFarmerDetails to be set) with a placeholder land attachment
     * whose filename is the current date-time plus ".jpeg", an empty base64 string and a blank
     * lease attachment, and it hides the remarks.
     */
    private fun getAlreadyEnterData() {
        val passingId = arguments?.getString("land_id")
        if (passingId.isNullOrEmpty()) {
            val farmerId = viewModel.currentFarmerDetails!!.id
            val additionalLandAttachmentViewModel = listOf(
                ResponseForFarmerManagementFarmerDetails.FarmerManagementLandDetails.FarmerManagementLandAttachmentDetails(
                    0, DateUtils.currentDateTime() + ".jpeg", 2, 1, ""
                )
            )
            val leaseLandAttachmentViewModel = listOf(
                ResponseForFarmerManagementFarmerDetails.FarmerManagementLandDetails.FarmerManagementLandAttachmentDetails(
                    0, "", 2, 1, ""
                )
            )
            selectedLandDetail = FarmerManagementLandDetails(
                0, farmerId, 0, 0.0, 0, "", "", 0.0, 0.0, 0, 0, 0, "", "", "", "", false, false, false, 0, "", "",
                additionalLandAttachmentViewModel, "", "", leaseLandAttachmentViewModel
            )
            binding.linearLayoutOfRemarks.visibility = View.GONE
            return
        }
        Log.d(TAG, "getAlreadyEnterData: ${viewModel.currentFarmerDetails}")
        // toInt throws for a non-numeric id. If no land has that id, the method returns with
        // selectedLandDetail unassigned. The found entry is the same object held in the view
        // model's land list, so every edit on this screen changes that shared entry.
        selectedLandDetail = viewModel.currentFarmerDetails?.landViewModel?.firstOrNull { it.id == passingId.toInt() } ?: return
        binding.apply {
            inputOfLandOwnerName.setText(selectedLandDetail.landLordName)
            inputOfSurveyNo.setText(selectedLandDetail.surveyNo.toString())
            inputOfSubDivisionNo.setText(selectedLandDetail.subDivsion)
            inputOfTotalLand.setText(selectedLandDetail.areaOfLand.toString())
            inputOfCultivatedLand.setText(selectedLandDetail.landUsage.toString())
            // A null or empty attachment list gets a placeholder entry, which guarantees that the
            // get(0) and [0] accesses here and in validation, capture and request building find an
            // element. An existing first attachment that already carries base64 is decoded and
            // shown at once.
            if (selectedLandDetail.landAttachmentViewModel.isNullOrEmpty()) {
                val additionalLandAttachmentViewModel = listOf(
                    ResponseForFarmerManagementFarmerDetails.FarmerManagementLandDetails.FarmerManagementLandAttachmentDetails(
                        0, DateUtils.formatyyyyMMddhhmmss() + ".jpeg", 2, 1, ""
                    )
                )
                selectedLandDetail.landAttachmentViewModel = additionalLandAttachmentViewModel
            } else if (!selectedLandDetail.landAttachmentViewModel!![0].base64String.isNullOrEmpty()) {
                imgShowLayout.setImageBitmap(AppUtils.base64DecodeBitmapReturn(selectedLandDetail.landAttachmentViewModel!![0].base64String!!))
            }
            val leaseLandAttachmentViewModel = listOf(
                ResponseForFarmerManagementFarmerDetails.FarmerManagementLandDetails.FarmerManagementLandAttachmentDetails(
                    0, "", 2, 1, ""
                )
            )
            // The lease attachments are always replaced by one blank entry, whatever the record
            // held.
            selectedLandDetail.landLeaseAttachmentViewModel = leaseLandAttachmentViewModel
            binding.textOfLandRemarks.setText(
                selectedLandDetail.vaoRemarks.toString()
            )
            // Status 3 shows the VAO remarks and keeps everything editable (FULL), status 2 locks
            // the whole form (NONE), and any other value, for example 1, gives PARTIAL, where only
            // total and cultivated land can change and Save reads "Update". postValue means the
            // observer applies this after the method returns.
            if (selectedLandDetail.vaoApprovalStatusType == 3) {
                binding.linearLayoutOfRemarks.visibility = View.VISIBLE
                editableStatus.postValue(EditableStatus.FULL)
            } else if (selectedLandDetail.vaoApprovalStatusType == 2) {
                binding.linearLayoutOfRemarks.visibility = View.GONE
                editableStatus.postValue(EditableStatus.NONE)
            } else {

                binding.linearLayoutOfRemarks.visibility = View.GONE

                editableStatus.postValue(EditableStatus.PARTIAL)
            }

            // The image is fetched only when the first attachment has a non-zero id and no base64
            // yet; a zero id, as in the placeholder built above, skips the call.
            val pmjyAttachmentId = selectedLandDetail.landAttachmentViewModel?.get(0)?.id ?: 0
            if (pmjyAttachmentId != 0 && selectedLandDetail.landAttachmentViewModel?.get(0)?.base64String.isNullOrEmpty()) {
                getImageFromApi(pmjyAttachmentId)
            }
        }
    }

    /**
     * Both lookups run concurrently, and each call to this method captures its own fresh flags.
     * The loading overlay clears only when the second success arrives. For example, region
     * answering first sets isRegionLoaded and keeps loading, then land type sets its flag, sees
     * both true and clears it. Either failure shows the error layout, which a later success of the
     * other call does not hide.
     */
    private fun initialCallApi() {
        showErrorOrLoading(isError = false, isLoading = true)
        var isLandTypeLoaded = false
        var isRegionLoaded = false
        viewModel.apiCallForGetLandType(requireContext(), {
            isLandTypeLoaded = true
            if (isRegionLoaded) showErrorOrLoading(isError = false, isLoading = false)
        }, {
            showErrorOrLoading(isError = true, isLoading = false)
            PopupUtils(requireContext()).showErrorPopupWithCallback(it)
        })
        viewModel.apiCallForGetRegion(requireContext(), {
            isRegionLoaded = true
            if (isLandTypeLoaded) showErrorOrLoading(isError = false, isLoading = false)
        }, {
            showErrorOrLoading(isError = true, isLoading = false)
            PopupUtils(requireContext()).showErrorPopupWithCallback(it)
        })
    }

    /**
     * Fetches the taluks for the stored regionName without clearing any selection; both outcomes
     * only hide the loading overlay.
     */
    private fun setDataForSelectors() {
        viewModel.apiCallForGetTaluk(
            selectedLandDetail.regionName,
            mActivity,
            {
                showLoading(false)
            },
            {
                showLoading(false)
            })
    }

    /**
     * Stops at the first failure, showing its message and focusing the related input. Selections
     * are checked through the names stored in selectedLandDetail, and typed fields through the
     * input texts. The area check fails only when total is strictly smaller: total 2.5 with
     * cultivated 3 fails, and 3 with 3 passes.
     */
    private fun validateRequiredFields(): Boolean {
        if (selectedLandDetail.regionName.trim().isEmpty()) {
            validationPopUp("please select Region...")
            binding.inputOfRegion.requestFocus()
            return false
        } else if (selectedLandDetail.talukName.trim().isEmpty()) {
            validationPopUp("please select Taluk...")
            binding.inputOfTaluk.requestFocus()
            return false
        } else if (selectedLandDetail.villageName.trim().isEmpty()) {
            validationPopUp("please select Village...")
            binding.inputOfVillage.requestFocus()
            return false
        } else if (selectedLandDetail.landTypeName.trim().isEmpty()) {
            validationPopUp("please select Land owner type...")
            binding.inputOfLandOwnerType.requestFocus()
            return false
        } else if (binding.inputOfLandOwnerName.text.toString().isEmpty()) {
            validationPopUp("please enter Land owner name...")
            binding.inputOfLandOwnerName.requestFocus()
            return false
        } else if (binding.inputOfSurveyNo.text.toString().isEmpty()) {
            validationPopUp("please enter Survey number...")
            binding.inputOfSurveyNo.requestFocus()
            return false
        } else if (binding.inputOfSurveyNo.text.toString().toIntOrNull() == null) {
            validationPopUp("Survey no. should be a number")
            binding.inputOfSurveyNo.requestFocus()
            return false
        } else if (binding.inputOfSubDivisionNo.text.toString().isEmpty()) {
            validationPopUp("please enter Sub division no...")
            binding.inputOfSubDivisionNo.requestFocus()
            return false
        } else if (binding.inputOfTotalLand.text.toString().isEmpty()) {
            validationPopUp("please enter Total land...")
            binding.inputOfTotalLand.requestFocus()
            return false
        } else if (binding.inputOfTotalLand.text.toString().trim().toDoubleOrNull() == null) {
            validationPopUp("Total land should be number...")
            binding.inputOfTotalLand.requestFocus()
            return false
        } else if (binding.inputOfCultivatedLand.text.toString().isEmpty()) {
            validationPopUp("please enter Cultivated land...")
            binding.inputOfCultivatedLand.requestFocus()
            return false
        } else if (binding.inputOfCultivatedLand.text.toString().trim().toDoubleOrNull() == null) {
            validationPopUp("Cultivated land should be number...")
            binding.inputOfCultivatedLand.requestFocus()
            return false
        } else if (binding.inputOfTotalLand.text.toString().toDouble() < binding.inputOfCultivatedLand.text.toString().toDouble()) {
            validationPopUp("Cultivated land should be less than Total land.")
            binding.inputOfCultivatedLand.requestFocus()
            return false
        } else if (!validateSurveyNoCombo()) {
            validationPopUp("This Survey No & Subdivision No already exists.")
            return false
        } else if (selectedLandDetail.landAttachmentViewModel!![0].base64String.isNullOrEmpty()) {
            validationPopUp("Please take a picture of document")
            binding.inputOfSubDivisionNo.requestFocus()
            return false
        } else {
            return true
        }
    }

    private fun validationPopUp(message: String) {
        PopupUtils(requireContext()).showErrorPopupWithCallback(
            message
        )
    }

    private fun showLoading(isNeedToShow: Boolean) {
        // Shown as an overlay; the body underneath stays visible.
        binding.loadingLayout.root.visibility = if (isNeedToShow) View.VISIBLE else View.GONE
    }

    private fun showError(isNeedToShow: Boolean) {
        // The error layout and the form body swap visibility, so an error hides the whole form
        // until retry.
        binding.errorLayout.root.visibility = if (isNeedToShow) View.VISIBLE else View.GONE
        binding.bodyOfLayout.visibility = if (isNeedToShow) View.GONE else View.VISIBLE
    }

    private fun showErrorOrLoading(isError: Boolean, isLoading: Boolean) {
        showError(isError)
        showLoading(isLoading)
    }

    // 1 and 2 clear the village, 3 clears taluk and village
    private fun clearSearchData(clearLevel: Int) {
        when (clearLevel) {
            1 -> {
                binding.inputOfVillage.setText("")
            }
            2 -> {
                binding.inputOfVillage.setText("")
            }
            3 -> {
                binding.apply {
                    inputOfTaluk.setText("")
                    inputOfVillage.setText("")
                }
            }
        }
        // The view model's clearSearchValue gets the same level after the input texts are cleared.
        viewModel.clearSearchValue(clearLevel)
    }

    /**
     * On success, navigateUp is posted to the root view's queue so it runs after this callback
     * returns. On failure the form stays open with its edits and only a popup explains the error.
     */
    private fun sendBackApiCall() {
        showErrorOrLoading(false, true)
        viewModel.apiCallForSendBackToForApproval(
            getRequestData(),
            mActivity,
            {
                showErrorOrLoading(isError = false, isLoading = false)
                binding.root.post(Runnable {
                    findNavController().navigateUp()
                })
            },
            {
                showErrorOrLoading(isError = false, isLoading = false)
                PopupUtils(requireContext()).showErrorPopupWithCallback(it)
            }
        )
    }

    /**
     * Only the first land attachment is sent, with a null base64 sent as "", and the lease list is
     * always empty. `== true` turns a null isSendToVao into false.
     */
    private fun getRequestData(): RequestForSendBackForApproval {
        val anAttachmentDetailLand = selectedLandDetail.landAttachmentViewModel!![0]

        return RequestForSendBackForApproval(
            id = selectedLandDetail.id,
            areaOfLand = selectedLandDetail.areaOfLand,
            isSendToVao = selectedLandDetail.isSendToVao == true,
            landLordName = selectedLandDetail.landLordName,
            landType = selectedLandDetail.landType,
            surveyNo = selectedLandDetail.surveyNo,
            subDivsion = selectedLandDetail.subDivsion,
            landUsage = selectedLandDetail.landUsage,
            villageId = selectedLandDetail.villageId,
            farmerId = selectedLandDetail.farmerId,
            landAttachmentViewModel = listOf(
                RequestForSendBackForApproval.RequestForSendBackLandAttachment(
                    id = anAttachmentDetailLand.id,
                    attachmentFilename = anAttachmentDetailLand.attachmentFilename,
                    attachmentType = anAttachmentDetailLand.attachmentType,
                    fileType = anAttachmentDetailLand.fileType,
                    base64String = anAttachmentDetailLand.base64String ?: ""
                )
            ),
            "",
            "",
            leaseAttachmentViewModel = emptyList()
        )
    }

    /**
     * Called with the first attachment's id. From its use here, the callback's second argument is
     * the base64 image on success and the error message on failure. Storing the fetched image on
     * the attachment lets validation pass without a new capture.
     */
    private fun getImageFromApi(landId: Int) {
        viewModel.apiCallForGetImages(landId, mActivity) { isSuccess, images ->
            if (isSuccess) {
                if (images != null) {
                    binding.imgShowLayout.setImageBitmap(AppUtils.base64DecodeBitmapReturn((images)))
                    selectedLandDetail.landAttachmentViewModel!![0].base64String = images
                } else {
                    PopupUtils(mActivity).showErrorPopupWithCallback(
                        "Image not found..."
                    )
                }
            } else {
                PopupUtils(mActivity).showErrorPopupWithCallback(images!!)
            }
        }
    }

    /**
     * Returns false when another land of the current farmer, one with a different id, has the same
     * villageId, survey number and exact subdivision text. For example, with an existing id 7 at
     * village 12, survey 45, "2A", editing id 0 with the same three values finds a match and
     * returns false. If the farmer or its land list is null, the chain yields null, so the result
     * is true.
     */
    private fun validateSurveyNoCombo(): Boolean {
        return viewModel.currentFarmerDetails?.landViewModel?.any {
            (it.id != selectedLandDetail.id)
                    && (it.villageId == selectedLandDetail.villageId)
                    && (it.surveyNo == binding.inputOfSurveyNo.text.toString().toIntOrNull())
                    && (it.subDivsion == binding.inputOfSubDivisionNo.text.toString())
        } != true
    }

    /**
     * Set by createImageFile just before the capture starts and read by takePictureLauncher when
     * the camera returns.
     */
    private lateinit var currentPhotoPath: String

    /**
     * The camera writes the full-size photo into the file behind photoURI. The authority must
     * match a FileProvider declared for this package, and the read/write grant flags let the
     * camera app use that URI.
     */
    private fun dispatchTakePictureIntent() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val photoFile: File = createImageFile()

        val photoURI: Uri = FileProvider.getUriForFile(
            requireContext(),
            requireContext().packageName + ".fileprovider",
            photoFile
        )
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

        takePictureLauncher.launch(takePictureIntent)
    }

    private fun createImageFile(): File {
        // createTempFile adds a unique part after the "JPEG_<timestamp>_" prefix, so captures in
        // the same second do not collide.
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val storageDir: File? = requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(
            "JPEG_${timeStamp}_", /* prefix */
            ".jpg", /* suffix */
            storageDir /* directory */
        ).apply {
            currentPhotoPath = absolutePath
        }
    }

    /**
     * Registered as a property initializer, so the registration happens while the fragment is
     * being created, as registerForActivityResult requires. On RESULT_OK the photo is shown and
     * base64-encoded into the first attachment, and the list is replaced by that one element. Any
     * other result leaves the record unchanged.
     */
    private val takePictureLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Load the image from file path
            val imageBitmap = BitmapFactory.decodeFile(currentPhotoPath)

            // Show the captured image and keep it as the land document
            binding.imgShowLayout.setImageBitmap(imageBitmap)
            val attach = selectedLandDetail.landAttachmentViewModel!![0]
            attach.base64String = AppUtils.base64Encode(imageBitmap!!)!!
            selectedLandDetail.landAttachmentViewModel = listOf(attach)
        }
    }

    /**
     * The request code shared by the permission request in onClickEvent and the check in
     * onRequestPermissionsResult.
     */
    private val REQUEST_IMAGE_CAPTURE = 1

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            // Android returns empty result arrays when the permission request is interrupted, so
            // that case is treated like a denial: a toast appears and no new request is made.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                dispatchTakePictureIntent()
            } else {
                Toast.makeText(requireContext(), "Camera permission denied", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
