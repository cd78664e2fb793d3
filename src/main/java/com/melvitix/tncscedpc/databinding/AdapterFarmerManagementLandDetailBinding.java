/*
 * Holds typed references to the views of the land detail card layout so an adapter can fill them
 * without repeated id lookups. Callers get an instance from inflate or from bind. inflate builds
 * the view tree from that layout and hands it to bind, while bind can also be called directly on a
 * tree that already exists. bind resolves every required child by id in a fixed order, then either
 * returns a fully populated binding or throws, so no field of an instance is null. The root view
 * also fills the card view field, so both names point to the same object.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvitix.tncscedpc.R;

/**
 * Instances do not change after construction: every field is final and is set once by the private
 * constructor, and only bind calls that constructor, after each lookup has succeeded.
 */
public final class AdapterFarmerManagementLandDetailBinding implements ViewBinding {
  /**
   * This is the root of the bound tree and the object that getRoot returns; it is the same
   * instance as cardViewOfLand.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageButton approvalBtn;

  /**
   * This field is not looked up by id: bind casts the root to CardView and stores it here, so it
   * is identical to the root.
   */
  @NonNull
  public final CardView cardViewOfLand;

  @NonNull
  public final LinearLayout headerLinearLayout;

  @NonNull
  public final LinearLayout leaseEndDateRemarks;

  @NonNull
  public final LinearLayout leaseStartDateRemarks;

  @NonNull
  public final LinearLayout linearRemarks;

  @NonNull
  public final TextView textOfLandCultivatedLand;

  @NonNull
  public final TextView textOfLandDistrict;

  @NonNull
  public final TextView textOfLandOwnerName;

  @NonNull
  public final TextView textOfLandOwnershipType;

  @NonNull
  public final TextView textOfLandRemarks;

  @NonNull
  public final TextView textOfLandSubdivisionNo;

  @NonNull
  public final TextView textOfLandSurvayNo;

  @NonNull
  public final TextView textOfLandTaluk;

  @NonNull
  public final TextView textOfLandTotalLand;

  @NonNull
  public final TextView textOfLandVillage;

  @NonNull
  public final TextView textOfLeaseEndDate;

  @NonNull
  public final TextView textOfLeaseStartDate;

  @NonNull
  public final TextView textOfStatus;

  /**
   * Receives views that bind has already found and checked; it does no lookup or null check of its
   * own.
   */
  private AdapterFarmerManagementLandDetailBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageButton approvalBtn, @NonNull CardView cardViewOfLand,
      @NonNull LinearLayout headerLinearLayout, @NonNull LinearLayout leaseEndDateRemarks,
      @NonNull LinearLayout leaseStartDateRemarks, @NonNull LinearLayout linearRemarks,
      @NonNull TextView textOfLandCultivatedLand, @NonNull TextView textOfLandDistrict,
      @NonNull TextView textOfLandOwnerName, @NonNull TextView textOfLandOwnershipType,
      @NonNull TextView textOfLandRemarks, @NonNull TextView textOfLandSubdivisionNo,
      @NonNull TextView textOfLandSurvayNo, @NonNull TextView textOfLandTaluk,
      @NonNull TextView textOfLandTotalLand, @NonNull TextView textOfLandVillage,
      @NonNull TextView textOfLeaseEndDate, @NonNull TextView textOfLeaseStartDate,
      @NonNull TextView textOfStatus) {
    this.rootView = rootView;
    this.approvalBtn = approvalBtn;
    this.cardViewOfLand = cardViewOfLand;
    this.headerLinearLayout = headerLinearLayout;
    this.leaseEndDateRemarks = leaseEndDateRemarks;
    this.leaseStartDateRemarks = leaseStartDateRemarks;
    this.linearRemarks = linearRemarks;
    this.textOfLandCultivatedLand = textOfLandCultivatedLand;
    this.textOfLandDistrict = textOfLandDistrict;
    this.textOfLandOwnerName = textOfLandOwnerName;
    this.textOfLandOwnershipType = textOfLandOwnershipType;
    this.textOfLandRemarks = textOfLandRemarks;
    this.textOfLandSubdivisionNo = textOfLandSubdivisionNo;
    this.textOfLandSurvayNo = textOfLandSurvayNo;
    this.textOfLandTaluk = textOfLandTaluk;
    this.textOfLandTotalLand = textOfLandTotalLand;
    this.textOfLandVillage = textOfLandVillage;
    this.textOfLeaseEndDate = textOfLeaseEndDate;
    this.textOfLeaseStartDate = textOfLeaseStartDate;
    this.textOfStatus = textOfStatus;
  }

  /**
   * Returns the stored root already typed as CardView, so callers can use it as a card without a
   * cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the caller must add the returned root to a
   * container itself. With a null parent, LayoutInflater also creates no layout params for the
   * root.
   */
  @NonNull
  public static AdapterFarmerManagementLandDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFarmerManagementLandDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the returned view is the layout root and not
    // the parent. The parent is still passed so the root gets layout params that suit it, and
    // addView below does any attaching.
    View root = inflater.inflate(R.layout.adapter_farmer_management_land_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required child is missing, bind throws here, so inflate either returns a complete
    // binding or lets that exception through.
    return bind(root);
  }

  /**
   * Finds each required child by id and returns a binding that holds all of them; the first id
   * that cannot be found ends the search.
   */
  @NonNull
  public static AdapterFarmerManagementLandDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported after the block.
    int id;
    // Every failed lookup breaks out of this labelled block with id still holding the id that was
    // not found. Only when all lookups succeed does control reach the return inside the block.
    missingId: {
      id = R.id.approval_btn;
      // The typed assignment casts the view that was found. A view of a different class under this
      // id therefore fails with ClassCastException instead of being reported as missing.
      AppCompatImageButton approvalBtn = ViewBindings.findChildViewById(rootView, id);
      if (approvalBtn == null) {
        break missingId;
      }

      // The root itself is cast to CardView. A root of another type throws ClassCastException
      // here, after approval_btn has already been found, instead of the missing-view exception.
      CardView cardViewOfLand = (CardView) rootView;

      // Lookups run in this fixed order, so when several views are absent the error names the
      // earliest one. For example, if both header_linear_layout and text_of_status are absent, the
      // message names header_linear_layout.
      id = R.id.header_linear_layout;
      LinearLayout headerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLinearLayout == null) {
        break missingId;
      }

      id = R.id.lease_end_date_remarks;
      LinearLayout leaseEndDateRemarks = ViewBindings.findChildViewById(rootView, id);
      if (leaseEndDateRemarks == null) {
        break missingId;
      }

      id = R.id.lease_start_date_remarks;
      LinearLayout leaseStartDateRemarks = ViewBindings.findChildViewById(rootView, id);
      if (leaseStartDateRemarks == null) {
        break missingId;
      }

      id = R.id.linear_remarks;
      LinearLayout linearRemarks = ViewBindings.findChildViewById(rootView, id);
      if (linearRemarks == null) {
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

      id = R.id.text_of_land_remarks;
      TextView textOfLandRemarks = ViewBindings.findChildViewById(rootView, id);
      if (textOfLandRemarks == null) {
        break missingId;
      }

      id = R.id.text_of_land_subdivision_no;
      TextView textOfLandSubdivisionNo = ViewBindings.findChildViewById(rootView, id);
      if (textOfLandSubdivisionNo == null) {
        break missingId;
      }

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

      id = R.id.text_of_lease_end_date;
      TextView textOfLeaseEndDate = ViewBindings.findChildViewById(rootView, id);
      if (textOfLeaseEndDate == null) {
        break missingId;
      }

      id = R.id.text_of_lease_start_date;
      TextView textOfLeaseStartDate = ViewBindings.findChildViewById(rootView, id);
      if (textOfLeaseStartDate == null) {
        break missingId;
      }

      // This is the last lookup; once it succeeds, all eighteen children and the root are known to
      // be present.
      id = R.id.text_of_status;
      TextView textOfStatus = ViewBindings.findChildViewById(rootView, id);
      if (textOfStatus == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; it is the same object already stored as
      // cardViewOfLand.
      return new AdapterFarmerManagementLandDetailBinding((CardView) rootView, approvalBtn,
          cardViewOfLand, headerLinearLayout, leaseEndDateRemarks, leaseStartDateRemarks,
          linearRemarks, textOfLandCultivatedLand, textOfLandDistrict, textOfLandOwnerName,
          textOfLandOwnershipType, textOfLandRemarks, textOfLandSubdivisionNo, textOfLandSurvayNo,
          textOfLandTaluk, textOfLandTotalLand, textOfLandVillage, textOfLeaseEndDate,
          textOfLeaseStartDate, textOfStatus);
    }
    // Reached only after a break. getResourceName turns the saved int id into its resource name,
    // of the form package:id/entry, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is an unchecked NullPointerException, so neither bind nor inflate has to declare
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
