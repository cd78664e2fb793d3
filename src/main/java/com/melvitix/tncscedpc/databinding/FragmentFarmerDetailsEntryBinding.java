/*
 * Wraps the views of the fragment_farmer_details_entry layout in one object whose public final
 * fields give typed access to every child the code requires. Both inflate overloads inflate the
 * layout and hand the root to bind, which is also usable on a view inflated elsewhere. bind looks
 * up each child by id anywhere under the root, in a fixed order, and binds the included error and
 * loading layouts through their own binding classes. If every lookup succeeds it calls the private
 * constructor; otherwise it throws a NullPointerException naming the first id not found. An
 * instance never changes after construction.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melvitix.tncscedpc.R;

public final class FragmentFarmerDetailsEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addLandBtn;

  @NonNull
  public final TextInputLayout bankAccInputLayout;

  @NonNull
  public final TextInputLayout bankNameInputLayout;

  /**
   * Looked up from the root like every other field. bind never uses this container as the starting
   * point for other lookups, so where a child sits inside the tree does not matter to bind.
   */
  @NonNull
  public final NestedScrollView bodyOfLayout;

  @NonNull
  public final MaterialButton btnSameAsAbove;

  @NonNull
  public final TextInputLayout confirmBankAccInputLayout;

  @NonNull
  public final MaterialButton confirmationButton;

  /**
   * A nested binding rather than a view, built from the error_layout child found under the root,
   * so its own children are reached through this object.
   */
  @NonNull
  public final ErrorViewLayoutBinding errorLayout;

  @NonNull
  public final TextInputLayout genderInputLayout;

  @NonNull
  public final TextInputLayout ifscInputLayout;

  @NonNull
  public final TextInputEditText inputOfAlternativeMobileNo;

  @NonNull
  public final TextInputEditText inputOfBankAccNo;

  @NonNull
  public final TextInputEditText inputOfBankName;

  @NonNull
  public final MaterialAutoCompleteTextView inputOfCategory;

  @NonNull
  public final TextInputEditText inputOfConfirmBankAccNo;

  @NonNull
  public final TextInputEditText inputOfDateOfBirth;

  /**
   * The layout wrapper and the edit text inside it have separate ids and are looked up separately.
   * Both must be present.
   */
  @NonNull
  public final TextInputLayout inputOfDateOfBirthLayout;

  @NonNull
  public final TextInputEditText inputOfFatherName;

  @NonNull
  public final MaterialAutoCompleteTextView inputOfGender;

  @NonNull
  public final TextInputEditText inputOfIfscCode;

  @NonNull
  public final TextInputEditText inputOfMobileNo;

  @NonNull
  public final TextInputEditText inputOfName;

  @NonNull
  public final TextInputEditText inputOfPermanentAddress;

  @NonNull
  public final TextInputEditText inputOfPostalCode;

  @NonNull
  public final TextInputEditText inputOfPresentAddress;

  @NonNull
  public final MaterialAutoCompleteTextView inputOfRegion;

  @NonNull
  public final MaterialAutoCompleteTextView inputOfTaluk;

  @NonNull
  public final MaterialAutoCompleteTextView inputOfVillage;

  @NonNull
  public final LinearLayout landViewGroup;

  @NonNull
  public final LinearLayout landViewHeader;

  /**
   * Like errorLayout, a nested binding built by CustomLoaderLayoutBinding.bind from the
   * loading_layout child.
   */
  @NonNull
  public final CustomLoaderLayoutBinding loadingLayout;

  @NonNull
  public final RecyclerView recyclerviewLandCard;

  @NonNull
  public final TextView titleOfFragment;

  @NonNull
  public final TextView titleOfLand;

  @NonNull
  public final TextInputLayout typeInputLayout;

  /**
   * Parameter order must match the argument order in bind's return statement. Adding or removing a
   * view means changing this list, the field assignments and that call together, in the same
   * position.
   */
  private FragmentFarmerDetailsEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addLandBtn, @NonNull TextInputLayout bankAccInputLayout,
      @NonNull TextInputLayout bankNameInputLayout, @NonNull NestedScrollView bodyOfLayout,
      @NonNull MaterialButton btnSameAsAbove,
      @NonNull TextInputLayout confirmBankAccInputLayout,
      @NonNull MaterialButton confirmationButton, @NonNull ErrorViewLayoutBinding errorLayout,
      @NonNull TextInputLayout genderInputLayout, @NonNull TextInputLayout ifscInputLayout,
      @NonNull TextInputEditText inputOfAlternativeMobileNo,
      @NonNull TextInputEditText inputOfBankAccNo, @NonNull TextInputEditText inputOfBankName,
      @NonNull MaterialAutoCompleteTextView inputOfCategory,
      @NonNull TextInputEditText inputOfConfirmBankAccNo,
      @NonNull TextInputEditText inputOfDateOfBirth,
      @NonNull TextInputLayout inputOfDateOfBirthLayout,
      @NonNull TextInputEditText inputOfFatherName,
      @NonNull MaterialAutoCompleteTextView inputOfGender,
      @NonNull TextInputEditText inputOfIfscCode, @NonNull TextInputEditText inputOfMobileNo,
      @NonNull TextInputEditText inputOfName,
      @NonNull TextInputEditText inputOfPermanentAddress,
      @NonNull TextInputEditText inputOfPostalCode,
      @NonNull TextInputEditText inputOfPresentAddress,
      @NonNull MaterialAutoCompleteTextView inputOfRegion,
      @NonNull MaterialAutoCompleteTextView inputOfTaluk,
      @NonNull MaterialAutoCompleteTextView inputOfVillage, @NonNull LinearLayout landViewGroup,
      @NonNull LinearLayout landViewHeader, @NonNull CustomLoaderLayoutBinding loadingLayout,
      @NonNull RecyclerView recyclerviewLandCard, @NonNull TextView titleOfFragment,
      @NonNull TextView titleOfLand, @NonNull TextInputLayout typeInputLayout) {
    this.rootView = rootView;
    this.addLandBtn = addLandBtn;
    this.bankAccInputLayout = bankAccInputLayout;
    this.bankNameInputLayout = bankNameInputLayout;
    this.bodyOfLayout = bodyOfLayout;
    this.btnSameAsAbove = btnSameAsAbove;
    this.confirmBankAccInputLayout = confirmBankAccInputLayout;
    this.confirmationButton = confirmationButton;
    this.errorLayout = errorLayout;
    this.genderInputLayout = genderInputLayout;
    this.ifscInputLayout = ifscInputLayout;
    this.inputOfAlternativeMobileNo = inputOfAlternativeMobileNo;
    this.inputOfBankAccNo = inputOfBankAccNo;
    this.inputOfBankName = inputOfBankName;
    this.inputOfCategory = inputOfCategory;
    this.inputOfConfirmBankAccNo = inputOfConfirmBankAccNo;
    this.inputOfDateOfBirth = inputOfDateOfBirth;
    this.inputOfDateOfBirthLayout = inputOfDateOfBirthLayout;
    this.inputOfFatherName = inputOfFatherName;
    this.inputOfGender = inputOfGender;
    this.inputOfIfscCode = inputOfIfscCode;
    this.inputOfMobileNo = inputOfMobileNo;
    this.inputOfName = inputOfName;
    this.inputOfPermanentAddress = inputOfPermanentAddress;
    this.inputOfPostalCode = inputOfPostalCode;
    this.inputOfPresentAddress = inputOfPresentAddress;
    this.inputOfRegion = inputOfRegion;
    this.inputOfTaluk = inputOfTaluk;
    this.inputOfVillage = inputOfVillage;
    this.landViewGroup = landViewGroup;
    this.landViewHeader = landViewHeader;
    this.loadingLayout = loadingLayout;
    this.recyclerviewLandCard = recyclerviewLandCard;
    this.titleOfFragment = titleOfFragment;
    this.titleOfLand = titleOfLand;
    this.typeInputLayout = typeInputLayout;
  }

  /**
   * Returns the same object bind received. For a binding made through inflate, that is the newly
   * inflated root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout parameters from a parent and is not attached. The
   * caller must add getRoot to a view hierarchy itself.
   */
  @NonNull
  public static FragmentFarmerDetailsEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFarmerDetailsEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false for the inflater call itself, so parent only shapes layout
    // parameters here. Attaching happens in the next step, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_farmer_details_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires every listed id to exist somewhere below rootView. No child is optional: a single
   * absent view makes the whole call fail, and nothing partial is returned.
   */
  @NonNull
  public static FragmentFarmerDetailsEntryBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    // A labeled block acts as a single exit for all misses. Reaching the end of the block means
    // the return was never hit.
    missingId: {
      id = R.id.add_land_btn;
      // The result type is inferred from the variable. If a view with this id exists but has a
      // different class, the assignment throws ClassCastException instead of reaching the
      // missing-view error.
      MaterialButton addLandBtn = ViewBindings.findChildViewById(rootView, id);
      if (addLandBtn == null) {
        break missingId;
      }

      id = R.id.bankAccInputLayout;
      TextInputLayout bankAccInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (bankAccInputLayout == null) {
        break missingId;
      }

      id = R.id.bankNameInputLayout;
      TextInputLayout bankNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (bankNameInputLayout == null) {
        break missingId;
      }

      id = R.id.body_of_layout;
      NestedScrollView bodyOfLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyOfLayout == null) {
        break missingId;
      }

      id = R.id.btn_same_as_above;
      MaterialButton btnSameAsAbove = ViewBindings.findChildViewById(rootView, id);
      if (btnSameAsAbove == null) {
        break missingId;
      }

      id = R.id.confirmBankAccInputLayout;
      TextInputLayout confirmBankAccInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmBankAccInputLayout == null) {
        break missingId;
      }

      id = R.id.confirmation_button;
      MaterialButton confirmationButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmationButton == null) {
        break missingId;
      }

      id = R.id.error_layout;
      // Found as a plain View, since only its presence is checked here, and then handed to the
      // nested binding's bind.
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // The nested bind can throw its own missing-view error for a child inside the included
      // layout, and does so before the remaining ids below are checked.
      ErrorViewLayoutBinding binding_errorLayout = ErrorViewLayoutBinding.bind(errorLayout);

      id = R.id.gender_input_layout;
      TextInputLayout genderInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderInputLayout == null) {
        break missingId;
      }

      id = R.id.ifscInputLayout;
      TextInputLayout ifscInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (ifscInputLayout == null) {
        break missingId;
      }

      id = R.id.input_of_alternative_mobile_no;
      TextInputEditText inputOfAlternativeMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (inputOfAlternativeMobileNo == null) {
        break missingId;
      }

      id = R.id.input_of_bank_acc_no;
      TextInputEditText inputOfBankAccNo = ViewBindings.findChildViewById(rootView, id);
      if (inputOfBankAccNo == null) {
        break missingId;
      }

      id = R.id.input_of_bank_name;
      TextInputEditText inputOfBankName = ViewBindings.findChildViewById(rootView, id);
      if (inputOfBankName == null) {
        break missingId;
      }

      id = R.id.input_of_category;
      MaterialAutoCompleteTextView inputOfCategory = ViewBindings.findChildViewById(rootView, id);
      if (inputOfCategory == null) {
        break missingId;
      }

      id = R.id.input_of_confirm_bank_acc_no;
      TextInputEditText inputOfConfirmBankAccNo = ViewBindings.findChildViewById(rootView, id);
      if (inputOfConfirmBankAccNo == null) {
        break missingId;
      }

      id = R.id.input_of_date_of_birth;
      TextInputEditText inputOfDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (inputOfDateOfBirth == null) {
        break missingId;
      }

      id = R.id.input_of_date_of_birth_layout;
      TextInputLayout inputOfDateOfBirthLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputOfDateOfBirthLayout == null) {
        break missingId;
      }

      id = R.id.input_of_father_name;
      TextInputEditText inputOfFatherName = ViewBindings.findChildViewById(rootView, id);
      if (inputOfFatherName == null) {
        break missingId;
      }

      id = R.id.input_of_gender;
      MaterialAutoCompleteTextView inputOfGender = ViewBindings.findChildViewById(rootView, id);
      if (inputOfGender == null) {
        break missingId;
      }

      id = R.id.input_of_ifsc_code;
      TextInputEditText inputOfIfscCode = ViewBindings.findChildViewById(rootView, id);
      if (inputOfIfscCode == null) {
        break missingId;
      }

      id = R.id.input_of_mobile_no;
      TextInputEditText inputOfMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (inputOfMobileNo == null) {
        break missingId;
      }

      id = R.id.input_of_name;
      TextInputEditText inputOfName = ViewBindings.findChildViewById(rootView, id);
      if (inputOfName == null) {
        break missingId;
      }

      id = R.id.input_of_permanent_address;
      TextInputEditText inputOfPermanentAddress = ViewBindings.findChildViewById(rootView, id);
      if (inputOfPermanentAddress == null) {
        break missingId;
      }

      id = R.id.input_of_postal_code;
      TextInputEditText inputOfPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (inputOfPostalCode == null) {
        break missingId;
      }

      id = R.id.input_of_present_address;
      TextInputEditText inputOfPresentAddress = ViewBindings.findChildViewById(rootView, id);
      if (inputOfPresentAddress == null) {
        break missingId;
      }

      id = R.id.input_of_region;
      MaterialAutoCompleteTextView inputOfRegion = ViewBindings.findChildViewById(rootView, id);
      if (inputOfRegion == null) {
        break missingId;
      }

      id = R.id.input_of_taluk;
      MaterialAutoCompleteTextView inputOfTaluk = ViewBindings.findChildViewById(rootView, id);
      if (inputOfTaluk == null) {
        break missingId;
      }

      id = R.id.input_of_village;
      MaterialAutoCompleteTextView inputOfVillage = ViewBindings.findChildViewById(rootView, id);
      if (inputOfVillage == null) {
        break missingId;
      }

      id = R.id.landViewGroup;
      LinearLayout landViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (landViewGroup == null) {
        break missingId;
      }

      id = R.id.landViewHeader;
      LinearLayout landViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (landViewHeader == null) {
        break missingId;
      }

      // Same pattern as error_layout. The id is set first, so a missing include is reported under
      // loading_layout, not under one of its inner children.
      id = R.id.loading_layout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      CustomLoaderLayoutBinding binding_loadingLayout = CustomLoaderLayoutBinding.bind(loadingLayout);

      id = R.id.recyclerview_land_card;
      RecyclerView recyclerviewLandCard = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewLandCard == null) {
        break missingId;
      }

      id = R.id.title_of_fragment;
      TextView titleOfFragment = ViewBindings.findChildViewById(rootView, id);
      if (titleOfFragment == null) {
        break missingId;
      }

      id = R.id.title_of_land;
      TextView titleOfLand = ViewBindings.findChildViewById(rootView, id);
      if (titleOfLand == null) {
        break missingId;
      }

      id = R.id.type_input_layout;
      TextInputLayout typeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeInputLayout == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The two included layouts are
      // passed as their nested bindings, not as the raw views found.
      return new FragmentFarmerDetailsEntryBinding((ConstraintLayout) rootView, addLandBtn,
          bankAccInputLayout, bankNameInputLayout, bodyOfLayout, btnSameAsAbove,
          confirmBankAccInputLayout, confirmationButton, binding_errorLayout, genderInputLayout,
          ifscInputLayout, inputOfAlternativeMobileNo, inputOfBankAccNo, inputOfBankName,
          inputOfCategory, inputOfConfirmBankAccNo, inputOfDateOfBirth, inputOfDateOfBirthLayout,
          inputOfFatherName, inputOfGender, inputOfIfscCode, inputOfMobileNo, inputOfName,
          inputOfPermanentAddress, inputOfPostalCode, inputOfPresentAddress, inputOfRegion,
          inputOfTaluk, inputOfVillage, landViewGroup, landViewHeader, binding_loadingLayout,
          recyclerviewLandCard, titleOfFragment, titleOfLand, typeInputLayout);
    }
    // Example: if title_of_land and type_input_layout are both absent, id is R.id.title_of_land
    // when the block breaks, because that lookup comes first. Only that name appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the full resource name that getResourceName returns
    // for the id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
