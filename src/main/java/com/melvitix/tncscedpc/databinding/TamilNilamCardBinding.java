/*
 * Binds a CardView-rooted land record card to typed fields: a header and title, three LinearLayout
 * rows, and value text views for owner, land type, patta, survey, subdivision and total land.
 * inflate builds the tree and calls bind. bind looks up eleven ids in order and takes cardView
 * from the root itself, not by id. It then either returns a binding whose twelve fields are all
 * non-null or throws a NullPointerException naming the first missing id.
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

public final class TamilNilamCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout cardHeader;

  @NonNull
  public final TextView cardTitle;

  /**
   * Not found by id. bind sets it to the root, so cardView and getRoot() return the same CardView
   * object.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout landOwnerRow;

  @NonNull
  public final TextView landOwnerValue;

  @NonNull
  public final LinearLayout landTypeRow;

  @NonNull
  public final TextView landTypeValue;

  @NonNull
  public final LinearLayout pattaNoRow;

  @NonNull
  public final TextView pattaNoValue;

  @NonNull
  public final TextView subdivisionNoValue;

  @NonNull
  public final TextView surveyNoValue;

  @NonNull
  public final TextView totalLandValue;

  private TamilNilamCardBinding(@NonNull CardView rootView, @NonNull LinearLayout cardHeader,
      @NonNull TextView cardTitle, @NonNull CardView cardView, @NonNull LinearLayout landOwnerRow,
      @NonNull TextView landOwnerValue, @NonNull LinearLayout landTypeRow,
      @NonNull TextView landTypeValue, @NonNull LinearLayout pattaNoRow,
      @NonNull TextView pattaNoValue, @NonNull TextView subdivisionNoValue,
      @NonNull TextView surveyNoValue, @NonNull TextView totalLandValue) {
    this.rootView = rootView;
    this.cardHeader = cardHeader;
    this.cardTitle = cardTitle;
    this.cardView = cardView;
    this.landOwnerRow = landOwnerRow;
    this.landOwnerValue = landOwnerValue;
    this.landTypeRow = landTypeRow;
    this.landTypeValue = landTypeValue;
    this.pattaNoRow = pattaNoRow;
    this.pattaNoValue = pattaNoValue;
    this.subdivisionNoValue = subdivisionNoValue;
    this.surveyNoValue = surveyNoValue;
    this.totalLandValue = totalLandValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the card is created detached, with no parent layout
   * params.
   */
  @NonNull
  public static TamilNilamCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TamilNilamCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. Adding it is done separately below, so
    // bind works on the same root in both cases.
    View root = inflater.inflate(R.layout.tamil_nilam_card, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ids mix camel case (cardHeader, landOwnerRow) and underscore names (land_owner_value), and
   * each lookup uses the exact name from R.id.
   */
  @NonNull
  public static TamilNilamCardBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the shared error path with the id that was missing.
    int id;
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

      // Taken from the root rather than looked up, so it can never be the missing id. A root that
      // is not a CardView throws ClassCastException here, after cardHeader and cardTitle are found
      // but before the row lookups.
      CardView cardView = (CardView) rootView;

      id = R.id.landOwnerRow;
      LinearLayout landOwnerRow = ViewBindings.findChildViewById(rootView, id);
      if (landOwnerRow == null) {
        break missingId;
      }

      // Example: with landOwnerRow found but land_owner_value missing, id holds
      // R.id.land_owner_value when the block exits, so the message names it and the six later
      // lookups do not run.
      id = R.id.land_owner_value;
      TextView landOwnerValue = ViewBindings.findChildViewById(rootView, id);
      if (landOwnerValue == null) {
        break missingId;
      }

      id = R.id.landTypeRow;
      LinearLayout landTypeRow = ViewBindings.findChildViewById(rootView, id);
      if (landTypeRow == null) {
        break missingId;
      }

      id = R.id.land_type_value;
      TextView landTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (landTypeValue == null) {
        break missingId;
      }

      id = R.id.pattaNoRow;
      LinearLayout pattaNoRow = ViewBindings.findChildViewById(rootView, id);
      if (pattaNoRow == null) {
        break missingId;
      }

      id = R.id.patta_no_value;
      TextView pattaNoValue = ViewBindings.findChildViewById(rootView, id);
      if (pattaNoValue == null) {
        break missingId;
      }

      id = R.id.subdivision_no_value;
      TextView subdivisionNoValue = ViewBindings.findChildViewById(rootView, id);
      if (subdivisionNoValue == null) {
        break missingId;
      }

      id = R.id.survey_no_value;
      TextView surveyNoValue = ViewBindings.findChildViewById(rootView, id);
      if (surveyNoValue == null) {
        break missingId;
      }

      id = R.id.total_land_value;
      TextView totalLandValue = ViewBindings.findChildViewById(rootView, id);
      if (totalLandValue == null) {
        break missingId;
      }

      // The first and fourth constructor arguments are the same cast root, filling both rootView
      // and cardView.
      return new TamilNilamCardBinding((CardView) rootView, cardHeader, cardTitle, cardView,
          landOwnerRow, landOwnerValue, landTypeRow, landTypeValue, pattaNoRow, pattaNoValue,
          subdivisionNoValue, surveyNoValue, totalLandValue);
    }
    // Only a break reaches this line, so id is always the failed lookup, never the cardView step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
