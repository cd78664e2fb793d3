/*
 * Gives typed access to the popup_add_gunny_without_scan layout. The ConstraintLayout root holds a
 * count input field with its TextInputLayout, a title TextView, and a type autocomplete field with
 * its own TextInputLayout. inflate creates the views and passes the root to bind. bind looks up
 * the five children in order and throws a NullPointerException naming the first absent ID, so only
 * a complete set reaches the private constructor, and each field is final and non-null.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melvitix.tncscedpc.R;

public final class PopupAddGunnyWithoutScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The edit field and its TextInputLayout are bound separately: text is read from this field,
   * while hint or error display belongs to countInputLayout.
   */
  @NonNull
  public final TextInputEditText countInput;

  @NonNull
  public final TextInputLayout countInputLayout;

  @NonNull
  public final TextView countInputTitle;

  /**
   * Bound alongside typeInputLayout so that both the selection text and the surrounding layout can
   * be reached directly.
   */
  @NonNull
  public final MaterialAutoCompleteTextView typeAutocomplete;

  @NonNull
  public final TextInputLayout typeInputLayout;

  private PopupAddGunnyWithoutScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText countInput, @NonNull TextInputLayout countInputLayout,
      @NonNull TextView countInputTitle, @NonNull MaterialAutoCompleteTextView typeAutocomplete,
      @NonNull TextInputLayout typeInputLayout) {
    this.rootView = rootView;
    this.countInput = countInput;
    this.countInputLayout = countInputLayout;
    this.countInputTitle = countInputTitle;
    this.typeAutocomplete = typeAutocomplete;
    this.typeInputLayout = typeInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no container-derived LayoutParams and is returned
   * detached.
   */
  @NonNull
  public static PopupAddGunnyWithoutScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the LayoutInflater call, so the returned view is the popup
   * root, not parent; attachToParent true then needs a non-null parent for addView.
   */
  @NonNull
  public static PopupAddGunnyWithoutScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_add_gunny_without_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the final cast throws ClassCastException after all
   * five children were found.
   */
  @NonNull
  public static PopupAddGunnyWithoutScanBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // A break leaves id at the failing lookup. For example, it holds R.id.type_autocomplete if
    // that field is the first child missing, and getResourceName then turns it into the full
    // resource name for the message.
    missingId: {
      id = R.id.count_input;
      TextInputEditText countInput = ViewBindings.findChildViewById(rootView, id);
      if (countInput == null) {
        break missingId;
      }

      id = R.id.count_input_layout;
      TextInputLayout countInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (countInputLayout == null) {
        break missingId;
      }

      id = R.id.count_input_title;
      TextView countInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (countInputTitle == null) {
        break missingId;
      }

      id = R.id.type_autocomplete;
      MaterialAutoCompleteTextView typeAutocomplete = ViewBindings.findChildViewById(rootView, id);
      if (typeAutocomplete == null) {
        break missingId;
      }

      id = R.id.type_input_layout;
      TextInputLayout typeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeInputLayout == null) {
        break missingId;
      }

      return new PopupAddGunnyWithoutScanBinding((ConstraintLayout) rootView, countInput,
          countInputLayout, countInputTitle, typeAutocomplete, typeInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
