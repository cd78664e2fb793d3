/*
 * Binds the views of the fragment_loadman_registration form to typed fields. The form has labelled
 * inputs for name, mobile number, address, dob, gender and load type, each with its input layout,
 * plus a submit button, a scroll container, nested error and loader bindings and a guideline.
 * inflate builds the tree from the layout resource and passes its root to bind. bind looks up each
 * child by ID and passes them to the private constructor. Every child except the guideline is
 * required: a missing one makes bind throw with that ID's name, while a missing guideline leaves
 * its field null.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melvitix.tncscedpc.R;

/**
 * Final and created only via its static factories, so every instance has passed the lookups in
 * bind.
 */
public final class FragmentLoadmanRegistrationBinding implements ViewBinding {
  /**
   * Root of the inflated form, kept private and exposed through getRoot; typed as ConstraintLayout
   * because bind casts the root to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout addressInputLayout;

  /**
   * Edit field matched by name to dobInputLayout and labelDob; its ID lacks the input_of prefix
   * used by the other edit fields, so it is looked up as R.id.dob.
   */
  @NonNull
  public final TextInputEditText dob;

  @NonNull
  public final TextInputLayout dobInputLayout;

  /**
   * Holds the binding built from the included error view, not the raw View, so callers reach that
   * layout's children through this object.
   */
  @NonNull
  public final ErrorViewLayoutBinding errorLayout;

  @NonNull
  public final TextInputLayout genderInputLayout;

  /**
   * The only nullable field. bind does not require this view and never breaks on it, so callers
   * must null-check it before use.
   */
  @Nullable
  public final Guideline guideline;

  @NonNull
  public final TextInputEditText inputOfAddress;

  /**
   * Auto-complete fields, unlike the TextInputEditText inputs; the lookup in bind casts to
   * MaterialAutoCompleteTextView, so the layout elements must be that type or a subclass.
   */
  @NonNull
  public final MaterialAutoCompleteTextView inputOfGender;

  @NonNull
  public final MaterialAutoCompleteTextView inputOfLoadtype;

  @NonNull
  public final TextInputEditText inputOfMobileNum;

  @NonNull
  public final TextInputEditText inputOfName;

  @NonNull
  public final TextView labelAddress;

  @NonNull
  public final TextView labelDob;

  @NonNull
  public final TextView labelGender;

  @NonNull
  public final TextView labelLoadtype;

  @NonNull
  public final TextView labelMobile;

  @NonNull
  public final TextView labelName;

  @NonNull
  public final CustomLoaderLayoutBinding loadingLayout;

  @NonNull
  public final TextInputLayout loadtypeInputLayout;

  @NonNull
  public final TextInputLayout mobileInputLayout;

  @NonNull
  public final TextInputLayout nameInputLayout;

  /**
   * Declared as plain View, so the lookup succeeds for any element with this ID; callers needing a
   * scroll-specific API must cast it themselves.
   */
  @NonNull
  public final View scrollView;

  @NonNull
  public final MaterialButton submitButton;

  /**
   * Accepts guideline as null; every other argument comes from a lookup that bind has already
   * null-checked.
   */
  private FragmentLoadmanRegistrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout addressInputLayout, @NonNull TextInputEditText dob,
      @NonNull TextInputLayout dobInputLayout, @NonNull ErrorViewLayoutBinding errorLayout,
      @NonNull TextInputLayout genderInputLayout, @Nullable Guideline guideline,
      @NonNull TextInputEditText inputOfAddress,
      @NonNull MaterialAutoCompleteTextView inputOfGender,
      @NonNull MaterialAutoCompleteTextView inputOfLoadtype,
      @NonNull TextInputEditText inputOfMobileNum, @NonNull TextInputEditText inputOfName,
      @NonNull TextView labelAddress, @NonNull TextView labelDob, @NonNull TextView labelGender,
      @NonNull TextView labelLoadtype, @NonNull TextView labelMobile, @NonNull TextView labelName,
      @NonNull CustomLoaderLayoutBinding loadingLayout,
      @NonNull TextInputLayout loadtypeInputLayout, @NonNull TextInputLayout mobileInputLayout,
      @NonNull TextInputLayout nameInputLayout, @NonNull View scrollView,
      @NonNull MaterialButton submitButton) {
    this.rootView = rootView;
    this.addressInputLayout = addressInputLayout;
    this.dob = dob;
    this.dobInputLayout = dobInputLayout;
    this.errorLayout = errorLayout;
    this.genderInputLayout = genderInputLayout;
    this.guideline = guideline;
    this.inputOfAddress = inputOfAddress;
    this.inputOfGender = inputOfGender;
    this.inputOfLoadtype = inputOfLoadtype;
    this.inputOfMobileNum = inputOfMobileNum;
    this.inputOfName = inputOfName;
    this.labelAddress = labelAddress;
    this.labelDob = labelDob;
    this.labelGender = labelGender;
    this.labelLoadtype = labelLoadtype;
    this.labelMobile = labelMobile;
    this.labelName = labelName;
    this.loadingLayout = loadingLayout;
    this.loadtypeInputLayout = loadtypeInputLayout;
    this.mobileInputLayout = mobileInputLayout;
    this.nameInputLayout = nameInputLayout;
    this.scrollView = scrollView;
    this.submitButton = submitButton;
  }

  /**
   * ViewBinding contract method; returns the ConstraintLayout that bind passed to the constructor.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no parent-derived layout params and stays detached until
   * the caller adds it.
   */
  @NonNull
  public static FragmentLoadmanRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadmanRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false regardless of attachToParent. With true, LayoutInflater
    // would return the parent rather than the inflated root that bind needs. The parent is still
    // supplied so the root gets layout params generated for it.
    View root = inflater.inflate(R.layout.fragment_loadman_registration, parent, false);
    // Manual attachment after inflation; parent must be non-null whenever attachToParent is true,
    // since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing required ID. ClassCastException results
   * if rootView is not a ConstraintLayout or a found view does not match its declared type,
   * because the generic lookup is cast at each assignment.
   */
  @NonNull
  public static FragmentLoadmanRegistrationBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: id is assigned before each required search, and a null result breaks out with
    // id still holding that ID. Since lookups run in this fixed order, the earliest missing view
    // in the sequence is the one reported.
    missingId: {
      id = R.id.address_input_layout;
      TextInputLayout addressInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressInputLayout == null) {
        break missingId;
      }

      id = R.id.dob;
      TextInputEditText dob = ViewBindings.findChildViewById(rootView, id);
      if (dob == null) {
        break missingId;
      }

      id = R.id.dob_input_layout;
      TextInputLayout dobInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (dobInputLayout == null) {
        break missingId;
      }

      id = R.id.error_layout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // The error include is wrapped in its own binding only after its null check, so that call
      // never receives null.
      ErrorViewLayoutBinding binding_errorLayout = ErrorViewLayoutBinding.bind(errorLayout);

      id = R.id.gender_input_layout;
      TextInputLayout genderInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderInputLayout == null) {
        break missingId;
      }

      // The guideline is optional in some layout variants
      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);

      // The guideline lookup does not assign id, so it can never be reported as missing; id held
      // R.id.gender_input_layout until this reassignment.
      id = R.id.input_of_address;
      TextInputEditText inputOfAddress = ViewBindings.findChildViewById(rootView, id);
      if (inputOfAddress == null) {
        break missingId;
      }

      id = R.id.input_of_gender;
      MaterialAutoCompleteTextView inputOfGender = ViewBindings.findChildViewById(rootView, id);
      if (inputOfGender == null) {
        break missingId;
      }

      id = R.id.input_of_loadtype;
      MaterialAutoCompleteTextView inputOfLoadtype = ViewBindings.findChildViewById(rootView, id);
      if (inputOfLoadtype == null) {
        break missingId;
      }

      id = R.id.input_of_mobile_num;
      TextInputEditText inputOfMobileNum = ViewBindings.findChildViewById(rootView, id);
      if (inputOfMobileNum == null) {
        break missingId;
      }

      id = R.id.input_of_name;
      TextInputEditText inputOfName = ViewBindings.findChildViewById(rootView, id);
      if (inputOfName == null) {
        break missingId;
      }

      id = R.id.label_address;
      TextView labelAddress = ViewBindings.findChildViewById(rootView, id);
      if (labelAddress == null) {
        break missingId;
      }

      id = R.id.label_dob;
      TextView labelDob = ViewBindings.findChildViewById(rootView, id);
      if (labelDob == null) {
        break missingId;
      }

      id = R.id.label_gender;
      TextView labelGender = ViewBindings.findChildViewById(rootView, id);
      if (labelGender == null) {
        break missingId;
      }

      id = R.id.label_loadtype;
      TextView labelLoadtype = ViewBindings.findChildViewById(rootView, id);
      if (labelLoadtype == null) {
        break missingId;
      }

      id = R.id.label_mobile;
      TextView labelMobile = ViewBindings.findChildViewById(rootView, id);
      if (labelMobile == null) {
        break missingId;
      }

      id = R.id.label_name;
      TextView labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // Wrapped in its own binding only after the loader view passed its null check.
      CustomLoaderLayoutBinding binding_loadingLayout = CustomLoaderLayoutBinding.bind(loadingLayout);

      id = R.id.loadtype_input_layout;
      TextInputLayout loadtypeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadtypeInputLayout == null) {
        break missingId;
      }

      id = R.id.mobile_input_layout;
      TextInputLayout mobileInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (mobileInputLayout == null) {
        break missingId;
      }

      id = R.id.name_input_layout;
      TextInputLayout nameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameInputLayout == null) {
        break missingId;
      }

      // This ID is camel case, unlike the snake-case IDs around it, so the layout must declare
      // exactly scrollView; the result is kept as a plain View.
      id = R.id.scrollView;
      View scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Reached only when every required view was found. guideline may be null here, and the cast
      // requires the layout's top element to be a ConstraintLayout.
      return new FragmentLoadmanRegistrationBinding((ConstraintLayout) rootView, addressInputLayout,
          dob, dobInputLayout, binding_errorLayout, genderInputLayout, guideline, inputOfAddress,
          inputOfGender, inputOfLoadtype, inputOfMobileNum, inputOfName, labelAddress, labelDob,
          labelGender, labelLoadtype, labelMobile, labelName, binding_loadingLayout,
          loadtypeInputLayout, mobileInputLayout, nameInputLayout, scrollView, submitButton);
    }
    // Example: if address_input_layout and dob are found but dob_input_layout is not, the break
    // leaves id at R.id.dob_input_layout. getResourceName then gives a name of the form
    // package:id/dob_input_layout for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
