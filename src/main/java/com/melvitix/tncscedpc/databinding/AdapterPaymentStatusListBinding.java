/*
 * Holds typed references to one payment-status card and its seven text views: amount, bill date,
 * bill number, farmer code, farmer name, payment status and token ID. inflate builds the card from
 * its layout and passes the root to bind, which can also wrap an existing card. The card itself is
 * exposed twice, as getRoot and as cardOfToken, both pointing at the same object. bind builds the
 * binding only after every text view is found, so no field is null.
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

public final class AdapterPaymentStatusListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Set from the root view itself in bind, so changes made through it show on getRoot() too.
   */
  @NonNull
  public final MaterialCardView cardOfToken;

  @NonNull
  public final TextView textOfAmount;

  @NonNull
  public final TextView textOfBillDate;

  @NonNull
  public final TextView textOfBillNo;

  @NonNull
  public final TextView textOfFarmerCode;

  @NonNull
  public final TextView textOfFarmerName;

  @NonNull
  public final TextView textOfPaymentStatus;

  @NonNull
  public final TextView textOfTokenId;

  /**
   * Private; only bind constructs, passing rootView for both the root and cardOfToken.
   */
  private AdapterPaymentStatusListBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardOfToken, @NonNull TextView textOfAmount,
      @NonNull TextView textOfBillDate, @NonNull TextView textOfBillNo,
      @NonNull TextView textOfFarmerCode, @NonNull TextView textOfFarmerName,
      @NonNull TextView textOfPaymentStatus, @NonNull TextView textOfTokenId) {
    this.rootView = rootView;
    this.cardOfToken = cardOfToken;
    this.textOfAmount = textOfAmount;
    this.textOfBillDate = textOfBillDate;
    this.textOfBillNo = textOfBillNo;
    this.textOfFarmerCode = textOfFarmerCode;
    this.textOfFarmerName = textOfFarmerName;
    this.textOfPaymentStatus = textOfPaymentStatus;
    this.textOfTokenId = textOfTokenId;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPaymentStatusListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPaymentStatusListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, because attaching there would return the parent and bind needs
    // the card; the parent still shapes the card's layout params.
    View root = inflater.inflate(R.layout.adapter_payment_status_list, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPaymentStatusListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a MaterialCardView fails with a
      // ClassCastException before a missing-ID message could be produced.
      MaterialCardView cardOfToken = (MaterialCardView) rootView;

      // Children are checked in field order; with both amount and token ID absent, the error names
      // the amount view.
      id = R.id.text_of_amount;
      TextView textOfAmount = ViewBindings.findChildViewById(rootView, id);
      if (textOfAmount == null) {
        break missingId;
      }

      id = R.id.text_of_bill_date;
      TextView textOfBillDate = ViewBindings.findChildViewById(rootView, id);
      if (textOfBillDate == null) {
        break missingId;
      }

      id = R.id.text_of_bill_no;
      TextView textOfBillNo = ViewBindings.findChildViewById(rootView, id);
      if (textOfBillNo == null) {
        break missingId;
      }

      id = R.id.text_of_farmer_code;
      TextView textOfFarmerCode = ViewBindings.findChildViewById(rootView, id);
      if (textOfFarmerCode == null) {
        break missingId;
      }

      id = R.id.text_of_farmer_name;
      TextView textOfFarmerName = ViewBindings.findChildViewById(rootView, id);
      if (textOfFarmerName == null) {
        break missingId;
      }

      id = R.id.text_of_payment_status;
      TextView textOfPaymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (textOfPaymentStatus == null) {
        break missingId;
      }

      id = R.id.text_of_token_id;
      TextView textOfTokenId = ViewBindings.findChildViewById(rootView, id);
      if (textOfTokenId == null) {
        break missingId;
      }

      return new AdapterPaymentStatusListBinding((MaterialCardView) rootView, cardOfToken,
          textOfAmount, textOfBillDate, textOfBillNo, textOfFarmerCode, textOfFarmerName,
          textOfPaymentStatus, textOfTokenId);
    }
    // id names the first absent view in check order, e.g. "com.melvitix.tncscedpc:id/text_of_token_id"
    // if only that one is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
