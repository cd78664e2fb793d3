/*
 * Holds typed references to the three text views of a gunny procurement list row. inflate builds
 * the row from its layout and hands it to bind. bind finds each text view by id in order and
 * throws, naming the first one that is absent, so a returned binding never holds a null view.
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

/**
 * An instance does not change after it is built, and bind is the only caller of the private
 * constructor.
 */
public final class AdapterGunnyProcurementListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textOfGunnyId;

  @NonNull
  public final TextView textOfGunnyType;

  @NonNull
  public final TextView textOfGunnyWeight;

  private AdapterGunnyProcurementListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textOfGunnyId, @NonNull TextView textOfGunnyType,
      @NonNull TextView textOfGunnyWeight) {
    this.rootView = rootView;
    this.textOfGunnyId = textOfGunnyId;
    this.textOfGunnyType = textOfGunnyType;
    this.textOfGunnyWeight = textOfGunnyWeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterGunnyProcurementListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the caller adds the row to its container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterGunnyProcurementListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the row root, not the parent, is what gets bound. Attaching
    // happens below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.adapter_gunny_procurement_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterGunnyProcurementListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported after the block.
    int id;
    // A failed lookup breaks out with id still naming the missing view; for example, it names
    // text_of_gunny_type when only that one is absent.
    missingId: {
      id = R.id.text_of_gunny_id;
      TextView textOfGunnyId = ViewBindings.findChildViewById(rootView, id);
      if (textOfGunnyId == null) {
        break missingId;
      }

      id = R.id.text_of_gunny_type;
      TextView textOfGunnyType = ViewBindings.findChildViewById(rootView, id);
      if (textOfGunnyType == null) {
        break missingId;
      }

      id = R.id.text_of_gunny_weight;
      TextView textOfGunnyWeight = ViewBindings.findChildViewById(rootView, id);
      if (textOfGunnyWeight == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view error.
      return new AdapterGunnyProcurementListBinding((ConstraintLayout) rootView, textOfGunnyId,
          textOfGunnyType, textOfGunnyWeight);
    }
    // Reached only by a break; the int id becomes its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
