/*
 * Wraps layout_for_token_generation_land_details, a LinearLayout with two text views, and exposes
 * them as typed final fields. inflate builds the tree and bind resolves both views or throws, so a
 * returned instance never holds a null field.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvitix.tncscedpc.R;

public final class LayoutForTokenGenerationLandDetailsBinding implements ViewBinding {
  /**
   * getRoot returns this LinearLayout for the caller to place.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textOfLandDetails;

  @NonNull
  public final TextView textOfSurveyNumber;

  private LayoutForTokenGenerationLandDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textOfLandDetails, @NonNull TextView textOfSurveyNumber) {
    this.rootView = rootView;
    this.textOfLandDetails = textOfLandDetails;
    this.textOfSurveyNumber = textOfSurveyNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForTokenGenerationLandDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutForTokenGenerationLandDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true, because the inflater would otherwise
    // return parent. The explicit add below keeps bind working on the LinearLayout itself.
    View root = inflater.inflate(R.layout.layout_for_token_generation_land_details, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutForTokenGenerationLandDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; stops at the first missing id.
    int id;
    missingId: {
      // With only two lookups, a missing text_of_land_details is reported before
      // text_of_survey_number is even checked.
      id = R.id.text_of_land_details;
      TextView textOfLandDetails = ViewBindings.findChildViewById(rootView, id);
      if (textOfLandDetails == null) {
        break missingId;
      }

      id = R.id.text_of_survey_number;
      TextView textOfSurveyNumber = ViewBindings.findChildViewById(rootView, id);
      if (textOfSurveyNumber == null) {
        break missingId;
      }

      // The root element must be a LinearLayout for this cast.
      return new LayoutForTokenGenerationLandDetailsBinding((LinearLayout) rootView,
          textOfLandDetails, textOfSurveyNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
