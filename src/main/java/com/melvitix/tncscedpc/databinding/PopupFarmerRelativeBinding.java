/*
 * Binds the popup_farmer_relative layout: a LinearLayout root with cancel, farmer and relative
 * buttons and title and message TextViews. inflate creates the views and hands the root to bind.
 * bind looks up the five children by ID, stops with a NullPointerException at the first one not
 * found, and otherwise builds the binding through the private constructor.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvitix.tncscedpc.R;

public final class PopupFarmerRelativeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnFarmer;

  @NonNull
  public final Button btnRelative;

  /**
   * The same view as the root returned by getRoot, exposed under this name too; bind assigns it by
   * cast, not by lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, and only reached from bind once all five looked-up views are known to be non-null.
   */
  private PopupFarmerRelativeBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnFarmer, @NonNull Button btnRelative, @NonNull LinearLayout rootLayout,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnFarmer = btnFarmer;
    this.btnRelative = btnRelative;
    this.rootLayout = rootLayout;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFarmerRelativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater is told not to attach, so it returns the popup root itself; a true
   * attachToParent then adds that root to parent, which must be non-null.
   */
  @NonNull
  public static PopupFarmerRelativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_farmer_relative, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFarmerRelativeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Lookups run buttons first, then message and title, so with several views missing the
    // earliest in this order is the one named.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnFarmer;
      Button btnFarmer = ViewBindings.findChildViewById(rootView, id);
      if (btnFarmer == null) {
        break missingId;
      }

      id = R.id.btnRelative;
      Button btnRelative = ViewBindings.findChildViewById(rootView, id);
      if (btnRelative == null) {
        break missingId;
      }

      // Taken from the root by cast, with id left unchanged, so it can never be the ID reported. A
      // root that is not a LinearLayout throws ClassCastException here, after the three button
      // lookups have passed.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView appears twice, as the root and as rootLayout.
      return new PopupFarmerRelativeBinding((LinearLayout) rootView, btnCancel, btnFarmer,
          btnRelative, rootLayout, tvMessage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
