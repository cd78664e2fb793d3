/*
 * Keeps typed references to the views of one inflated land detail tree, built the same way as the
 * farmer detail binding. inflate produces the root, and bind resolves each required id beneath it,
 * failing with an exception that names the first absent id. Region, taluk and village are held as
 * CustomSpinner, while the owner type is a platform Spinner. The error and loading sections are
 * exposed through their own binding objects. Within this class only bind calls the private
 * constructor, and every field is final once set.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvitix.searchspinner.CustomSpinner;
import com.melvitix.tncscedpc.R;

public final class FragmentFarmerManagementLandDetailBinding implements ViewBinding {
  /**
   * Private root returned by getRoot. bind fills it by casting, so the layout's top-level element
   * must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Here body_of_layout is a plain ScrollView, while the farmer detail binding holds the same id
   * name as a NestedScrollView. The field type follows each layout separately.
   */
  @NonNull
  public final ScrollView bodyOfLayout;

  /**
   * Binding for the included error section, built in bind from the view under error_layout.
   */
  @NonNull
  public final ErrorViewLayoutBinding errorLayout;

  @NonNull
  public final AppCompatButton farmerLandSaveButton;

  @NonNull
  public final ImageView imgShowLayout;

  @NonNull
  public final EditText inputOfCultivatedLand;

  @NonNull
  public final EditText inputOfLandOwnerName;

  /**
   * A platform Spinner rather than CustomSpinner, so only Spinner's API is available on it through
   * this field.
   */
  @NonNull
  public final Spinner inputOfLandOwnerType;

  /**
   * The lookup in bind casts to CustomSpinner, so the layout must use that class for this id. A
   * plain Spinner there would throw ClassCastException.
   */
  @NonNull
  public final CustomSpinner inputOfRegion;

  @NonNull
  public final EditText inputOfSubDivisionNo;

  @NonNull
  public final EditText inputOfSurveyNo;

  @NonNull
  public final CustomSpinner inputOfTaluk;

  @NonNull
  public final EditText inputOfTotalLand;

  @NonNull
  public final CustomSpinner inputOfVillage;

  @NonNull
  public final LinearLayout linearLayoutOfRemarks;

  @NonNull
  public final CustomLoaderLayoutBinding loadingLayout;

  @NonNull
  public final AppCompatImageButton openCamera;

  @NonNull
  public final TextView textOfLandRemarks;

  @NonNull
  public final TextView titleOfFragment;

  /**
   * Many neighbouring parameters share a type: EditText for the land inputs and CustomSpinner for
   * the location pickers. The call at the end of bind must pass them in exactly this order,
   * because a swap would compile and bind the wrong view.
   */
  private FragmentFarmerManagementLandDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView bodyOfLayout, @NonNull ErrorViewLayoutBinding errorLayout,
      @NonNull AppCompatButton farmerLandSaveButton, @NonNull ImageView imgShowLayout,
      @NonNull EditText inputOfCultivatedLand, @NonNull EditText inputOfLandOwnerName,
      @NonNull Spinner inputOfLandOwnerType, @NonNull CustomSpinner inputOfRegion,
      @NonNull EditText inputOfSubDivisionNo, @NonNull EditText inputOfSurveyNo,
      @NonNull CustomSpinner inputOfTaluk, @NonNull EditText inputOfTotalLand,
      @NonNull CustomSpinner inputOfVillage, @NonNull LinearLayout linearLayoutOfRemarks,
      @NonNull CustomLoaderLayoutBinding loadingLayout, @NonNull AppCompatImageButton openCamera,
      @NonNull TextView textOfLandRemarks, @NonNull TextView titleOfFragment) {
    this.rootView = rootView;
    this.bodyOfLayout = bodyOfLayout;
    this.errorLayout = errorLayout;
    this.farmerLandSaveButton = farmerLandSaveButton;
    this.imgShowLayout = imgShowLayout;
    this.inputOfCultivatedLand = inputOfCultivatedLand;
    this.inputOfLandOwnerName = inputOfLandOwnerName;
    this.inputOfLandOwnerType = inputOfLandOwnerType;
    this.inputOfRegion = inputOfRegion;
    this.inputOfSubDivisionNo = inputOfSubDivisionNo;
    this.inputOfSurveyNo = inputOfSurveyNo;
    this.inputOfTaluk = inputOfTaluk;
    this.inputOfTotalLand = inputOfTotalLand;
    this.inputOfVillage = inputOfVillage;
    this.linearLayoutOfRemarks = linearLayoutOfRemarks;
    this.loadingLayout = loadingLayout;
    this.openCamera = openCamera;
    this.textOfLandRemarks = textOfLandRemarks;
    this.titleOfFragment = titleOfFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFarmerManagementLandDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFarmerManagementLandDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root itself. The
    // parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_farmer_management_land_detail, parent, false);
    // Requires a non-null parent whenever attachToParent is true. Otherwise addView throws
    // NullPointerException after the layout has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each result is implicitly cast to the local's declared type. An id that exists but holds
   * another view class fails with ClassCastException, not the missing-view message.
   */
  @NonNull
  public static FragmentFarmerManagementLandDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    missingId: {
      // Checks run in the listed order and stop at the first absence. If both open_camera and
      // title_of_fragment are missing, only open_camera is reported.
      id = R.id.body_of_layout;
      ScrollView bodyOfLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyOfLayout == null) {
        break missingId;
      }

      id = R.id.error_layout;
      // Fetched as a plain View because it is the root of an included section. Only its presence
      // is checked before wrapping.
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // An exception from this call leaves bind unchanged and skips the report below.
      // farmer_land_save_button and every later view then go unchecked.
      ErrorViewLayoutBinding binding_errorLayout = ErrorViewLayoutBinding.bind(errorLayout);

      id = R.id.farmer_land_save_button;
      AppCompatButton farmerLandSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (farmerLandSaveButton == null) {
        break missingId;
      }

      id = R.id.img_show_layout;
      ImageView imgShowLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgShowLayout == null) {
        break missingId;
      }

      id = R.id.input_of_cultivated_land;
      EditText inputOfCultivatedLand = ViewBindings.findChildViewById(rootView, id);
      if (inputOfCultivatedLand == null) {
        break missingId;
      }

      id = R.id.input_of_land_owner_name;
      EditText inputOfLandOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (inputOfLandOwnerName == null) {
        break missingId;
      }

      id = R.id.input_of_land_owner_type;
      Spinner inputOfLandOwnerType = ViewBindings.findChildViewById(rootView, id);
      if (inputOfLandOwnerType == null) {
        break missingId;
      }

      id = R.id.input_of_region;
      CustomSpinner inputOfRegion = ViewBindings.findChildViewById(rootView, id);
      if (inputOfRegion == null) {
        break missingId;
      }

      id = R.id.input_of_sub_division_no;
      EditText inputOfSubDivisionNo = ViewBindings.findChildViewById(rootView, id);
      if (inputOfSubDivisionNo == null) {
        break missingId;
      }

      id = R.id.input_of_survey_no;
      EditText inputOfSurveyNo = ViewBindings.findChildViewById(rootView, id);
      if (inputOfSurveyNo == null) {
        break missingId;
      }

      id = R.id.input_of_taluk;
      CustomSpinner inputOfTaluk = ViewBindings.findChildViewById(rootView, id);
      if (inputOfTaluk == null) {
        break missingId;
      }

      id = R.id.input_of_total_land;
      EditText inputOfTotalLand = ViewBindings.findChildViewById(rootView, id);
      if (inputOfTotalLand == null) {
        break missingId;
      }

      id = R.id.input_of_village;
      CustomSpinner inputOfVillage = ViewBindings.findChildViewById(rootView, id);
      if (inputOfVillage == null) {
        break missingId;
      }

      id = R.id.linear_layout_of_remarks;
      LinearLayout linearLayoutOfRemarks = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutOfRemarks == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // As with the error section, a failure inside this bind call propagates directly and the
      // remaining lookups do not run.
      CustomLoaderLayoutBinding binding_loadingLayout = CustomLoaderLayoutBinding.bind(loadingLayout);

      id = R.id.open_camera;
      AppCompatImageButton openCamera = ViewBindings.findChildViewById(rootView, id);
      if (openCamera == null) {
        break missingId;
      }

      id = R.id.text_of_land_remarks;
      TextView textOfLandRemarks = ViewBindings.findChildViewById(rootView, id);
      if (textOfLandRemarks == null) {
        break missingId;
      }

      id = R.id.title_of_fragment;
      TextView titleOfFragment = ViewBindings.findChildViewById(rootView, id);
      if (titleOfFragment == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast still throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentFarmerManagementLandDetailBinding((ConstraintLayout) rootView, bodyOfLayout,
          binding_errorLayout, farmerLandSaveButton, imgShowLayout, inputOfCultivatedLand,
          inputOfLandOwnerName, inputOfLandOwnerType, inputOfRegion, inputOfSubDivisionNo,
          inputOfSurveyNo, inputOfTaluk, inputOfTotalLand, inputOfVillage,
          linearLayoutOfRemarks, binding_loadingLayout, openCamera, textOfLandRemarks,
          titleOfFragment);
    }
    // Reports the failed id in package:type/entry form, for example
    // com.melvitix.tncscedpc:id/open_camera.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
