/*
 * Binds the movement_product_entry layout to final fields: a LinearLayout root holding a bags
 * EditText, a scan button and three TextViews. inflate turns the layout into views and passes the
 * root to bind. bind looks up the five children by ID in a fixed order and only then calls the
 * private constructor. If any child is absent, bind throws a NullPointerException naming the first
 * missing ID, so a returned binding never holds a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.melvitix.tncscedpc.R;

public final class MovementProductEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inputBags;

  @NonNull
  public final MaterialButton scanButton;

  @NonNull
  public final TextView textProduct;

  @NonNull
  public final TextView textQuantity;

  @NonNull
  public final TextView textVariety;

  /**
   * Stores the references without checks; bind has verified each one before calling it.
   */
  private MovementProductEntryBinding(@NonNull LinearLayout rootView, @NonNull EditText inputBags,
      @NonNull MaterialButton scanButton, @NonNull TextView textProduct,
      @NonNull TextView textQuantity, @NonNull TextView textVariety) {
    this.rootView = rootView;
    this.inputBags = inputBags;
    this.scanButton = scanButton;
    this.textProduct = textProduct;
    this.textQuantity = textQuantity;
    this.textVariety = textVariety;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MovementProductEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false so that LayoutInflater returns the new entry rather than parent. When
   * attachToParent is true the entry is added by hand, and parent must then be non-null.
   */
  @NonNull
  public static MovementProductEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.movement_product_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovementProductEntryBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Lookup order is input_bags, scan_button, text_product, text_quantity, text_variety, and it
    // decides which ID is reported when several children are missing.
    missingId: {
      id = R.id.input_bags;
      EditText inputBags = ViewBindings.findChildViewById(rootView, id);
      if (inputBags == null) {
        break missingId;
      }

      id = R.id.scan_button;
      MaterialButton scanButton = ViewBindings.findChildViewById(rootView, id);
      if (scanButton == null) {
        break missingId;
      }

      id = R.id.text_product;
      TextView textProduct = ViewBindings.findChildViewById(rootView, id);
      if (textProduct == null) {
        break missingId;
      }

      id = R.id.text_quantity;
      TextView textQuantity = ViewBindings.findChildViewById(rootView, id);
      if (textQuantity == null) {
        break missingId;
      }

      id = R.id.text_variety;
      TextView textVariety = ViewBindings.findChildViewById(rootView, id);
      if (textVariety == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when all five
      // children were found.
      return new MovementProductEntryBinding((LinearLayout) rootView, inputBags, scanButton,
          textProduct, textQuantity, textVariety);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
