/*
 * Binds a CardView-rooted layout, exposing seven child views: a ConstraintLayout, label and value
 * text views for a transaction id and a vehicle number, and one LinearLayout for each. inflate
 * creates the tree and calls bind. bind finds each child by id in the order of the fields, then
 * either builds the binding through the private constructor or throws a NullPointerException
 * naming the first id that was not found. Each field is final and non-null once bind returns.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvitix.tncscedpc.R;

public final class ScannedGunnyMovCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout firstLayout;

  @NonNull
  public final TextView transId;

  @NonNull
  public final TextView transIdLabel;

  @NonNull
  public final LinearLayout transIdLayout;

  @NonNull
  public final TextView vehicleNoFrom;

  @NonNull
  public final TextView vehicleNoLabel;

  @NonNull
  public final LinearLayout vehicleNoLayout;

  private ScannedGunnyMovCardBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout firstLayout, @NonNull TextView transId,
      @NonNull TextView transIdLabel, @NonNull LinearLayout transIdLayout,
      @NonNull TextView vehicleNoFrom, @NonNull TextView vehicleNoLabel,
      @NonNull LinearLayout vehicleNoLayout) {
    this.rootView = rootView;
    this.firstLayout = firstLayout;
    this.transId = transId;
    this.transIdLabel = transIdLabel;
    this.transIdLayout = transIdLayout;
    this.vehicleNoFrom = vehicleNoFrom;
    this.vehicleNoLabel = vehicleNoLabel;
    this.vehicleNoLayout = vehicleNoLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the card is created detached, and the caller adds
   * getRoot() where it is needed.
   */
  @NonNull
  public static ScannedGunnyMovCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScannedGunnyMovCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a list's ViewGroup as parent with attachToParent false gives the card that parent's
    // layout params without adding it, which is the usual way to create a row that a list will
    // attach itself.
    View root = inflater.inflate(R.layout.scanned_gunny_mov_card, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must itself be a CardView. The seven ids are searched for among its
   * descendants.
   */
  @NonNull
  public static ScannedGunnyMovCardBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the shared error path with the id that was missing.
    int id;
    missingId: {
      // Example: if first_layout and trans_id are found but trans_id_label is missing, id holds
      // R.id.trans_id_label when the block is left, so that is the name in the exception and the
      // last four ids are not checked.
      id = R.id.first_layout;
      ConstraintLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.trans_id;
      TextView transId = ViewBindings.findChildViewById(rootView, id);
      if (transId == null) {
        break missingId;
      }

      id = R.id.trans_id_label;
      TextView transIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (transIdLabel == null) {
        break missingId;
      }

      id = R.id.trans_id_layout;
      LinearLayout transIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (transIdLayout == null) {
        break missingId;
      }

      id = R.id.vehicle_no_from;
      TextView vehicleNoFrom = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNoFrom == null) {
        break missingId;
      }

      id = R.id.vehicle_no_label;
      TextView vehicleNoLabel = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNoLabel == null) {
        break missingId;
      }

      id = R.id.vehicle_no_layout;
      LinearLayout vehicleNoLayout = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNoLayout == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast throws ClassCastException if the
      // root is not a CardView.
      return new ScannedGunnyMovCardBinding((CardView) rootView, firstLayout, transId,
          transIdLabel, transIdLayout, vehicleNoFrom, vehicleNoLabel, vehicleNoLayout);
    }
    // id here is always the lookup that failed, set just before its break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
