/*
 * Holds typed references to every view the procurement screen layout must contain, so callers
 * reach widgets through fields instead of repeated ID lookups. Callers get an instance from
 * inflate, which inflates R.layout.fragment_procurement and passes its root to bind, or they call
 * bind directly on a view they already have. bind looks up each required child by ID, stops at the
 * first one that is absent and throws, and otherwise passes all found views to the private
 * constructor in a single call. Three of the children are included sub-layouts, and for those the
 * fields hold binding objects built from the found view rather than the view itself. Every public
 * field is final and set once, so an instance describes one inflated view tree for its whole life.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melvitix.tncscedpc.R;

/**
 * Implements ViewBinding so code written against that interface can reach the root through
 * getRoot. The instance keeps no state beyond the view references captured in bind.
 */
public final class FragmentProcurementBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout because bind casts the view it receives to that
   * class. Outside code reads it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields are declared in alphabetical order, and bind checks their IDs and the constructor takes
   * them in the same order. A new view needs a field, a lookup in bind and a constructor
   * parameter, and the arguments in bind's return must follow the parameter order.
   */
  @NonNull
  public final LinearLayout bodyOfLayout;

  @NonNull
  public final TextInputLayout cropInputLayout;

  @NonNull
  public final TextView cropSelectionInfo;

  /**
   * Holds the result of ErrorViewLayoutBinding.bind on the view found under R.id.error_layout, not
   * that view itself.
   */
  @NonNull
  public final ErrorViewLayoutBinding errorLayout;

  @NonNull
  public final TextInputLayout incentiveInputLayout;

  /**
   * Like errorLayout, this holds a nested binding: FragmentMoistureBinding.bind applied to the
   * view found under R.id.include_moisture.
   */
  @NonNull
  public final FragmentMoistureBinding includeMoisture;

  @NonNull
  public final TextView labelMoisture;

  @NonNull
  public final TextView labelSpillage;

  /**
   * Nested binding built by CustomLoaderLayoutBinding.bind from the view found under
   * R.id.loading_layout.
   */
  @NonNull
  public final CustomLoaderLayoutBinding loadingLayout;

  @NonNull
  public final AppCompatImageButton moistureImage;

  @NonNull
  public final TextView noteOfAdmixture;

  @NonNull
  public final TextView noteOfDd;

  @NonNull
  public final TextView noteOfInOrganic;

  @NonNull
  public final TextView noteOfIss;

  @NonNull
  public final TextView noteOfMoisture;

  @NonNull
  public final TextView noteOfOrganic;

  @NonNull
  public final TextView noteOfSampleQty;

  @NonNull
  public final AppCompatButton procurementBtn;

  /**
   * sampleQty is one of seven Slider fields. Each has a like-named TextInputEditText field
   * (tv...Value) and TextView field (noteOf...), but bind resolves all three independently, so
   * nothing in this class links a slider to its value box or note.
   */
  @NonNull
  public final Slider sampleQty;

  @NonNull
  public final Slider selectAdmixture;

  @NonNull
  public final MaterialAutoCompleteTextView selectCrop;

  @NonNull
  public final Slider selectDd;

  @NonNull
  public final Slider selectInOrganic;

  @NonNull
  public final MaterialAutoCompleteTextView selectIncentiveEligiblity;

  @NonNull
  public final Slider selectIss;

  @NonNull
  public final Slider selectMoisture;

  @NonNull
  public final Slider selectOrganic;

  @NonNull
  public final MaterialAutoCompleteTextView selectSpecification;

  @NonNull
  public final MaterialAutoCompleteTextView selectVariety;

  @NonNull
  public final TextInputLayout specificationInputLayout;

  /**
   * The textOf... fields and textTotalLand are plain TextView references. This class never writes
   * to them, so any text they show comes from the layout or from callers.
   */
  @NonNull
  public final TextView textOfFarmerCode;

  @NonNull
  public final TextView textOfFarmerName;

  @NonNull
  public final TextView textOfLandDetails;

  @NonNull
  public final TextView textOfMobileNo;

  @NonNull
  public final TextView textOfNoOfBags;

  @NonNull
  public final TextView textOfTokenId;

  @NonNull
  public final TextView textTotalLand;

  /**
   * The tv...Value fields are edit boxes. Nothing here sets or reads their contents, so their
   * starting text is whatever the layout declares.
   */
  @NonNull
  public final TextInputEditText tvAdmixtureValue;

  @NonNull
  public final TextInputEditText tvDdValue;

  @NonNull
  public final TextInputEditText tvInOrganicValue;

  @NonNull
  public final TextInputEditText tvIssValue;

  @NonNull
  public final TextInputEditText tvMoistureValue;

  @NonNull
  public final TextInputEditText tvOrganicValue;

  @NonNull
  public final TextInputEditText tvSampleQtyValue;

  @NonNull
  public final TextInputLayout varietyInputLayout;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentProcurementBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bodyOfLayout, @NonNull TextInputLayout cropInputLayout,
      @NonNull TextView cropSelectionInfo, @NonNull ErrorViewLayoutBinding errorLayout,
      @NonNull TextInputLayout incentiveInputLayout, @NonNull FragmentMoistureBinding includeMoisture,
      @NonNull TextView labelMoisture, @NonNull TextView labelSpillage,
      @NonNull CustomLoaderLayoutBinding loadingLayout, @NonNull AppCompatImageButton moistureImage,
      @NonNull TextView noteOfAdmixture, @NonNull TextView noteOfDd,
      @NonNull TextView noteOfInOrganic, @NonNull TextView noteOfIss,
      @NonNull TextView noteOfMoisture, @NonNull TextView noteOfOrganic,
      @NonNull TextView noteOfSampleQty, @NonNull AppCompatButton procurementBtn,
      @NonNull Slider sampleQty, @NonNull Slider selectAdmixture,
      @NonNull MaterialAutoCompleteTextView selectCrop, @NonNull Slider selectDd,
      @NonNull Slider selectInOrganic,
      @NonNull MaterialAutoCompleteTextView selectIncentiveEligiblity, @NonNull Slider selectIss,
      @NonNull Slider selectMoisture, @NonNull Slider selectOrganic,
      @NonNull MaterialAutoCompleteTextView selectSpecification,
      @NonNull MaterialAutoCompleteTextView selectVariety,
      @NonNull TextInputLayout specificationInputLayout, @NonNull TextView textOfFarmerCode,
      @NonNull TextView textOfFarmerName, @NonNull TextView textOfLandDetails,
      @NonNull TextView textOfMobileNo, @NonNull TextView textOfNoOfBags,
      @NonNull TextView textOfTokenId, @NonNull TextView textTotalLand,
      @NonNull TextInputEditText tvAdmixtureValue, @NonNull TextInputEditText tvDdValue,
      @NonNull TextInputEditText tvInOrganicValue, @NonNull TextInputEditText tvIssValue,
      @NonNull TextInputEditText tvMoistureValue, @NonNull TextInputEditText tvOrganicValue,
      @NonNull TextInputEditText tvSampleQtyValue, @NonNull TextInputLayout varietyInputLayout) {
    // The assignments only store references. No view is inspected or changed, so constructing a
    // binding has no effect on the view tree.
    this.rootView = rootView;
    this.bodyOfLayout = bodyOfLayout;
    this.cropInputLayout = cropInputLayout;
    this.cropSelectionInfo = cropSelectionInfo;
    this.errorLayout = errorLayout;
    this.incentiveInputLayout = incentiveInputLayout;
    this.includeMoisture = includeMoisture;
    this.labelMoisture = labelMoisture;
    this.labelSpillage = labelSpillage;
    this.loadingLayout = loadingLayout;
    this.moistureImage = moistureImage;
    this.noteOfAdmixture = noteOfAdmixture;
    this.noteOfDd = noteOfDd;
    this.noteOfInOrganic = noteOfInOrganic;
    this.noteOfIss = noteOfIss;
    this.noteOfMoisture = noteOfMoisture;
    this.noteOfOrganic = noteOfOrganic;
    this.noteOfSampleQty = noteOfSampleQty;
    this.procurementBtn = procurementBtn;
    this.sampleQty = sampleQty;
    this.selectAdmixture = selectAdmixture;
    this.selectCrop = selectCrop;
    this.selectDd = selectDd;
    this.selectInOrganic = selectInOrganic;
    this.selectIncentiveEligiblity = selectIncentiveEligiblity;
    this.selectIss = selectIss;
    this.selectMoisture = selectMoisture;
    this.selectOrganic = selectOrganic;
    this.selectSpecification = selectSpecification;
    this.selectVariety = selectVariety;
    this.specificationInputLayout = specificationInputLayout;
    this.textOfFarmerCode = textOfFarmerCode;
    this.textOfFarmerName = textOfFarmerName;
    this.textOfLandDetails = textOfLandDetails;
    this.textOfMobileNo = textOfMobileNo;
    this.textOfNoOfBags = textOfNoOfBags;
    this.textOfTokenId = textOfTokenId;
    this.textTotalLand = textTotalLand;
    this.tvAdmixtureValue = tvAdmixtureValue;
    this.tvDdValue = tvDdValue;
    this.tvInOrganicValue = tvInOrganicValue;
    this.tvIssValue = tvIssValue;
    this.tvMoistureValue = tvMoistureValue;
    this.tvOrganicValue = tvOrganicValue;
    this.tvSampleQtyValue = tvSampleQtyValue;
    this.varietyInputLayout = varietyInputLayout;
  }

  /**
   * Returns the view that was passed to bind, already cast to ConstraintLayout; after inflate,
   * this is the freshly inflated layout root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false). With no parent, the root is inflated without
   * parent-derived layout params and is not attached, so the caller must add it to a container.
   */
  @NonNull
  public static FragmentProcurementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * then called on it.
   */
  @NonNull
  public static FragmentProcurementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so the inflater returns the layout's own root
    // rather than parent. A non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_procurement, parent, false);
    // Attaching here, after inflation, keeps root as the value handed to bind. addView places it
    // after any children parent already has.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child shows up here as the NullPointerException thrown by bind, and by then root
    // may already have been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains all required IDs, including one inflated elsewhere.
   * rootView must also be a ConstraintLayout, or the cast in the final return throws
   * ClassCastException, and that cast happens only after every lookup has succeeded.
   */
  @NonNull
  public static FragmentProcurementBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    // The labeled block stands in for deep nesting. Each failed check breaks out to the code after
    // the block while id still holds the ID that failed, and the return inside the block runs only
    // when every check passes.
    missingId: {
      // Each lookup's result is cast to its local variable's type by the generic assignment. A
      // view with the right ID but a different class therefore fails with ClassCastException at
      // that line instead of being reported as missing.
      id = R.id.body_of_layout;
      LinearLayout bodyOfLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyOfLayout == null) {
        break missingId;
      }

      id = R.id.crop_input_layout;
      TextInputLayout cropInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (cropInputLayout == null) {
        break missingId;
      }

      id = R.id.crop_selection_info;
      TextView cropSelectionInfo = ViewBindings.findChildViewById(rootView, id);
      if (cropSelectionInfo == null) {
        break missingId;
      }

      id = R.id.error_layout;
      // Included layouts are looked up as plain View and then converted, because the matching
      // field holds a binding object rather than a widget.
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // The nested bind runs at once, before later IDs are checked, so any failure inside it
      // surfaces before this binding's remaining lookups.
      ErrorViewLayoutBinding binding_errorLayout = ErrorViewLayoutBinding.bind(errorLayout);

      id = R.id.incentive_input_layout;
      TextInputLayout incentiveInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (incentiveInputLayout == null) {
        break missingId;
      }

      id = R.id.include_moisture;
      View includeMoisture = ViewBindings.findChildViewById(rootView, id);
      if (includeMoisture == null) {
        break missingId;
      }
      // Same find-then-bind sequence as for error_layout, applied to the include_moisture view.
      FragmentMoistureBinding binding_includeMoisture = FragmentMoistureBinding.bind(includeMoisture);

      id = R.id.label_moisture;
      TextView labelMoisture = ViewBindings.findChildViewById(rootView, id);
      if (labelMoisture == null) {
        break missingId;
      }

      id = R.id.label_spillage;
      TextView labelSpillage = ViewBindings.findChildViewById(rootView, id);
      if (labelSpillage == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // Third and last nested binding; every lookup after this one stores the found view directly.
      CustomLoaderLayoutBinding binding_loadingLayout = CustomLoaderLayoutBinding.bind(loadingLayout);

      id = R.id.moisture_image;
      AppCompatImageButton moistureImage = ViewBindings.findChildViewById(rootView, id);
      if (moistureImage == null) {
        break missingId;
      }

      id = R.id.note_of_admixture;
      TextView noteOfAdmixture = ViewBindings.findChildViewById(rootView, id);
      if (noteOfAdmixture == null) {
        break missingId;
      }

      id = R.id.note_of_dd;
      TextView noteOfDd = ViewBindings.findChildViewById(rootView, id);
      if (noteOfDd == null) {
        break missingId;
      }

      id = R.id.note_of_in_organic;
      TextView noteOfInOrganic = ViewBindings.findChildViewById(rootView, id);
      if (noteOfInOrganic == null) {
        break missingId;
      }

      id = R.id.note_of_iss;
      TextView noteOfIss = ViewBindings.findChildViewById(rootView, id);
      if (noteOfIss == null) {
        break missingId;
      }

      id = R.id.note_of_moisture;
      TextView noteOfMoisture = ViewBindings.findChildViewById(rootView, id);
      if (noteOfMoisture == null) {
        break missingId;
      }

      id = R.id.note_of_organic;
      TextView noteOfOrganic = ViewBindings.findChildViewById(rootView, id);
      if (noteOfOrganic == null) {
        break missingId;
      }

      id = R.id.note_of_sample_qty;
      TextView noteOfSampleQty = ViewBindings.findChildViewById(rootView, id);
      if (noteOfSampleQty == null) {
        break missingId;
      }

      id = R.id.procurement_btn;
      AppCompatButton procurementBtn = ViewBindings.findChildViewById(rootView, id);
      if (procurementBtn == null) {
        break missingId;
      }

      id = R.id.sample_qty;
      Slider sampleQty = ViewBindings.findChildViewById(rootView, id);
      if (sampleQty == null) {
        break missingId;
      }

      id = R.id.select_admixture;
      Slider selectAdmixture = ViewBindings.findChildViewById(rootView, id);
      if (selectAdmixture == null) {
        break missingId;
      }

      id = R.id.select_crop;
      // The four MaterialAutoCompleteTextView fields (selectCrop, selectIncentiveEligiblity,
      // selectSpecification, selectVariety) are looked up separately from the TextInputLayout
      // fields that share their prefixes.
      MaterialAutoCompleteTextView selectCrop = ViewBindings.findChildViewById(rootView, id);
      if (selectCrop == null) {
        break missingId;
      }

      id = R.id.select_dd;
      Slider selectDd = ViewBindings.findChildViewById(rootView, id);
      if (selectDd == null) {
        break missingId;
      }

      id = R.id.select_in_organic;
      Slider selectInOrganic = ViewBindings.findChildViewById(rootView, id);
      if (selectInOrganic == null) {
        break missingId;
      }

      id = R.id.select_incentive_eligiblity;
      MaterialAutoCompleteTextView selectIncentiveEligiblity = ViewBindings.findChildViewById(rootView, id);
      if (selectIncentiveEligiblity == null) {
        break missingId;
      }

      id = R.id.select_iss;
      Slider selectIss = ViewBindings.findChildViewById(rootView, id);
      if (selectIss == null) {
        break missingId;
      }

      id = R.id.select_moisture;
      Slider selectMoisture = ViewBindings.findChildViewById(rootView, id);
      if (selectMoisture == null) {
        break missingId;
      }

      id = R.id.select_organic;
      Slider selectOrganic = ViewBindings.findChildViewById(rootView, id);
      if (selectOrganic == null) {
        break missingId;
      }

      id = R.id.select_specification;
      MaterialAutoCompleteTextView selectSpecification = ViewBindings.findChildViewById(rootView, id);
      if (selectSpecification == null) {
        break missingId;
      }

      id = R.id.select_variety;
      MaterialAutoCompleteTextView selectVariety = ViewBindings.findChildViewById(rootView, id);
      if (selectVariety == null) {
        break missingId;
      }

      id = R.id.specification_input_layout;
      TextInputLayout specificationInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (specificationInputLayout == null) {
        break missingId;
      }

      id = R.id.text_of_farmer_code;
      TextView textOfFarmerCode = ViewBindings.findChildViewById(rootView, id);
      if (textOfFarmerCode == null) {
        break missingId;
      }

      id = R.id.text_of_farmer_name;
      TextView textOfFarmerName = ViewBindings.findChildViewById(rootView, id);
      if (textOfFarmerName == null) {
        break missingId;
      }

      id = R.id.text_of_land_details;
      TextView textOfLandDetails = ViewBindings.findChildViewById(rootView, id);
      if (textOfLandDetails == null) {
        break missingId;
      }

      id = R.id.text_of_mobile_no;
      TextView textOfMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (textOfMobileNo == null) {
        break missingId;
      }

      id = R.id.text_of_no_of_bags;
      TextView textOfNoOfBags = ViewBindings.findChildViewById(rootView, id);
      if (textOfNoOfBags == null) {
        break missingId;
      }

      id = R.id.text_of_token_id;
      TextView textOfTokenId = ViewBindings.findChildViewById(rootView, id);
      if (textOfTokenId == null) {
        break missingId;
      }

      id = R.id.text_total_land;
      TextView textTotalLand = ViewBindings.findChildViewById(rootView, id);
      if (textTotalLand == null) {
        break missingId;
      }

      id = R.id.tv_admixture_value;
      TextInputEditText tvAdmixtureValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAdmixtureValue == null) {
        break missingId;
      }

      id = R.id.tv_dd_value;
      TextInputEditText tvDdValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDdValue == null) {
        break missingId;
      }

      id = R.id.tv_in_organic_value;
      TextInputEditText tvInOrganicValue = ViewBindings.findChildViewById(rootView, id);
      if (tvInOrganicValue == null) {
        break missingId;
      }

      id = R.id.tv_iss_value;
      TextInputEditText tvIssValue = ViewBindings.findChildViewById(rootView, id);
      if (tvIssValue == null) {
        break missingId;
      }

      id = R.id.tv_moisture_value;
      TextInputEditText tvMoistureValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMoistureValue == null) {
        break missingId;
      }

      id = R.id.tv_organic_value;
      TextInputEditText tvOrganicValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrganicValue == null) {
        break missingId;
      }

      id = R.id.tv_sample_qty_value;
      TextInputEditText tvSampleQtyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSampleQtyValue == null) {
        break missingId;
      }

      id = R.id.variety_input_layout;
      TextInputLayout varietyInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (varietyInputLayout == null) {
        break missingId;
      }

      // Reached only after all 45 lookups have succeeded. Argument order must match the
      // constructor's parameter order exactly: many neighbouring parameters share a type, such as
      // the seven noteOf TextViews, so a swap would still compile but store the wrong widget in a
      // field.
      return new FragmentProcurementBinding((ConstraintLayout) rootView, bodyOfLayout,
          cropInputLayout, cropSelectionInfo, binding_errorLayout, incentiveInputLayout,
          binding_includeMoisture, labelMoisture, labelSpillage, binding_loadingLayout,
          moistureImage, noteOfAdmixture, noteOfDd, noteOfInOrganic, noteOfIss, noteOfMoisture,
          noteOfOrganic, noteOfSampleQty, procurementBtn, sampleQty, selectAdmixture, selectCrop,
          selectDd, selectInOrganic, selectIncentiveEligiblity, selectIss, selectMoisture,
          selectOrganic, selectSpecification, selectVariety, specificationInputLayout,
          textOfFarmerCode, textOfFarmerName, textOfLandDetails, textOfMobileNo, textOfNoOfBags,
          textOfTokenId, textTotalLand, tvAdmixtureValue, tvDdValue, tvInOrganicValue, tvIssValue,
          tvMoistureValue, tvOrganicValue, tvSampleQtyValue, varietyInputLayout);
    }
    // Reached only through a break, so id is the first absent ID in the check order.
    // getResourceName returns the full package:type/entry form, so a missing label_spillage is
    // reported as the app package followed by ":id/label_spillage".
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than returning a partial binding, so callers of inflate
    // or bind that want to handle a mismatched layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
