/*
 * Binds a small gunny card that holds a remove button and a bag text view under a CardView root.
 * bind checks the button first and the text second. If either is missing, it throws a
 * NullPointerException naming that view's resource id, so a returned binding has both.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvitix.tncscedpc.R;

public final class ItemGunnyBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton btnRemoveGunny;

  @NonNull
  public final TextView textGunnyBag;

  private ItemGunnyBinding(@NonNull CardView rootView, @NonNull ImageButton btnRemoveGunny,
      @NonNull TextView textGunnyBag) {
    this.rootView = rootView;
    this.btnRemoveGunny = btnRemoveGunny;
    this.textGunnyBag = textGunnyBag;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGunnyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGunnyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; when attachToParent is true, parent must
    // not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_gunny, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGunnyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnRemoveGunny;
      ImageButton btnRemoveGunny = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveGunny == null) {
        break missingId;
      }

      // Reached only after the button was found, so a failure here reports textGunnyBag.
      id = R.id.textGunnyBag;
      TextView textGunnyBag = ViewBindings.findChildViewById(rootView, id);
      if (textGunnyBag == null) {
        break missingId;
      }

      // rootView has to be a CardView for this cast to succeed.
      return new ItemGunnyBinding((CardView) rootView, btnRemoveGunny, textGunnyBag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
