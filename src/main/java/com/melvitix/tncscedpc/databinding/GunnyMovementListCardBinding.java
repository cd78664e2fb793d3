/*
 * Binds the eight TextViews of the gunny_movement_list_card layout, four label_ views plus text
 * views for the from and to storage locations, bag count and status, to a binding rooted at a
 * MaterialCardView. inflate inflates the card and hands its root to bind. bind looks the children
 * up one by one and calls the private constructor only when every lookup succeeds; the first
 * failure ends in a NullPointerException carrying that id's resource name. All fields are final,
 * so a binding always points at the views it was built from.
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
import com.melvitix.tncscedpc.R;

public final class GunnyMovementListCardBinding implements ViewBinding {
  /**
   * The card root is kept private and exposed through getRoot with its MaterialCardView type.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView labelAcknowledge;

  @NonNull
  public final TextView labelFromStorageLocation;

  @NonNull
  public final TextView labelNoOfBags;

  @NonNull
  public final TextView labelToStorageLocation;

  @NonNull
  public final TextView textOfFromStorageLocation;

  @NonNull
  public final TextView textOfNoOfBags;

  @NonNull
  public final TextView textOfStatus;

  @NonNull
  public final TextView textOfToStorageLocation;

  /**
   * Private, so callers obtain instances through bind, which has checked all eight views against
   * null first.
   */
  private GunnyMovementListCardBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView labelAcknowledge, @NonNull TextView labelFromStorageLocation,
      @NonNull TextView labelNoOfBags, @NonNull TextView labelToStorageLocation,
      @NonNull TextView textOfFromStorageLocation, @NonNull TextView textOfNoOfBags,
      @NonNull TextView textOfStatus, @NonNull TextView textOfToStorageLocation) {
    this.rootView = rootView;
    this.labelAcknowledge = labelAcknowledge;
    this.labelFromStorageLocation = labelFromStorageLocation;
    this.labelNoOfBags = labelNoOfBags;
    this.labelToStorageLocation = labelToStorageLocation;
    this.textOfFromStorageLocation = textOfFromStorageLocation;
    this.textOfNoOfBags = textOfNoOfBags;
    this.textOfStatus = textOfStatus;
    this.textOfToStorageLocation = textOfToStorageLocation;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GunnyMovementListCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GunnyMovementListCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater hands back the card, and parent, when present, only
    // supplies its layout params.
    View root = inflater.inflate(R.layout.gunny_movement_list_card, parent, false);
    // Requesting attachment needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GunnyMovementListCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.label_acknowledge;
      TextView labelAcknowledge = ViewBindings.findChildViewById(rootView, id);
      if (labelAcknowledge == null) {
        break missingId;
      }

      id = R.id.label_from_storage_location;
      TextView labelFromStorageLocation = ViewBindings.findChildViewById(rootView, id);
      if (labelFromStorageLocation == null) {
        break missingId;
      }

      id = R.id.label_no_of_bags;
      TextView labelNoOfBags = ViewBindings.findChildViewById(rootView, id);
      if (labelNoOfBags == null) {
        break missingId;
      }

      id = R.id.label_to_storage_location;
      TextView labelToStorageLocation = ViewBindings.findChildViewById(rootView, id);
      if (labelToStorageLocation == null) {
        break missingId;
      }

      id = R.id.text_of_from_storage_location;
      TextView textOfFromStorageLocation = ViewBindings.findChildViewById(rootView, id);
      if (textOfFromStorageLocation == null) {
        break missingId;
      }

      id = R.id.text_of_no_of_bags;
      TextView textOfNoOfBags = ViewBindings.findChildViewById(rootView, id);
      if (textOfNoOfBags == null) {
        break missingId;
      }

      id = R.id.text_of_status;
      TextView textOfStatus = ViewBindings.findChildViewById(rootView, id);
      if (textOfStatus == null) {
        break missingId;
      }

      id = R.id.text_of_to_storage_location;
      TextView textOfToStorageLocation = ViewBindings.findChildViewById(rootView, id);
      if (textOfToStorageLocation == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed; the cast requires the root to be a
      // MaterialCardView.
      return new GunnyMovementListCardBinding((MaterialCardView) rootView, labelAcknowledge,
          labelFromStorageLocation, labelNoOfBags, labelToStorageLocation,
          textOfFromStorageLocation, textOfNoOfBags, textOfStatus, textOfToStorageLocation);
    }
    // Turns the id recorded before the break into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
