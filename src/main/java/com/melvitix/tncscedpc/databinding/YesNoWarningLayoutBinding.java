/*
 * Binds the views of the yes_no_warning_layout layout to final fields: a LinearLayout root holding
 * two TextViews, two Buttons and an AppCompatImageView. The inflate overloads inflate the layout
 * without attaching it, add it to the parent only when asked, and pass the root to bind. bind
 * finds the five children by id in order and builds the binding only once all exist; otherwise it
 * throws a NullPointerException that names the first absent id.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvitix.tncscedpc.R;

public final class YesNoWarningLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionTxtView;

  @NonNull
  public final Button noBtnView;

  @NonNull
  public final TextView titleTxtView;

  @NonNull
  public final AppCompatImageView warningImageView;

  @NonNull
  public final Button yesBtnView;

  private YesNoWarningLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionTxtView, @NonNull Button noBtnView,
      @NonNull TextView titleTxtView, @NonNull AppCompatImageView warningImageView,
      @NonNull Button yesBtnView) {
    this.rootView = rootView;
    this.descriptionTxtView = descriptionTxtView;
    this.noBtnView = noBtnView;
    this.titleTxtView = titleTxtView;
    this.warningImageView = warningImageView;
    this.yesBtnView = yesBtnView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YesNoWarningLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and attachToParent is false, so the returned root has no parent and must
    // be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YesNoWarningLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.yes_no_warning_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YesNoWarningLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.description_txt_view;
      // If description_txt_view is absent the block is left at once, so none of the button or
      // image lookups run and the message names description_txt_view.
      TextView descriptionTxtView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTxtView == null) {
        break missingId;
      }

      id = R.id.no_btn_view;
      Button noBtnView = ViewBindings.findChildViewById(rootView, id);
      if (noBtnView == null) {
        break missingId;
      }

      id = R.id.title_txt_view;
      TextView titleTxtView = ViewBindings.findChildViewById(rootView, id);
      if (titleTxtView == null) {
        break missingId;
      }

      id = R.id.warning_image_view;
      AppCompatImageView warningImageView = ViewBindings.findChildViewById(rootView, id);
      if (warningImageView == null) {
        break missingId;
      }

      id = R.id.yes_btn_view;
      Button yesBtnView = ViewBindings.findChildViewById(rootView, id);
      if (yesBtnView == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException for a root of any other type.
      return new YesNoWarningLayoutBinding((LinearLayout) rootView, descriptionTxtView, noBtnView,
          titleTxtView, warningImageView, yesBtnView);
    }
    // id holds the last value assigned before the break, which is exactly the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
