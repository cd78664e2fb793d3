/*
 * Binds the views of R.layout.card_view_of_land_details so callers reach them as typed fields.
 * Either inflate overload builds that layout and passes the new root to bind. bind looks up each
 * child by ID and hands the results to the private constructor. Seven TextViews are required and
 * make bind throw when absent, while the two survey-number views may be null. Every field is
 * final, so a binding refers to one inflated tree for its whole life, and getRoot returns that
 * tree's CardView.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvitix.tncscedpc.R;

public final class CardViewOfLandDetailsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView textOfLandCultivatedLand;

  @NonNull
  public final TextView textOfLandDistrict;

  @NonNull
  public final TextView textOfLandOwnershipType;

  @NonNull
  public final TextView textOfLandSubdivisionCount;

  @NonNull
  public final TextView textOfLandSubdivisionNo;

  /**
   * Can be null: bind stores whatever the lookup for text_of_land_survay_no returns without a
   * check, so callers must test it before use.
   */
  @Nullable
  public final TextView textOfLandSurvayNo;

  /**
   * Nullable on the same terms as textOfLandSurvayNo; a layout may hold either ID, both or
   * neither, and bind succeeds in each case.
   */
  @Nullable
  public final TextView textOfLandSurveyNo;

  @NonNull
  public final TextView textOfLandTaluk;

  @NonNull
  public final TextView textOfLandVillage;

  /**
   * Private, so instances only come from bind after every non-null argument has been checked.
   */
  private CardViewOfLandDetailsBinding(@NonNull CardView rootView,
      @NonNull TextView textOfLandCultivatedLand, @NonNull TextView textOfLandDistrict,
      @NonNull TextView textOfLandOwnershipType, @NonNull TextView textOfLandSubdivisionCount,
      @NonNull TextView textOfLandSubdivisionNo, @Nullable TextView textOfLandSurvayNo,
      @Nullable TextView textOfLandSurveyNo, @NonNull TextView textOfLandTaluk,
      @NonNull TextView textOfLandVillage) {
    this.rootView = rootView;
    this.textOfLandCultivatedLand = textOfLandCultivatedLand;
    this.textOfLandDistrict = textOfLandDistrict;
    this.textOfLandOwnershipType = textOfLandOwnershipType;
    this.textOfLandSubdivisionCount = textOfLandSubdivisionCount;
    this.textOfLandSubdivisionNo = textOfLandSubdivisionNo;
    this.textOfLandSurvayNo = textOfLandSurvayNo;
    this.textOfLandSurveyNo = textOfLandSurveyNo;
    this.textOfLandTaluk = textOfLandTaluk;
    this.textOfLandVillage = textOfLandVillage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardViewOfLandDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container, so the
    // caller supplies layout params when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardViewOfLandDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout params from it, and false keeps inflate returning
    // the root rather than the parent; attaching then happens by hand, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.card_view_of_land_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardViewOfLandDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its ID.
    int id;
    missingId: {
      id = R.id.text_of_land_cultivated_land;
      // id is updated before each lookup so that a break leaves it naming the view just found
      // missing.
      TextView textOfLandCultivatedLand = ViewBindings.findChildViewById(rootView, id);
      if (textOfLandCultivatedLand == null) {
        break missingId;
      }

      id = R.id.text_of_land_district;
      TextView textOfLandDistrict = ViewBindings.findChildViewById(rootView, id);
      if (textOfLandDistrict == null) {
        break missingId;
      }

      id = R.id.text_of_land_ownership_type;
      TextView textOfLandOwnershipType = ViewBindings.findChildViewById(rootView, id);
      if (textOfLandOwnershipType == null) {
        break missingId;
      }

      id = R.id.text_of_land_subdivision_count;
      TextView textOfLandSubdivisionCount = ViewBindings.findChildViewById(rootView, id);
      if (textOfLandSubdivisionCount == null) {
        break missingId;
      }

      id = R.id.text_of_land_subdivision_no;
      TextView textOfLandSubdivisionNo = ViewBindings.findChildViewById(rootView, id);
      if (textOfLandSubdivisionNo == null) {
        break missingId;
      }

      // Optional views: not present in every layout variant.
      TextView textOfLandSurvayNo = ViewBindings.findChildViewById(rootView,
          R.id.text_of_land_survay_no);

      // No break follows either optional lookup, so a null result goes straight into the
      // constructor.
      TextView textOfLandSurveyNo = ViewBindings.findChildViewById(rootView,
          R.id.text_of_land_survey_no);

      id = R.id.text_of_land_taluk;
      TextView textOfLandTaluk = ViewBindings.findChildViewById(rootView, id);
      if (textOfLandTaluk == null) {
        break missingId;
      }

      id = R.id.text_of_land_village;
      TextView textOfLandVillage = ViewBindings.findChildViewById(rootView, id);
      if (textOfLandVillage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a CardView, for example when bind is
      // given the root of another layout.
      return new CardViewOfLandDetailsBinding((CardView) rootView, textOfLandCultivatedLand,
          textOfLandDistrict, textOfLandOwnershipType, textOfLandSubdivisionCount,
          textOfLandSubdivisionNo, textOfLandSurvayNo, textOfLandSurveyNo, textOfLandTaluk,
          textOfLandVillage);
    }
    // Reached only by a break: a missing text_of_land_district leaves id at
    // R.id.text_of_land_district, and getResourceName turns it into a
    // package:id/text_of_land_district style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
