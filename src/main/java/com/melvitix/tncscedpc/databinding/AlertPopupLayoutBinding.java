/*
 * Holds typed references to an alert card's image, description text, OK button and title text, so
 * code that shows the alert can set its content and button action through fields. inflate builds
 * the card from its layout and passes it to bind, which can also wrap an existing card. bind finds
 * each child by ID in that order and constructs only when all four exist; otherwise it throws a
 * NullPointerException naming the first missing ID.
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

public final class AlertPopupLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ShapeableImageView alertImageView;

  @NonNull
  public final TextView descriptionTxtView;

  @NonNull
  public final MaterialButton okBtnView;

  @NonNull
  public final TextView titleTxtView;

  /**
   * Reachable only through bind, which has already confirmed every view.
   */
  private AlertPopupLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull ShapeableImageView alertImageView, @NonNull TextView descriptionTxtView,
      @NonNull MaterialButton okBtnView, @NonNull TextView titleTxtView) {
    this.rootView = rootView;
    this.alertImageView = alertImageView;
    this.descriptionTxtView = descriptionTxtView;
    this.okBtnView = okBtnView;
    this.titleTxtView = titleTxtView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done afterwards by hand so that bind gets the card, not the parent the inflater
    // would return when attaching.
    View root = inflater.inflate(R.layout.alert_popup_layout, parent, false);
    if (attachToParent) {
      // attachToParent set with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertPopupLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.alert_image_view;
      // The lookup result is cast to the declared type, so a view with this ID but of another
      // class fails with a ClassCastException rather than the missing-view error.
      ShapeableImageView alertImageView = ViewBindings.findChildViewById(rootView, id);
      if (alertImageView == null) {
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

      return new AlertPopupLayoutBinding((MaterialCardView) rootView, alertImageView,
          descriptionTxtView, okBtnView, titleTxtView);
    }
    // The message carries the full resource name, e.g. "com.melvitix.tncscedpc:id/ok_btn_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
