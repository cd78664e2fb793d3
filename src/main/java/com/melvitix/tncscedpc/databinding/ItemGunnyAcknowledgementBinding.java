/*
 * Binds a gunny acknowledgement card: the root card, a count input with its layout, a header and
 * short-name text, and a remarks input with its layout. Callers get an instance from either
 * inflate, which inflates and then binds, or from bind on a view that already exists. bind needs
 * all six ids to resolve under the root; the first one that is absent ends the search and raises
 * an exception naming it.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melvitix.tncscedpc.R;

public final class ItemGunnyAcknowledgementBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextInputEditText gunnyCount;

  @NonNull
  public final TextInputLayout gunnyCountLayout;

  @NonNull
  public final TextView gunnyTypeHeader;

  @NonNull
  public final TextView gunnyTypeShortName;

  @NonNull
  public final TextInputEditText remarks;

  @NonNull
  public final TextInputLayout remarksLayout;

  private ItemGunnyAcknowledgementBinding(@NonNull MaterialCardView rootView,
      @NonNull TextInputEditText gunnyCount, @NonNull TextInputLayout gunnyCountLayout,
      @NonNull TextView gunnyTypeHeader, @NonNull TextView gunnyTypeShortName,
      @NonNull TextInputEditText remarks, @NonNull TextInputLayout remarksLayout) {
    this.rootView = rootView;
    this.gunnyCount = gunnyCount;
    this.gunnyCountLayout = gunnyCountLayout;
    this.gunnyTypeHeader = gunnyTypeHeader;
    this.gunnyTypeShortName = gunnyTypeShortName;
    this.remarks = remarks;
    this.remarksLayout = remarksLayout;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGunnyAcknowledgementBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGunnyAcknowledgementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done below rather than by the inflater, and bind then runs on the same root
    // either way.
    View root = inflater.inflate(R.layout.item_gunny_acknowledgement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGunnyAcknowledgementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order: gunny_count, its layout, header, short name, remarks,
      // remarks layout; only the first missing one is reported even if several are absent.
      id = R.id.gunny_count;
      TextInputEditText gunnyCount = ViewBindings.findChildViewById(rootView, id);
      if (gunnyCount == null) {
        break missingId;
      }

      id = R.id.gunny_count_layout;
      TextInputLayout gunnyCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (gunnyCountLayout == null) {
        break missingId;
      }

      id = R.id.gunny_type_header;
      TextView gunnyTypeHeader = ViewBindings.findChildViewById(rootView, id);
      if (gunnyTypeHeader == null) {
        break missingId;
      }

      id = R.id.gunny_type_short_name;
      TextView gunnyTypeShortName = ViewBindings.findChildViewById(rootView, id);
      if (gunnyTypeShortName == null) {
        break missingId;
      }

      id = R.id.remarks;
      TextInputEditText remarks = ViewBindings.findChildViewById(rootView, id);
      if (remarks == null) {
        break missingId;
      }

      id = R.id.remarks_layout;
      TextInputLayout remarksLayout = ViewBindings.findChildViewById(rootView, id);
      if (remarksLayout == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or this cast throws ClassCastException after all six
      // lookups have succeeded.
      return new ItemGunnyAcknowledgementBinding((MaterialCardView) rootView, gunnyCount,
          gunnyCountLayout, gunnyTypeHeader, gunnyTypeShortName, remarks, remarksLayout);
    }
    // getResourceName turns the numeric id into its package:id/entry name, e.g. one ending in
    // :id/remarks_layout when only that last view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
