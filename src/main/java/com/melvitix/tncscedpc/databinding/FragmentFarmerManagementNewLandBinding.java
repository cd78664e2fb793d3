/*
 * Gives a fragment typed access to the views of one layout, so each widget is looked up once
 * rather than on every use. The one-argument inflate delegates to the three-argument inflate. That
 * method inflates R.layout.fragment_farmer_management_new_land, adds the result to the parent only
 * if asked, and passes the root to bind. bind looks up every required id under the root in a fixed
 * order and stops at the first one it cannot find, throwing a NullPointerException that names it.
 * When every id is found, bind hands all the views to the private constructor, and the resulting
 * instance keeps nothing but those final references. The included loader layout is wrapped in its
 * own CustomLoaderLayoutBinding instead of being kept as a bare view.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.melvitix.tncscedpc.R;

/**
 * Instances exist only through inflate or bind, because the constructor is private. Every field is
 * final and assigned exactly once in the constructor, so a binding never changes which views it
 * points at. All the referenced views belong to the single tree rooted at rootView. Holding the
 * binding therefore keeps that whole tree reachable until the holder drops it.
 */
public final class FragmentFarmerManagementNewLandBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout so that getRoot can return the precise type. bind
   * casts the incoming root to ConstraintLayout only after every child lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout alwaysVisibleSection;

  @NonNull
  public final ScrollView bodyOfLayout;

  @NonNull
  public final Button clearPrefillButton;

  @NonNull
  public final LinearLayout cropSurveyContainer;

  /**
   * This field holds a nested binding, not a View. Code that needs the loader's view itself, for
   * example to change its visibility, has to go through loadingLayout.getRoot(). The widgets
   * inside the loader are reached through the nested binding's own fields.
   */
  @NonNull
  public final CustomLoaderLayoutBinding loadingLayout;

  @NonNull
  public final LinearLayout mainContentLayout;

  /**
   * The manual group has its own cultivated-land, total-land and owner-name EditTexts. Of these
   * three fields, only the cultivated-land one has a counterpart in the scenario2 group, and the
   * scenario1 group has none of them.
   */
  @NonNull
  public final EditText manualCultivatedLand;

  @NonNull
  public final LinearLayout manualEntryLayout;

  @NonNull
  public final ImageView manualImgShowLandDocument;

  @NonNull
  public final ImageView manualImgShowLeaseDocument;

  @NonNull
  public final RelativeLayout manualLandDocumentContainer;

  @NonNull
  public final EditText manualLandOwnerName;

  /**
   * Each land-type and lease-date entry field has a matching TextInputLayout under a separate id.
   * Both halves of a pair must exist in the layout, or bind fails. Under the Material library,
   * errors and hints are normally set on the TextInputLayout, while the entered text is read from
   * the MaterialAutoCompleteTextView inside it.
   */
  @NonNull
  public final MaterialAutoCompleteTextView manualLandType;

  @NonNull
  public final TextInputLayout manualLandTypeLayout;

  @NonNull
  public final MaterialAutoCompleteTextView manualLeaseEndDate;

  @NonNull
  public final TextInputLayout manualLeaseEndDateLayout;

  @NonNull
  public final LinearLayout manualLeaseFieldsContainer;

  @NonNull
  public final MaterialAutoCompleteTextView manualLeaseStartDate;

  @NonNull
  public final TextInputLayout manualLeaseStartDateLayout;

  /**
   * The manual, scenario1 and scenario2 groups each have their own pair of camera buttons, land
   * and lease, and their own pair of document ImageViews. Wiring one group's buttons therefore has
   * no effect on another group's image views.
   */
  @NonNull
  public final AppCompatImageButton manualOpenCameraLand;

  @NonNull
  public final AppCompatImageButton manualOpenCameraLease;

  @NonNull
  public final Button manualSaveButton;

  @NonNull
  public final EditText manualTotalLand;

  @NonNull
  public final MaterialAutoCompleteTextView regionAutoComplete;

  @NonNull
  public final TextInputLayout regionLayout;

  @NonNull
  public final Button retryTamilNilamButton;

  /**
   * scenario1Form and scenario1Layout are two separate LinearLayouts found under different ids.
   * Showing or hiding one of them does not by itself change the other unless one is nested inside
   * the other in the layout.
   */
  @NonNull
  public final LinearLayout scenario1Form;

  @NonNull
  public final ImageView scenario1ImgShowLandDocument;

  @NonNull
  public final ImageView scenario1ImgShowLeaseDocument;

  @NonNull
  public final RelativeLayout scenario1LandDocumentContainer;

  /**
   * These scenario1 fields repeat the manual group's land-type, lease-date, lease-container,
   * document-container and save-button widgets, each under a scenario1-prefixed id. A change to
   * the shape of one group usually has to be repeated in the others to keep them parallel.
   */
  @NonNull
  public final MaterialAutoCompleteTextView scenario1LandType;

  @NonNull
  public final TextInputLayout scenario1LandTypeLayout;

  @NonNull
  public final LinearLayout scenario1Layout;

  @NonNull
  public final MaterialAutoCompleteTextView scenario1LeaseEndDate;

  @NonNull
  public final TextInputLayout scenario1LeaseEndDateLayout;

  @NonNull
  public final LinearLayout scenario1LeaseFieldsContainer;

  @NonNull
  public final MaterialAutoCompleteTextView scenario1LeaseStartDate;

  @NonNull
  public final TextInputLayout scenario1LeaseStartDateLayout;

  @NonNull
  public final AppCompatImageButton scenario1OpenCameraLand;

  @NonNull
  public final AppCompatImageButton scenario1OpenCameraLease;

  @NonNull
  public final Button scenario1SaveButton;

  /**
   * scenario2 adds two things the scenario1 group lacks: this cultivated-land EditText and a
   * separate scenario2TamilNilamContainer. Apart from those, its widget set matches scenario1
   * field for field.
   */
  @NonNull
  public final EditText scenario2CultivatedLand;

  @NonNull
  public final LinearLayout scenario2Form;

  @NonNull
  public final ImageView scenario2ImgShowLandDocument;

  @NonNull
  public final ImageView scenario2ImgShowLeaseDocument;

  @NonNull
  public final RelativeLayout scenario2LandDocumentContainer;

  @NonNull
  public final MaterialAutoCompleteTextView scenario2LandType;

  @NonNull
  public final TextInputLayout scenario2LandTypeLayout;

  @NonNull
  public final LinearLayout scenario2Layout;

  @NonNull
  public final MaterialAutoCompleteTextView scenario2LeaseEndDate;

  @NonNull
  public final TextInputLayout scenario2LeaseEndDateLayout;

  @NonNull
  public final LinearLayout scenario2LeaseFieldsContainer;

  @NonNull
  public final MaterialAutoCompleteTextView scenario2LeaseStartDate;

  @NonNull
  public final TextInputLayout scenario2LeaseStartDateLayout;

  @NonNull
  public final AppCompatImageButton scenario2OpenCameraLand;

  @NonNull
  public final AppCompatImageButton scenario2OpenCameraLease;

  @NonNull
  public final Button scenario2SaveButton;

  @NonNull
  public final LinearLayout scenario2TamilNilamContainer;

  @NonNull
  public final TextView scenario3ErrorText;

  @NonNull
  public final LinearLayout scenario3Layout;

  @NonNull
  public final Button showManualFormButton;

  @NonNull
  public final EditText subDivisionNoInput;

  @NonNull
  public final EditText surveyNoInput;

  /**
   * Region, taluk and village each come as a MaterialAutoCompleteTextView paired with its own
   * TextInputLayout. None of these three pairs carries a group prefix, and each pair is bound
   * independently of the other two.
   */
  @NonNull
  public final MaterialAutoCompleteTextView talukAutoComplete;

  @NonNull
  public final TextInputLayout talukLayout;

  @NonNull
  public final LinearLayout tamilNilamCardContainer;

  @NonNull
  public final TextView titleOfFragment;

  @NonNull
  public final LinearLayout verificationPendingLayout;

  @NonNull
  public final Button verifyButton;

  @NonNull
  public final MaterialAutoCompleteTextView villageAutoComplete;

  @NonNull
  public final TextInputLayout villageLayout;

  /**
   * Only bind calls this constructor. Its parameter order must match the argument order at the
   * return in bind exactly. Many parameters share a type, such as the LinearLayouts, EditTexts and
   * TextInputLayouts. Swapping two of those would still compile but would silently attach fields
   * to the wrong views.
   */
  private FragmentFarmerManagementNewLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout alwaysVisibleSection, @NonNull ScrollView bodyOfLayout,
      @NonNull Button clearPrefillButton, @NonNull LinearLayout cropSurveyContainer,
      @NonNull CustomLoaderLayoutBinding loadingLayout, @NonNull LinearLayout mainContentLayout,
      @NonNull EditText manualCultivatedLand, @NonNull LinearLayout manualEntryLayout,
      @NonNull ImageView manualImgShowLandDocument,
      @NonNull ImageView manualImgShowLeaseDocument,
      @NonNull RelativeLayout manualLandDocumentContainer, @NonNull EditText manualLandOwnerName,
      @NonNull MaterialAutoCompleteTextView manualLandType,
      @NonNull TextInputLayout manualLandTypeLayout,
      @NonNull MaterialAutoCompleteTextView manualLeaseEndDate,
      @NonNull TextInputLayout manualLeaseEndDateLayout,
      @NonNull LinearLayout manualLeaseFieldsContainer,
      @NonNull MaterialAutoCompleteTextView manualLeaseStartDate,
      @NonNull TextInputLayout manualLeaseStartDateLayout,
      @NonNull AppCompatImageButton manualOpenCameraLand,
      @NonNull AppCompatImageButton manualOpenCameraLease, @NonNull Button manualSaveButton,
      @NonNull EditText manualTotalLand, @NonNull MaterialAutoCompleteTextView regionAutoComplete,
      @NonNull TextInputLayout regionLayout, @NonNull Button retryTamilNilamButton,
      @NonNull LinearLayout scenario1Form, @NonNull ImageView scenario1ImgShowLandDocument,
      @NonNull ImageView scenario1ImgShowLeaseDocument,
      @NonNull RelativeLayout scenario1LandDocumentContainer,
      @NonNull MaterialAutoCompleteTextView scenario1LandType,
      @NonNull TextInputLayout scenario1LandTypeLayout, @NonNull LinearLayout scenario1Layout,
      @NonNull MaterialAutoCompleteTextView scenario1LeaseEndDate,
      @NonNull TextInputLayout scenario1LeaseEndDateLayout,
      @NonNull LinearLayout scenario1LeaseFieldsContainer,
      @NonNull MaterialAutoCompleteTextView scenario1LeaseStartDate,
      @NonNull TextInputLayout scenario1LeaseStartDateLayout,
      @NonNull AppCompatImageButton scenario1OpenCameraLand,
      @NonNull AppCompatImageButton scenario1OpenCameraLease, @NonNull Button scenario1SaveButton,
      @NonNull EditText scenario2CultivatedLand, @NonNull LinearLayout scenario2Form,
      @NonNull ImageView scenario2ImgShowLandDocument,
      @NonNull ImageView scenario2ImgShowLeaseDocument,
      @NonNull RelativeLayout scenario2LandDocumentContainer,
      @NonNull MaterialAutoCompleteTextView scenario2LandType,
      @NonNull TextInputLayout scenario2LandTypeLayout, @NonNull LinearLayout scenario2Layout,
      @NonNull MaterialAutoCompleteTextView scenario2LeaseEndDate,
      @NonNull TextInputLayout scenario2LeaseEndDateLayout,
      @NonNull LinearLayout scenario2LeaseFieldsContainer,
      @NonNull MaterialAutoCompleteTextView scenario2LeaseStartDate,
      @NonNull TextInputLayout scenario2LeaseStartDateLayout,
      @NonNull AppCompatImageButton scenario2OpenCameraLand,
      @NonNull AppCompatImageButton scenario2OpenCameraLease, @NonNull Button scenario2SaveButton,
      @NonNull LinearLayout scenario2TamilNilamContainer, @NonNull TextView scenario3ErrorText,
      @NonNull LinearLayout scenario3Layout, @NonNull Button showManualFormButton,
      @NonNull EditText subDivisionNoInput, @NonNull EditText surveyNoInput,
      @NonNull MaterialAutoCompleteTextView talukAutoComplete, @NonNull TextInputLayout talukLayout,
      @NonNull LinearLayout tamilNilamCardContainer, @NonNull TextView titleOfFragment,
      @NonNull LinearLayout verificationPendingLayout, @NonNull Button verifyButton,
      @NonNull MaterialAutoCompleteTextView villageAutoComplete,
      @NonNull TextInputLayout villageLayout) {
    this.rootView = rootView;
    this.alwaysVisibleSection = alwaysVisibleSection;
    this.bodyOfLayout = bodyOfLayout;
    this.clearPrefillButton = clearPrefillButton;
    this.cropSurveyContainer = cropSurveyContainer;
    this.loadingLayout = loadingLayout;
    this.mainContentLayout = mainContentLayout;
    this.manualCultivatedLand = manualCultivatedLand;
    this.manualEntryLayout = manualEntryLayout;
    this.manualImgShowLandDocument = manualImgShowLandDocument;
    this.manualImgShowLeaseDocument = manualImgShowLeaseDocument;
    this.manualLandDocumentContainer = manualLandDocumentContainer;
    this.manualLandOwnerName = manualLandOwnerName;
    this.manualLandType = manualLandType;
    this.manualLandTypeLayout = manualLandTypeLayout;
    this.manualLeaseEndDate = manualLeaseEndDate;
    this.manualLeaseEndDateLayout = manualLeaseEndDateLayout;
    this.manualLeaseFieldsContainer = manualLeaseFieldsContainer;
    this.manualLeaseStartDate = manualLeaseStartDate;
    this.manualLeaseStartDateLayout = manualLeaseStartDateLayout;
    this.manualOpenCameraLand = manualOpenCameraLand;
    this.manualOpenCameraLease = manualOpenCameraLease;
    this.manualSaveButton = manualSaveButton;
    this.manualTotalLand = manualTotalLand;
    this.regionAutoComplete = regionAutoComplete;
    this.regionLayout = regionLayout;
    this.retryTamilNilamButton = retryTamilNilamButton;
    this.scenario1Form = scenario1Form;
    this.scenario1ImgShowLandDocument = scenario1ImgShowLandDocument;
    this.scenario1ImgShowLeaseDocument = scenario1ImgShowLeaseDocument;
    this.scenario1LandDocumentContainer = scenario1LandDocumentContainer;
    this.scenario1LandType = scenario1LandType;
    this.scenario1LandTypeLayout = scenario1LandTypeLayout;
    this.scenario1Layout = scenario1Layout;
    this.scenario1LeaseEndDate = scenario1LeaseEndDate;
    this.scenario1LeaseEndDateLayout = scenario1LeaseEndDateLayout;
    this.scenario1LeaseFieldsContainer = scenario1LeaseFieldsContainer;
    this.scenario1LeaseStartDate = scenario1LeaseStartDate;
    this.scenario1LeaseStartDateLayout = scenario1LeaseStartDateLayout;
    this.scenario1OpenCameraLand = scenario1OpenCameraLand;
    this.scenario1OpenCameraLease = scenario1OpenCameraLease;
    this.scenario1SaveButton = scenario1SaveButton;
    this.scenario2CultivatedLand = scenario2CultivatedLand;
    this.scenario2Form = scenario2Form;
    this.scenario2ImgShowLandDocument = scenario2ImgShowLandDocument;
    this.scenario2ImgShowLeaseDocument = scenario2ImgShowLeaseDocument;
    this.scenario2LandDocumentContainer = scenario2LandDocumentContainer;
    this.scenario2LandType = scenario2LandType;
    this.scenario2LandTypeLayout = scenario2LandTypeLayout;
    this.scenario2Layout = scenario2Layout;
    this.scenario2LeaseEndDate = scenario2LeaseEndDate;
    this.scenario2LeaseEndDateLayout = scenario2LeaseEndDateLayout;
    this.scenario2LeaseFieldsContainer = scenario2LeaseFieldsContainer;
    this.scenario2LeaseStartDate = scenario2LeaseStartDate;
    this.scenario2LeaseStartDateLayout = scenario2LeaseStartDateLayout;
    this.scenario2OpenCameraLand = scenario2OpenCameraLand;
    this.scenario2OpenCameraLease = scenario2OpenCameraLease;
    this.scenario2SaveButton = scenario2SaveButton;
    this.scenario2TamilNilamContainer = scenario2TamilNilamContainer;
    this.scenario3ErrorText = scenario3ErrorText;
    this.scenario3Layout = scenario3Layout;
    this.showManualFormButton = showManualFormButton;
    this.subDivisionNoInput = subDivisionNoInput;
    this.surveyNoInput = surveyNoInput;
    this.talukAutoComplete = talukAutoComplete;
    this.talukLayout = talukLayout;
    this.tamilNilamCardContainer = tamilNilamCardContainer;
    this.titleOfFragment = titleOfFragment;
    this.verificationPendingLayout = verificationPendingLayout;
    this.verifyButton = verifyButton;
    this.villageAutoComplete = villageAutoComplete;
    this.villageLayout = villageLayout;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower return type ConstraintLayout. Callers get the
   * concrete root without a cast, and the returned object is the same one passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The root is therefore inflated without any parent, so layout
   * parameters that depend on a parent's type are not created for it. The caller must attach or
   * place the returned root itself.
   */
  @NonNull
  public static FragmentFarmerManagementNewLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because the parent.addView call below
   * would throw a NullPointerException on a null parent. If attachToParent is false, parent may be
   * null, and it is used only to shape the root's layout parameters.
   */
  @NonNull
  public static FragmentFarmerManagementNewLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, even when attachToParent is true.
    // LayoutInflater.inflate with attach set to true returns the parent rather than the inflated
    // layout root, and bind needs the layout root. Passing parent still lets the inflater build
    // layout parameters suited to that parent.
    View root = inflater.inflate(R.layout.fragment_farmer_management_new_land, parent, false);
    // The attachment is done manually and only after inflation, so root is known to be the
    // layout's own top view. addView appends the root as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any failure in bind propagates out of inflate. If attachToParent was true, the root has
    // already been added to the parent by the time bind throws.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, or any view that contains all the listed ids and is
   * itself a ConstraintLayout. If a found view has a different class than its local variable
   * expects, the implicit cast on assignment throws a ClassCastException. If rootView is not a
   * ConstraintLayout, the cast at the return fails only after all lookups have run.
   */
  @NonNull
  public static FragmentFarmerManagementNewLandBinding bind(@NonNull View rootView) {
    // The id variable always holds the id of the lookup most recently attempted. The error path
    // after the labeled block reads it to name the view that was not found. Each lookup must
    // therefore set id before calling findChildViewById.
    int id;
    // Any break out of this labeled block jumps past the return to the error path. The only way to
    // leave the block normally is through the constructor call at its end. Because each lookup
    // breaks immediately when its view is missing, at most one missing view is reported, and it is
    // the first one in this order.
    missingId: {
      id = R.id.always_visible_section;
      // ViewBindings.findChildViewById searches only the views under rootView, not rootView
      // itself, and returns null when no view has the id. For example, a layout with no
      // always_visible_section breaks on this very first lookup. The error then names
      // always_visible_section, and none of the later ids are checked.
      LinearLayout alwaysVisibleSection = ViewBindings.findChildViewById(rootView, id);
      if (alwaysVisibleSection == null) {
        break missingId;
      }

      id = R.id.body_of_layout;
      ScrollView bodyOfLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyOfLayout == null) {
        break missingId;
      }

      id = R.id.clear_prefill_button;
      Button clearPrefillButton = ViewBindings.findChildViewById(rootView, id);
      if (clearPrefillButton == null) {
        break missingId;
      }

      id = R.id.crop_survey_container;
      LinearLayout cropSurveyContainer = ViewBindings.findChildViewById(rootView, id);
      if (cropSurveyContainer == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      // The included loader layout is found as a plain View. Its own binding class performs the
      // typed lookups of its children, so only its root id needs to be checked at this level.
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // The nested bind runs at this point, before any of the later lookups below. An exception it
      // raises propagates straight out of this method, because it is not handled inside the
      // labeled block.
      CustomLoaderLayoutBinding binding_loadingLayout = CustomLoaderLayoutBinding.bind(loadingLayout);

      id = R.id.main_content_layout;
      LinearLayout mainContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainContentLayout == null) {
        break missingId;
      }

      id = R.id.manual_cultivated_land;
      EditText manualCultivatedLand = ViewBindings.findChildViewById(rootView, id);
      if (manualCultivatedLand == null) {
        break missingId;
      }

      id = R.id.manual_entry_layout;
      LinearLayout manualEntryLayout = ViewBindings.findChildViewById(rootView, id);
      if (manualEntryLayout == null) {
        break missingId;
      }

      id = R.id.manual_img_show_land_document;
      ImageView manualImgShowLandDocument = ViewBindings.findChildViewById(rootView, id);
      if (manualImgShowLandDocument == null) {
        break missingId;
      }

      id = R.id.manual_img_show_lease_document;
      ImageView manualImgShowLeaseDocument = ViewBindings.findChildViewById(rootView, id);
      if (manualImgShowLeaseDocument == null) {
        break missingId;
      }

      id = R.id.manual_land_document_container;
      RelativeLayout manualLandDocumentContainer = ViewBindings.findChildViewById(rootView, id);
      if (manualLandDocumentContainer == null) {
        break missingId;
      }

      id = R.id.manual_land_owner_name;
      EditText manualLandOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (manualLandOwnerName == null) {
        break missingId;
      }

      id = R.id.manual_land_type;
      MaterialAutoCompleteTextView manualLandType = ViewBindings.findChildViewById(rootView, id);
      if (manualLandType == null) {
        break missingId;
      }

      id = R.id.manual_land_type_layout;
      TextInputLayout manualLandTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (manualLandTypeLayout == null) {
        break missingId;
      }

      id = R.id.manual_lease_end_date;
      MaterialAutoCompleteTextView manualLeaseEndDate = ViewBindings.findChildViewById(rootView, id);
      if (manualLeaseEndDate == null) {
        break missingId;
      }

      id = R.id.manual_lease_end_date_layout;
      TextInputLayout manualLeaseEndDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (manualLeaseEndDateLayout == null) {
        break missingId;
      }

      id = R.id.manual_lease_fields_container;
      LinearLayout manualLeaseFieldsContainer = ViewBindings.findChildViewById(rootView, id);
      if (manualLeaseFieldsContainer == null) {
        break missingId;
      }

      id = R.id.manual_lease_start_date;
      MaterialAutoCompleteTextView manualLeaseStartDate = ViewBindings.findChildViewById(rootView, id);
      if (manualLeaseStartDate == null) {
        break missingId;
      }

      id = R.id.manual_lease_start_date_layout;
      TextInputLayout manualLeaseStartDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (manualLeaseStartDateLayout == null) {
        break missingId;
      }

      id = R.id.manual_open_camera_land;
      AppCompatImageButton manualOpenCameraLand = ViewBindings.findChildViewById(rootView, id);
      if (manualOpenCameraLand == null) {
        break missingId;
      }

      id = R.id.manual_open_camera_lease;
      AppCompatImageButton manualOpenCameraLease = ViewBindings.findChildViewById(rootView, id);
      if (manualOpenCameraLease == null) {
        break missingId;
      }

      id = R.id.manual_save_button;
      Button manualSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (manualSaveButton == null) {
        break missingId;
      }

      id = R.id.manual_total_land;
      EditText manualTotalLand = ViewBindings.findChildViewById(rootView, id);
      if (manualTotalLand == null) {
        break missingId;
      }

      id = R.id.region_auto_complete;
      MaterialAutoCompleteTextView regionAutoComplete = ViewBindings.findChildViewById(rootView, id);
      if (regionAutoComplete == null) {
        break missingId;
      }

      id = R.id.region_layout;
      TextInputLayout regionLayout = ViewBindings.findChildViewById(rootView, id);
      if (regionLayout == null) {
        break missingId;
      }

      id = R.id.retry_tamil_nilam_button;
      Button retryTamilNilamButton = ViewBindings.findChildViewById(rootView, id);
      if (retryTamilNilamButton == null) {
        break missingId;
      }

      // The resource id here is scenario_1_form, with an underscore before the digit, but the
      // field is scenario1Form. Ids in this layout do not follow one naming pattern, so searching
      // the layout XML should use the R.id names shown here, not the field names.
      id = R.id.scenario_1_form;
      LinearLayout scenario1Form = ViewBindings.findChildViewById(rootView, id);
      if (scenario1Form == null) {
        break missingId;
      }

      id = R.id.scenario1_img_show_land_document;
      ImageView scenario1ImgShowLandDocument = ViewBindings.findChildViewById(rootView, id);
      if (scenario1ImgShowLandDocument == null) {
        break missingId;
      }

      id = R.id.scenario1_img_show_lease_document;
      ImageView scenario1ImgShowLeaseDocument = ViewBindings.findChildViewById(rootView, id);
      if (scenario1ImgShowLeaseDocument == null) {
        break missingId;
      }

      id = R.id.scenario1_land_document_container;
      RelativeLayout scenario1LandDocumentContainer = ViewBindings.findChildViewById(rootView, id);
      if (scenario1LandDocumentContainer == null) {
        break missingId;
      }

      id = R.id.scenario1_land_type;
      MaterialAutoCompleteTextView scenario1LandType = ViewBindings.findChildViewById(rootView, id);
      if (scenario1LandType == null) {
        break missingId;
      }

      id = R.id.scenario1_land_type_layout;
      TextInputLayout scenario1LandTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (scenario1LandTypeLayout == null) {
        break missingId;
      }

      id = R.id.scenario1_layout;
      LinearLayout scenario1Layout = ViewBindings.findChildViewById(rootView, id);
      if (scenario1Layout == null) {
        break missingId;
      }

      id = R.id.scenario1_lease_end_date;
      MaterialAutoCompleteTextView scenario1LeaseEndDate = ViewBindings.findChildViewById(rootView, id);
      if (scenario1LeaseEndDate == null) {
        break missingId;
      }

      id = R.id.scenario1_lease_end_date_layout;
      TextInputLayout scenario1LeaseEndDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (scenario1LeaseEndDateLayout == null) {
        break missingId;
      }

      id = R.id.scenario1_lease_fields_container;
      LinearLayout scenario1LeaseFieldsContainer = ViewBindings.findChildViewById(rootView, id);
      if (scenario1LeaseFieldsContainer == null) {
        break missingId;
      }

      id = R.id.scenario1_lease_start_date;
      MaterialAutoCompleteTextView scenario1LeaseStartDate = ViewBindings.findChildViewById(rootView, id);
      if (scenario1LeaseStartDate == null) {
        break missingId;
      }

      id = R.id.scenario1_lease_start_date_layout;
      TextInputLayout scenario1LeaseStartDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (scenario1LeaseStartDateLayout == null) {
        break missingId;
      }

      id = R.id.scenario1_open_camera_land;
      AppCompatImageButton scenario1OpenCameraLand = ViewBindings.findChildViewById(rootView, id);
      if (scenario1OpenCameraLand == null) {
        break missingId;
      }

      id = R.id.scenario1_open_camera_lease;
      AppCompatImageButton scenario1OpenCameraLease = ViewBindings.findChildViewById(rootView, id);
      if (scenario1OpenCameraLease == null) {
        break missingId;
      }

      id = R.id.scenario1_save_button;
      Button scenario1SaveButton = ViewBindings.findChildViewById(rootView, id);
      if (scenario1SaveButton == null) {
        break missingId;
      }

      id = R.id.scenario2_cultivated_land;
      EditText scenario2CultivatedLand = ViewBindings.findChildViewById(rootView, id);
      if (scenario2CultivatedLand == null) {
        break missingId;
      }

      // The id is scenario_2_form, while the neighbouring ids use the scenario2_ prefix without an
      // underscore.
      id = R.id.scenario_2_form;
      LinearLayout scenario2Form = ViewBindings.findChildViewById(rootView, id);
      if (scenario2Form == null) {
        break missingId;
      }

      id = R.id.scenario2_img_show_land_document;
      ImageView scenario2ImgShowLandDocument = ViewBindings.findChildViewById(rootView, id);
      if (scenario2ImgShowLandDocument == null) {
        break missingId;
      }

      id = R.id.scenario2_img_show_lease_document;
      ImageView scenario2ImgShowLeaseDocument = ViewBindings.findChildViewById(rootView, id);
      if (scenario2ImgShowLeaseDocument == null) {
        break missingId;
      }

      id = R.id.scenario2_land_document_container;
      RelativeLayout scenario2LandDocumentContainer = ViewBindings.findChildViewById(rootView, id);
      if (scenario2LandDocumentContainer == null) {
        break missingId;
      }

      id = R.id.scenario2_land_type;
      MaterialAutoCompleteTextView scenario2LandType = ViewBindings.findChildViewById(rootView, id);
      if (scenario2LandType == null) {
        break missingId;
      }

      id = R.id.scenario2_land_type_layout;
      TextInputLayout scenario2LandTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (scenario2LandTypeLayout == null) {
        break missingId;
      }

      // The id is scenario_2_layout, in contrast to scenario1_layout for the matching scenario1
      // view.
      id = R.id.scenario_2_layout;
      LinearLayout scenario2Layout = ViewBindings.findChildViewById(rootView, id);
      if (scenario2Layout == null) {
        break missingId;
      }

      id = R.id.scenario2_lease_end_date;
      MaterialAutoCompleteTextView scenario2LeaseEndDate = ViewBindings.findChildViewById(rootView, id);
      if (scenario2LeaseEndDate == null) {
        break missingId;
      }

      id = R.id.scenario2_lease_end_date_layout;
      TextInputLayout scenario2LeaseEndDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (scenario2LeaseEndDateLayout == null) {
        break missingId;
      }

      id = R.id.scenario2_lease_fields_container;
      LinearLayout scenario2LeaseFieldsContainer = ViewBindings.findChildViewById(rootView, id);
      if (scenario2LeaseFieldsContainer == null) {
        break missingId;
      }

      id = R.id.scenario2_lease_start_date;
      MaterialAutoCompleteTextView scenario2LeaseStartDate = ViewBindings.findChildViewById(rootView, id);
      if (scenario2LeaseStartDate == null) {
        break missingId;
      }

      id = R.id.scenario2_lease_start_date_layout;
      TextInputLayout scenario2LeaseStartDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (scenario2LeaseStartDateLayout == null) {
        break missingId;
      }

      id = R.id.scenario2_open_camera_land;
      AppCompatImageButton scenario2OpenCameraLand = ViewBindings.findChildViewById(rootView, id);
      if (scenario2OpenCameraLand == null) {
        break missingId;
      }

      id = R.id.scenario2_open_camera_lease;
      AppCompatImageButton scenario2OpenCameraLease = ViewBindings.findChildViewById(rootView, id);
      if (scenario2OpenCameraLease == null) {
        break missingId;
      }

      id = R.id.scenario2_save_button;
      Button scenario2SaveButton = ViewBindings.findChildViewById(rootView, id);
      if (scenario2SaveButton == null) {
        break missingId;
      }

      id = R.id.scenario2_tamil_nilam_container;
      LinearLayout scenario2TamilNilamContainer = ViewBindings.findChildViewById(rootView, id);
      if (scenario2TamilNilamContainer == null) {
        break missingId;
      }

      id = R.id.scenario3_error_text;
      TextView scenario3ErrorText = ViewBindings.findChildViewById(rootView, id);
      if (scenario3ErrorText == null) {
        break missingId;
      }

      // The id is scenario_3_layout, while scenario3ErrorText uses the id scenario3_error_text.
      id = R.id.scenario_3_layout;
      LinearLayout scenario3Layout = ViewBindings.findChildViewById(rootView, id);
      if (scenario3Layout == null) {
        break missingId;
      }

      id = R.id.show_manual_form_button;
      Button showManualFormButton = ViewBindings.findChildViewById(rootView, id);
      if (showManualFormButton == null) {
        break missingId;
      }

      id = R.id.sub_division_no_input;
      EditText subDivisionNoInput = ViewBindings.findChildViewById(rootView, id);
      if (subDivisionNoInput == null) {
        break missingId;
      }

      id = R.id.survey_no_input;
      EditText surveyNoInput = ViewBindings.findChildViewById(rootView, id);
      if (surveyNoInput == null) {
        break missingId;
      }

      id = R.id.taluk_auto_complete;
      MaterialAutoCompleteTextView talukAutoComplete = ViewBindings.findChildViewById(rootView, id);
      if (talukAutoComplete == null) {
        break missingId;
      }

      id = R.id.taluk_layout;
      TextInputLayout talukLayout = ViewBindings.findChildViewById(rootView, id);
      if (talukLayout == null) {
        break missingId;
      }

      id = R.id.tamil_nilam_card_container;
      LinearLayout tamilNilamCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (tamilNilamCardContainer == null) {
        break missingId;
      }

      id = R.id.title_of_fragment;
      TextView titleOfFragment = ViewBindings.findChildViewById(rootView, id);
      if (titleOfFragment == null) {
        break missingId;
      }

      id = R.id.verification_pending_layout;
      LinearLayout verificationPendingLayout = ViewBindings.findChildViewById(rootView, id);
      if (verificationPendingLayout == null) {
        break missingId;
      }

      id = R.id.verify_button;
      Button verifyButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyButton == null) {
        break missingId;
      }

      id = R.id.village_auto_complete;
      MaterialAutoCompleteTextView villageAutoComplete = ViewBindings.findChildViewById(rootView, id);
      if (villageAutoComplete == null) {
        break missingId;
      }

      id = R.id.village_layout;
      TextInputLayout villageLayout = ViewBindings.findChildViewById(rootView, id);
      if (villageLayout == null) {
        break missingId;
      }

      // The cast succeeds only when the root is a ConstraintLayout. The arguments follow the
      // constructor's parameter order, and the loader is passed as binding_loadingLayout, not as
      // the raw View. A missing view is reported by its resource name. For example, if every
      // lookup up to sub_division_no_input succeeds but survey_no_input is absent, the method
      // breaks with id still set to survey_no_input, and that name appears in the exception
      // message.
      return new FragmentFarmerManagementNewLandBinding((ConstraintLayout) rootView,
          alwaysVisibleSection, bodyOfLayout, clearPrefillButton, cropSurveyContainer,
          binding_loadingLayout, mainContentLayout, manualCultivatedLand, manualEntryLayout,
          manualImgShowLandDocument, manualImgShowLeaseDocument, manualLandDocumentContainer,
          manualLandOwnerName, manualLandType, manualLandTypeLayout, manualLeaseEndDate,
          manualLeaseEndDateLayout, manualLeaseFieldsContainer, manualLeaseStartDate,
          manualLeaseStartDateLayout, manualOpenCameraLand, manualOpenCameraLease, manualSaveButton,
          manualTotalLand, regionAutoComplete, regionLayout, retryTamilNilamButton, scenario1Form,
          scenario1ImgShowLandDocument, scenario1ImgShowLeaseDocument, scenario1LandDocumentContainer,
          scenario1LandType, scenario1LandTypeLayout, scenario1Layout, scenario1LeaseEndDate,
          scenario1LeaseEndDateLayout, scenario1LeaseFieldsContainer, scenario1LeaseStartDate,
          scenario1LeaseStartDateLayout, scenario1OpenCameraLand, scenario1OpenCameraLease,
          scenario1SaveButton, scenario2CultivatedLand, scenario2Form, scenario2ImgShowLandDocument,
          scenario2ImgShowLeaseDocument, scenario2LandDocumentContainer, scenario2LandType,
          scenario2LandTypeLayout, scenario2Layout, scenario2LeaseEndDate, scenario2LeaseEndDateLayout,
          scenario2LeaseFieldsContainer, scenario2LeaseStartDate, scenario2LeaseStartDateLayout,
          scenario2OpenCameraLand, scenario2OpenCameraLease, scenario2SaveButton,
          scenario2TamilNilamContainer, scenario3ErrorText, scenario3Layout, showManualFormButton,
          subDivisionNoInput, surveyNoInput, talukAutoComplete, talukLayout, tamilNilamCardContainer,
          titleOfFragment, verificationPendingLayout, verifyButton, villageAutoComplete,
          villageLayout);
    }
    // This turns the numeric id back into its full resource name, for example
    // "com.melvitix.tncscedpc:id/verify_button", so the message names the missing view rather than a
    // bare integer. Every id here comes from R, so the lookup resolves as long as the same
    // Resources built this layout.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown type is NullPointerException. Callers therefore receive either a fully filled
    // binding or this exception, never a partly filled one. getResourceName runs before the
    // message is built, and it throws its own Resources.NotFoundException if the id is not a known
    // resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
