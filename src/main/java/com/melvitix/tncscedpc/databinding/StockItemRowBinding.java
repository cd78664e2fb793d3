/*
 * Binds a stock row layout with a ConstraintLayout root, exposing four TextViews for a product
 * name and its procured, moved and ground stock quantities. inflate creates the row and calls
 * bind. bind finds the four views by id, then either returns a binding with every field non-null
 * or throws a NullPointerException naming the first missing id.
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

import com.melvitix.tncscedpc.R;

public final class StockItemRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView groundStock;

  @NonNull
  public final TextView movedQuantity;

  @NonNull
  public final TextView procuredQuantity;

  @NonNull
  public final TextView productName;

  private StockItemRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView groundStock,
      @NonNull TextView movedQuantity, @NonNull TextView procuredQuantity,
      @NonNull TextView productName) {
    this.rootView = rootView;
    this.groundStock = groundStock;
    this.movedQuantity = movedQuantity;
    this.procuredQuantity = procuredQuantity;
    this.productName = productName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the row is created detached and with no parent layout
   * params.
   */
  @NonNull
  public static StockItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the row gets layout params from it. Attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.stock_item_row, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockItemRowBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the shared error path with the id that was missing.
    int id;
    missingId: {
      // The lookups stop at the first miss. For example, with ground_stock and moved_quantity
      // present but procured_quantity missing, that id is the one reported and product_name is
      // never looked up.
      id = R.id.ground_stock;
      TextView groundStock = ViewBindings.findChildViewById(rootView, id);
      if (groundStock == null) {
        break missingId;
      }

      id = R.id.moved_quantity;
      TextView movedQuantity = ViewBindings.findChildViewById(rootView, id);
      if (movedQuantity == null) {
        break missingId;
      }

      id = R.id.procured_quantity;
      TextView procuredQuantity = ViewBindings.findChildViewById(rootView, id);
      if (procuredQuantity == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException after
      // all four lookups succeed.
      return new StockItemRowBinding((ConstraintLayout) rootView, groundStock, movedQuantity,
          procuredQuantity, productName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
