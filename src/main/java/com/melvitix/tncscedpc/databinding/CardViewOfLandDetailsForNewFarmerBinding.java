/*
 * Binds R.layout.card_view_of_land_details_for_new_farmer, whose CardView root holds two
 * ImageButtons and ten TextViews, all of them required. The inflate overloads build the layout and
 * pass its root to bind. bind resolves the twelve children by ID in a fixed order and passes them
 * to the private constructor. Any absent ID makes bind throw, so a returned binding never holds a
 * null view. getRoot returns the CardView that owns the tree.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvitix.tncscedpc.R;

public final class CardViewOfLandDetailsForNewFarmerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as ImageButton: the lookup result is cast on assignment in bind, so a view with this ID
   * of another class raises ClassCastException there.
   */
  @NonNull
  public final ImageButton deleteLand;

  @NonNull
  public final ImageButton editLand;

  @NonNull
  public final TextView textHasApproval;

  @NonNull
  public final TextView textOfLandCultivatedLand;

  @NonNull
  public final TextView textOfLandDistrict;

  @NonNull
  public final TextView textOfLandOwnerName;

  @NonNull
  public final TextView textOfLandOwnershipType;

  @NonNull
  public final TextView textOfLandSubdivisionNo;

  /**
   * Non-null here, unlike the field of the same name in CardViewOfLandDetailsBinding, because bind
   * checks text_of_land_survay_no like every other ID.
   */
  @NonNull
  public final TextView textOfLandSurvayNo;

  @NonNull
  public final TextView textOfLandTaluk;

  @NonNull
  public final TextView textOfLandTotalLand;

  @NonNull
  public final TextView textOfLandVillage;

  /**
   * Private; only bind calls it, after all twelve lookups have returned non-null views.
   */
  private CardViewOfLandDetailsForNewFarmerBinding(@NonNull CardView rootView,
      @NonNull ImageButton deleteLand, @NonNull ImageButton editLand,
      @NonNull TextView textHasApproval, @NonNull TextView textOfLandCultivatedLand,
      @NonNull TextView textOfLandDistrict, @NonNull TextView textOfLandOwnerName,
      @NonNull TextView textOfLandOwnershipType, @NonNull TextView textOfLandSubdivisionNo,
      @NonNull TextView textOfLandSurvayNo, @NonNull TextView textOfLandTaluk,
      @NonNull TextView textOfLandTotalLand, @NonNull TextView textOfLandVillage) {
    this.rootView = rootView;
    this.deleteLand = deleteLand;
    this.editLand = editLand;
    this.textHasApproval = textHasApproval;
    this.textOfLandCultivatedLand = textOfLandCultivatedLand;
    this.textOfLandDistrict = textOfLandDistrict;
    this.textOfLandOwnerName = textOfLandOwnerName;
    this.textOfLandOwnershipType = textOfLandOwnershipType;
    this.textOfLandSubdivisionNo = textOfLandSubdivisionNo;
    this.textOfLandSurvayNo = textOfLandSurvayNo;
    this.textOfLandTaluk = textOfLandTaluk;
    this.textOfLandTotalLand = textOfLandTotalLand;
    this.textOfLandVillage = textOfLandVillage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardViewOfLandDetailsForNewFarmerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout params from the XML stay unresolved until the caller adds
    // the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardViewOfLandDetailsForNewFarmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, and false keeps the returned view as the inflated root; when
    // attachToParent is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.card_view_of_land_details_for_new_farmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardViewOfLandDetailsForNewFarmerBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its ID.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first failure, so if both delete_land and
      // text_of_land_village are missing, only delete_land is reported.
      id = R.id.delete_land;
      ImageButton deleteLand = ViewBindings.findChildViewById(rootView, id);
      if (deleteLand == null) {
        break missingId;
      }

      id = R.id.edit_land;
      ImageButton editLand = ViewBindings.findChildViewById(rootView, id);
      if (editLand == null) {
        break missingId;
      }

      id = R.id.text_has_approval;
      TextView textHasApproval = ViewBindings.findChildViewById(rootView, id);
      if (textHasApproval == null) {
        break missingId;
      }

      id = R.id.text_of_land_cultivated_land;
      TextView textOfLandCultivatedLand = ViewBindings.findChildViewById(rootView, id);
      if (textOfLandCultivatedLand == null) {
        break missingId;
      }

      id = R.id.text_of_land_district;
      TextView textOfLandDistrict = ViewBindings.findChildViewById(rootView, id);
      if (textOfLandDistrict == null) {
        break missingId;
      }

      id = R.id.text_of_land_owner_name;
      TextView textOfLandOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (textOfLandOwnerName == null) {
        break missingId;
      }

      id = R.id.text_of_land_ownership_type;
      TextView textOfLandOwnershipType = ViewBindings.findChildViewById(rootView, id);
      if (textOfLandOwnershipType == null) {
        break missingId;
      }

      id = R.id.text_of_land_subdivision_no;
      TextView textOfLandSubdivisionNo = ViewBindings.findChildViewById(rootView, id);
      if (textOfLandSubdivisionNo == null) {
        break missingId;
      }

      // Unlike in CardViewOfLandDetailsBinding, a layout without text_of_land_survay_no fails
      // binding here.
      id = R.id.text_of_land_survay_no;
      TextView textOfLandSurvayNo = ViewBindings.findChildViewById(rootView, id);
      if (textOfLandSurvayNo == null) {
        break missingId;
      }

      id = R.id.text_of_land_taluk;
      TextView textOfLandTaluk = ViewBindings.findChildViewById(rootView, id);
      if (textOfLandTaluk == null) {
        break missingId;
      }

      id = R.id.text_of_land_total_land;
      TextView textOfLandTotalLand = ViewBindings.findChildViewById(rootView, id);
      if (textOfLandTotalLand == null) {
        break missingId;
      }

      id = R.id.text_of_land_village;
      TextView textOfLandVillage = ViewBindings.findChildViewById(rootView, id);
      if (textOfLandVillage == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast throws ClassCastException if the
      // root is not a CardView.
      return new CardViewOfLandDetailsForNewFarmerBinding((CardView) rootView, deleteLand, editLand,
          textHasApproval, textOfLandCultivatedLand, textOfLandDistrict, textOfLandOwnerName,
          textOfLandOwnershipType, textOfLandSubdivisionNo, textOfLandSurvayNo, textOfLandTaluk,
          textOfLandTotalLand, textOfLandVillage);
    }
    // id still holds the last ID tried; for example, a missing edit_land yields a message ending
    // in package:id/edit_land, as getResourceName returns the fully qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
