/*
 * Binds the gunny_list_card layout's divider, header text and nb_layout container to fields of a
 * binding rooted at a CardView. inflate hands the inflated root to bind, which looks up the three
 * children in order. It builds the binding only if each one is found; otherwise it throws a
 * NullPointerException carrying the first missing id's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.melvitix.tncscedpc.R;

public final class GunnyListCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final TextView headerText;

  /**
   * Typed as LinearLayout, so child views can be added to it or removed from it through this field
   * without a cast.
   */
  @NonNull
  public final LinearLayout nbLayout;

  private GunnyListCardBinding(@NonNull CardView rootView, @NonNull MaterialDivider divider,
      @NonNull TextView headerText, @NonNull LinearLayout nbLayout) {
    this.rootView = rootView;
    this.divider = divider;
    this.headerText = headerText;
    this.nbLayout = nbLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GunnyListCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching returns a detached card that the caller must place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GunnyListCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the card, not parent, is returned; attaching, when requested, is
    // done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.gunny_list_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GunnyListCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.nb_layout;
      LinearLayout nbLayout = ViewBindings.findChildViewById(rootView, id);
      if (nbLayout == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a CardView.
      return new GunnyListCardBinding((CardView) rootView, divider, headerText, nbLayout);
    }
    // Turns the recorded id into a name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
