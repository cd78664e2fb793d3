/*
 * Binds the views of the fragment_loadman_payment_details layout to typed, final fields. These are
 * a details card, four header text views, a payment RecyclerView, four detail text views and a
 * nested loader binding. Callers get an instance only through inflate or bind: inflate builds the
 * view tree from the layout resource and passes its root to bind. bind looks up each required
 * child by ID and hands them all to the private constructor. If any child is absent, bind throws
 * instead of returning a partly filled binding, so every public field is non-null once an instance
 * exists.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.melvitix.tncscedpc.R;

public final class FragmentLoadmanPaymentDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot; its type is
   * ConstraintLayout because bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardLoadmanDetails;

  @NonNull
  public final TextView headerAmount;

  @NonNull
  public final TextView headerBags;

  @NonNull
  public final TextView headerDate;

  @NonNull
  public final TextView headerWages;

  /**
   * Holds the binding built from the included loader view rather than the raw View, so callers
   * reach the loader's children through this object.
   */
  @NonNull
  public final CustomLoaderLayoutBinding loadingLayout;

  @NonNull
  public final RecyclerView recyclerViewForPaymentList;

  @NonNull
  public final TextView textOfBillNumber;

  @NonNull
  public final TextView textOfLoadManCode;

  @NonNull
  public final TextView textOfLoadManName;

  @NonNull
  public final TextView textOfMobileNo;

  /**
   * Private so instances come only from bind, after every required view has been found; it only
   * stores references and checks nothing.
   */
  private FragmentLoadmanPaymentDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardLoadmanDetails, @NonNull TextView headerAmount,
      @NonNull TextView headerBags, @NonNull TextView headerDate, @NonNull TextView headerWages,
      @NonNull CustomLoaderLayoutBinding loadingLayout,
      @NonNull RecyclerView recyclerViewForPaymentList, @NonNull TextView textOfBillNumber,
      @NonNull TextView textOfLoadManCode, @NonNull TextView textOfLoadManName,
      @NonNull TextView textOfMobileNo) {
    this.rootView = rootView;
    this.cardLoadmanDetails = cardLoadmanDetails;
    this.headerAmount = headerAmount;
    this.headerBags = headerBags;
    this.headerDate = headerDate;
    this.headerWages = headerWages;
    this.loadingLayout = loadingLayout;
    this.recyclerViewForPaymentList = recyclerViewForPaymentList;
    this.textOfBillNumber = textOfBillNumber;
    this.textOfLoadManCode = textOfLoadManCode;
    this.textOfLoadManName = textOfLoadManName;
    this.textOfMobileNo = textOfMobileNo;
  }

  /**
   * Satisfies the ViewBinding contract by returning the top-level view that bind passed in.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and stays detached;
   * the caller must add it to a hierarchy.
   */
  @NonNull
  public static FragmentLoadmanPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadmanPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true. With true, LayoutInflater returns the parent
    // rather than the inflated root, and bind needs the root. The parent is still passed so the
    // root gets layout params generated for that parent.
    View root = inflater.inflate(R.layout.fragment_loadman_payment_details, parent, false);
    // Attachment is done by hand after inflation; parent must be non-null whenever attachToParent
    // is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing ID. It also throws ClassCastException if
   * rootView is not a ConstraintLayout or a found view is not the declared field type, because the
   * generic lookup's result is cast at each assignment.
   */
  @NonNull
  public static FragmentLoadmanPaymentDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each step stores its ID in id before searching, and a null result breaks out
    // with id still set to the failing ID. Lookups run in a fixed order, so when several views are
    // missing, the first in this sequence is reported.
    missingId: {
      id = R.id.card_loadman_details;
      MaterialCardView cardLoadmanDetails = ViewBindings.findChildViewById(rootView, id);
      if (cardLoadmanDetails == null) {
        break missingId;
      }

      id = R.id.header_amount;
      TextView headerAmount = ViewBindings.findChildViewById(rootView, id);
      if (headerAmount == null) {
        break missingId;
      }

      id = R.id.header_bags;
      TextView headerBags = ViewBindings.findChildViewById(rootView, id);
      if (headerBags == null) {
        break missingId;
      }

      id = R.id.header_date;
      TextView headerDate = ViewBindings.findChildViewById(rootView, id);
      if (headerDate == null) {
        break missingId;
      }

      id = R.id.header_wages;
      TextView headerWages = ViewBindings.findChildViewById(rootView, id);
      if (headerWages == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // The nested bind runs only after the null check above, so it never receives null.
      CustomLoaderLayoutBinding binding_loadingLayout = CustomLoaderLayoutBinding.bind(loadingLayout);

      id = R.id.recycler_view_for_payment_list;
      RecyclerView recyclerViewForPaymentList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewForPaymentList == null) {
        break missingId;
      }

      id = R.id.text_of_bill_number;
      TextView textOfBillNumber = ViewBindings.findChildViewById(rootView, id);
      if (textOfBillNumber == null) {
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

      // Reached only when every lookup succeeded; the cast assumes the layout's top element is a
      // ConstraintLayout.
      return new FragmentLoadmanPaymentDetailsBinding((ConstraintLayout) rootView,
          cardLoadmanDetails, headerAmount, headerBags, headerDate, headerWages,
          binding_loadingLayout, recyclerViewForPaymentList, textOfBillNumber, textOfLoadManCode,
          textOfLoadManName, textOfMobileNo);
    }
    // Example: if card_loadman_details and header_amount are found but header_bags is not, id
    // still holds R.id.header_bags. getResourceName then gives a name of the form
    // package:id/header_bags, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
