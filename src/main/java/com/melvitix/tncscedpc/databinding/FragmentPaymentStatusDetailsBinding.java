/*
 * Inflates or wraps the fragment_payment_status_details layout and keeps typed references to its
 * views, so callers can reach them without repeated ID lookups. Control enters through either
 * inflate overload, which inflates the layout and passes its root to bind. bind looks up each
 * child by its resource ID in a fixed sequence and stops at the first one that is absent, throwing
 * with that ID's name. Otherwise it passes every found view to the private constructor, which
 * stores them in final fields. The error_layout and loading_layout children are wrapped in their
 * own binding objects rather than kept as plain views. A binding describes one inflated tree only,
 * so a fresh inflation needs a fresh binding.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.melvitix.tncscedpc.R;

/**
 * Holds one final field per looked-up view plus the private root, and is built only through bind,
 * either directly or by way of inflate, because the constructor is private. Field names mostly
 * pair a label prefix with a textOf prefix on the same stem, but the pairing is incomplete:
 * labelAmtQuantity has no textOf twin and textOfMspAmtPerKg has no label twin. Any code that walks
 * these fields in pairs by name must treat those two separately.
 */
public final class FragmentPaymentStatusDetailsBinding implements ViewBinding {
  /**
   * The same object that was handed to bind, cast to ConstraintLayout there. It stays private and
   * is exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomActionContainer;

  /**
   * Holds the ErrorViewLayoutBinding built from the view with ID error_layout, not that View
   * itself. The included layout's own children are reached through this object's fields.
   */
  @NonNull
  public final ErrorViewLayoutBinding errorLayout;

  /**
   * Found under farmer_name_representation. It carries neither the label nor the textOf prefix, so
   * it falls outside the paired fields.
   */
  @NonNull
  public final TextView farmerNameRepresentation;

  /**
   * The label fields start here and follow the same alphabetical order in which bind looks them
   * up.
   */
  @NonNull
  public final TextView labelAcknowledgementDate;

  @NonNull
  public final TextView labelAcknowledgementNo;

  @NonNull
  public final TextView labelAdmix;

  /**
   * The only label field with no matching textOf field.
   */
  @NonNull
  public final TextView labelAmtQuantity;

  @NonNull
  public final TextView labelBankRemarks;

  @NonNull
  public final TextView labelBaseAmountCalc;

  @NonNull
  public final TextView labelBillDate;

  @NonNull
  public final TextView labelBillNo;

  @NonNull
  public final TextView labelCommodityType;

  @NonNull
  public final TextView labelDdsw;

  @NonNull
  public final TextView labelDdswCutCalc;

  @NonNull
  public final TextView labelDpcName;

  @NonNull
  public final TextView labelFarmerCode;

  @NonNull
  public final TextView labelFarmerName;

  @NonNull
  public final TextView labelFinalResult;

  @NonNull
  public final TextView labelIncentiveCalc;

  @NonNull
  public final TextView labelInorganic;

  @NonNull
  public final TextView labelInorganicCutCalc;

  @NonNull
  public final TextView labelIss;

  @NonNull
  public final TextView labelIssCutCalc;

  @NonNull
  public final TextView labelMinusGradeCut;

  @NonNull
  public final TextView labelMobileNo;

  @NonNull
  public final TextView labelMoisture;

  @NonNull
  public final TextView labelMoistureCutCalc;

  @NonNull
  public final TextView labelNoOfBags;

  @NonNull
  public final TextView labelOrganic;

  @NonNull
  public final TextView labelOrganicCutCalc;

  @NonNull
  public final TextView labelPaymentStatus;

  @NonNull
  public final TextView labelSeasonName;

  @NonNull
  public final TextView labelSendToBankDate;

  @NonNull
  public final TextView labelSpecification;

  @NonNull
  public final TextView labelSpillageQuantity;

  @NonNull
  public final TextView labelTokenDate;

  @NonNull
  public final TextView labelTokenId;

  @NonNull
  public final TextView labelTotalAmountCalc;

  @NonNull
  public final TextView labelTotalAmountFinal;

  @NonNull
  public final TextView labelTotalGradeCutCalc;

  @NonNull
  public final TextView labelTotalQuantity;

  @NonNull
  public final TextView labelVariety;

  /**
   * A LinearLayout container. titleOfLandDetails is a separate TextView, and unlike the other
   * three titled sections, this one has no MaterialCardView field.
   */
  @NonNull
  public final LinearLayout landDetailsLayout;

  /**
   * Holds the CustomLoaderLayoutBinding built from the view with ID loading_layout, not the raw
   * view. Its children are reached through that binding.
   */
  @NonNull
  public final CustomLoaderLayoutBinding loadingLayout;

  /**
   * One of three MaterialCardView fields, together with purchaseDetailsCard and tokenDetailsCard.
   */
  @NonNull
  public final MaterialCardView paymentDetailsCard;

  /**
   * A MaterialButton, which extends Button, so click listeners attach to it as on any View.
   */
  @NonNull
  public final MaterialButton printButton;

  /**
   * A ProgressBar found under print_loader, held next to printButton and txtPrinterStatus.
   */
  @NonNull
  public final ProgressBar printLoader;

  @NonNull
  public final MaterialCardView purchaseDetailsCard;

  @NonNull
  public final TextView relationshipType;

  /**
   * The NestedScrollView found under scroll_view. Views inside it are still looked up from the
   * root by ID, not through this field.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * The textOf fields start here. Like the label fields, they are ordered alphabetically to match
   * bind's lookup order.
   */
  @NonNull
  public final TextView textOfAcknowledgementDate;

  @NonNull
  public final TextView textOfAcknowledgementNo;

  @NonNull
  public final TextView textOfAdmix;

  @NonNull
  public final TextView textOfBankRemarks;

  @NonNull
  public final TextView textOfBaseAmountCalc;

  @NonNull
  public final TextView textOfBillDate;

  @NonNull
  public final TextView textOfBillNo;

  @NonNull
  public final TextView textOfCommodityType;

  @NonNull
  public final TextView textOfDdsw;

  @NonNull
  public final TextView textOfDdswCutCalc;

  @NonNull
  public final TextView textOfDpcName;

  @NonNull
  public final TextView textOfFarmerCode;

  @NonNull
  public final TextView textOfFarmerName;

  @NonNull
  public final TextView textOfFinalResult;

  @NonNull
  public final TextView textOfIncentiveCalc;

  @NonNull
  public final TextView textOfInorganic;

  @NonNull
  public final TextView textOfInorganicCutCalc;

  @NonNull
  public final TextView textOfIss;

  @NonNull
  public final TextView textOfIssCutCalc;

  @NonNull
  public final TextView textOfMinusGradeCut;

  @NonNull
  public final TextView textOfMobileNo;

  @NonNull
  public final TextView textOfMoisture;

  @NonNull
  public final TextView textOfMoistureCutCalc;

  /**
   * The only textOf field with no matching label field.
   */
  @NonNull
  public final TextView textOfMspAmtPerKg;

  @NonNull
  public final TextView textOfNoOfBags;

  @NonNull
  public final TextView textOfOrganic;

  @NonNull
  public final TextView textOfOrganicCutCalc;

  @NonNull
  public final TextView textOfPaymentStatus;

  @NonNull
  public final TextView textOfSeasonName;

  @NonNull
  public final TextView textOfSendToBankDate;

  @NonNull
  public final TextView textOfSpecification;

  @NonNull
  public final TextView textOfSpillageQuantity;

  @NonNull
  public final TextView textOfTokenDate;

  @NonNull
  public final TextView textOfTokenId;

  @NonNull
  public final TextView textOfTotalAmountCalc;

  @NonNull
  public final TextView textOfTotalAmountFinal;

  @NonNull
  public final TextView textOfTotalGradeCutCalc;

  @NonNull
  public final TextView textOfTotalQuantity;

  @NonNull
  public final TextView textOfVariety;

  /**
   * The four titleOf fields cover the three cards plus landDetailsLayout.
   */
  @NonNull
  public final TextView titleOfLandDetails;

  @NonNull
  public final TextView titleOfPaymentDetails;

  @NonNull
  public final TextView titleOfPurchaseDetails;

  @NonNull
  public final TextView titleOfTokenDetails;

  @NonNull
  public final MaterialCardView tokenDetailsCard;

  /**
   * Its resource ID, txtPrinterStatus, is camelCase, while every other ID used in bind is
   * snake_case. Renaming it in the layout means changing R.id.txtPrinterStatus in bind to match.
   */
  @NonNull
  public final TextView txtPrinterStatus;

  /**
   * Called only from bind, with arguments in exactly this parameter order. Because most parameters
   * are TextView, swapping two of them in either the signature or the call would still compile but
   * would wire a field to the wrong view. Edit both lists together.
   */
  private FragmentPaymentStatusDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomActionContainer, @NonNull ErrorViewLayoutBinding errorLayout,
      @NonNull TextView farmerNameRepresentation, @NonNull TextView labelAcknowledgementDate,
      @NonNull TextView labelAcknowledgementNo, @NonNull TextView labelAdmix,
      @NonNull TextView labelAmtQuantity, @NonNull TextView labelBankRemarks,
      @NonNull TextView labelBaseAmountCalc, @NonNull TextView labelBillDate,
      @NonNull TextView labelBillNo, @NonNull TextView labelCommodityType,
      @NonNull TextView labelDdsw, @NonNull TextView labelDdswCutCalc,
      @NonNull TextView labelDpcName, @NonNull TextView labelFarmerCode,
      @NonNull TextView labelFarmerName, @NonNull TextView labelFinalResult,
      @NonNull TextView labelIncentiveCalc, @NonNull TextView labelInorganic,
      @NonNull TextView labelInorganicCutCalc, @NonNull TextView labelIss,
      @NonNull TextView labelIssCutCalc, @NonNull TextView labelMinusGradeCut,
      @NonNull TextView labelMobileNo, @NonNull TextView labelMoisture,
      @NonNull TextView labelMoistureCutCalc, @NonNull TextView labelNoOfBags,
      @NonNull TextView labelOrganic, @NonNull TextView labelOrganicCutCalc,
      @NonNull TextView labelPaymentStatus, @NonNull TextView labelSeasonName,
      @NonNull TextView labelSendToBankDate, @NonNull TextView labelSpecification,
      @NonNull TextView labelSpillageQuantity, @NonNull TextView labelTokenDate,
      @NonNull TextView labelTokenId, @NonNull TextView labelTotalAmountCalc,
      @NonNull TextView labelTotalAmountFinal, @NonNull TextView labelTotalGradeCutCalc,
      @NonNull TextView labelTotalQuantity, @NonNull TextView labelVariety,
      @NonNull LinearLayout landDetailsLayout, @NonNull CustomLoaderLayoutBinding loadingLayout,
      @NonNull MaterialCardView paymentDetailsCard, @NonNull MaterialButton printButton,
      @NonNull ProgressBar printLoader, @NonNull MaterialCardView purchaseDetailsCard,
      @NonNull TextView relationshipType, @NonNull NestedScrollView scrollView,
      @NonNull TextView textOfAcknowledgementDate, @NonNull TextView textOfAcknowledgementNo,
      @NonNull TextView textOfAdmix, @NonNull TextView textOfBankRemarks,
      @NonNull TextView textOfBaseAmountCalc, @NonNull TextView textOfBillDate,
      @NonNull TextView textOfBillNo, @NonNull TextView textOfCommodityType,
      @NonNull TextView textOfDdsw, @NonNull TextView textOfDdswCutCalc,
      @NonNull TextView textOfDpcName, @NonNull TextView textOfFarmerCode,
      @NonNull TextView textOfFarmerName, @NonNull TextView textOfFinalResult,
      @NonNull TextView textOfIncentiveCalc, @NonNull TextView textOfInorganic,
      @NonNull TextView textOfInorganicCutCalc, @NonNull TextView textOfIss,
      @NonNull TextView textOfIssCutCalc, @NonNull TextView textOfMinusGradeCut,
      @NonNull TextView textOfMobileNo, @NonNull TextView textOfMoisture,
      @NonNull TextView textOfMoistureCutCalc, @NonNull TextView textOfMspAmtPerKg,
      @NonNull TextView textOfNoOfBags, @NonNull TextView textOfOrganic,
      @NonNull TextView textOfOrganicCutCalc, @NonNull TextView textOfPaymentStatus,
      @NonNull TextView textOfSeasonName, @NonNull TextView textOfSendToBankDate,
      @NonNull TextView textOfSpecification, @NonNull TextView textOfSpillageQuantity,
      @NonNull TextView textOfTokenDate, @NonNull TextView textOfTokenId,
      @NonNull TextView textOfTotalAmountCalc, @NonNull TextView textOfTotalAmountFinal,
      @NonNull TextView textOfTotalGradeCutCalc, @NonNull TextView textOfTotalQuantity,
      @NonNull TextView textOfVariety, @NonNull TextView titleOfLandDetails,
      @NonNull TextView titleOfPaymentDetails, @NonNull TextView titleOfPurchaseDetails,
      @NonNull TextView titleOfTokenDetails, @NonNull MaterialCardView tokenDetailsCard,
      @NonNull TextView txtPrinterStatus) {
    // Each assignment copies a reference only. The binding owns no views and never re-queries the
    // tree, so views added or replaced later are not reflected here.
    this.rootView = rootView;
    this.bottomActionContainer = bottomActionContainer;
    this.errorLayout = errorLayout;
    this.farmerNameRepresentation = farmerNameRepresentation;
    this.labelAcknowledgementDate = labelAcknowledgementDate;
    this.labelAcknowledgementNo = labelAcknowledgementNo;
    this.labelAdmix = labelAdmix;
    this.labelAmtQuantity = labelAmtQuantity;
    this.labelBankRemarks = labelBankRemarks;
    this.labelBaseAmountCalc = labelBaseAmountCalc;
    this.labelBillDate = labelBillDate;
    this.labelBillNo = labelBillNo;
    this.labelCommodityType = labelCommodityType;
    this.labelDdsw = labelDdsw;
    this.labelDdswCutCalc = labelDdswCutCalc;
    this.labelDpcName = labelDpcName;
    this.labelFarmerCode = labelFarmerCode;
    this.labelFarmerName = labelFarmerName;
    this.labelFinalResult = labelFinalResult;
    this.labelIncentiveCalc = labelIncentiveCalc;
    this.labelInorganic = labelInorganic;
    this.labelInorganicCutCalc = labelInorganicCutCalc;
    this.labelIss = labelIss;
    this.labelIssCutCalc = labelIssCutCalc;
    this.labelMinusGradeCut = labelMinusGradeCut;
    this.labelMobileNo = labelMobileNo;
    this.labelMoisture = labelMoisture;
    this.labelMoistureCutCalc = labelMoistureCutCalc;
    this.labelNoOfBags = labelNoOfBags;
    this.labelOrganic = labelOrganic;
    this.labelOrganicCutCalc = labelOrganicCutCalc;
    this.labelPaymentStatus = labelPaymentStatus;
    this.labelSeasonName = labelSeasonName;
    this.labelSendToBankDate = labelSendToBankDate;
    this.labelSpecification = labelSpecification;
    this.labelSpillageQuantity = labelSpillageQuantity;
    this.labelTokenDate = labelTokenDate;
    this.labelTokenId = labelTokenId;
    this.labelTotalAmountCalc = labelTotalAmountCalc;
    this.labelTotalAmountFinal = labelTotalAmountFinal;
    this.labelTotalGradeCutCalc = labelTotalGradeCutCalc;
    this.labelTotalQuantity = labelTotalQuantity;
    this.labelVariety = labelVariety;
    this.landDetailsLayout = landDetailsLayout;
    this.loadingLayout = loadingLayout;
    this.paymentDetailsCard = paymentDetailsCard;
    this.printButton = printButton;
    this.printLoader = printLoader;
    this.purchaseDetailsCard = purchaseDetailsCard;
    this.relationshipType = relationshipType;
    this.scrollView = scrollView;
    this.textOfAcknowledgementDate = textOfAcknowledgementDate;
    this.textOfAcknowledgementNo = textOfAcknowledgementNo;
    this.textOfAdmix = textOfAdmix;
    this.textOfBankRemarks = textOfBankRemarks;
    this.textOfBaseAmountCalc = textOfBaseAmountCalc;
    this.textOfBillDate = textOfBillDate;
    this.textOfBillNo = textOfBillNo;
    this.textOfCommodityType = textOfCommodityType;
    this.textOfDdsw = textOfDdsw;
    this.textOfDdswCutCalc = textOfDdswCutCalc;
    this.textOfDpcName = textOfDpcName;
    this.textOfFarmerCode = textOfFarmerCode;
    this.textOfFarmerName = textOfFarmerName;
    this.textOfFinalResult = textOfFinalResult;
    this.textOfIncentiveCalc = textOfIncentiveCalc;
    this.textOfInorganic = textOfInorganic;
    this.textOfInorganicCutCalc = textOfInorganicCutCalc;
    this.textOfIss = textOfIss;
    this.textOfIssCutCalc = textOfIssCutCalc;
    this.textOfMinusGradeCut = textOfMinusGradeCut;
    this.textOfMobileNo = textOfMobileNo;
    this.textOfMoisture = textOfMoisture;
    this.textOfMoistureCutCalc = textOfMoistureCutCalc;
    this.textOfMspAmtPerKg = textOfMspAmtPerKg;
    this.textOfNoOfBags = textOfNoOfBags;
    this.textOfOrganic = textOfOrganic;
    this.textOfOrganicCutCalc = textOfOrganicCutCalc;
    this.textOfPaymentStatus = textOfPaymentStatus;
    this.textOfSeasonName = textOfSeasonName;
    this.textOfSendToBankDate = textOfSendToBankDate;
    this.textOfSpecification = textOfSpecification;
    this.textOfSpillageQuantity = textOfSpillageQuantity;
    this.textOfTokenDate = textOfTokenDate;
    this.textOfTokenId = textOfTokenId;
    this.textOfTotalAmountCalc = textOfTotalAmountCalc;
    this.textOfTotalAmountFinal = textOfTotalAmountFinal;
    this.textOfTotalGradeCutCalc = textOfTotalGradeCutCalc;
    this.textOfTotalQuantity = textOfTotalQuantity;
    this.textOfVariety = textOfVariety;
    this.titleOfLandDetails = titleOfLandDetails;
    this.titleOfPaymentDetails = titleOfPaymentDetails;
    this.titleOfPurchaseDetails = titleOfPurchaseDetails;
    this.titleOfTokenDetails = titleOfTokenDetails;
    this.tokenDetailsCard = tokenDetailsCard;
    this.txtPrinterStatus = txtPrinterStatus;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, which is valid because bind has
   * already cast the root to that type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload for callers that attach the root themselves, for example by returning
   * getRoot from a fragment's view-creating callback.
   */
  @NonNull
  public static FragmentPaymentStatusDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent to generate LayoutParams from, so the
    // layout root's own layout_ attributes are dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it
   * directly. When attachToParent is false, parent may be null, or non-null purely to supply
   * LayoutParams.
   */
  @NonNull
  public static FragmentPaymentStatusDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always asked not to attach. With attach set to true, LayoutInflater would
    // return the parent instead of the inflated root, and bind would then search the wrong tree.
    // Passing parent still lets the inflater build LayoutParams that fit it.
    View root = inflater.inflate(R.layout.fragment_payment_status_details, parent, false);
    // Attachment is done by hand here, so the decision to attach stays separate from which view is
    // returned.
    if (attachToParent) {
      // Adds the root as the last child of parent, using the LayoutParams the inflater already
      // created from parent.
      parent.addView(root);
    }
    // bind runs after the add. If a required view is missing, the exception is thrown while the
    // inflated root is already attached to parent.
    return bind(root);
  }

  /**
   * Works both on a tree returned by inflate and on a view the caller inflated elsewhere, such as
   * a fragment's existing view. It returns a complete binding or throws; it never returns null and
   * never returns a partly filled object.
   */
  @NonNull
  public static FragmentPaymentStatusDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after any break, it still holds the ID whose
    // lookup failed. The message built after the block reads it.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below. The success path
    // returns from inside the block, so the code after the block runs only on failure. Java keeps
    // labels and variables in separate namespaces, which is why the String named missingId can
    // reuse the label's name.
    missingId: {
      // Lookups run in a fixed order: bottom_action_container, error_layout,
      // farmer_name_representation, then the label, layout, card, textOf and title IDs. If several
      // views are missing, only the first in this order is reported. For example, if both
      // label_admix and text_of_admix are absent, the message names label_admix.
      id = R.id.bottom_action_container;
      // findChildViewById is generic in its return type, so the assignment to LinearLayout inserts
      // a cast. A view that has this ID but a different class throws ClassCastException here
      // instead of taking the missing-ID path.
      LinearLayout bottomActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionContainer == null) {
        break missingId;
      }

      id = R.id.error_layout;
      // Kept as a plain View because it is only the root of an included layout. It is wrapped
      // immediately below.
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Wrapping happens right after the null check and before the remaining lookups. The nested
      // bind therefore runs even when a later lookup in this method then fails and throws.
      ErrorViewLayoutBinding binding_errorLayout = ErrorViewLayoutBinding.bind(errorLayout);

      // The lookups from here on follow one pattern: set id first, then search, then break on
      // null. The assignment must come first, or a failure would report the previous ID.
      id = R.id.farmer_name_representation;
      TextView farmerNameRepresentation = ViewBindings.findChildViewById(rootView, id);
      if (farmerNameRepresentation == null) {
        break missingId;
      }

      // The label lookups run alphabetically, matching the order of the fields and of the
      // constructor parameters.
      id = R.id.label_acknowledgement_date;
      TextView labelAcknowledgementDate = ViewBindings.findChildViewById(rootView, id);
      if (labelAcknowledgementDate == null) {
        break missingId;
      }

      id = R.id.label_acknowledgement_no;
      TextView labelAcknowledgementNo = ViewBindings.findChildViewById(rootView, id);
      if (labelAcknowledgementNo == null) {
        break missingId;
      }

      id = R.id.label_admix;
      TextView labelAdmix = ViewBindings.findChildViewById(rootView, id);
      if (labelAdmix == null) {
        break missingId;
      }

      // Unlike most label IDs here, label_amt_quantity has no text_of lookup with the same stem.
      id = R.id.label_amt_quantity;
      TextView labelAmtQuantity = ViewBindings.findChildViewById(rootView, id);
      if (labelAmtQuantity == null) {
        break missingId;
      }

      id = R.id.label_bank_remarks;
      TextView labelBankRemarks = ViewBindings.findChildViewById(rootView, id);
      if (labelBankRemarks == null) {
        break missingId;
      }

      id = R.id.label_base_amount_calc;
      TextView labelBaseAmountCalc = ViewBindings.findChildViewById(rootView, id);
      if (labelBaseAmountCalc == null) {
        break missingId;
      }

      id = R.id.label_bill_date;
      TextView labelBillDate = ViewBindings.findChildViewById(rootView, id);
      if (labelBillDate == null) {
        break missingId;
      }

      id = R.id.label_bill_no;
      TextView labelBillNo = ViewBindings.findChildViewById(rootView, id);
      if (labelBillNo == null) {
        break missingId;
      }

      id = R.id.label_commodity_type;
      TextView labelCommodityType = ViewBindings.findChildViewById(rootView, id);
      if (labelCommodityType == null) {
        break missingId;
      }

      id = R.id.label_ddsw;
      TextView labelDdsw = ViewBindings.findChildViewById(rootView, id);
      if (labelDdsw == null) {
        break missingId;
      }

      id = R.id.label_ddsw_cut_calc;
      TextView labelDdswCutCalc = ViewBindings.findChildViewById(rootView, id);
      if (labelDdswCutCalc == null) {
        break missingId;
      }

      id = R.id.label_dpc_name;
      TextView labelDpcName = ViewBindings.findChildViewById(rootView, id);
      if (labelDpcName == null) {
        break missingId;
      }

      id = R.id.label_farmer_code;
      TextView labelFarmerCode = ViewBindings.findChildViewById(rootView, id);
      if (labelFarmerCode == null) {
        break missingId;
      }

      id = R.id.label_farmer_name;
      TextView labelFarmerName = ViewBindings.findChildViewById(rootView, id);
      if (labelFarmerName == null) {
        break missingId;
      }

      id = R.id.label_final_result;
      TextView labelFinalResult = ViewBindings.findChildViewById(rootView, id);
      if (labelFinalResult == null) {
        break missingId;
      }

      id = R.id.label_incentive_calc;
      TextView labelIncentiveCalc = ViewBindings.findChildViewById(rootView, id);
      if (labelIncentiveCalc == null) {
        break missingId;
      }

      id = R.id.label_inorganic;
      TextView labelInorganic = ViewBindings.findChildViewById(rootView, id);
      if (labelInorganic == null) {
        break missingId;
      }

      id = R.id.label_inorganic_cut_calc;
      TextView labelInorganicCutCalc = ViewBindings.findChildViewById(rootView, id);
      if (labelInorganicCutCalc == null) {
        break missingId;
      }

      id = R.id.label_iss;
      TextView labelIss = ViewBindings.findChildViewById(rootView, id);
      if (labelIss == null) {
        break missingId;
      }

      id = R.id.label_iss_cut_calc;
      TextView labelIssCutCalc = ViewBindings.findChildViewById(rootView, id);
      if (labelIssCutCalc == null) {
        break missingId;
      }

      id = R.id.label_minus_grade_cut;
      TextView labelMinusGradeCut = ViewBindings.findChildViewById(rootView, id);
      if (labelMinusGradeCut == null) {
        break missingId;
      }

      id = R.id.label_mobile_no;
      TextView labelMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (labelMobileNo == null) {
        break missingId;
      }

      id = R.id.label_moisture;
      TextView labelMoisture = ViewBindings.findChildViewById(rootView, id);
      if (labelMoisture == null) {
        break missingId;
      }

      id = R.id.label_moisture_cut_calc;
      TextView labelMoistureCutCalc = ViewBindings.findChildViewById(rootView, id);
      if (labelMoistureCutCalc == null) {
        break missingId;
      }

      id = R.id.label_no_of_bags;
      TextView labelNoOfBags = ViewBindings.findChildViewById(rootView, id);
      if (labelNoOfBags == null) {
        break missingId;
      }

      id = R.id.label_organic;
      TextView labelOrganic = ViewBindings.findChildViewById(rootView, id);
      if (labelOrganic == null) {
        break missingId;
      }

      id = R.id.label_organic_cut_calc;
      TextView labelOrganicCutCalc = ViewBindings.findChildViewById(rootView, id);
      if (labelOrganicCutCalc == null) {
        break missingId;
      }

      id = R.id.label_payment_status;
      TextView labelPaymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (labelPaymentStatus == null) {
        break missingId;
      }

      id = R.id.label_season_name;
      TextView labelSeasonName = ViewBindings.findChildViewById(rootView, id);
      if (labelSeasonName == null) {
        break missingId;
      }

      id = R.id.label_send_to_bank_date;
      TextView labelSendToBankDate = ViewBindings.findChildViewById(rootView, id);
      if (labelSendToBankDate == null) {
        break missingId;
      }

      id = R.id.label_specification;
      TextView labelSpecification = ViewBindings.findChildViewById(rootView, id);
      if (labelSpecification == null) {
        break missingId;
      }

      id = R.id.label_spillage_quantity;
      TextView labelSpillageQuantity = ViewBindings.findChildViewById(rootView, id);
      if (labelSpillageQuantity == null) {
        break missingId;
      }

      id = R.id.label_token_date;
      TextView labelTokenDate = ViewBindings.findChildViewById(rootView, id);
      if (labelTokenDate == null) {
        break missingId;
      }

      id = R.id.label_token_id;
      TextView labelTokenId = ViewBindings.findChildViewById(rootView, id);
      if (labelTokenId == null) {
        break missingId;
      }

      id = R.id.label_total_amount_calc;
      TextView labelTotalAmountCalc = ViewBindings.findChildViewById(rootView, id);
      if (labelTotalAmountCalc == null) {
        break missingId;
      }

      id = R.id.label_total_amount_final;
      TextView labelTotalAmountFinal = ViewBindings.findChildViewById(rootView, id);
      if (labelTotalAmountFinal == null) {
        break missingId;
      }

      id = R.id.label_total_grade_cut_calc;
      TextView labelTotalGradeCutCalc = ViewBindings.findChildViewById(rootView, id);
      if (labelTotalGradeCutCalc == null) {
        break missingId;
      }

      id = R.id.label_total_quantity;
      TextView labelTotalQuantity = ViewBindings.findChildViewById(rootView, id);
      if (labelTotalQuantity == null) {
        break missingId;
      }

      id = R.id.label_variety;
      TextView labelVariety = ViewBindings.findChildViewById(rootView, id);
      if (labelVariety == null) {
        break missingId;
      }

      // Read as a LinearLayout. If the layout's land_details_layout element becomes another view
      // type, the cast fails with ClassCastException rather than a missing-ID error.
      id = R.id.land_details_layout;
      LinearLayout landDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (landDetailsLayout == null) {
        break missingId;
      }

      // Same two-step handling as error_layout: first a plain View lookup with a null check, then
      // wrapping by CustomLoaderLayoutBinding.bind.
      id = R.id.loading_layout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // This wrapper, not the raw view, is what the constructor receives as loadingLayout.
      CustomLoaderLayoutBinding binding_loadingLayout = CustomLoaderLayoutBinding.bind(loadingLayout);

      // payment_details_card, purchase_details_card and token_details_card are each cast to
      // MaterialCardView, so a plain CardView under one of these IDs fails the cast.
      id = R.id.payment_details_card;
      MaterialCardView paymentDetailsCard = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetailsCard == null) {
        break missingId;
      }

      // print_button, print_loader and txtPrinterStatus are each required. A layout variant
      // without the print controls cannot be bound by this method.
      id = R.id.print_button;
      MaterialButton printButton = ViewBindings.findChildViewById(rootView, id);
      if (printButton == null) {
        break missingId;
      }

      id = R.id.print_loader;
      ProgressBar printLoader = ViewBindings.findChildViewById(rootView, id);
      if (printLoader == null) {
        break missingId;
      }

      id = R.id.purchase_details_card;
      MaterialCardView purchaseDetailsCard = ViewBindings.findChildViewById(rootView, id);
      if (purchaseDetailsCard == null) {
        break missingId;
      }

      // relationship_type, like farmer_name_representation, sits outside the label and textOf
      // naming pattern.
      id = R.id.relationship_type;
      TextView relationshipType = ViewBindings.findChildViewById(rootView, id);
      if (relationshipType == null) {
        break missingId;
      }

      // The scroll container is looked up like any other descendant, and the views it holds are
      // found from rootView as well, so their lookups do not depend on this one succeeding first.
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The text_of lookups mirror the label lookups stem by stem, with the two exceptions noted
      // on the fields.
      id = R.id.text_of_acknowledgement_date;
      TextView textOfAcknowledgementDate = ViewBindings.findChildViewById(rootView, id);
      if (textOfAcknowledgementDate == null) {
        break missingId;
      }

      id = R.id.text_of_acknowledgement_no;
      TextView textOfAcknowledgementNo = ViewBindings.findChildViewById(rootView, id);
      if (textOfAcknowledgementNo == null) {
        break missingId;
      }

      id = R.id.text_of_admix;
      TextView textOfAdmix = ViewBindings.findChildViewById(rootView, id);
      if (textOfAdmix == null) {
        break missingId;
      }

      id = R.id.text_of_bank_remarks;
      TextView textOfBankRemarks = ViewBindings.findChildViewById(rootView, id);
      if (textOfBankRemarks == null) {
        break missingId;
      }

      id = R.id.text_of_base_amount_calc;
      TextView textOfBaseAmountCalc = ViewBindings.findChildViewById(rootView, id);
      if (textOfBaseAmountCalc == null) {
        break missingId;
      }

      id = R.id.text_of_bill_date;
      TextView textOfBillDate = ViewBindings.findChildViewById(rootView, id);
      if (textOfBillDate == null) {
        break missingId;
      }

      id = R.id.text_of_bill_no;
      TextView textOfBillNo = ViewBindings.findChildViewById(rootView, id);
      if (textOfBillNo == null) {
        break missingId;
      }

      id = R.id.text_of_commodity_type;
      TextView textOfCommodityType = ViewBindings.findChildViewById(rootView, id);
      if (textOfCommodityType == null) {
        break missingId;
      }

      id = R.id.text_of_ddsw;
      TextView textOfDdsw = ViewBindings.findChildViewById(rootView, id);
      if (textOfDdsw == null) {
        break missingId;
      }

      id = R.id.text_of_ddsw_cut_calc;
      TextView textOfDdswCutCalc = ViewBindings.findChildViewById(rootView, id);
      if (textOfDdswCutCalc == null) {
        break missingId;
      }

      id = R.id.text_of_dpc_name;
      TextView textOfDpcName = ViewBindings.findChildViewById(rootView, id);
      if (textOfDpcName == null) {
        break missingId;
      }

      id = R.id.text_of_farmer_code;
      TextView textOfFarmerCode = ViewBindings.findChildViewById(rootView, id);
      if (textOfFarmerCode == null) {
        break missingId;
      }

      id = R.id.text_of_farmer_name;
      TextView textOfFarmerName = ViewBindings.findChildViewById(rootView, id);
      if (textOfFarmerName == null) {
        break missingId;
      }

      id = R.id.text_of_final_result;
      TextView textOfFinalResult = ViewBindings.findChildViewById(rootView, id);
      if (textOfFinalResult == null) {
        break missingId;
      }

      id = R.id.text_of_incentive_calc;
      TextView textOfIncentiveCalc = ViewBindings.findChildViewById(rootView, id);
      if (textOfIncentiveCalc == null) {
        break missingId;
      }

      id = R.id.text_of_inorganic;
      TextView textOfInorganic = ViewBindings.findChildViewById(rootView, id);
      if (textOfInorganic == null) {
        break missingId;
      }

      id = R.id.text_of_inorganic_cut_calc;
      TextView textOfInorganicCutCalc = ViewBindings.findChildViewById(rootView, id);
      if (textOfInorganicCutCalc == null) {
        break missingId;
      }

      id = R.id.text_of_iss;
      TextView textOfIss = ViewBindings.findChildViewById(rootView, id);
      if (textOfIss == null) {
        break missingId;
      }

      id = R.id.text_of_iss_cut_calc;
      TextView textOfIssCutCalc = ViewBindings.findChildViewById(rootView, id);
      if (textOfIssCutCalc == null) {
        break missingId;
      }

      id = R.id.text_of_minus_grade_cut;
      TextView textOfMinusGradeCut = ViewBindings.findChildViewById(rootView, id);
      if (textOfMinusGradeCut == null) {
        break missingId;
      }

      id = R.id.text_of_mobile_no;
      TextView textOfMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (textOfMobileNo == null) {
        break missingId;
      }

      id = R.id.text_of_moisture;
      TextView textOfMoisture = ViewBindings.findChildViewById(rootView, id);
      if (textOfMoisture == null) {
        break missingId;
      }

      id = R.id.text_of_moisture_cut_calc;
      TextView textOfMoistureCutCalc = ViewBindings.findChildViewById(rootView, id);
      if (textOfMoistureCutCalc == null) {
        break missingId;
      }

      // text_of_msp_amt_per_kg has no label_ counterpart among the lookups above.
      id = R.id.text_of_msp_amt_per_kg;
      TextView textOfMspAmtPerKg = ViewBindings.findChildViewById(rootView, id);
      if (textOfMspAmtPerKg == null) {
        break missingId;
      }

      id = R.id.text_of_no_of_bags;
      TextView textOfNoOfBags = ViewBindings.findChildViewById(rootView, id);
      if (textOfNoOfBags == null) {
        break missingId;
      }

      id = R.id.text_of_organic;
      TextView textOfOrganic = ViewBindings.findChildViewById(rootView, id);
      if (textOfOrganic == null) {
        break missingId;
      }

      id = R.id.text_of_organic_cut_calc;
      TextView textOfOrganicCutCalc = ViewBindings.findChildViewById(rootView, id);
      if (textOfOrganicCutCalc == null) {
        break missingId;
      }

      id = R.id.text_of_payment_status;
      TextView textOfPaymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (textOfPaymentStatus == null) {
        break missingId;
      }

      id = R.id.text_of_season_name;
      TextView textOfSeasonName = ViewBindings.findChildViewById(rootView, id);
      if (textOfSeasonName == null) {
        break missingId;
      }

      id = R.id.text_of_send_to_bank_date;
      TextView textOfSendToBankDate = ViewBindings.findChildViewById(rootView, id);
      if (textOfSendToBankDate == null) {
        break missingId;
      }

      id = R.id.text_of_specification;
      TextView textOfSpecification = ViewBindings.findChildViewById(rootView, id);
      if (textOfSpecification == null) {
        break missingId;
      }

      id = R.id.text_of_spillage_quantity;
      TextView textOfSpillageQuantity = ViewBindings.findChildViewById(rootView, id);
      if (textOfSpillageQuantity == null) {
        break missingId;
      }

      id = R.id.text_of_token_date;
      TextView textOfTokenDate = ViewBindings.findChildViewById(rootView, id);
      if (textOfTokenDate == null) {
        break missingId;
      }

      id = R.id.text_of_token_id;
      TextView textOfTokenId = ViewBindings.findChildViewById(rootView, id);
      if (textOfTokenId == null) {
        break missingId;
      }

      id = R.id.text_of_total_amount_calc;
      TextView textOfTotalAmountCalc = ViewBindings.findChildViewById(rootView, id);
      if (textOfTotalAmountCalc == null) {
        break missingId;
      }

      id = R.id.text_of_total_amount_final;
      TextView textOfTotalAmountFinal = ViewBindings.findChildViewById(rootView, id);
      if (textOfTotalAmountFinal == null) {
        break missingId;
      }

      id = R.id.text_of_total_grade_cut_calc;
      TextView textOfTotalGradeCutCalc = ViewBindings.findChildViewById(rootView, id);
      if (textOfTotalGradeCutCalc == null) {
        break missingId;
      }

      id = R.id.text_of_total_quantity;
      TextView textOfTotalQuantity = ViewBindings.findChildViewById(rootView, id);
      if (textOfTotalQuantity == null) {
        break missingId;
      }

      id = R.id.text_of_variety;
      TextView textOfVariety = ViewBindings.findChildViewById(rootView, id);
      if (textOfVariety == null) {
        break missingId;
      }

      // The four title lookups precede token_details_card, keeping the alphabetical order of the
      // fields.
      id = R.id.title_of_land_details;
      TextView titleOfLandDetails = ViewBindings.findChildViewById(rootView, id);
      if (titleOfLandDetails == null) {
        break missingId;
      }

      id = R.id.title_of_payment_details;
      TextView titleOfPaymentDetails = ViewBindings.findChildViewById(rootView, id);
      if (titleOfPaymentDetails == null) {
        break missingId;
      }

      id = R.id.title_of_purchase_details;
      TextView titleOfPurchaseDetails = ViewBindings.findChildViewById(rootView, id);
      if (titleOfPurchaseDetails == null) {
        break missingId;
      }

      id = R.id.title_of_token_details;
      TextView titleOfTokenDetails = ViewBindings.findChildViewById(rootView, id);
      if (titleOfTokenDetails == null) {
        break missingId;
      }

      // The last card lookup. Each earlier lookup must have succeeded for control to reach this
      // point.
      id = R.id.token_details_card;
      MaterialCardView tokenDetailsCard = ViewBindings.findChildViewById(rootView, id);
      if (tokenDetailsCard == null) {
        break missingId;
      }

      // The only lookup with a camelCase resource ID. A missing view here would be reported with
      // that camelCase entry name.
      id = R.id.txtPrinterStatus;
      TextView txtPrinterStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtPrinterStatus == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast happens here, after all lookups,
      // so a root that is not a ConstraintLayout fails with ClassCastException only once every
      // child has been found. The arguments must stay in the constructor's parameter order.
      return new FragmentPaymentStatusDetailsBinding((ConstraintLayout) rootView,
          bottomActionContainer, binding_errorLayout, farmerNameRepresentation,
          labelAcknowledgementDate, labelAcknowledgementNo, labelAdmix, labelAmtQuantity,
          labelBankRemarks, labelBaseAmountCalc, labelBillDate, labelBillNo, labelCommodityType,
          labelDdsw, labelDdswCutCalc, labelDpcName, labelFarmerCode, labelFarmerName,
          labelFinalResult, labelIncentiveCalc, labelInorganic, labelInorganicCutCalc, labelIss,
          labelIssCutCalc, labelMinusGradeCut, labelMobileNo, labelMoisture, labelMoistureCutCalc,
          labelNoOfBags, labelOrganic, labelOrganicCutCalc, labelPaymentStatus, labelSeasonName,
          labelSendToBankDate, labelSpecification, labelSpillageQuantity, labelTokenDate,
          labelTokenId, labelTotalAmountCalc, labelTotalAmountFinal, labelTotalGradeCutCalc,
          labelTotalQuantity, labelVariety, landDetailsLayout, binding_loadingLayout,
          paymentDetailsCard, printButton, printLoader, purchaseDetailsCard, relationshipType,
          scrollView, textOfAcknowledgementDate, textOfAcknowledgementNo, textOfAdmix,
          textOfBankRemarks, textOfBaseAmountCalc, textOfBillDate, textOfBillNo,
          textOfCommodityType, textOfDdsw, textOfDdswCutCalc, textOfDpcName, textOfFarmerCode,
          textOfFarmerName, textOfFinalResult, textOfIncentiveCalc, textOfInorganic,
          textOfInorganicCutCalc, textOfIss, textOfIssCutCalc, textOfMinusGradeCut, textOfMobileNo,
          textOfMoisture, textOfMoistureCutCalc, textOfMspAmtPerKg, textOfNoOfBags, textOfOrganic,
          textOfOrganicCutCalc, textOfPaymentStatus, textOfSeasonName, textOfSendToBankDate,
          textOfSpecification, textOfSpillageQuantity, textOfTokenDate, textOfTokenId,
          textOfTotalAmountCalc, textOfTotalAmountFinal, textOfTotalGradeCutCalc,
          textOfTotalQuantity, textOfVariety, titleOfLandDetails, titleOfPaymentDetails,
          titleOfPurchaseDetails, titleOfTokenDetails, tokenDetailsCard, txtPrinterStatus);
    }
    // Runs only after a break, with id holding the failed lookup's ID. getResourceName returns the
    // package:type/entry form, so a missing print_button is reported as a name ending in
    // :id/print_button.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled as a NullPointerException, not a custom exception type, so callers that
    // want to handle a missing view must catch NullPointerException. The message is the fixed
    // prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
