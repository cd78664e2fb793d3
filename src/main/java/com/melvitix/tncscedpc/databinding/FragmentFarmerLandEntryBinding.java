/*
 * Holds typed references to the views of the fragment_farmer_land_entry layout. Both inflate
 * methods inflate that layout and pass its root to bind. bind resolves each id below the root and
 * throws a NullPointerException naming the first required id it cannot find. When every required
 * id is found, bind hands every view to the private constructor. Fields marked @Nullable are left
 * null when their id is absent from the inflated layout, and the loading section is wrapped in its
 * own CustomLoaderLayoutBinding. Each field is final, so it keeps pointing at the view found at
 * bind time.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.melvitix.tncscedpc.R;

/**
 * Instances come only from bind, since the constructor is private. Implementing ViewBinding lets
 * code that knows only that interface reach the root through getRoot.
 */
public final class FragmentFarmerLandEntryBinding implements ViewBinding {
  /**
   * The view that bind was given, cast to ConstraintLayout. It is the only view here that is not
   * found by an id lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @Nullable
  public final LinearLayout alwaysVisibleSection;

  @NonNull
  public final ScrollView bodyOfLayout;

  /**
   * Declared as plain View, like the other buttons and the section layouts here, so anything
   * beyond View methods needs a cast to the widget's actual class.
   */
  @NonNull
  public final View clearPrefillButton;

  @NonNull
  public final LinearLayout cropSurveyContainer;

  /**
   * Nullable like alwaysVisibleSection. Its lookup sits between two required checks but cannot
   * stop bind.
   */
  @Nullable
  public final MaterialCardView initialFieldsCard;

  /**
   * Wraps the view with id loading_layout. The loader's own child views are reached through this
   * nested binding, not through fields of this class.
   */
  @NonNull
  public final CustomLoaderLayoutBinding loadingLayout;

  @NonNull
  public final LinearLayout mainContentLayout;

  @NonNull
  public final EditText manualCultivatedLand;

  @NonNull
  public final View manualEntryLayout;

  @NonNull
  public final ImageView manualImgShowLandDocument;

  @Nullable
  public final ImageView manualImgShowLeaseDocument;

  /**
   * Nullable even though manualImgShowLandDocument is required, so bind can succeed with that
   * image present and this container absent.
   */
  @Nullable
  public final RelativeLayout manualLandDocumentContainer;

  @NonNull
  public final EditText manualLandOwnerName;

  @NonNull
  public final MaterialAutoCompleteTextView manualLandType;

  @NonNull
  public final TextInputLayout manualLandTypeLayout;

  @Nullable
  public final MaterialAutoCompleteTextView manualLeaseEndDate;

  @Nullable
  public final TextInputLayout manualLeaseEndDateLayout;

  @Nullable
  public final LinearLayout manualLeaseFieldsContainer;

  @Nullable
  public final MaterialAutoCompleteTextView manualLeaseStartDate;

  @Nullable
  public final TextInputLayout manualLeaseStartDateLayout;

  @NonNull
  public final View manualOpenCameraLand;

  /**
   * Typed AppCompatImageButton, while the matching land camera view, manualOpenCameraLand, is only
   * a View. The scenario1 and scenario2 camera pairs follow the same split.
   */
  @Nullable
  public final AppCompatImageButton manualOpenCameraLease;

  @NonNull
  public final View manualSaveButton;

  @NonNull
  public final EditText manualTotalLand;

  @NonNull
  public final MaterialAutoCompleteTextView regionAutoComplete;

  @NonNull
  public final TextInputLayout regionLayout;

  @NonNull
  public final View retryTamilNilamButton;

  /**
   * May be null while scenario1Layout is required, so after bind succeeds only scenario1Layout is
   * certain to hold a view for scenario 1. scenario2Form and scenario2Layout follow the same
   * split.
   */
  @Nullable
  public final LinearLayout scenario1Form;

  @NonNull
  public final ImageView scenario1ImgShowLandDocument;

  @Nullable
  public final ImageView scenario1ImgShowLeaseDocument;

  @Nullable
  public final RelativeLayout scenario1LandDocumentContainer;

  @NonNull
  public final MaterialAutoCompleteTextView scenario1LandType;

  @NonNull
  public final TextInputLayout scenario1LandTypeLayout;

  /**
   * One of five required section views, together with manualEntryLayout, scenario2Layout,
   * scenario3Layout and verificationPendingLayout. bind fails if the inflated layout lacks any one
   * of them.
   */
  @NonNull
  public final View scenario1Layout;

  @Nullable
  public final MaterialAutoCompleteTextView scenario1LeaseEndDate;

  @Nullable
  public final TextInputLayout scenario1LeaseEndDateLayout;

  @Nullable
  public final LinearLayout scenario1LeaseFieldsContainer;

  @Nullable
  public final MaterialAutoCompleteTextView scenario1LeaseStartDate;

  @Nullable
  public final TextInputLayout scenario1LeaseStartDateLayout;

  @NonNull
  public final View scenario1OpenCameraLand;

  @Nullable
  public final AppCompatImageButton scenario1OpenCameraLease;

  @NonNull
  public final View scenario1SaveButton;

  /**
   * Required. Scenario 1 has no cultivated-land field in this binding, so code shared between the
   * two scenarios cannot assume both have one.
   */
  @NonNull
  public final EditText scenario2CultivatedLand;

  @Nullable
  public final LinearLayout scenario2Form;

  @NonNull
  public final ImageView scenario2ImgShowLandDocument;

  @Nullable
  public final ImageView scenario2ImgShowLeaseDocument;

  @Nullable
  public final RelativeLayout scenario2LandDocumentContainer;

  @NonNull
  public final MaterialAutoCompleteTextView scenario2LandType;

  @NonNull
  public final TextInputLayout scenario2LandTypeLayout;

  @NonNull
  public final View scenario2Layout;

  @Nullable
  public final MaterialAutoCompleteTextView scenario2LeaseEndDate;

  @Nullable
  public final TextInputLayout scenario2LeaseEndDateLayout;

  @Nullable
  public final LinearLayout scenario2LeaseFieldsContainer;

  @Nullable
  public final MaterialAutoCompleteTextView scenario2LeaseStartDate;

  @Nullable
  public final TextInputLayout scenario2LeaseStartDateLayout;

  @NonNull
  public final View scenario2OpenCameraLand;

  @Nullable
  public final AppCompatImageButton scenario2OpenCameraLease;

  @NonNull
  public final View scenario2SaveButton;

  @NonNull
  public final LinearLayout scenario2TamilNilamContainer;

  @NonNull
  public final TextView scenario3ErrorText;

  @NonNull
  public final View scenario3Layout;

  @NonNull
  public final View showManualFormButton;

  @NonNull
  public final EditText subDivisionNoInput;

  @NonNull
  public final EditText surveyNoInput;

  /**
   * Region, taluk and village each pair a MaterialAutoCompleteTextView with its TextInputLayout.
   * Both halves of each pair are required, so bind fails if either half is missing.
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
  public final View verificationPendingLayout;

  @NonNull
  public final View verifyButton;

  @NonNull
  public final MaterialAutoCompleteTextView villageAutoComplete;

  @NonNull
  public final TextInputLayout villageLayout;

  private FragmentFarmerLandEntryBinding(@NonNull ConstraintLayout rootView,
      @Nullable LinearLayout alwaysVisibleSection, @NonNull ScrollView bodyOfLayout,
      @NonNull View clearPrefillButton, @NonNull LinearLayout cropSurveyContainer,
      @Nullable MaterialCardView initialFieldsCard, @NonNull CustomLoaderLayoutBinding loadingLayout,
      @NonNull LinearLayout mainContentLayout, @NonNull EditText manualCultivatedLand,
      @NonNull View manualEntryLayout, @NonNull ImageView manualImgShowLandDocument,
      @Nullable ImageView manualImgShowLeaseDocument,
      @Nullable RelativeLayout manualLandDocumentContainer, @NonNull EditText manualLandOwnerName,
      @NonNull MaterialAutoCompleteTextView manualLandType,
      @NonNull TextInputLayout manualLandTypeLayout,
      @Nullable MaterialAutoCompleteTextView manualLeaseEndDate,
      @Nullable TextInputLayout manualLeaseEndDateLayout,
      @Nullable LinearLayout manualLeaseFieldsContainer,
      @Nullable MaterialAutoCompleteTextView manualLeaseStartDate,
      @Nullable TextInputLayout manualLeaseStartDateLayout, @NonNull View manualOpenCameraLand,
      @Nullable AppCompatImageButton manualOpenCameraLease, @NonNull View manualSaveButton,
      @NonNull EditText manualTotalLand, @NonNull MaterialAutoCompleteTextView regionAutoComplete,
      @NonNull TextInputLayout regionLayout, @NonNull View retryTamilNilamButton,
      @Nullable LinearLayout scenario1Form, @NonNull ImageView scenario1ImgShowLandDocument,
      @Nullable ImageView scenario1ImgShowLeaseDocument,
      @Nullable RelativeLayout scenario1LandDocumentContainer,
      @NonNull MaterialAutoCompleteTextView scenario1LandType,
      @NonNull TextInputLayout scenario1LandTypeLayout, @NonNull View scenario1Layout,
      @Nullable MaterialAutoCompleteTextView scenario1LeaseEndDate,
      @Nullable TextInputLayout scenario1LeaseEndDateLayout,
      @Nullable LinearLayout scenario1LeaseFieldsContainer,
      @Nullable MaterialAutoCompleteTextView scenario1LeaseStartDate,
      @Nullable TextInputLayout scenario1LeaseStartDateLayout,
      @NonNull View scenario1OpenCameraLand, @Nullable AppCompatImageButton scenario1OpenCameraLease,
      @NonNull View scenario1SaveButton, @NonNull EditText scenario2CultivatedLand,
      @Nullable LinearLayout scenario2Form, @NonNull ImageView scenario2ImgShowLandDocument,
      @Nullable ImageView scenario2ImgShowLeaseDocument,
      @Nullable RelativeLayout scenario2LandDocumentContainer,
      @NonNull MaterialAutoCompleteTextView scenario2LandType,
      @NonNull TextInputLayout scenario2LandTypeLayout, @NonNull View scenario2Layout,
      @Nullable MaterialAutoCompleteTextView scenario2LeaseEndDate,
      @Nullable TextInputLayout scenario2LeaseEndDateLayout,
      @Nullable LinearLayout scenario2LeaseFieldsContainer,
      @Nullable MaterialAutoCompleteTextView scenario2LeaseStartDate,
      @Nullable TextInputLayout scenario2LeaseStartDateLayout,
      @NonNull View scenario2OpenCameraLand, @Nullable AppCompatImageButton scenario2OpenCameraLease,
      @NonNull View scenario2SaveButton, @NonNull LinearLayout scenario2TamilNilamContainer,
      @NonNull TextView scenario3ErrorText, @NonNull View scenario3Layout,
      @NonNull View showManualFormButton, @NonNull EditText subDivisionNoInput,
      @NonNull EditText surveyNoInput,
      @NonNull MaterialAutoCompleteTextView talukAutoComplete,
      @NonNull TextInputLayout talukLayout, @NonNull LinearLayout tamilNilamCardContainer,
      @NonNull TextView titleOfFragment, @NonNull View verificationPendingLayout,
      @NonNull View verifyButton, @NonNull MaterialAutoCompleteTextView villageAutoComplete,
      @NonNull TextInputLayout villageLayout) {
    this.rootView = rootView;
    this.alwaysVisibleSection = alwaysVisibleSection;
    this.bodyOfLayout = bodyOfLayout;
    this.clearPrefillButton = clearPrefillButton;
    this.cropSurveyContainer = cropSurveyContainer;
    this.initialFieldsCard = initialFieldsCard;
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
   * Returns the view that bind received. When the binding came from inflate, that view is the
   * outermost view of the inflated layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false). Nothing is attached, so the caller must add
   * getRoot() to a hierarchy itself. With no parent, the inflater does not turn the root's layout
   * attributes into LayoutParams.
   */
  @NonNull
  public static FragmentFarmerLandEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFarmerLandEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attachToParent is true. With true, the inflater would
    // return the parent instead of the layout root, and bind needs the root. The parent is still
    // used here to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_farmer_land_entry, parent, false);
    // If attachToParent is true and parent is null, this fails with a NullPointerException on
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws because a view is missing, the root has already been added to parent when
    // attachToParent was true.
    return bind(root);
  }

  /**
   * Resolves ids in a fixed order and stops at the first required one that comes back null.
   * Example: if both verify_button and village_layout are missing, only verify_button appears in
   * the exception message, because the village_layout lookup is never reached.
   */
  @NonNull
  public static FragmentFarmerLandEntryBinding bind(@NonNull View rootView) {
    // Views that only exist in some layout variants are looked up without a null check.
    int id;
    // Every break out of this labeled block skips the constructor call and lands on the exception
    // code after the block. Adding a required view therefore takes three changes: a lookup, a null
    // check that does break missingId, and the matching constructor argument.
    missingId: {
      // The lookups run in the same order as the fields and constructor parameters. That order
      // decides which id is reported when several required ones are missing.
      id = R.id.always_visible_section;
      // findChildViewById searches the views below rootView and returns null when none has the id.
      // The result is cast to the declared type, so a view of another class with this id fails
      // with ClassCastException, not the missing-view error.
      LinearLayout alwaysVisibleSection = ViewBindings.findChildViewById(rootView, id);

      id = R.id.body_of_layout;
      ScrollView bodyOfLayout = ViewBindings.findChildViewById(rootView, id);
      // First required check. If body_of_layout is absent, no further lookups run.
      if (bodyOfLayout == null) {
        break missingId;
      }

      id = R.id.clear_prefill_button;
      View clearPrefillButton = ViewBindings.findChildViewById(rootView, id);
      if (clearPrefillButton == null) {
        break missingId;
      }

      id = R.id.crop_survey_container;
      LinearLayout cropSurveyContainer = ViewBindings.findChildViewById(rootView, id);
      if (cropSurveyContainer == null) {
        break missingId;
      }

      // id is overwritten here without a check. Only required lookups can break, so the value left
      // in id at a break never belongs to an optional view.
      id = R.id.initial_fields_card;
      MaterialCardView initialFieldsCard = ViewBindings.findChildViewById(rootView, id);

      id = R.id.loading_layout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a real view. The
      // children of loading_layout are resolved by CustomLoaderLayoutBinding.bind, not by lookups
      // in this method.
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
      View manualEntryLayout = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.manual_land_document_container;
      RelativeLayout manualLandDocumentContainer = ViewBindings.findChildViewById(rootView, id);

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

      // These four manual lease date lookups are unchecked, so any of them may be null in the
      // result even when every required view was found.
      id = R.id.manual_lease_end_date;
      MaterialAutoCompleteTextView manualLeaseEndDate = ViewBindings.findChildViewById(rootView, id);

      id = R.id.manual_lease_end_date_layout;
      TextInputLayout manualLeaseEndDateLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.manual_lease_fields_container;
      LinearLayout manualLeaseFieldsContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.manual_lease_start_date;
      MaterialAutoCompleteTextView manualLeaseStartDate = ViewBindings.findChildViewById(rootView, id);

      id = R.id.manual_lease_start_date_layout;
      TextInputLayout manualLeaseStartDateLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.manual_open_camera_land;
      View manualOpenCameraLand = ViewBindings.findChildViewById(rootView, id);
      if (manualOpenCameraLand == null) {
        break missingId;
      }

      id = R.id.manual_open_camera_lease;
      AppCompatImageButton manualOpenCameraLease = ViewBindings.findChildViewById(rootView, id);

      id = R.id.manual_save_button;
      View manualSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (manualSaveButton == null) {
        break missingId;
      }

      id = R.id.manual_total_land;
      EditText manualTotalLand = ViewBindings.findChildViewById(rootView, id);
      if (manualTotalLand == null) {
        break missingId;
      }

      id = R.id.region_auto_complete;
      // The region, taluk and village pairs are checked one after another. A missing region view
      // is reported before any taluk or village view is looked up.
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
      View retryTamilNilamButton = ViewBindings.findChildViewById(rootView, id);
      if (retryTamilNilamButton == null) {
        break missingId;
      }

      // Resource names mix two spellings. scenario_1_form and scenario_2_layout sit beside
      // scenario1_layout and scenario2_land_type, so a new lookup must use the exact R.id name.
      id = R.id.scenario_1_form;
      LinearLayout scenario1Form = ViewBindings.findChildViewById(rootView, id);

      id = R.id.scenario1_img_show_land_document;
      ImageView scenario1ImgShowLandDocument = ViewBindings.findChildViewById(rootView, id);
      if (scenario1ImgShowLandDocument == null) {
        break missingId;
      }

      id = R.id.scenario1_img_show_lease_document;
      ImageView scenario1ImgShowLeaseDocument = ViewBindings.findChildViewById(rootView, id);

      id = R.id.scenario1_land_document_container;
      RelativeLayout scenario1LandDocumentContainer = ViewBindings.findChildViewById(rootView, id);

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
      View scenario1Layout = ViewBindings.findChildViewById(rootView, id);
      if (scenario1Layout == null) {
        break missingId;
      }

      id = R.id.scenario1_lease_end_date;
      MaterialAutoCompleteTextView scenario1LeaseEndDate = ViewBindings.findChildViewById(rootView, id);

      id = R.id.scenario1_lease_end_date_layout;
      TextInputLayout scenario1LeaseEndDateLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.scenario1_lease_fields_container;
      LinearLayout scenario1LeaseFieldsContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.scenario1_lease_start_date;
      MaterialAutoCompleteTextView scenario1LeaseStartDate = ViewBindings.findChildViewById(rootView, id);

      id = R.id.scenario1_lease_start_date_layout;
      TextInputLayout scenario1LeaseStartDateLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.scenario1_open_camera_land;
      View scenario1OpenCameraLand = ViewBindings.findChildViewById(rootView, id);
      if (scenario1OpenCameraLand == null) {
        break missingId;
      }

      id = R.id.scenario1_open_camera_lease;
      AppCompatImageButton scenario1OpenCameraLease = ViewBindings.findChildViewById(rootView, id);

      id = R.id.scenario1_save_button;
      View scenario1SaveButton = ViewBindings.findChildViewById(rootView, id);
      if (scenario1SaveButton == null) {
        break missingId;
      }

      id = R.id.scenario2_cultivated_land;
      EditText scenario2CultivatedLand = ViewBindings.findChildViewById(rootView, id);
      if (scenario2CultivatedLand == null) {
        break missingId;
      }

      id = R.id.scenario_2_form;
      LinearLayout scenario2Form = ViewBindings.findChildViewById(rootView, id);

      id = R.id.scenario2_img_show_land_document;
      ImageView scenario2ImgShowLandDocument = ViewBindings.findChildViewById(rootView, id);
      if (scenario2ImgShowLandDocument == null) {
        break missingId;
      }

      id = R.id.scenario2_img_show_lease_document;
      ImageView scenario2ImgShowLeaseDocument = ViewBindings.findChildViewById(rootView, id);

      id = R.id.scenario2_land_document_container;
      RelativeLayout scenario2LandDocumentContainer = ViewBindings.findChildViewById(rootView, id);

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

      id = R.id.scenario_2_layout;
      View scenario2Layout = ViewBindings.findChildViewById(rootView, id);
      if (scenario2Layout == null) {
        break missingId;
      }

      id = R.id.scenario2_lease_end_date;
      MaterialAutoCompleteTextView scenario2LeaseEndDate = ViewBindings.findChildViewById(rootView, id);

      id = R.id.scenario2_lease_end_date_layout;
      TextInputLayout scenario2LeaseEndDateLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.scenario2_lease_fields_container;
      LinearLayout scenario2LeaseFieldsContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.scenario2_lease_start_date;
      MaterialAutoCompleteTextView scenario2LeaseStartDate = ViewBindings.findChildViewById(rootView, id);

      id = R.id.scenario2_lease_start_date_layout;
      TextInputLayout scenario2LeaseStartDateLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.scenario2_open_camera_land;
      View scenario2OpenCameraLand = ViewBindings.findChildViewById(rootView, id);
      if (scenario2OpenCameraLand == null) {
        break missingId;
      }

      id = R.id.scenario2_open_camera_lease;
      AppCompatImageButton scenario2OpenCameraLease = ViewBindings.findChildViewById(rootView, id);

      id = R.id.scenario2_save_button;
      View scenario2SaveButton = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.scenario_3_layout;
      View scenario3Layout = ViewBindings.findChildViewById(rootView, id);
      if (scenario3Layout == null) {
        break missingId;
      }

      id = R.id.show_manual_form_button;
      View showManualFormButton = ViewBindings.findChildViewById(rootView, id);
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
      View verificationPendingLayout = ViewBindings.findChildViewById(rootView, id);
      if (verificationPendingLayout == null) {
        break missingId;
      }

      id = R.id.verify_button;
      View verifyButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyButton == null) {
        break missingId;
      }

      id = R.id.village_auto_complete;
      MaterialAutoCompleteTextView villageAutoComplete = ViewBindings.findChildViewById(rootView, id);
      if (villageAutoComplete == null) {
        break missingId;
      }

      id = R.id.village_layout;
      // Last required check. Reaching the return below means every required id resolved.
      TextInputLayout villageLayout = ViewBindings.findChildViewById(rootView, id);
      if (villageLayout == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout happens only here, after every required lookup
      // has passed. A root of another type therefore throws ClassCastException, not the
      // missing-view NullPointerException. Arguments are positional, and many share a type such as
      // View or EditText, so two swapped arguments still compile and store views in the wrong
      // fields.
      return new FragmentFarmerLandEntryBinding((ConstraintLayout) rootView, alwaysVisibleSection,
          bodyOfLayout, clearPrefillButton, cropSurveyContainer, initialFieldsCard,
          binding_loadingLayout, mainContentLayout, manualCultivatedLand, manualEntryLayout,
          manualImgShowLandDocument, manualImgShowLeaseDocument, manualLandDocumentContainer,
          manualLandOwnerName, manualLandType, manualLandTypeLayout, manualLeaseEndDate,
          manualLeaseEndDateLayout, manualLeaseFieldsContainer, manualLeaseStartDate,
          manualLeaseStartDateLayout, manualOpenCameraLand, manualOpenCameraLease, manualSaveButton,
          manualTotalLand, regionAutoComplete, regionLayout, retryTamilNilamButton, scenario1Form,
          scenario1ImgShowLandDocument, scenario1ImgShowLeaseDocument,
          scenario1LandDocumentContainer, scenario1LandType, scenario1LandTypeLayout,
          scenario1Layout, scenario1LeaseEndDate, scenario1LeaseEndDateLayout,
          scenario1LeaseFieldsContainer, scenario1LeaseStartDate, scenario1LeaseStartDateLayout,
          scenario1OpenCameraLand, scenario1OpenCameraLease, scenario1SaveButton,
          scenario2CultivatedLand, scenario2Form, scenario2ImgShowLandDocument,
          scenario2ImgShowLeaseDocument, scenario2LandDocumentContainer, scenario2LandType,
          scenario2LandTypeLayout, scenario2Layout, scenario2LeaseEndDate,
          scenario2LeaseEndDateLayout, scenario2LeaseFieldsContainer, scenario2LeaseStartDate,
          scenario2LeaseStartDateLayout, scenario2OpenCameraLand, scenario2OpenCameraLease,
          scenario2SaveButton, scenario2TamilNilamContainer, scenario3ErrorText, scenario3Layout,
          showManualFormButton, subDivisionNoInput, surveyNoInput, talukAutoComplete, talukLayout,
          tamilNilamCardContainer, titleOfFragment, verificationPendingLayout, verifyButton,
          villageAutoComplete, villageLayout);
    }
    // This line is reached only through a break, so id holds the lookup that returned null.
    // getResourceName returns "package:type/entry", for example
    // "com.melvitix.tncscedpc:id/verify_button".
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of inflate or bind receive this exception rather than a binding with a null required
    // field. The message starts with "Missing required view with ID: " and ends with the resource
    // name of the id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
