/*
 * Binds the terms-and-conditions popup layout, whose root is a MaterialCardView. It exposes two
 * buttons, an agreement checkbox and three text views as non-null final fields. inflate builds the
 * tree and hands it to bind. bind resolves the six children by id in a fixed order, then either
 * returns the complete binding or throws a NullPointerException naming the first missing id. No
 * listeners, checked state or text are set here.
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
import com.google.android.material.checkbox.MaterialCheckBox;
import com.melvitix.tncscedpc.R;

public final class PopupTermsConditionsBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView so that getRoot returns the card type and callers need no cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnAccept;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final MaterialCheckBox checkboxAgree;

  @NonNull
  public final TextView titleTxtView;

  @NonNull
  public final TextView tvLastUpdated;

  @NonNull
  public final TextView tvTermsContent;

  private PopupTermsConditionsBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnAccept, @NonNull MaterialButton btnClose,
      @NonNull MaterialCheckBox checkboxAgree, @NonNull TextView titleTxtView,
      @NonNull TextView tvLastUpdated, @NonNull TextView tvTermsContent) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnClose = btnClose;
    this.checkboxAgree = checkboxAgree;
    this.titleTxtView = titleTxtView;
    this.tvLastUpdated = tvLastUpdated;
    this.tvTermsContent = tvTermsContent;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is created detached and without parent layout
   * params.
   */
  @NonNull
  public static PopupTermsConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTermsConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens separately below, so bind sees the
    // same root whether or not it was added.
    View root = inflater.inflate(R.layout.popup_terms_conditions, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The given root must itself be a MaterialCardView, or the final cast throws ClassCastException.
   * The ids use underscore names such as btn_accept, while the fields are camel case.
   */
  @NonNull
  public static PopupTermsConditionsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the shared error path with the id that was missing.
    int id;
    missingId: {
      // If btn_accept is found but btn_close is not, id holds R.id.btn_close when the block exits.
      // The message therefore names btn_close, and the other four lookups never run.
      id = R.id.btn_accept;
      MaterialButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_close;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.checkbox_agree;
      MaterialCheckBox checkboxAgree = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAgree == null) {
        break missingId;
      }

      id = R.id.title_txt_view;
      TextView titleTxtView = ViewBindings.findChildViewById(rootView, id);
      if (titleTxtView == null) {
        break missingId;
      }

      id = R.id.tv_last_updated;
      TextView tvLastUpdated = ViewBindings.findChildViewById(rootView, id);
      if (tvLastUpdated == null) {
        break missingId;
      }

      id = R.id.tv_terms_content;
      TextView tvTermsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsContent == null) {
        break missingId;
      }

      return new PopupTermsConditionsBinding((MaterialCardView) rootView, btnAccept, btnClose,
          checkboxAgree, titleTxtView, tvLastUpdated, tvTermsContent);
    }
    // Only a break reaches this line, so id always holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
