/*
 * Wraps the seven child views of the fragment_aadhaar_entry resource, whose root is a FrameLayout,
 * in typed final fields. inflate builds the view tree and, if asked, adds it to a parent before
 * handing it to bind. bind resolves each id in a fixed order and stops with a NullPointerException
 * at the first absent one. When every id is found, bind passes all the views to the private
 * constructor.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melvitix.tncscedpc.R;

public final class FragmentAadhaarEntryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the edit text itself. The surrounding TextInputLayout is resolved separately into
   * textInputLayoutAadhaarNumber, so both views must exist under the root, each with its own id.
   */
  @NonNull
  public final TextInputEditText inputOfAadhaarNumber;

  @NonNull
  public final TextView labelOfAadharNumber;

  @NonNull
  public final Guideline leftConstraintsGuildLine;

  @NonNull
  public final Guideline rightConstraintsGuildLine;

  @NonNull
  public final AppCompatButton submitAadhaar;

  @NonNull
  public final TextInputLayout textInputLayoutAadhaarNumber;

  @NonNull
  public final TextView titleOfFragment;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private FragmentAadhaarEntryBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputEditText inputOfAadhaarNumber, @NonNull TextView labelOfAadharNumber,
      @NonNull Guideline leftConstraintsGuildLine, @NonNull Guideline rightConstraintsGuildLine,
      @NonNull AppCompatButton submitAadhaar, @NonNull TextInputLayout textInputLayoutAadhaarNumber,
      @NonNull TextView titleOfFragment) {
    this.rootView = rootView;
    this.inputOfAadhaarNumber = inputOfAadhaarNumber;
    this.labelOfAadharNumber = labelOfAadharNumber;
    this.leftConstraintsGuildLine = leftConstraintsGuildLine;
    this.rightConstraintsGuildLine = rightConstraintsGuildLine;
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
  public static FragmentAadhaarEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view without a parent and unattached; the caller is responsible for placing the
    // returned root in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAadhaarEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attach is false, so the parent only shapes the root's layout
    // params. The addView below does any attaching, and it throws NullPointerException if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.fragment_aadhaar_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAadhaarEntryBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in field order, so when several ids are absent the one reported is the first in
    // that order; break leaves the block with id still set to it.
    missingId: {
      id = R.id.inputOf_aadhaar_number;
      TextInputEditText inputOfAadhaarNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputOfAadhaarNumber == null) {
        break missingId;
      }

      id = R.id.label_of_aadhar_number;
      TextView labelOfAadharNumber = ViewBindings.findChildViewById(rootView, id);
      if (labelOfAadharNumber == null) {
        break missingId;
      }

      id = R.id.left_constraints_guild_line;
      Guideline leftConstraintsGuildLine = ViewBindings.findChildViewById(rootView, id);
      if (leftConstraintsGuildLine == null) {
        break missingId;
      }

      id = R.id.right_constraints_guild_line;
      Guideline rightConstraintsGuildLine = ViewBindings.findChildViewById(rootView, id);
      if (rightConstraintsGuildLine == null) {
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

      // The FrameLayout cast runs only after all seven lookups succeed, so a root of another type
      // passes every check and then fails here with ClassCastException.
      return new FragmentAadhaarEntryBinding((FrameLayout) rootView, inputOfAadhaarNumber,
          labelOfAadharNumber, leftConstraintsGuildLine, rightConstraintsGuildLine, submitAadhaar,
          textInputLayoutAadhaarNumber, titleOfFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
