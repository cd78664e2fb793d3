/*
 * Binds the load-man menu screen, which has three cards, each paired with an image and a text
 * view. Going by their names, the cards are for day-in, day-out and payment status. The inflate
 * overloads inflate the layout resource and pass its root to bind. bind resolves nine views by id
 * and builds a holder with final fields. Every view is required, so a missing one throws and no
 * partly filled holder is ever returned. The cards and their inner views are looked up separately,
 * each among the root's descendants, so callers can set a card's click handling and its label text
 * independently.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvitix.tncscedpc.R;

/**
 * The constructor is private, so bind is the only source of instances, and each field is set
 * exactly once.
 */
public final class FragmentLoadmanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardLoadmanDayin;

  @NonNull
  public final CardView cardLoadmanDayout;

  @NonNull
  public final CardView cardLoadmanPaymentstatus;

  @NonNull
  public final ImageView loadmanDayinImg;

  @NonNull
  public final TextView loadmanDayinText;

  @NonNull
  public final ImageView loadmanImgDayout;

  @NonNull
  public final ImageView loadmanImgPaymentStatus;

  @NonNull
  public final TextView loadmanTextDayout;

  @NonNull
  public final TextView loadmanTextPaymentStatus;

  private FragmentLoadmanBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardLoadmanDayin, @NonNull CardView cardLoadmanDayout,
      @NonNull CardView cardLoadmanPaymentstatus, @NonNull ImageView loadmanDayinImg,
      @NonNull TextView loadmanDayinText, @NonNull ImageView loadmanImgDayout,
      @NonNull ImageView loadmanImgPaymentStatus, @NonNull TextView loadmanTextDayout,
      @NonNull TextView loadmanTextPaymentStatus) {
    this.rootView = rootView;
    this.cardLoadmanDayin = cardLoadmanDayin;
    this.cardLoadmanDayout = cardLoadmanDayout;
    this.cardLoadmanPaymentstatus = cardLoadmanPaymentstatus;
    this.loadmanDayinImg = loadmanDayinImg;
    this.loadmanDayinText = loadmanDayinText;
    this.loadmanImgDayout = loadmanImgDayout;
    this.loadmanImgPaymentStatus = loadmanImgPaymentStatus;
    this.loadmanTextDayout = loadmanTextDayout;
    this.loadmanTextPaymentStatus = loadmanTextPaymentStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadmanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadmanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params during inflation; attaching is left to the
    // addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_loadman, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadmanBinding bind(@NonNull View rootView) {
    // On the first missing required view, id holds its resource id.
    int id;
    // id tracks the lookup in progress, so on a break it names the first missing view in the order
    // below: all three cards first, then the images and texts.
    missingId: {
      id = R.id.card_loadman_dayin;
      CardView cardLoadmanDayin = ViewBindings.findChildViewById(rootView, id);
      if (cardLoadmanDayin == null) {
        break missingId;
      }

      id = R.id.card_loadman_dayout;
      CardView cardLoadmanDayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLoadmanDayout == null) {
        break missingId;
      }

      id = R.id.card_loadman_paymentstatus;
      CardView cardLoadmanPaymentstatus = ViewBindings.findChildViewById(rootView, id);
      if (cardLoadmanPaymentstatus == null) {
        break missingId;
      }

      id = R.id.loadman_dayin_img;
      ImageView loadmanDayinImg = ViewBindings.findChildViewById(rootView, id);
      if (loadmanDayinImg == null) {
        break missingId;
      }

      id = R.id.loadman_dayin_text;
      TextView loadmanDayinText = ViewBindings.findChildViewById(rootView, id);
      if (loadmanDayinText == null) {
        break missingId;
      }

      id = R.id.loadman_img_dayout;
      ImageView loadmanImgDayout = ViewBindings.findChildViewById(rootView, id);
      if (loadmanImgDayout == null) {
        break missingId;
      }

      id = R.id.loadman_img_payment_status;
      ImageView loadmanImgPaymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (loadmanImgPaymentStatus == null) {
        break missingId;
      }

      id = R.id.loadman_text_dayout;
      TextView loadmanTextDayout = ViewBindings.findChildViewById(rootView, id);
      if (loadmanTextDayout == null) {
        break missingId;
      }

      id = R.id.loadman_text_payment_status;
      TextView loadmanTextPaymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (loadmanTextPaymentStatus == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; a root of another type throws
      // a class cast exception here.
      return new FragmentLoadmanBinding((ConstraintLayout) rootView, cardLoadmanDayin,
          cardLoadmanDayout, cardLoadmanPaymentstatus, loadmanDayinImg, loadmanDayinText,
          loadmanImgDayout, loadmanImgPaymentStatus, loadmanTextDayout, loadmanTextPaymentStatus);
    }
    // The message carries the resource name, not the raw integer, so the missing view can be found
    // in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
