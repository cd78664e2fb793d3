/*
 * Binds a gunny detail card: a delete button plus four text views for bags, gunny, product and
 * variety, held under a MaterialCardView root. Both inflate overloads lead into bind, which
 * resolves the five ids in field order. It either returns a full binding or throws with the name
 * of the first missing id; the finished object exposes the found views as final fields.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.melvitix.tncscedpc.R;

public final class ItemGunnyDetailBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton ivDelete;

  @NonNull
  public final TextView tvBags;

  @NonNull
  public final TextView tvGunny;

  @NonNull
  public final TextView tvProduct;

  @NonNull
  public final TextView tvVariety;

  private ItemGunnyDetailBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton ivDelete, @NonNull TextView tvBags, @NonNull TextView tvGunny,
      @NonNull TextView tvProduct, @NonNull TextView tvVariety) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.tvBags = tvBags;
    this.tvGunny = tvGunny;
    this.tvProduct = tvProduct;
    this.tvVariety = tvVariety;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGunnyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root neither gets layout parameters from a
    // parent nor is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGunnyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gunny_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGunnyDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before every lookup lets the shared throw below report the right view; e.g. if
      // ivDelete and tvBags exist but tvGunny does not, id is R.id.tvGunny at the break.
      id = R.id.ivDelete;
      MaterialButton ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tvBags;
      TextView tvBags = ViewBindings.findChildViewById(rootView, id);
      if (tvBags == null) {
        break missingId;
      }

      id = R.id.tvGunny;
      TextView tvGunny = ViewBindings.findChildViewById(rootView, id);
      if (tvGunny == null) {
        break missingId;
      }

      id = R.id.tvProduct;
      TextView tvProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvProduct == null) {
        break missingId;
      }

      id = R.id.tvVariety;
      TextView tvVariety = ViewBindings.findChildViewById(rootView, id);
      if (tvVariety == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a MaterialCardView.
      return new ItemGunnyDetailBinding((MaterialCardView) rootView, ivDelete, tvBags, tvGunny,
          tvProduct, tvVariety);
    }
    // Turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
