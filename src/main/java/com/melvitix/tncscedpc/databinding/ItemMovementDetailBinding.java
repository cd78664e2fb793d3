/*
 * Wraps the item_movement_detail layout, a CardView with a bag count text, an add button, a
 * LinearLayout container and a product name text, and exposes each one as a typed final field.
 * inflate builds the tree and passes it to bind, which finds every child before the instance is
 * created or throws naming the first missing one.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvitix.tncscedpc.R;

public final class ItemMovementDetailBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView bagsCount;

  @NonNull
  public final ImageButton btnAddGunny;

  @NonNull
  public final LinearLayout gunnyListContainer;

  @NonNull
  public final TextView textProductName;

  private ItemMovementDetailBinding(@NonNull CardView rootView, @NonNull TextView bagsCount,
      @NonNull ImageButton btnAddGunny, @NonNull LinearLayout gunnyListContainer,
      @NonNull TextView textProductName) {
    this.rootView = rootView;
    this.bagsCount = bagsCount;
    this.btnAddGunny = btnAddGunny;
    this.gunnyListContainer = gunnyListContainer;
    this.textProductName = textProductName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMovementDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the card is inflated without container layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMovementDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the inflater returns the card rather than parent. Any attach
    // happens below, and bind always gets the card.
    View root = inflater.inflate(R.layout.item_movement_detail, parent, false);
    // parent is dereferenced only here, so a null parent is accepted only when attachToParent is
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMovementDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child view; stops at the first missing id.
    int id;
    missingId: {
      // Each failed lookup breaks out of the labeled block with id left at the failed id; for
      // example, a layout lacking btnAddGunny reports btnAddGunny even if later ids are also
      // absent.
      id = R.id.bagsCount;
      TextView bagsCount = ViewBindings.findChildViewById(rootView, id);
      if (bagsCount == null) {
        break missingId;
      }

      id = R.id.btnAddGunny;
      ImageButton btnAddGunny = ViewBindings.findChildViewById(rootView, id);
      if (btnAddGunny == null) {
        break missingId;
      }

      id = R.id.gunnyListContainer;
      LinearLayout gunnyListContainer = ViewBindings.findChildViewById(rootView, id);
      if (gunnyListContainer == null) {
        break missingId;
      }

      id = R.id.textProductName;
      TextView textProductName = ViewBindings.findChildViewById(rootView, id);
      if (textProductName == null) {
        break missingId;
      }

      // The cast requires the root element of item_movement_detail to be a CardView.
      return new ItemMovementDetailBinding((CardView) rootView, bagsCount, btnAddGunny,
          gunnyListContainer, textProductName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
