/*
 * Binds the load-man day-in entry form: an Aadhaar number text field with its input layout, a
 * label, a title and a submit button. The inflate overloads inflate the layout resource and pass
 * its root to bind. bind resolves all five views by id and returns a holder whose fields never
 * change. Because every lookup is required, a missing view ends binding with an exception that
 * names the first absent id in lookup order. The field and its enclosing TextInputLayout are
 * looked up separately, each among the root's descendants, so nesting one inside the other doesn't
 * affect either lookup.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melvitix.tncscedpc.R;

public final class FragmentLoadManDayInBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputEditText inputOfAadhaarNumber;

  @NonNull
  public final TextView labelOfAadharNumber;

  @NonNull
  public final AppCompatButton submitAadhaar;

  @NonNull
  public final TextInputLayout textInputLayoutAadhaarNumber;

  @NonNull
  public final TextView titleOfFragment;

  private FragmentLoadManDayInBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputEditText inputOfAadhaarNumber, @NonNull TextView labelOfAadharNumber,
      @NonNull AppCompatButton submitAadhaar, @NonNull TextInputLayout textInputLayoutAadhaarNumber,
      @NonNull TextView titleOfFragment) {
    this.rootView = rootView;
    this.inputOfAadhaarNumber = inputOfAadhaarNumber;
    this.labelOfAadharNumber = labelOfAadharNumber;
    this.submitAadhaar = submitAadhaar;
    this.textInputLayoutAadhaarNumber = textInputLayoutAadhaarNumber;
    this.titleOfFragment = titleOfFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadManDayInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadManDayInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the view is attached by the
    // explicit addView below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_load_man_day_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadManDayInBinding bind(@NonNull View rootView) {
    // On the first missing required view, id holds its resource id.
    int id;
    // id is reassigned before each lookup, so on a break it holds the id of the view just found
    // missing. If the input field and the button are both absent, only the input field is
    // reported, because it is checked first.
    missingId: {
      id = R.id.input_of_aadhaar_number;
      TextInputEditText inputOfAadhaarNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputOfAadhaarNumber == null) {
        break missingId;
      }

      id = R.id.label_of_aadhar_number;
      TextView labelOfAadharNumber = ViewBindings.findChildViewById(rootView, id);
      if (labelOfAadharNumber == null) {
        break missingId;
      }

      id = R.id.submit_aadhaar;
      AppCompatButton submitAadhaar = ViewBindings.findChildViewById(rootView, id);
      if (submitAadhaar == null) {
        break missingId;
      }

      id = R.id.text_input_layout_aadhaar_number;
      TextInputLayout textInputLayoutAadhaarNumber = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutAadhaarNumber == null) {
        break missingId;
      }

      id = R.id.title_of_fragment;
      TextView titleOfFragment = ViewBindings.findChildViewById(rootView, id);
      if (titleOfFragment == null) {
        break missingId;
      }

      // The root must be a FrameLayout to match the field type; any other root type throws a class
      // cast exception here.
      return new FragmentLoadManDayInBinding((FrameLayout) rootView, inputOfAadhaarNumber,
          labelOfAadharNumber, submitAadhaar, textInputLayoutAadhaarNumber, titleOfFragment);
    }
    // The thrown exception is a NullPointerException carrying the resource name, which is unlike
    // an ordinary null dereference.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
