/*
 * Binds the views of the fragment_jute_acknowledgement layout, a set of text inputs, a vehicle
 * picker and a submit button, into typed fields. bind resolves required ids in order and throws a
 * NullPointerException naming the first one absent, while first_layout and second_layout are
 * looked up without any check and stored as null when missing. Callers must therefore null-check
 * those two fields; every other field is set only after its lookup succeeded.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melvitix.tncscedpc.R;

public final class FragmentJuteAcknowledgementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText dpcName;

  /**
   * Null when the bound tree has no first_layout; callers must check before using it.
   */
  @Nullable
  public final LinearLayout firstLayout;

  /**
   * A nested binding made from the view found under loading_layout, not that view itself.
   */
  @NonNull
  public final CustomLoaderLayoutBinding loadingLayout;

  @NonNull
  public final TextInputEditText receivedFrom;

  @NonNull
  public final TextInputEditText remarks;

  @NonNull
  public final LinearLayout remarksLayout;

  /**
   * Null when the bound tree has no second_layout; like firstLayout it needs a null check before
   * use.
   */
  @Nullable
  public final LinearLayout secondLayout;

  @NonNull
  public final MaterialAutoCompleteTextView selectVehicle;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextInputEditText totalQuantity;

  @NonNull
  public final TextInputLayout vehicleInputLayout;

  /**
   * Only firstLayout and secondLayout may be null here, matching their annotations; all other
   * arguments were checked by bind.
   */
  private FragmentJuteAcknowledgementBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText dpcName, @Nullable LinearLayout firstLayout,
      @NonNull CustomLoaderLayoutBinding loadingLayout, @NonNull TextInputEditText receivedFrom,
      @NonNull TextInputEditText remarks, @NonNull LinearLayout remarksLayout,
      @Nullable LinearLayout secondLayout, @NonNull MaterialAutoCompleteTextView selectVehicle,
      @NonNull MaterialButton submitButton, @NonNull TextInputEditText totalQuantity,
      @NonNull TextInputLayout vehicleInputLayout) {
    this.rootView = rootView;
    this.dpcName = dpcName;
    this.firstLayout = firstLayout;
    this.loadingLayout = loadingLayout;
    this.receivedFrom = receivedFrom;
    this.remarks = remarks;
    this.remarksLayout = remarksLayout;
    this.secondLayout = secondLayout;
    this.selectVehicle = selectVehicle;
    this.submitButton = submitButton;
    this.totalQuantity = totalQuantity;
    this.vehicleInputLayout = vehicleInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view given to bind, after its cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentJuteAcknowledgementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the tree detached and without container layout params.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, since addView is then called on it;
   * the inflater itself never attaches.
   */
  @NonNull
  public static FragmentJuteAcknowledgementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_jute_acknowledgement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Required ids are checked in order and the first one missing ends binding with the exception
   * below; the two optional layouts never cause a failure.
   */
  @NonNull
  public static FragmentJuteAcknowledgementBinding bind(@NonNull View rootView) {
    // Set before each required lookup so that, after a break, it names the view that was missing.
    int id;
    missingId: {
      id = R.id.dpc_name;
      TextInputEditText dpcName = ViewBindings.findChildViewById(rootView, id);
      if (dpcName == null) {
        break missingId;
      }

      // Optional: may be absent in some layout variants
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, R.id.first_layout);

      // The optional lookup above does not assign id, so id still holds dpc_name until this line,
      // and no failure can ever name first_layout.
      id = R.id.loading_layout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // Wrapped only after the null check, so the nested bind never receives null.
      CustomLoaderLayoutBinding binding_loadingLayout = CustomLoaderLayoutBinding.bind(loadingLayout);

      id = R.id.received_from;
      TextInputEditText receivedFrom = ViewBindings.findChildViewById(rootView, id);
      if (receivedFrom == null) {
        break missingId;
      }

      id = R.id.remarks;
      TextInputEditText remarks = ViewBindings.findChildViewById(rootView, id);
      if (remarks == null) {
        break missingId;
      }

      id = R.id.remarks_layout;
      LinearLayout remarksLayout = ViewBindings.findChildViewById(rootView, id);
      if (remarksLayout == null) {
        break missingId;
      }

      // Optional: may be absent in some layout variants
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, R.id.second_layout);

      // The second_layout lookup left id untouched as well; it is reassigned here before the next
      // required check.
      id = R.id.select_vehicle;
      MaterialAutoCompleteTextView selectVehicle = ViewBindings.findChildViewById(rootView, id);
      if (selectVehicle == null) {
        break missingId;
      }

      id = R.id.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.total_quantity;
      TextInputEditText totalQuantity = ViewBindings.findChildViewById(rootView, id);
      if (totalQuantity == null) {
        break missingId;
      }

      id = R.id.vehicle_input_layout;
      TextInputLayout vehicleInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (vehicleInputLayout == null) {
        break missingId;
      }

      // firstLayout and secondLayout may reach the constructor as null; every other argument
      // passed its null check, and the root must be a ConstraintLayout for the cast to succeed.
      return new FragmentJuteAcknowledgementBinding((ConstraintLayout) rootView, dpcName,
          firstLayout, binding_loadingLayout, receivedFrom, remarks, remarksLayout, secondLayout,
          selectVehicle, submitButton, totalQuantity, vehicleInputLayout);
    }
    // Converts the failing numeric id to its resource name so the message identifies the missing
    // view; for example, a layout without submit_button is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
