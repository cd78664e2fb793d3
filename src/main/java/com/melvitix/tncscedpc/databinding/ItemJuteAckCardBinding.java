/*
 * Binds a jute acknowledgement card of eight text views under a MaterialCardView root: four labels
 * for date, from storage location, number of bags and to storage location, and four value views.
 * Each inflate overload creates the card and delegates to bind, which resolves every id under the
 * root in field order. A binding is returned only when all eight are found. Otherwise the first
 * missing id is turned into its resource name and thrown.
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

/**
 * Holds view references only; nothing in this class sets or reads text.
 */
public final class ItemJuteAckCardBinding implements ViewBinding {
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
  public final TextView textOfJute;

  @NonNull
  public final TextView textOfToStorageLocation;

  private ItemJuteAckCardBinding(@NonNull MaterialCardView rootView, @NonNull TextView labelDate,
      @NonNull TextView labelFromStorageLocation, @NonNull TextView labelNoOfBags,
      @NonNull TextView labelToStorageLocation, @NonNull TextView textOfDate,
      @NonNull TextView textOfFromStorageLocation, @NonNull TextView textOfJute,
      @NonNull TextView textOfToStorageLocation) {
    this.rootView = rootView;
    this.labelDate = labelDate;
    this.labelFromStorageLocation = labelFromStorageLocation;
    this.labelNoOfBags = labelNoOfBags;
    this.labelToStorageLocation = labelToStorageLocation;
    this.textOfDate = textOfDate;
    this.textOfFromStorageLocation = textOfFromStorageLocation;
    this.textOfJute = textOfJute;
    this.textOfToStorageLocation = textOfToStorageLocation;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJuteAckCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJuteAckCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, and only when asked, so attachToParent true
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.item_jute_ack_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJuteAckCardBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each search, so the throw below reports the view whose lookup
    // failed.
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

      // The value views are checked after all four labels, so when a label and a value are both
      // missing, the label's id is reported.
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

      id = R.id.text_of_jute;
      TextView textOfJute = ViewBindings.findChildViewById(rootView, id);
      if (textOfJute == null) {
        break missingId;
      }

      id = R.id.text_of_to_storage_location;
      TextView textOfToStorageLocation = ViewBindings.findChildViewById(rootView, id);
      if (textOfToStorageLocation == null) {
        break missingId;
      }

      // Constructor arguments follow field order; the cast needs the root to be a
      // MaterialCardView.
      return new ItemJuteAckCardBinding((MaterialCardView) rootView, labelDate,
          labelFromStorageLocation, labelNoOfBags, labelToStorageLocation, textOfDate,
          textOfFromStorageLocation, textOfJute, textOfToStorageLocation);
    }
    // For example, if only text_of_jute is absent, six lookups pass, the seventh fails, and the
    // message ends with a name ending in :id/text_of_jute.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
