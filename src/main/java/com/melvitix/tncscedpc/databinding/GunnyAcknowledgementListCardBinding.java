/*
 * Binds the eight TextViews of the gunny_acknowledgement_list_card layout, four label_ views and
 * four text_of_ views, to typed fields of a binding whose root is a MaterialCardView. inflate
 * inflates the layout and routes its root through bind. bind looks up each child by id in turn and
 * calls the private constructor only when all eight are present; otherwise it throws a
 * NullPointerException naming the first missing id. The fields are final and set once, so a
 * binding stays tied to the view tree it was built from.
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

public final class GunnyAcknowledgementListCardBinding implements ViewBinding {
  /**
   * The card root is kept private and reached through getRoot.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView labelDate;

  @NonNull
  public final TextView labelFromStorageLocation;

  @NonNull
  public final TextView labelNoOfBags;

  @NonNull
  public final TextView labelToStorageLocation;

  @NonNull
  public final TextView textOfDate;

  @NonNull
  public final TextView textOfFromStorageLocation;

  @NonNull
  public final TextView textOfNoOfBags;

  @NonNull
  public final TextView textOfToStorageLocation;

  /**
   * Private, so only bind creates instances, and it does so after every view has passed its null
   * check.
   */
  private GunnyAcknowledgementListCardBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView labelDate, @NonNull TextView labelFromStorageLocation,
      @NonNull TextView labelNoOfBags, @NonNull TextView labelToStorageLocation,
      @NonNull TextView textOfDate, @NonNull TextView textOfFromStorageLocation,
      @NonNull TextView textOfNoOfBags, @NonNull TextView textOfToStorageLocation) {
    this.rootView = rootView;
    this.labelDate = labelDate;
    this.labelFromStorageLocation = labelFromStorageLocation;
    this.labelNoOfBags = labelNoOfBags;
    this.labelToStorageLocation = labelToStorageLocation;
    this.textOfDate = textOfDate;
    this.textOfFromStorageLocation = textOfFromStorageLocation;
    this.textOfNoOfBags = textOfNoOfBags;
    this.textOfToStorageLocation = textOfToStorageLocation;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GunnyAcknowledgementListCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GunnyAcknowledgementListCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the card itself, and parent only supplies its
    // layout params.
    View root = inflater.inflate(R.layout.gunny_acknowledgement_list_card, parent, false);
    // Attaching by hand requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GunnyAcknowledgementListCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.label_date;
      TextView labelDate = ViewBindings.findChildViewById(rootView, id);
      if (labelDate == null) {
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

      id = R.id.text_of_date;
      TextView textOfDate = ViewBindings.findChildViewById(rootView, id);
      if (textOfDate == null) {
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

      id = R.id.text_of_to_storage_location;
      TextView textOfToStorageLocation = ViewBindings.findChildViewById(rootView, id);
      if (textOfToStorageLocation == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast then requires the layout's root to
      // be a MaterialCardView.
      return new GunnyAcknowledgementListCardBinding((MaterialCardView) rootView, labelDate,
          labelFromStorageLocation, labelNoOfBags, labelToStorageLocation, textOfDate,
          textOfFromStorageLocation, textOfNoOfBags, textOfToStorageLocation);
    }
    // Converts the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
