/*
 * Holds typed references to every view of the purchase-detail layout, whose root is a ScrollView,
 * so callers use fields instead of repeated id lookups. Both inflate overloads build the view tree
 * and pass its root to bind, which looks up each required child id in a fixed order. bind either
 * returns an instance with all references filled or throws naming the first id it could not find,
 * so a returned object never holds a null view. All fields are final and set once in the private
 * constructor, so inflate and bind are the only ways to obtain one.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.melvitix.tncscedpc.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot without knowing the
 * concrete layout type.
 */
public final class FragmentPurchaseDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the incoming view to ScrollView, so binding a tree
   * whose root is some other type fails with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Fields from here on are public final and marked NonNull because bind creates the instance only
   * after every lookup has returned a view; their declaration order matches both the constructor
   * parameters and the lookups in bind.
   */
  @NonNull
  public final TextView admix;

  /**
   * The breakdown_ views are looked up as plain TextViews like the rest, so the layout must
   * declare each of them as a TextView or a subclass of it.
   */
  @NonNull
  public final TextView breakdownBaseAmountSummary;

  @NonNull
  public final TextView breakdownCutsSummary;

  @NonNull
  public final TextView breakdownDdswCut;

  @NonNull
  public final TextView breakdownFinalAmount;

  @NonNull
  public final TextView breakdownIncentiveAmount;

  @NonNull
  public final TextView breakdownInorganicCut;

  @NonNull
  public final TextView breakdownIssCut;

  @NonNull
  public final TextView breakdownMoistureCut;

  @NonNull
  public final TextView breakdownMspAmount;

  @NonNull
  public final TextView breakdownOrganicCut;

  @NonNull
  public final TextView breakdownTotalBaseAmount;

  @NonNull
  public final TextView breakdownTotalGradeCuts;

  /**
   * One of two MaterialButton references; the type comes from the variable in bind, so a view with
   * this id that is not a MaterialButton makes bind fail with ClassCastException rather than a
   * missing-view error.
   */
  @NonNull
  public final MaterialButton btnGoHome;

  @NonNull
  public final MaterialButton btnPrint;

  @NonNull
  public final TextView ddsW;

  @NonNull
  public final TextView dpcName;

  @NonNull
  public final TextView farmerName;

  @NonNull
  public final TextView farmerRepresentativeName;

  @NonNull
  public final TextView inOrganic;

  @NonNull
  public final TextView incentiveAmt;

  @NonNull
  public final TextView incentiveEligible;

  @NonNull
  public final TextView iss;

  @NonNull
  public final TextView moistureCut;

  @NonNull
  public final TextView moisturePercentage;

  @NonNull
  public final TextView mspAmountPerKg;

  @NonNull
  public final TextView mspamount;

  @NonNull
  public final TextView netQuantity;

  @NonNull
  public final TextView noofBags;

  @NonNull
  public final TextView organic;

  /**
   * The only ProgressBar reference; every other field apart from the two buttons is a TextView.
   */
  @NonNull
  public final ProgressBar printLoader;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView purchaseRefNo;

  @NonNull
  public final TextView purchaseTs;

  @NonNull
  public final TextView rateCutAmt;

  @NonNull
  public final TextView representativeType;

  @NonNull
  public final TextView seasonName;

  @NonNull
  public final TextView specification;

  @NonNull
  public final TextView spillageQty;

  @NonNull
  public final TextView totalQty;

  @NonNull
  public final TextView txtPrinterStatus;

  @NonNull
  public final TextView varietyName;

  /**
   * Stores the references as given without checking them, relying on bind having already rejected
   * any null; being private, instances come only from bind.
   */
  private FragmentPurchaseDetailBinding(@NonNull ScrollView rootView, @NonNull TextView admix,
      @NonNull TextView breakdownBaseAmountSummary, @NonNull TextView breakdownCutsSummary,
      @NonNull TextView breakdownDdswCut, @NonNull TextView breakdownFinalAmount,
      @NonNull TextView breakdownIncentiveAmount, @NonNull TextView breakdownInorganicCut,
      @NonNull TextView breakdownIssCut, @NonNull TextView breakdownMoistureCut,
      @NonNull TextView breakdownMspAmount, @NonNull TextView breakdownOrganicCut,
      @NonNull TextView breakdownTotalBaseAmount, @NonNull TextView breakdownTotalGradeCuts,
      @NonNull MaterialButton btnGoHome, @NonNull MaterialButton btnPrint, @NonNull TextView ddsW,
      @NonNull TextView dpcName, @NonNull TextView farmerName,
      @NonNull TextView farmerRepresentativeName, @NonNull TextView inOrganic,
      @NonNull TextView incentiveAmt, @NonNull TextView incentiveEligible, @NonNull TextView iss,
      @NonNull TextView moistureCut, @NonNull TextView moisturePercentage,
      @NonNull TextView mspAmountPerKg, @NonNull TextView mspamount, @NonNull TextView netQuantity,
      @NonNull TextView noofBags, @NonNull TextView organic, @NonNull ProgressBar printLoader,
      @NonNull TextView productName, @NonNull TextView purchaseRefNo, @NonNull TextView purchaseTs,
      @NonNull TextView rateCutAmt, @NonNull TextView representativeType,
      @NonNull TextView seasonName, @NonNull TextView specification, @NonNull TextView spillageQty,
      @NonNull TextView totalQty, @NonNull TextView txtPrinterStatus, @NonNull TextView varietyName) {
    this.rootView = rootView;
    this.admix = admix;
    this.breakdownBaseAmountSummary = breakdownBaseAmountSummary;
    this.breakdownCutsSummary = breakdownCutsSummary;
    this.breakdownDdswCut = breakdownDdswCut;
    this.breakdownFinalAmount = breakdownFinalAmount;
    this.breakdownIncentiveAmount = breakdownIncentiveAmount;
    this.breakdownInorganicCut = breakdownInorganicCut;
    this.breakdownIssCut = breakdownIssCut;
    this.breakdownMoistureCut = breakdownMoistureCut;
    this.breakdownMspAmount = breakdownMspAmount;
    this.breakdownOrganicCut = breakdownOrganicCut;
    this.breakdownTotalBaseAmount = breakdownTotalBaseAmount;
    this.breakdownTotalGradeCuts = breakdownTotalGradeCuts;
    this.btnGoHome = btnGoHome;
    this.btnPrint = btnPrint;
    this.ddsW = ddsW;
    this.dpcName = dpcName;
    this.farmerName = farmerName;
    this.farmerRepresentativeName = farmerRepresentativeName;
    this.inOrganic = inOrganic;
    this.incentiveAmt = incentiveAmt;
    this.incentiveEligible = incentiveEligible;
    this.iss = iss;
    this.moistureCut = moistureCut;
    this.moisturePercentage = moisturePercentage;
    this.mspAmountPerKg = mspAmountPerKg;
    this.mspamount = mspamount;
    this.netQuantity = netQuantity;
    this.noofBags = noofBags;
    this.organic = organic;
    this.printLoader = printLoader;
    this.productName = productName;
    this.purchaseRefNo = purchaseRefNo;
    this.purchaseTs = purchaseTs;
    this.rateCutAmt = rateCutAmt;
    this.representativeType = representativeType;
    this.seasonName = seasonName;
    this.specification = specification;
    this.spillageQty = spillageQty;
    this.totalQty = totalQty;
    this.txtPrinterStatus = txtPrinterStatus;
    this.varietyName = varietyName;
  }

  /**
   * Narrows the View return type of ViewBinding to ScrollView, so callers get the concrete root
   * without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach; with no parent, the layout_ attributes on the
   * layout's root element are not turned into layout params, so the caller must supply them when
   * adding the root somewhere.
   */
  @NonNull
  public static FragmentPurchaseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, since parent.addView
   * would otherwise throw NullPointerException. With attachToParent false the root is returned
   * unattached, though still given params generated from parent if one was passed.
   */
  @NonNull
  public static FragmentPurchaseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is wanted: passing parent still lets
    // the inflater build layout params for the root, and the false flag makes inflate return the
    // layout's own root, which bind needs, rather than parent.
    View root = inflater.inflate(R.layout.fragment_purchase_detail, parent, false);
    if (attachToParent) {
      // Attaching happens after inflation and before bind runs; bind itself does not depend on the
      // parent.
      parent.addView(root);
    }
    // All lookups run on the new root here, so a layout that lacks a required id fails at inflate
    // time rather than later when a field is used.
    return bind(root);
  }

  /**
   * Also usable directly on a view tree inflated elsewhere, as long as its root is a ScrollView
   * holding every id looked up below.
   */
  @NonNull
  public static FragmentPurchaseDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labelled block lets a single break from any check jump past the return to the error
    // path, with id still holding the id being looked up when it failed. Example: if R.id.admix
    // resolves but R.id.breakdown_base_amount_summary does not, the second break leaves id equal
    // to R.id.breakdown_base_amount_summary, and the remaining ids are never checked.
    missingId: {
      id = R.id.admix;
      // findChildViewById searches the children of rootView and their descendants and returns null
      // when none has the id; its result type is inferred from the variable, so a view of the
      // wrong class gives ClassCastException instead of null.
      TextView admix = ViewBindings.findChildViewById(rootView, id);
      if (admix == null) {
        break missingId;
      }

      // Every lookup sets id before its search, so the error path always reports the id of the
      // current lookup, never one from an earlier step.
      id = R.id.breakdown_base_amount_summary;
      TextView breakdownBaseAmountSummary = ViewBindings.findChildViewById(rootView, id);
      if (breakdownBaseAmountSummary == null) {
        break missingId;
      }

      id = R.id.breakdown_cuts_summary;
      TextView breakdownCutsSummary = ViewBindings.findChildViewById(rootView, id);
      if (breakdownCutsSummary == null) {
        break missingId;
      }

      id = R.id.breakdown_ddsw_cut;
      TextView breakdownDdswCut = ViewBindings.findChildViewById(rootView, id);
      if (breakdownDdswCut == null) {
        break missingId;
      }

      id = R.id.breakdown_final_amount;
      TextView breakdownFinalAmount = ViewBindings.findChildViewById(rootView, id);
      if (breakdownFinalAmount == null) {
        break missingId;
      }

      id = R.id.breakdown_incentive_amount;
      TextView breakdownIncentiveAmount = ViewBindings.findChildViewById(rootView, id);
      if (breakdownIncentiveAmount == null) {
        break missingId;
      }

      id = R.id.breakdown_inorganic_cut;
      TextView breakdownInorganicCut = ViewBindings.findChildViewById(rootView, id);
      if (breakdownInorganicCut == null) {
        break missingId;
      }

      id = R.id.breakdown_iss_cut;
      TextView breakdownIssCut = ViewBindings.findChildViewById(rootView, id);
      if (breakdownIssCut == null) {
        break missingId;
      }

      id = R.id.breakdown_moisture_cut;
      TextView breakdownMoistureCut = ViewBindings.findChildViewById(rootView, id);
      if (breakdownMoistureCut == null) {
        break missingId;
      }

      id = R.id.breakdown_msp_amount;
      TextView breakdownMspAmount = ViewBindings.findChildViewById(rootView, id);
      if (breakdownMspAmount == null) {
        break missingId;
      }

      id = R.id.breakdown_organic_cut;
      TextView breakdownOrganicCut = ViewBindings.findChildViewById(rootView, id);
      if (breakdownOrganicCut == null) {
        break missingId;
      }

      id = R.id.breakdown_total_base_amount;
      TextView breakdownTotalBaseAmount = ViewBindings.findChildViewById(rootView, id);
      if (breakdownTotalBaseAmount == null) {
        break missingId;
      }

      id = R.id.breakdown_total_grade_cuts;
      TextView breakdownTotalGradeCuts = ViewBindings.findChildViewById(rootView, id);
      if (breakdownTotalGradeCuts == null) {
        break missingId;
      }

      id = R.id.btn_go_home;
      MaterialButton btnGoHome = ViewBindings.findChildViewById(rootView, id);
      if (btnGoHome == null) {
        break missingId;
      }

      id = R.id.btn_print;
      MaterialButton btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.ddsW;
      TextView ddsW = ViewBindings.findChildViewById(rootView, id);
      if (ddsW == null) {
        break missingId;
      }

      id = R.id.dpcName;
      TextView dpcName = ViewBindings.findChildViewById(rootView, id);
      if (dpcName == null) {
        break missingId;
      }

      id = R.id.farmerName;
      TextView farmerName = ViewBindings.findChildViewById(rootView, id);
      if (farmerName == null) {
        break missingId;
      }

      id = R.id.farmerRepresentativeName;
      TextView farmerRepresentativeName = ViewBindings.findChildViewById(rootView, id);
      if (farmerRepresentativeName == null) {
        break missingId;
      }

      id = R.id.inOrganic;
      TextView inOrganic = ViewBindings.findChildViewById(rootView, id);
      if (inOrganic == null) {
        break missingId;
      }

      id = R.id.incentiveAmt;
      TextView incentiveAmt = ViewBindings.findChildViewById(rootView, id);
      if (incentiveAmt == null) {
        break missingId;
      }

      id = R.id.incentive_eligible;
      TextView incentiveEligible = ViewBindings.findChildViewById(rootView, id);
      if (incentiveEligible == null) {
        break missingId;
      }

      id = R.id.iss;
      TextView iss = ViewBindings.findChildViewById(rootView, id);
      if (iss == null) {
        break missingId;
      }

      id = R.id.moistureCut;
      TextView moistureCut = ViewBindings.findChildViewById(rootView, id);
      if (moistureCut == null) {
        break missingId;
      }

      id = R.id.moisturePercentage;
      TextView moisturePercentage = ViewBindings.findChildViewById(rootView, id);
      if (moisturePercentage == null) {
        break missingId;
      }

      id = R.id.mspAmountPerKg;
      TextView mspAmountPerKg = ViewBindings.findChildViewById(rootView, id);
      if (mspAmountPerKg == null) {
        break missingId;
      }

      id = R.id.mspamount;
      TextView mspamount = ViewBindings.findChildViewById(rootView, id);
      if (mspamount == null) {
        break missingId;
      }

      id = R.id.netQuantity;
      TextView netQuantity = ViewBindings.findChildViewById(rootView, id);
      if (netQuantity == null) {
        break missingId;
      }

      id = R.id.noofBags;
      TextView noofBags = ViewBindings.findChildViewById(rootView, id);
      if (noofBags == null) {
        break missingId;
      }

      id = R.id.organic;
      TextView organic = ViewBindings.findChildViewById(rootView, id);
      if (organic == null) {
        break missingId;
      }

      id = R.id.print_loader;
      ProgressBar printLoader = ViewBindings.findChildViewById(rootView, id);
      if (printLoader == null) {
        break missingId;
      }

      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.purchaseRefNo;
      TextView purchaseRefNo = ViewBindings.findChildViewById(rootView, id);
      if (purchaseRefNo == null) {
        break missingId;
      }

      id = R.id.purchaseTs;
      TextView purchaseTs = ViewBindings.findChildViewById(rootView, id);
      if (purchaseTs == null) {
        break missingId;
      }

      id = R.id.rateCutAmt;
      TextView rateCutAmt = ViewBindings.findChildViewById(rootView, id);
      if (rateCutAmt == null) {
        break missingId;
      }

      id = R.id.representativeType;
      TextView representativeType = ViewBindings.findChildViewById(rootView, id);
      if (representativeType == null) {
        break missingId;
      }

      id = R.id.seasonName;
      TextView seasonName = ViewBindings.findChildViewById(rootView, id);
      if (seasonName == null) {
        break missingId;
      }

      id = R.id.specification;
      TextView specification = ViewBindings.findChildViewById(rootView, id);
      if (specification == null) {
        break missingId;
      }

      id = R.id.spillageQty;
      TextView spillageQty = ViewBindings.findChildViewById(rootView, id);
      if (spillageQty == null) {
        break missingId;
      }

      id = R.id.totalQty;
      TextView totalQty = ViewBindings.findChildViewById(rootView, id);
      if (totalQty == null) {
        break missingId;
      }

      id = R.id.txtPrinterStatus;
      TextView txtPrinterStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtPrinterStatus == null) {
        break missingId;
      }

      id = R.id.varietyName;
      TextView varietyName = ViewBindings.findChildViewById(rootView, id);
      if (varietyName == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; rootView is cast here, after the child checks, so
      // a wrong root type shows up as ClassCastException only for a tree that has every id.
      // Argument order must follow the constructor's parameter list exactly, since most parameters
      // share the TextView type and a swap would still compile.
      return new FragmentPurchaseDetailBinding((ScrollView) rootView, admix,
          breakdownBaseAmountSummary, breakdownCutsSummary, breakdownDdswCut,
          breakdownFinalAmount, breakdownIncentiveAmount, breakdownInorganicCut, breakdownIssCut,
          breakdownMoistureCut, breakdownMspAmount, breakdownOrganicCut, breakdownTotalBaseAmount,
          breakdownTotalGradeCuts, btnGoHome, btnPrint, ddsW, dpcName, farmerName,
          farmerRepresentativeName, inOrganic, incentiveAmt, incentiveEligible, iss, moistureCut,
          moisturePercentage, mspAmountPerKg, mspamount, netQuantity, noofBags, organic,
          printLoader, productName, purchaseRefNo, purchaseTs, rateCutAmt, representativeType,
          seasonName, specification, spillageQty, totalQty, txtPrinterStatus, varietyName);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; it
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is signalled as an unchecked NullPointerException, so callers that want to
    // recover must catch it explicitly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
