/*
 * Binds the two TextViews of the gunny_list_row layout, gunny_count and gunny_label, to fields of
 * a binding whose root is a LinearLayout. inflate inflates the row and passes it to bind. bind
 * returns a binding only when both children are found; otherwise it throws a NullPointerException
 * naming the first id that is missing.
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

public final class GunnyListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gunnyCount;

  @NonNull
  public final TextView gunnyLabel;

  private GunnyListRowBinding(@NonNull LinearLayout rootView, @NonNull TextView gunnyCount,
      @NonNull TextView gunnyLabel) {
    this.rootView = rootView;
    this.gunnyCount = gunnyCount;
    this.gunnyLabel = gunnyLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GunnyListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GunnyListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the row itself because attachToRoot is false; parent only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.gunny_list_row, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GunnyListRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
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

      // The cast requires the row's root to be a LinearLayout.
      return new GunnyListRowBinding((LinearLayout) rootView, gunnyCount, gunnyLabel);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
