/*
 * Holds typed references to the label and value text views of one load man day-out list card.
 * inflate builds the card from its layout and hands it to bind. bind resolves all eight text views
 * by id in a fixed order and throws, naming the first one it cannot find. A returned binding
 * therefore holds no null view, and its root is the card itself.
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
 * Fields are final and are filled only through bind, so an instance never changes which views it
 * refers to.
 */
public final class AdapterLoadManDayOutListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The label views are bound along with the value views, so the layout must contain both sets or
   * bind fails.
   */
  @NonNull
  public final TextView labelDate;

  @NonNull
  public final TextView labelMobileNo;

  @NonNull
  public final TextView labelOfLoadmanName;

  @NonNull
  public final TextView labelToLoadManCode;

  @NonNull
  public final TextView textMobileNo;

  @NonNull
  public final TextView textOfDate;

  @NonNull
  public final TextView textOfLoadManCode;

  @NonNull
  public final TextView textOfLoadManName;

  private AdapterLoadManDayOutListBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView labelDate, @NonNull TextView labelMobileNo,
      @NonNull TextView labelOfLoadmanName, @NonNull TextView labelToLoadManCode,
      @NonNull TextView textMobileNo, @NonNull TextView textOfDate,
      @NonNull TextView textOfLoadManCode, @NonNull TextView textOfLoadManName) {
    this.rootView = rootView;
    this.labelDate = labelDate;
    this.labelMobileNo = labelMobileNo;
    this.labelOfLoadmanName = labelOfLoadmanName;
    this.labelToLoadManCode = labelToLoadManCode;
    this.textMobileNo = textMobileNo;
    this.textOfDate = textOfDate;
    this.textOfLoadManCode = textOfLoadManCode;
    this.textOfLoadManName = textOfLoadManName;
  }

  /**
   * Returns the root already typed as MaterialCardView, so callers can use it as a card without a
   * cast.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLoadManDayOutListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the caller must add the card to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLoadManDayOutListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the card root is what gets bound. The parent only lends
    // layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_load_man_day_out_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLoadManDayOutListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported after the block.
    int id;
    // Each failed lookup breaks out with id still naming the missing view. The order below decides
    // which id is reported when several are absent.
    missingId: {
      id = R.id.label_date;
      TextView labelDate = ViewBindings.findChildViewById(rootView, id);
      if (labelDate == null) {
        break missingId;
      }

      id = R.id.label_mobile_no;
      TextView labelMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (labelMobileNo == null) {
        break missingId;
      }

      id = R.id.label_of_loadman_name;
      TextView labelOfLoadmanName = ViewBindings.findChildViewById(rootView, id);
      if (labelOfLoadmanName == null) {
        break missingId;
      }

      id = R.id.label_to_load_man_code;
      TextView labelToLoadManCode = ViewBindings.findChildViewById(rootView, id);
      if (labelToLoadManCode == null) {
        break missingId;
      }

      id = R.id.text_mobile_no;
      TextView textMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (textMobileNo == null) {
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

      // The root is cast to MaterialCardView only here, after all eight lookups. A root of another
      // type therefore throws ClassCastException instead of the missing-view error.
      return new AdapterLoadManDayOutListBinding((MaterialCardView) rootView, labelDate,
          labelMobileNo, labelOfLoadmanName, labelToLoadManCode, textMobileNo, textOfDate,
          textOfLoadManCode, textOfLoadManName);
    }
    // Reached only by a break. For example, a card that lacks label_mobile_no fails after
    // label_date is found, and the message names label_mobile_no.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
