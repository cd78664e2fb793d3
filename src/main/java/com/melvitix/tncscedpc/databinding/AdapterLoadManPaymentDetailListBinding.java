/*
 * Holds typed references to the four text views inside one payment-detail card, so code that fills
 * a card reaches each view through a field instead of searching by ID each time. An instance comes
 * from inflate, which builds the card from its layout and passes it to bind, or from bind alone on
 * a card view that already exists. bind resolves every child before constructing, so a returned
 * object never holds a null field; a missing child ends in an exception instead.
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

public final class AdapterLoadManPaymentDetailListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView textOfDate;

  @NonNull
  public final TextView textOfNoOfBags;

  @NonNull
  public final TextView textOfPaymentAmount;

  @NonNull
  public final TextView textOfTypeOfWages;

  /**
   * Private, so bind is the only route in and every argument has already been checked for null.
   */
  private AdapterLoadManPaymentDetailListBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView textOfDate, @NonNull TextView textOfNoOfBags,
      @NonNull TextView textOfPaymentAmount, @NonNull TextView textOfTypeOfWages) {
    this.rootView = rootView;
    this.textOfDate = textOfDate;
    this.textOfNoOfBags = textOfNoOfBags;
    this.textOfPaymentAmount = textOfPaymentAmount;
    this.textOfTypeOfWages = textOfTypeOfWages;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Builds the card with no parent and leaves it unattached.
   */
  @NonNull
  public static AdapterLoadManPaymentDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLoadManPaymentDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because it would then return the parent instead of
    // the card and bind would search the wrong view; the parent is still passed so it can supply
    // layout params.
    View root = inflater.inflate(R.layout.adapter_load_man_payment_detail_list, parent, false);
    if (attachToParent) {
      // Asking to attach with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLoadManPaymentDetailListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.text_of_date;
      TextView textOfDate = ViewBindings.findChildViewById(rootView, id);
      if (textOfDate == null) {
        break missingId;
      }

      id = R.id.text_of_no_of_bags;
      TextView textOfNoOfBags = ViewBindings.findChildViewById(rootView, id);
      if (textOfNoOfBags == null) {
        break missingId;
      }

      id = R.id.text_of_payment_amount;
      TextView textOfPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (textOfPaymentAmount == null) {
        break missingId;
      }

      id = R.id.text_of_type_of_wages;
      TextView textOfTypeOfWages = ViewBindings.findChildViewById(rootView, id);
      if (textOfTypeOfWages == null) {
        break missingId;
      }

      return new AdapterLoadManPaymentDetailListBinding((MaterialCardView) rootView, textOfDate,
          textOfNoOfBags, textOfPaymentAmount, textOfTypeOfWages);
    }
    // id still holds the last ID tried, so the message names the view that was absent, e.g.
    // "com.melvitix.tncscedpc:id/text_of_date".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
