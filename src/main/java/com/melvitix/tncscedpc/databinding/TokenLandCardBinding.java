/*
 * Holds typed references to the views of the token_land_card layout: a CardView root with fifteen
 * children, made up of TextViews, LinearLayouts and one CheckBox. Both inflate overloads inflate
 * the layout, optionally add it to a parent, and pass the root to bind. bind looks up every child
 * by id in a fixed order and builds the binding only when all of them are found. Otherwise it
 * stops at the first gap and throws a NullPointerException naming that id, so callers never
 * receive a binding with a null field.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvitix.tncscedpc.R;

public final class TokenLandCardBinding implements ViewBinding {
  /**
   * The CardView passed to bind and returned by getRoot; it is stored apart from the child fields
   * because the root is not looked up by id.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cardHeader;

  @NonNull
  public final LinearLayout cardHeaderLayout;

  @NonNull
  public final LinearLayout farmerNameLayout;

  @NonNull
  public final CheckBox itemCheckbox;

  @NonNull
  public final TextView landAcre;

  @NonNull
  public final TextView landAcreLabel;

  @NonNull
  public final TextView ownerLabel;

  @NonNull
  public final LinearLayout ownerLayout;

  @NonNull
  public final TextView ownership;

  @NonNull
  public final TextView subdivision;

  @NonNull
  public final TextView subdivisionLabel;

  @NonNull
  public final LinearLayout subdivisionLayout;

  @NonNull
  public final TextView yield;

  @NonNull
  public final TextView yieldLabel;

  @NonNull
  public final LinearLayout yieldLayout;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup has returned a view; every public field is therefore non-null.
   */
  private TokenLandCardBinding(@NonNull CardView rootView, @NonNull TextView cardHeader,
      @NonNull LinearLayout cardHeaderLayout, @NonNull LinearLayout farmerNameLayout,
      @NonNull CheckBox itemCheckbox, @NonNull TextView landAcre, @NonNull TextView landAcreLabel,
      @NonNull TextView ownerLabel, @NonNull LinearLayout ownerLayout,
      @NonNull TextView ownership, @NonNull TextView subdivision,
      @NonNull TextView subdivisionLabel, @NonNull LinearLayout subdivisionLayout,
      @NonNull TextView yield, @NonNull TextView yieldLabel, @NonNull LinearLayout yieldLayout) {
    this.rootView = rootView;
    this.cardHeader = cardHeader;
    this.cardHeaderLayout = cardHeaderLayout;
    this.farmerNameLayout = farmerNameLayout;
    this.itemCheckbox = itemCheckbox;
    this.landAcre = landAcre;
    this.landAcreLabel = landAcreLabel;
    this.ownerLabel = ownerLabel;
    this.ownerLayout = ownerLayout;
    this.ownership = ownership;
    this.subdivision = subdivision;
    this.subdivisionLabel = subdivisionLabel;
    this.subdivisionLayout = subdivisionLayout;
    this.yield = yield;
    this.yieldLabel = yieldLabel;
    this.yieldLayout = yieldLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static TokenLandCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TokenLandCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so LayoutInflater can build layout params of
    // the parent's kind for the root without adding it; attaching happens by hand below, which
    // keeps the returned view the layout root rather than the parent.
    View root = inflater.inflate(R.layout.token_land_card, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any CardView holding views with all fifteen ids, whether it was inflated here or
   * elsewhere.
   */
  @NonNull
  public static TokenLandCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.card_header;
      // id is assigned before each lookup so that on a break it still holds the id that failed; if
      // card_header is found but card_header_layout is not, the error names card_header_layout and
      // no later id is checked.
      TextView cardHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardHeader == null) {
        break missingId;
      }

      id = R.id.card_header_layout;
      LinearLayout cardHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardHeaderLayout == null) {
        break missingId;
      }

      id = R.id.farmer_name_layout;
      LinearLayout farmerNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (farmerNameLayout == null) {
        break missingId;
      }

      id = R.id.item_checkbox;
      CheckBox itemCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckbox == null) {
        break missingId;
      }

      id = R.id.land_acre;
      TextView landAcre = ViewBindings.findChildViewById(rootView, id);
      if (landAcre == null) {
        break missingId;
      }

      id = R.id.land_acre_label;
      TextView landAcreLabel = ViewBindings.findChildViewById(rootView, id);
      if (landAcreLabel == null) {
        break missingId;
      }

      id = R.id.owner_label;
      TextView ownerLabel = ViewBindings.findChildViewById(rootView, id);
      if (ownerLabel == null) {
        break missingId;
      }

      id = R.id.owner_layout;
      LinearLayout ownerLayout = ViewBindings.findChildViewById(rootView, id);
      if (ownerLayout == null) {
        break missingId;
      }

      id = R.id.ownership;
      TextView ownership = ViewBindings.findChildViewById(rootView, id);
      if (ownership == null) {
        break missingId;
      }

      id = R.id.subdivision;
      TextView subdivision = ViewBindings.findChildViewById(rootView, id);
      if (subdivision == null) {
        break missingId;
      }

      id = R.id.subdivision_label;
      TextView subdivisionLabel = ViewBindings.findChildViewById(rootView, id);
      if (subdivisionLabel == null) {
        break missingId;
      }

      id = R.id.subdivision_layout;
      LinearLayout subdivisionLayout = ViewBindings.findChildViewById(rootView, id);
      if (subdivisionLayout == null) {
        break missingId;
      }

      id = R.id.yield;
      TextView yield = ViewBindings.findChildViewById(rootView, id);
      if (yield == null) {
        break missingId;
      }

      id = R.id.yield_label;
      TextView yieldLabel = ViewBindings.findChildViewById(rootView, id);
      if (yieldLabel == null) {
        break missingId;
      }

      id = R.id.yield_layout;
      LinearLayout yieldLayout = ViewBindings.findChildViewById(rootView, id);
      if (yieldLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a CardView, even after every child
      // was found.
      return new TokenLandCardBinding((CardView) rootView, cardHeader, cardHeaderLayout,
          farmerNameLayout, itemCheckbox, landAcre, landAcreLabel, ownerLabel, ownerLayout,
          ownership, subdivision, subdivisionLabel, subdivisionLayout, yield, yieldLabel,
          yieldLayout);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message, and throws Resources.NotFoundException if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
