/*
 * Wraps logout_alert_layout, a MaterialCardView with a warning image, title and description texts,
 * and two Material buttons, exposing them as typed final fields. inflate produces the tree and
 * bind resolves all five children before construction. If any child is missing, bind throws with
 * the first missing id instead.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.melvitix.tncscedpc.R;

public final class LogoutAlertLayoutBinding implements ViewBinding {
  /**
   * getRoot returns this card as the view to display.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton cancelBtnView;

  @NonNull
  public final TextView descriptionTxtView;

  @NonNull
  public final MaterialButton okBtnView;

  @NonNull
  public final TextView titleTxtView;

  @NonNull
  public final ShapeableImageView warningImageView;

  private LogoutAlertLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton cancelBtnView, @NonNull TextView descriptionTxtView,
      @NonNull MaterialButton okBtnView, @NonNull TextView titleTxtView,
      @NonNull ShapeableImageView warningImageView) {
    this.rootView = rootView;
    this.cancelBtnView = cancelBtnView;
    this.descriptionTxtView = descriptionTxtView;
    this.okBtnView = okBtnView;
    this.titleTxtView = titleTxtView;
    this.warningImageView = warningImageView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LogoutAlertLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the card is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogoutAlertLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach true would return the parent rather than the card. The inflater is
    // therefore told false and any attach is done below, leaving bind with the card.
    View root = inflater.inflate(R.layout.logout_alert_layout, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogoutAlertLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; stops at the first missing id.
    int id;
    missingId: {
      // The order is cancel, description, ok, title, image; with ok_btn_view and
      // warning_image_view both missing, only ok_btn_view is named.
      id = R.id.cancel_btn_view;
      MaterialButton cancelBtnView = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtnView == null) {
        break missingId;
      }

      id = R.id.description_txt_view;
      TextView descriptionTxtView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTxtView == null) {
        break missingId;
      }

      id = R.id.ok_btn_view;
      MaterialButton okBtnView = ViewBindings.findChildViewById(rootView, id);
      if (okBtnView == null) {
        break missingId;
      }

      id = R.id.title_txt_view;
      TextView titleTxtView = ViewBindings.findChildViewById(rootView, id);
      if (titleTxtView == null) {
        break missingId;
      }

      id = R.id.warning_image_view;
      ShapeableImageView warningImageView = ViewBindings.findChildViewById(rootView, id);
      if (warningImageView == null) {
        break missingId;
      }

      // The cast requires the root element to be a MaterialCardView.
      return new LogoutAlertLayoutBinding((MaterialCardView) rootView, cancelBtnView,
          descriptionTxtView, okBtnView, titleTxtView, warningImageView);
    }
    // Reached only by a break, with id still holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
