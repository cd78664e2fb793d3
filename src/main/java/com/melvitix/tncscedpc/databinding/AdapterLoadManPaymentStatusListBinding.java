/*
 * Holds typed references to the seven text views of one load-man payment-status card: bill number,
 * date, code, name, mobile number, amount and status. inflate builds the card from its layout and
 * hands the root to bind; bind can also be called alone on an existing card. bind looks each child
 * up in that order and builds the object only after all seven are found, so no field is ever null;
 * the first absent child ends in an exception naming its ID. Fields are final, so a binding stays
 * tied to the views it was built with.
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

public final class AdapterLoadManPaymentStatusListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView textOfBillNumber;

  @NonNull
  public final TextView textOfDate;

  @NonNull
  public final TextView textOfLoadManCode;

  @NonNull
  public final TextView textOfLoadManName;

  @NonNull
  public final TextView textOfMobileNo;

  @NonNull
  public final TextView textOfPaymentAmount;

  @NonNull
  public final TextView textOfPaymentStatus;

  /**
   * Only bind calls this, after confirming each view exists.
   */
  private AdapterLoadManPaymentStatusListBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView textOfBillNumber, @NonNull TextView textOfDate,
      @NonNull TextView textOfLoadManCode, @NonNull TextView textOfLoadManName,
      @NonNull TextView textOfMobileNo, @NonNull TextView textOfPaymentAmount,
      @NonNull TextView textOfPaymentStatus) {
    this.rootView = rootView;
    this.textOfBillNumber = textOfBillNumber;
    this.textOfDate = textOfDate;
    this.textOfLoadManCode = textOfLoadManCode;
    this.textOfLoadManName = textOfLoadManName;
    this.textOfMobileNo = textOfMobileNo;
    this.textOfPaymentAmount = textOfPaymentAmount;
    this.textOfPaymentStatus = textOfPaymentStatus;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLoadManPaymentStatusListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLoadManPaymentStatusListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the step below so that bind receives the card's root; inflating with
    // attach set would return the parent instead. Passing the parent still lets the inflater size
    // the card for it.
    View root = inflater.inflate(R.layout.adapter_load_man_payment_status_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLoadManPaymentStatusListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.text_of_bill_number;
      TextView textOfBillNumber = ViewBindings.findChildViewById(rootView, id);
      if (textOfBillNumber == null) {
        break missingId;
      }

      id = R.id.text_of_date;
      TextView textOfDate = ViewBindings.findChildViewById(rootView, id);
      if (textOfDate == null) {
        break missingId;
      }

      id = R.id.text_of_load_man_code;
      TextView textOfLoadManCode = ViewBindings.findChildViewById(rootView, id);
      if (textOfLoadManCode == null) {
        break missingId;
      }

      id = R.id.text_of_load_man_name;
      TextView textOfLoadManName = ViewBindings.findChildViewById(rootView, id);
      if (textOfLoadManName == null) {
        break missingId;
      }

      id = R.id.text_of_mobile_no;
      TextView textOfMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (textOfMobileNo == null) {
        break missingId;
      }

      id = R.id.text_of_payment_amount;
      TextView textOfPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (textOfPaymentAmount == null) {
        break missingId;
      }

      id = R.id.text_of_payment_status;
      TextView textOfPaymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (textOfPaymentStatus == null) {
        break missingId;
      }

      // A root whose type is not MaterialCardView fails this cast with a ClassCastException, even
      // when all seven children were found.
      return new AdapterLoadManPaymentStatusListBinding((MaterialCardView) rootView,
          textOfBillNumber, textOfDate, textOfLoadManCode, textOfLoadManName, textOfMobileNo,
          textOfPaymentAmount, textOfPaymentStatus);
    }
    // The message names the ID that failed, e.g. "com.melvitix.tncscedpc:id/text_of_mobile_no" when the
    // mobile number view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
