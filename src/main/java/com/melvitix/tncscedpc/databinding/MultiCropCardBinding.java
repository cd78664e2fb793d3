/*
 * Binds the multi_crop_card layout: a card with a header, a title and four rows for crop type,
 * subdivision number, survey number and total land. Each row is bound as a LinearLayout plus a
 * label TextView and a value TextView. inflate creates the views and calls bind, which finds
 * fourteen children by ID, takes the card itself from the root, and builds the binding through the
 * private constructor. The first child not found ends bind with a NullPointerException naming its
 * ID. Every field is final and non-null, so callers can fill the value views of a returned binding
 * without checks.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvitix.tncscedpc.R;

public final class MultiCropCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout cardHeader;

  @NonNull
  public final TextView cardTitle;

  /**
   * Same object as the root: bind gets it by casting the root rather than by searching for it.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView cropTypeLabel;

  @NonNull
  public final LinearLayout cropTypeRow;

  @NonNull
  public final TextView cropTypeValue;

  @NonNull
  public final TextView subdivisionNoLabel;

  @NonNull
  public final LinearLayout subdivisionNoRow;

  @NonNull
  public final TextView subdivisionNoValue;

  @NonNull
  public final TextView surveyNoLabel;

  @NonNull
  public final LinearLayout surveyNoRow;

  @NonNull
  public final TextView surveyNoValue;

  @NonNull
  public final TextView totalLandLabel;

  @NonNull
  public final LinearLayout totalLandRow;

  @NonNull
  public final TextView totalLandValue;

  /**
   * Private, and called only by bind, after every reference has passed its null check.
   */
  private MultiCropCardBinding(@NonNull CardView rootView, @NonNull LinearLayout cardHeader,
      @NonNull TextView cardTitle, @NonNull CardView cardView, @NonNull TextView cropTypeLabel,
      @NonNull LinearLayout cropTypeRow, @NonNull TextView cropTypeValue,
      @NonNull TextView subdivisionNoLabel, @NonNull LinearLayout subdivisionNoRow,
      @NonNull TextView subdivisionNoValue, @NonNull TextView surveyNoLabel,
      @NonNull LinearLayout surveyNoRow, @NonNull TextView surveyNoValue,
      @NonNull TextView totalLandLabel, @NonNull LinearLayout totalLandRow,
      @NonNull TextView totalLandValue) {
    this.rootView = rootView;
    this.cardHeader = cardHeader;
    this.cardTitle = cardTitle;
    this.cardView = cardView;
    this.cropTypeLabel = cropTypeLabel;
    this.cropTypeRow = cropTypeRow;
    this.cropTypeValue = cropTypeValue;
    this.subdivisionNoLabel = subdivisionNoLabel;
    this.subdivisionNoRow = subdivisionNoRow;
    this.subdivisionNoValue = subdivisionNoValue;
    this.surveyNoLabel = surveyNoLabel;
    this.surveyNoRow = surveyNoRow;
    this.surveyNoValue = surveyNoValue;
    this.totalLandLabel = totalLandLabel;
    this.totalLandRow = totalLandRow;
    this.totalLandValue = totalLandValue;
  }

  /**
   * Narrows the return type to CardView, so callers get card methods on the root without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root receives no container-derived LayoutParams and comes back
   * detached.
   */
  @NonNull
  public static MultiCropCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater is told not to attach, so it returns the card itself. That card is then added
   * to parent by hand when attachToParent is true, which requires parent to be non-null.
   */
  @NonNull
  public static MultiCropCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.multi_crop_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CardView. The cast comes after the header and title lookups, so a root that
   * lacks those children reports the missing ID instead of throwing ClassCastException.
   */
  @NonNull
  public static MultiCropCardBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Reaching the end of the block returns. Every break skips that return and lands on the throw,
    // with id still holding the failed lookup: for example R.id.cropTypeRow when that row is the
    // first view absent.
    missingId: {
      id = R.id.cardHeader;
      LinearLayout cardHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardHeader == null) {
        break missingId;
      }

      id = R.id.cardTitle;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      // No lookup and no change to id here, because findChildViewById would not match the root
      // itself; a failed cast throws ClassCastException, not the missing-view error.
      CardView cardView = (CardView) rootView;

      id = R.id.cropTypeLabel;
      TextView cropTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (cropTypeLabel == null) {
        break missingId;
      }

      id = R.id.cropTypeRow;
      LinearLayout cropTypeRow = ViewBindings.findChildViewById(rootView, id);
      if (cropTypeRow == null) {
        break missingId;
      }

      id = R.id.cropTypeValue;
      TextView cropTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (cropTypeValue == null) {
        break missingId;
      }

      id = R.id.subdivisionNoLabel;
      TextView subdivisionNoLabel = ViewBindings.findChildViewById(rootView, id);
      if (subdivisionNoLabel == null) {
        break missingId;
      }

      id = R.id.subdivisionNoRow;
      LinearLayout subdivisionNoRow = ViewBindings.findChildViewById(rootView, id);
      if (subdivisionNoRow == null) {
        break missingId;
      }

      id = R.id.subdivisionNoValue;
      TextView subdivisionNoValue = ViewBindings.findChildViewById(rootView, id);
      if (subdivisionNoValue == null) {
        break missingId;
      }

      id = R.id.surveyNoLabel;
      TextView surveyNoLabel = ViewBindings.findChildViewById(rootView, id);
      if (surveyNoLabel == null) {
        break missingId;
      }

      id = R.id.surveyNoRow;
      LinearLayout surveyNoRow = ViewBindings.findChildViewById(rootView, id);
      if (surveyNoRow == null) {
        break missingId;
      }

      id = R.id.surveyNoValue;
      TextView surveyNoValue = ViewBindings.findChildViewById(rootView, id);
      if (surveyNoValue == null) {
        break missingId;
      }

      id = R.id.totalLandLabel;
      TextView totalLandLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalLandLabel == null) {
        break missingId;
      }

      id = R.id.totalLandRow;
      LinearLayout totalLandRow = ViewBindings.findChildViewById(rootView, id);
      if (totalLandRow == null) {
        break missingId;
      }

      id = R.id.totalLandValue;
      TextView totalLandValue = ViewBindings.findChildViewById(rootView, id);
      if (totalLandValue == null) {
        break missingId;
      }

      // rootView and cardView are the same object, stored once as the root and once as the
      // cardView field.
      return new MultiCropCardBinding((CardView) rootView, cardHeader, cardTitle, cardView,
          cropTypeLabel, cropTypeRow, cropTypeValue, subdivisionNoLabel, subdivisionNoRow,
          subdivisionNoValue, surveyNoLabel, surveyNoRow, surveyNoValue, totalLandLabel,
          totalLandRow, totalLandValue);
    }
    // The reported name has the form "com.melvitix.tncscedpc:id/cardTitle", the package, type and entry
    // of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
