/*
 * Wraps movement_gunny_list_card, a ConstraintLayout with two text views, text_gunny_id and
 * text_gunny_type, as typed final fields. inflate builds the tree and bind finds both views or
 * throws.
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

public final class MovementGunnyListCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textGunnyId;

  @NonNull
  public final TextView textGunnyType;

  private MovementGunnyListCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textGunnyId, @NonNull TextView textGunnyType) {
    this.rootView = rootView;
    this.textGunnyId = textGunnyId;
    this.textGunnyType = textGunnyType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MovementGunnyListCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovementGunnyListCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the inflater returns this card's root rather than parent; the add
    // happens below when requested.
    View root = inflater.inflate(R.layout.movement_gunny_list_card, parent, false);
    // parent must be non-null if attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovementGunnyListCardBinding bind(@NonNull View rootView) {
    // Looks up each required child view; stops at the first missing id.
    int id;
    missingId: {
      // A missing text_gunny_id is reported even when text_gunny_type is also absent, since the
      // first failure ends the block.
      id = R.id.text_gunny_id;
      TextView textGunnyId = ViewBindings.findChildViewById(rootView, id);
      if (textGunnyId == null) {
        break missingId;
      }

      id = R.id.text_gunny_type;
      TextView textGunnyType = ViewBindings.findChildViewById(rootView, id);
      if (textGunnyType == null) {
        break missingId;
      }

      // The root element must be a ConstraintLayout for this cast.
      return new MovementGunnyListCardBinding((ConstraintLayout) rootView, textGunnyId,
          textGunnyType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
