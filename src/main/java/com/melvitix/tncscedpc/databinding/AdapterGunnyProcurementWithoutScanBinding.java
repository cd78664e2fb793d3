/*
 * Holds typed references to the views of one gunny entry row that is filled in by hand rather than
 * by scanning. The row has a spinner, bag count and net weight inputs, calculated weight and
 * tolerance texts, and a minus button. inflate builds the row and passes it to bind. bind looks up
 * all six views by id in a fixed order and either returns them together or throws, naming the
 * first absent id. Unlike the other row bindings here, the root is kept as a plain View and is
 * never cast.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvitix.searchspinner.CustomSpinner;
import com.melvitix.tncscedpc.R;

public final class AdapterGunnyProcurementWithoutScanBinding implements ViewBinding {
  /**
   * Stored without a cast, so bind accepts whatever view type the layout root is.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatButton btnMinus;

  /**
   * Typed as CustomSpinner, so the view under gunny_lookup_spinner must be of that class, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CustomSpinner gunnyLookupSpinner;

  @NonNull
  public final EditText inputOfNoOfBags;

  @NonNull
  public final TextView textCalculatedWeight;

  /**
   * Typed as EditText, so it accepts input in the same way as inputOfNoOfBags.
   */
  @NonNull
  public final EditText textOfNetWeight;

  @NonNull
  public final TextView textToleranceInfo;

  private AdapterGunnyProcurementWithoutScanBinding(@NonNull View rootView,
      @NonNull AppCompatButton btnMinus, @NonNull CustomSpinner gunnyLookupSpinner,
      @NonNull EditText inputOfNoOfBags, @NonNull TextView textCalculatedWeight,
      @NonNull EditText textOfNetWeight, @NonNull TextView textToleranceInfo) {
    this.rootView = rootView;
    this.btnMinus = btnMinus;
    this.gunnyLookupSpinner = gunnyLookupSpinner;
    this.inputOfNoOfBags = inputOfNoOfBags;
    this.textCalculatedWeight = textCalculatedWeight;
    this.textOfNetWeight = textOfNetWeight;
    this.textToleranceInfo = textToleranceInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterGunnyProcurementWithoutScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the caller must add the row to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterGunnyProcurementWithoutScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the row root itself is bound. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.adapter_gunny_procurement_without_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterGunnyProcurementWithoutScanBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported after the block.
    int id;
    // A failed lookup leaves id on the missing view and breaks out. For example, a row without
    // text_tolerance_info passes the first five checks and reports that id.
    missingId: {
      id = R.id.btn_minus;
      AppCompatButton btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.gunny_lookup_spinner;
      CustomSpinner gunnyLookupSpinner = ViewBindings.findChildViewById(rootView, id);
      if (gunnyLookupSpinner == null) {
        break missingId;
      }

      id = R.id.input_of_no_of_bags;
      EditText inputOfNoOfBags = ViewBindings.findChildViewById(rootView, id);
      if (inputOfNoOfBags == null) {
        break missingId;
      }

      id = R.id.text_calculated_weight;
      TextView textCalculatedWeight = ViewBindings.findChildViewById(rootView, id);
      if (textCalculatedWeight == null) {
        break missingId;
      }

      id = R.id.text_of_net_weight;
      EditText textOfNetWeight = ViewBindings.findChildViewById(rootView, id);
      if (textOfNetWeight == null) {
        break missingId;
      }

      id = R.id.text_tolerance_info;
      TextView textToleranceInfo = ViewBindings.findChildViewById(rootView, id);
      if (textToleranceInfo == null) {
        break missingId;
      }

      // The root is passed exactly as received, with no cast, so this return cannot fail on the
      // root's type.
      return new AdapterGunnyProcurementWithoutScanBinding(rootView, btnMinus, gunnyLookupSpinner,
          inputOfNoOfBags, textCalculatedWeight, textOfNetWeight, textToleranceInfo);
    }
    // Reached only through a break; the resource name makes the error message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
