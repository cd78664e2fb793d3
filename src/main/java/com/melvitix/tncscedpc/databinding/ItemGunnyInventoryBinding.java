/*
 * Binds a gunny inventory row whose root is a LinearLayout holding four text views: count, label,
 * received and used. inflate creates the row from its layout and passes it to bind, which finds
 * each text view by id under the root. bind throws if any one is missing, so callers never get a
 * binding with null fields.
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

import com.melvitix.tncscedpc.R;

public final class ItemGunnyInventoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain TextView here, unlike the gunny_count input in the acknowledgement card; each binding
   * resolves ids only within its own root.
   */
  @NonNull
  public final TextView gunnyCount;

  @NonNull
  public final TextView gunnyLabel;

  @NonNull
  public final TextView gunnyReceived;

  @NonNull
  public final TextView gunnyUsed;

  private ItemGunnyInventoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView gunnyCount, @NonNull TextView gunnyLabel,
      @NonNull TextView gunnyReceived, @NonNull TextView gunnyUsed) {
    this.rootView = rootView;
    this.gunnyCount = gunnyCount;
    this.gunnyLabel = gunnyLabel;
    this.gunnyReceived = gunnyReceived;
    this.gunnyUsed = gunnyUsed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGunnyInventoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGunnyInventoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the root is returned detached; when it is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_gunny_inventory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGunnyInventoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Searching stops at the first null, and later ids are not checked, so the message names one
      // view only.
      id = R.id.gunny_count;
      TextView gunnyCount = ViewBindings.findChildViewById(rootView, id);
      if (gunnyCount == null) {
        break missingId;
      }

      id = R.id.gunny_label;
      TextView gunnyLabel = ViewBindings.findChildViewById(rootView, id);
      if (gunnyLabel == null) {
        break missingId;
      }

      id = R.id.gunny_received;
      TextView gunnyReceived = ViewBindings.findChildViewById(rootView, id);
      if (gunnyReceived == null) {
        break missingId;
      }

      id = R.id.gunny_used;
      TextView gunnyUsed = ViewBindings.findChildViewById(rootView, id);
      if (gunnyUsed == null) {
        break missingId;
      }

      return new ItemGunnyInventoryBinding((LinearLayout) rootView, gunnyCount, gunnyLabel,
          gunnyReceived, gunnyUsed);
    }
    // E.g. a row that lacks gunny_used reports a name ending in :id/gunny_used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
