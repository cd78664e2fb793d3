/*
 * Binds R.layout.dialog_add_gunny, whose LinearLayout root holds eighteen required views. These
 * are five TextInputLayout wrappers, two TextInputEditText fields, three
 * MaterialAutoCompleteTextView inputs, seven TextViews and one nested LinearLayout. The inflate
 * overloads build the layout and pass the root to bind, which resolves each view by ID in a fixed
 * order and hands them to the private constructor. Any absent ID makes bind throw, so a returned
 * binding never holds a null view. The binding only holds references; it reads and writes nothing
 * in these views itself.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melvitix.tncscedpc.R;

public final class DialogAddGunnyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names are camelCase for both ID styles in this layout: bags_input_layout becomes
   * bagsInputLayout, while editGunnyCount keeps the spelling of its ID, so search the XML by the
   * ID rather than by the field name.
   */
  @NonNull
  public final TextInputLayout bagsInputLayout;

  @NonNull
  public final TextInputEditText editGunnyCount;

  @NonNull
  public final TextInputEditText editTotalWeight;

  @NonNull
  public final TextInputLayout productTypeInputLayout;

  /**
   * Despite the spinner prefix, the three spinner fields are MaterialAutoCompleteTextView
   * instances, so they take adapters and text the way an AutoCompleteTextView does, not through
   * Spinner's selection methods.
   */
  @NonNull
  public final MaterialAutoCompleteTextView spinnerGunnyType;

  @NonNull
  public final MaterialAutoCompleteTextView spinnerProductType;

  @NonNull
  public final MaterialAutoCompleteTextView spinnerVarietyType;

  /**
   * Seven plain TextView fields follow; bind checks only that each exists, not its text or
   * visibility.
   */
  @NonNull
  public final TextView textFormulaInfo;

  @NonNull
  public final TextView textGunnyTareTotal;

  @NonNull
  public final TextView textProductWeight;

  @NonNull
  public final TextView textProductWeightInfo;

  @NonNull
  public final TextView textTareWeightInfo;

  @NonNull
  public final TextView textTotalWeightCalculated;

  @NonNull
  public final TextView textWeightBreakdownTitle;

  @NonNull
  public final TextInputLayout typeInputLayout;

  @NonNull
  public final TextInputLayout varietyTypeInputLayout;

  /**
   * A LinearLayout nested inside the LinearLayout root; it is found among the root's descendants
   * and is a different object from the one getRoot returns.
   */
  @NonNull
  public final LinearLayout weightBreakdownLayout;

  @NonNull
  public final TextInputLayout weightInputLayout;

  /**
   * Private, taking all eighteen views in the order bind resolves them; adding a view to the
   * binding means adding a field, a constructor parameter and a lookup together.
   */
  private DialogAddGunnyBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout bagsInputLayout, @NonNull TextInputEditText editGunnyCount,
      @NonNull TextInputEditText editTotalWeight, @NonNull TextInputLayout productTypeInputLayout,
      @NonNull MaterialAutoCompleteTextView spinnerGunnyType,
      @NonNull MaterialAutoCompleteTextView spinnerProductType,
      @NonNull MaterialAutoCompleteTextView spinnerVarietyType, @NonNull TextView textFormulaInfo,
      @NonNull TextView textGunnyTareTotal, @NonNull TextView textProductWeight,
      @NonNull TextView textProductWeightInfo, @NonNull TextView textTareWeightInfo,
      @NonNull TextView textTotalWeightCalculated, @NonNull TextView textWeightBreakdownTitle,
      @NonNull TextInputLayout typeInputLayout, @NonNull TextInputLayout varietyTypeInputLayout,
      @NonNull LinearLayout weightBreakdownLayout, @NonNull TextInputLayout weightInputLayout) {
    this.rootView = rootView;
    this.bagsInputLayout = bagsInputLayout;
    this.editGunnyCount = editGunnyCount;
    this.editTotalWeight = editTotalWeight;
    this.productTypeInputLayout = productTypeInputLayout;
    this.spinnerGunnyType = spinnerGunnyType;
    this.spinnerProductType = spinnerProductType;
    this.spinnerVarietyType = spinnerVarietyType;
    this.textFormulaInfo = textFormulaInfo;
    this.textGunnyTareTotal = textGunnyTareTotal;
    this.textProductWeight = textProductWeight;
    this.textProductWeightInfo = textProductWeightInfo;
    this.textTareWeightInfo = textTareWeightInfo;
    this.textTotalWeightCalculated = textTotalWeightCalculated;
    this.textWeightBreakdownTitle = textWeightBreakdownTitle;
    this.typeInputLayout = typeInputLayout;
    this.varietyTypeInputLayout = varietyTypeInputLayout;
    this.weightBreakdownLayout = weightBreakdownLayout;
    this.weightInputLayout = weightInputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddGunnyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddGunnyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; passing false keeps the returned view as the root,
    // and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_add_gunny, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddGunnyBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its ID.
    int id;
    missingId: {
      // Order matters for error reporting: if spinnerGunnyType and textFormulaInfo are both
      // missing, the break at spinnerGunnyType fires first and textFormulaInfo is never looked up.
      id = R.id.bags_input_layout;
      TextInputLayout bagsInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (bagsInputLayout == null) {
        break missingId;
      }

      id = R.id.editGunnyCount;
      TextInputEditText editGunnyCount = ViewBindings.findChildViewById(rootView, id);
      if (editGunnyCount == null) {
        break missingId;
      }

      id = R.id.editTotalWeight;
      TextInputEditText editTotalWeight = ViewBindings.findChildViewById(rootView, id);
      if (editTotalWeight == null) {
        break missingId;
      }

      id = R.id.product_type_input_layout;
      TextInputLayout productTypeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (productTypeInputLayout == null) {
        break missingId;
      }

      id = R.id.spinnerGunnyType;
      MaterialAutoCompleteTextView spinnerGunnyType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerGunnyType == null) {
        break missingId;
      }

      id = R.id.spinnerProductType;
      MaterialAutoCompleteTextView spinnerProductType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerProductType == null) {
        break missingId;
      }

      id = R.id.spinnerVarietyType;
      MaterialAutoCompleteTextView spinnerVarietyType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerVarietyType == null) {
        break missingId;
      }

      id = R.id.textFormulaInfo;
      TextView textFormulaInfo = ViewBindings.findChildViewById(rootView, id);
      if (textFormulaInfo == null) {
        break missingId;
      }

      id = R.id.textGunnyTareTotal;
      TextView textGunnyTareTotal = ViewBindings.findChildViewById(rootView, id);
      if (textGunnyTareTotal == null) {
        break missingId;
      }

      id = R.id.textProductWeight;
      TextView textProductWeight = ViewBindings.findChildViewById(rootView, id);
      if (textProductWeight == null) {
        break missingId;
      }

      id = R.id.textProductWeightInfo;
      TextView textProductWeightInfo = ViewBindings.findChildViewById(rootView, id);
      if (textProductWeightInfo == null) {
        break missingId;
      }

      id = R.id.textTareWeightInfo;
      TextView textTareWeightInfo = ViewBindings.findChildViewById(rootView, id);
      if (textTareWeightInfo == null) {
        break missingId;
      }

      id = R.id.textTotalWeightCalculated;
      TextView textTotalWeightCalculated = ViewBindings.findChildViewById(rootView, id);
      if (textTotalWeightCalculated == null) {
        break missingId;
      }

      id = R.id.textWeightBreakdownTitle;
      TextView textWeightBreakdownTitle = ViewBindings.findChildViewById(rootView, id);
      if (textWeightBreakdownTitle == null) {
        break missingId;
      }

      id = R.id.type_input_layout;
      TextInputLayout typeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeInputLayout == null) {
        break missingId;
      }

      id = R.id.variety_type_input_layout;
      TextInputLayout varietyTypeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (varietyTypeInputLayout == null) {
        break missingId;
      }

      id = R.id.weightBreakdownLayout;
      LinearLayout weightBreakdownLayout = ViewBindings.findChildViewById(rootView, id);
      if (weightBreakdownLayout == null) {
        break missingId;
      }

      id = R.id.weight_input_layout;
      TextInputLayout weightInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (weightInputLayout == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new DialogAddGunnyBinding((LinearLayout) rootView, bagsInputLayout, editGunnyCount,
          editTotalWeight, productTypeInputLayout, spinnerGunnyType, spinnerProductType,
          spinnerVarietyType, textFormulaInfo, textGunnyTareTotal, textProductWeight,
          textProductWeightInfo, textTareWeightInfo, textTotalWeightCalculated,
          textWeightBreakdownTitle, typeInputLayout, varietyTypeInputLayout, weightBreakdownLayout,
          weightInputLayout);
    }
    // id holds the last ID assigned before the break, for example R.id.weight_input_layout when
    // only that view is absent, giving a message that ends in package:id/weight_input_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
