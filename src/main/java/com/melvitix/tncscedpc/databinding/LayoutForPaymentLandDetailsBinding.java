/*
 * Wraps layout_for_payment_land_details, a MaterialCardView holding six text views named as three
 * label and value pairs for land area, land location and survey subdivision. inflate produces the
 * tree and bind collects all six views, so callers set texts through fields rather than by id
 * lookups. A returned instance always has every field set, because bind throws before construction
 * if any view is absent.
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

public final class LayoutForPaymentLandDetailsBinding implements ViewBinding {
  /**
   * Held so getRoot can return the card as the single top view.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView labelLandArea;

  @NonNull
  public final TextView labelLandLocation;

  @NonNull
  public final TextView labelSurveySubdivision;

  @NonNull
  public final TextView textOfLandArea;

  @NonNull
  public final TextView textOfLandLocation;

  @NonNull
  public final TextView textOfSurveySubdivision;

  private LayoutForPaymentLandDetailsBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView labelLandArea, @NonNull TextView labelLandLocation,
      @NonNull TextView labelSurveySubdivision, @NonNull TextView textOfLandArea,
      @NonNull TextView textOfLandLocation, @NonNull TextView textOfSurveySubdivision) {
    this.rootView = rootView;
    this.labelLandArea = labelLandArea;
    this.labelLandLocation = labelLandLocation;
    this.labelSurveySubdivision = labelSurveySubdivision;
    this.textOfLandArea = textOfLandArea;
    this.textOfLandLocation = textOfLandLocation;
    this.textOfSurveySubdivision = textOfSurveySubdivision;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForPaymentLandDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached view with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutForPaymentLandDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching inside the inflater would return parent instead of the card, so it is told false
    // and attachment happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.layout_for_payment_land_details, parent, false);
    // A null parent with attachToParent true throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutForPaymentLandDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; stops at the first missing id.
    int id;
    missingId: {
      // Lookups run through the labels first and then the values; if label_land_location and
      // text_of_land_area are both absent, the exception names label_land_location.
      id = R.id.label_land_area;
      TextView labelLandArea = ViewBindings.findChildViewById(rootView, id);
      if (labelLandArea == null) {
        break missingId;
      }

      id = R.id.label_land_location;
      TextView labelLandLocation = ViewBindings.findChildViewById(rootView, id);
      if (labelLandLocation == null) {
        break missingId;
      }

      id = R.id.label_survey_subdivision;
      TextView labelSurveySubdivision = ViewBindings.findChildViewById(rootView, id);
      if (labelSurveySubdivision == null) {
        break missingId;
      }

      id = R.id.text_of_land_area;
      TextView textOfLandArea = ViewBindings.findChildViewById(rootView, id);
      if (textOfLandArea == null) {
        break missingId;
      }

      id = R.id.text_of_land_location;
      TextView textOfLandLocation = ViewBindings.findChildViewById(rootView, id);
      if (textOfLandLocation == null) {
        break missingId;
      }

      id = R.id.text_of_survey_subdivision;
      TextView textOfSurveySubdivision = ViewBindings.findChildViewById(rootView, id);
      if (textOfSurveySubdivision == null) {
        break missingId;
      }

      // The cast requires a MaterialCardView root element.
      return new LayoutForPaymentLandDetailsBinding((MaterialCardView) rootView, labelLandArea,
          labelLandLocation, labelSurveySubdivision, textOfLandArea, textOfLandLocation,
          textOfSurveySubdivision);
    }
    // id still names the failed lookup, because each assignment to id comes just before its null
    // check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
