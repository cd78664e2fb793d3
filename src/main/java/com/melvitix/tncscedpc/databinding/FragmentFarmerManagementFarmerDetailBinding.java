/*
 * Keeps typed references to a fixed set of views from the farmer detail layout, so callers read
 * fields instead of searching the view tree. The entry point is inflate or bind. inflate turns the
 * layout resource into a tree and hands its root to bind. bind resolves each required id beneath
 * that root and only then calls the private constructor, so an instance exists only when every
 * reference was found. The error and loader sections are held as their own binding objects, each
 * wrapped around the view found under its id.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melvitix.tncscedpc.R;

public final class FragmentFarmerManagementFarmerDetailBinding implements ViewBinding {
  /**
   * The layout root, kept private and reachable only through getRoot. It is filled from the cast
   * in bind, so the layout's top-level element has to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and assigned once in the constructor, and bind never passes null.
   * A holder of this object can therefore use the fields without null checks for as long as it
   * keeps the binding.
   */
  @NonNull
  public final AppCompatButton addLandBtn;

  /**
   * In Material components the TextInputLayout shows the hint and any error message. The typed
   * text is read from the TextInputEditText, which is held in a separate field with no link to its
   * container in this class.
   */
  @NonNull
  public final TextInputLayout bankAccNoContainer;

  @NonNull
  public final TextInputLayout bankNameContainer;

  @NonNull
  public final NestedScrollView bodyOfLayout;

  @NonNull
  public final TextInputLayout confirmBankAccNoContainer;

  /**
   * This is a binding object for the included error section, not a view. bind builds it from the
   * view found under error_layout, and the section's own children are reached through it.
   */
  @NonNull
  public final ErrorViewLayoutBinding errorLayout;

  @NonNull
  public final TextInputLayout ifscCodeContainer;

  /**
   * Declared as EditText while most editable inputs here are TextInputEditText. The type in this
   * field, in the constructor and in bind must match the view in the layout, or the cast in the
   * lookup fails.
   */
  @NonNull
  public final EditText inputOfAlternativeMobileNo;

  @NonNull
  public final TextInputEditText inputOfBankAccountNo;

  @NonNull
  public final TextInputEditText inputOfBankName;

  /**
   * Category, date of birth, father name, gender, mobile number, name, postal code, region, taluk
   * and village are all held as TextView. Only TextView methods are available on them without a
   * further cast.
   */
  @NonNull
  public final TextView inputOfCategory;

  @NonNull
  public final TextInputEditText inputOfConfirmBankAccountNo;

  @NonNull
  public final TextView inputOfDateOfBirth;

  @NonNull
  public final TextView inputOfFatherName;

  @NonNull
  public final TextView inputOfGender;

  @NonNull
  public final TextInputEditText inputOfIfscCode;

  @NonNull
  public final TextView inputOfMobileNo;

  @NonNull
  public final TextView inputOfName;

  @NonNull
  public final TextInputEditText inputOfPermanentAddress;

  @NonNull
  public final TextView inputOfPostalCode;

  @NonNull
  public final TextInputEditText inputOfPresentAddress;

  @NonNull
  public final TextView inputOfRegion;

  @NonNull
  public final TextView inputOfTaluk;

  @NonNull
  public final TextView inputOfVillage;

  @NonNull
  public final LinearLayout landViewGroup;

  @NonNull
  public final LinearLayout landViewHeader;

  /**
   * Like errorLayout, this holds a binding for an included section rather than a view, built in
   * bind from the view found under loading_layout.
   */
  @NonNull
  public final CustomLoaderLayoutBinding loadingLayout;

  @NonNull
  public final RecyclerView recyclerviewLandCard;

  @NonNull
  public final AppCompatButton saveBtn;

  @NonNull
  public final AppCompatButton syncBtn;

  @NonNull
  public final TextView titleOfFragment;

  @NonNull
  public final TextView titleOfLand;

  /**
   * Private, so instances come only from bind, which checks every reference first. Most parameters
   * share a type with a neighbour, so the argument order in the call at the end of bind must match
   * this list exactly. A swapped pair of TextViews, for example, would compile and silently bind
   * the wrong views.
   */
  private FragmentFarmerManagementFarmerDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton addLandBtn, @NonNull TextInputLayout bankAccNoContainer,
      @NonNull TextInputLayout bankNameContainer, @NonNull NestedScrollView bodyOfLayout,
      @NonNull TextInputLayout confirmBankAccNoContainer, @NonNull ErrorViewLayoutBinding errorLayout,
      @NonNull TextInputLayout ifscCodeContainer, @NonNull EditText inputOfAlternativeMobileNo,
      @NonNull TextInputEditText inputOfBankAccountNo, @NonNull TextInputEditText inputOfBankName,
      @NonNull TextView inputOfCategory, @NonNull TextInputEditText inputOfConfirmBankAccountNo,
      @NonNull TextView inputOfDateOfBirth, @NonNull TextView inputOfFatherName,
      @NonNull TextView inputOfGender, @NonNull TextInputEditText inputOfIfscCode,
      @NonNull TextView inputOfMobileNo, @NonNull TextView inputOfName,
      @NonNull TextInputEditText inputOfPermanentAddress, @NonNull TextView inputOfPostalCode,
      @NonNull TextInputEditText inputOfPresentAddress, @NonNull TextView inputOfRegion,
      @NonNull TextView inputOfTaluk, @NonNull TextView inputOfVillage,
      @NonNull LinearLayout landViewGroup, @NonNull LinearLayout landViewHeader,
      @NonNull CustomLoaderLayoutBinding loadingLayout, @NonNull RecyclerView recyclerviewLandCard,
      @NonNull AppCompatButton saveBtn, @NonNull AppCompatButton syncBtn,
      @NonNull TextView titleOfFragment, @NonNull TextView titleOfLand) {
    this.rootView = rootView;
    this.addLandBtn = addLandBtn;
    this.bankAccNoContainer = bankAccNoContainer;
    this.bankNameContainer = bankNameContainer;
    this.bodyOfLayout = bodyOfLayout;
    this.confirmBankAccNoContainer = confirmBankAccNoContainer;
    this.errorLayout = errorLayout;
    this.ifscCodeContainer = ifscCodeContainer;
    this.inputOfAlternativeMobileNo = inputOfAlternativeMobileNo;
    this.inputOfBankAccountNo = inputOfBankAccountNo;
    this.inputOfBankName = inputOfBankName;
    this.inputOfCategory = inputOfCategory;
    this.inputOfConfirmBankAccountNo = inputOfConfirmBankAccountNo;
    this.inputOfDateOfBirth = inputOfDateOfBirth;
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
    this.saveBtn = saveBtn;
    this.syncBtn = syncBtn;
    this.titleOfFragment = titleOfFragment;
    this.titleOfLand = titleOfLand;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the same object that was passed to bind, now typed as ConstraintLayout.
    return rootView;
  }

  /**
   * Uses no parent, so the inflated root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static FragmentFarmerManagementFarmerDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFarmerManagementFarmerDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asks to attach. The parent
    // then only supplies layout params, and the returned view is the layout's own root rather than
    // the parent. Attaching is done in the next step.
    View root = inflater.inflate(R.layout.fragment_farmer_management_farmer_detail, parent, false);
    // parent must be non-null whenever attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view shows up here as bind's exception. By that point the root may already have
    // been added to parent.
    return bind(root);
  }

  /**
   * Each lookup searches the descendants of rootView, and the result is implicitly cast to the
   * declared local type. A view with the right id but the wrong class therefore fails with
   * ClassCastException, not with the missing-view message.
   */
  @NonNull
  public static FragmentFarmerManagementFarmerDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    // A return sits at the end of the labelled block, so the error report after it can only be
    // reached through a break.
    missingId: {
      // Lookups run in a fixed order. When several views are absent, the message names only the
      // earliest one: if both save_btn and sync_btn are missing, it names save_btn.
      id = R.id.add_land_btn;
      AppCompatButton addLandBtn = ViewBindings.findChildViewById(rootView, id);
      if (addLandBtn == null) {
        break missingId;
      }

      id = R.id.bank_acc_no_container;
      TextInputLayout bankAccNoContainer = ViewBindings.findChildViewById(rootView, id);
      if (bankAccNoContainer == null) {
        break missingId;
      }

      id = R.id.bank_name_container;
      TextInputLayout bankNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (bankNameContainer == null) {
        break missingId;
      }

      id = R.id.body_of_layout;
      NestedScrollView bodyOfLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyOfLayout == null) {
        break missingId;
      }

      id = R.id.confirm_bank_acc_no_container;
      TextInputLayout confirmBankAccNoContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmBankAccNoContainer == null) {
        break missingId;
      }

      id = R.id.error_layout;
      // Fetched as a plain View because this id marks an included section. Only its presence is
      // checked here, before it is wrapped in its own binding.
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Any exception thrown by this call leaves bind directly and skips the missing-id report
      // below. The later lookups, from ifsc_code_container on, never run in that case.
      ErrorViewLayoutBinding binding_errorLayout = ErrorViewLayoutBinding.bind(errorLayout);

      id = R.id.ifsc_code_container;
      TextInputLayout ifscCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (ifscCodeContainer == null) {
        break missingId;
      }

      id = R.id.input_of_alternative_mobile_no;
      EditText inputOfAlternativeMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (inputOfAlternativeMobileNo == null) {
        break missingId;
      }

      id = R.id.input_of_bank_account_no;
      TextInputEditText inputOfBankAccountNo = ViewBindings.findChildViewById(rootView, id);
      if (inputOfBankAccountNo == null) {
        break missingId;
      }

      id = R.id.input_of_bank_name;
      TextInputEditText inputOfBankName = ViewBindings.findChildViewById(rootView, id);
      if (inputOfBankName == null) {
        break missingId;
      }

      id = R.id.input_of_category;
      TextView inputOfCategory = ViewBindings.findChildViewById(rootView, id);
      if (inputOfCategory == null) {
        break missingId;
      }

      id = R.id.input_of_confirm_bank_account_no;
      TextInputEditText inputOfConfirmBankAccountNo = ViewBindings.findChildViewById(rootView, id);
      if (inputOfConfirmBankAccountNo == null) {
        break missingId;
      }

      id = R.id.input_of_date_of_birth;
      TextView inputOfDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (inputOfDateOfBirth == null) {
        break missingId;
      }

      id = R.id.input_of_father_name;
      TextView inputOfFatherName = ViewBindings.findChildViewById(rootView, id);
      if (inputOfFatherName == null) {
        break missingId;
      }

      id = R.id.input_of_gender;
      TextView inputOfGender = ViewBindings.findChildViewById(rootView, id);
      if (inputOfGender == null) {
        break missingId;
      }

      id = R.id.input_of_ifsc_code;
      TextInputEditText inputOfIfscCode = ViewBindings.findChildViewById(rootView, id);
      if (inputOfIfscCode == null) {
        break missingId;
      }

      id = R.id.input_of_mobile_no;
      TextView inputOfMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (inputOfMobileNo == null) {
        break missingId;
      }

      id = R.id.input_of_name;
      TextView inputOfName = ViewBindings.findChildViewById(rootView, id);
      if (inputOfName == null) {
        break missingId;
      }

      id = R.id.input_of_permanent_address;
      TextInputEditText inputOfPermanentAddress = ViewBindings.findChildViewById(rootView, id);
      if (inputOfPermanentAddress == null) {
        break missingId;
      }

      id = R.id.input_of_postal_code;
      TextView inputOfPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (inputOfPostalCode == null) {
        break missingId;
      }

      id = R.id.input_of_present_address;
      TextInputEditText inputOfPresentAddress = ViewBindings.findChildViewById(rootView, id);
      if (inputOfPresentAddress == null) {
        break missingId;
      }

      id = R.id.input_of_region;
      TextView inputOfRegion = ViewBindings.findChildViewById(rootView, id);
      if (inputOfRegion == null) {
        break missingId;
      }

      id = R.id.input_of_taluk;
      TextView inputOfTaluk = ViewBindings.findChildViewById(rootView, id);
      if (inputOfTaluk == null) {
        break missingId;
      }

      id = R.id.input_of_village;
      TextView inputOfVillage = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.loading_layout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // Same pattern as the error section. A failure inside CustomLoaderLayoutBinding.bind
      // propagates as is, and recyclerview_land_card and the views after it go unchecked.
      CustomLoaderLayoutBinding binding_loadingLayout = CustomLoaderLayoutBinding.bind(loadingLayout);

      id = R.id.recyclerview_land_card;
      RecyclerView recyclerviewLandCard = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewLandCard == null) {
        break missingId;
      }

      id = R.id.save_btn;
      AppCompatButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.sync_btn;
      AppCompatButton syncBtn = ViewBindings.findChildViewById(rootView, id);
      if (syncBtn == null) {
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

      // Reached only after every lookup succeeded. Even then, the cast throws ClassCastException
      // if the root passed in is not a ConstraintLayout.
      return new FragmentFarmerManagementFarmerDetailBinding((ConstraintLayout) rootView, addLandBtn,
          bankAccNoContainer, bankNameContainer, bodyOfLayout, confirmBankAccNoContainer,
          binding_errorLayout, ifscCodeContainer, inputOfAlternativeMobileNo,
          inputOfBankAccountNo, inputOfBankName, inputOfCategory, inputOfConfirmBankAccountNo,
          inputOfDateOfBirth, inputOfFatherName, inputOfGender, inputOfIfscCode, inputOfMobileNo,
          inputOfName, inputOfPermanentAddress, inputOfPostalCode, inputOfPresentAddress,
          inputOfRegion, inputOfTaluk, inputOfVillage, landViewGroup, landViewHeader,
          binding_loadingLayout, recyclerviewLandCard, saveBtn, syncBtn, titleOfFragment,
          titleOfLand);
    }
    // id still holds the lookup that failed. getResourceName returns the full package:type/entry
    // form, for example com.melvitix.tncscedpc:id/save_btn when the save button is absent. The message
    // therefore names the layout id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
