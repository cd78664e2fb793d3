/*
 * Wraps the views of the fragment_movement_details layout in typed fields, and exposes two
 * included sub-layouts through their own binding classes instead of as raw views. The inflate
 * methods inflate the layout and pass its root to bind. bind looks up each required id in a fixed
 * order, wraps the two included views, and only then calls the private constructor. If any lookup
 * fails, bind stops at the first missing id and throws a NullPointerException that names it, so a
 * caller either gets a binding with every field set or gets an exception.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.melvitix.tncscedpc.R;

/**
 * Every public field is final and is set once, so an instance keeps referring to the views that
 * were found when bind ran. If views are replaced later, a new binding must be made.
 */
public final class FragmentMovementDetailsBinding implements ViewBinding {
  /**
   * Backing value for getRoot: it is the same view that was given to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnRefresh;

  @NonNull
  public final MaterialButton btnScan;

  @NonNull
  public final LinearLayout buttonLayout;

  /**
   * Holds the binding of the included error view rather than the view itself. Reach that view's
   * children through this object.
   */
  @NonNull
  public final ErrorViewLayoutBinding errorLayout;

  @NonNull
  public final TextView labelBags;

  @NonNull
  public final TextView labelCrop;

  @NonNull
  public final TextView labelDate;

  @NonNull
  public final TextView labelDestination;

  @NonNull
  public final TextView labelNetQty;

  @NonNull
  public final TextView labelSeason;

  @NonNull
  public final TextView labelTransactionId;

  @NonNull
  public final TextView labelVariety;

  @NonNull
  public final TextView labelVehicle;

  @NonNull
  public final LinearLayout layoutBags;

  @NonNull
  public final LinearLayout layoutCrop;

  @NonNull
  public final LinearLayout layoutDate;

  @NonNull
  public final LinearLayout layoutDestination;

  @NonNull
  public final LinearLayout layoutNetQty;

  @NonNull
  public final LinearLayout layoutSeason;

  @NonNull
  public final LinearLayout layoutVariety;

  @NonNull
  public final LinearLayout layoutVehicle;

  /**
   * Follows the same pattern as errorLayout: the included loader view is held through its own
   * binding class.
   */
  @NonNull
  public final CustomLoaderLayoutBinding loadingLayout;

  @NonNull
  public final RecyclerView recyclerViewForScannedGunny;

  @NonNull
  public final LinearLayout rowBagsNetQty;

  @NonNull
  public final LinearLayout rowCropDetails;

  @NonNull
  public final LinearLayout rowDateSeason;

  @NonNull
  public final LinearLayout rowVehicleDestination;

  @NonNull
  public final TextView textBags;

  @NonNull
  public final TextView textCrop;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textDestination;

  @NonNull
  public final TextView textNetQty;

  @NonNull
  public final TextView textScanStatus;

  @NonNull
  public final TextView textSeason;

  @NonNull
  public final TextView textTransactionId;

  @NonNull
  public final TextView textVariety;

  @NonNull
  public final TextView textVehicle;

  @NonNull
  public final CardView topOfCardView;

  @NonNull
  public final LinearLayout transactionIdRow;

  /**
   * Private and called only from bind once every lookup has passed, so each field ends up
   * non-null. Each argument goes straight into the field of the same name.
   */
  private FragmentMovementDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnRefresh, @NonNull MaterialButton btnScan,
      @NonNull LinearLayout buttonLayout, @NonNull ErrorViewLayoutBinding errorLayout,
      @NonNull TextView labelBags, @NonNull TextView labelCrop, @NonNull TextView labelDate,
      @NonNull TextView labelDestination, @NonNull TextView labelNetQty,
      @NonNull TextView labelSeason, @NonNull TextView labelTransactionId,
      @NonNull TextView labelVariety, @NonNull TextView labelVehicle,
      @NonNull LinearLayout layoutBags, @NonNull LinearLayout layoutCrop,
      @NonNull LinearLayout layoutDate, @NonNull LinearLayout layoutDestination,
      @NonNull LinearLayout layoutNetQty, @NonNull LinearLayout layoutSeason,
      @NonNull LinearLayout layoutVariety, @NonNull LinearLayout layoutVehicle,
      @NonNull CustomLoaderLayoutBinding loadingLayout,
      @NonNull RecyclerView recyclerViewForScannedGunny, @NonNull LinearLayout rowBagsNetQty,
      @NonNull LinearLayout rowCropDetails, @NonNull LinearLayout rowDateSeason,
      @NonNull LinearLayout rowVehicleDestination, @NonNull TextView textBags,
      @NonNull TextView textCrop, @NonNull TextView textDate, @NonNull TextView textDestination,
      @NonNull TextView textNetQty, @NonNull TextView textScanStatus, @NonNull TextView textSeason,
      @NonNull TextView textTransactionId, @NonNull TextView textVariety,
      @NonNull TextView textVehicle, @NonNull CardView topOfCardView,
      @NonNull LinearLayout transactionIdRow) {
    // These are plain assignments with no checks or copies, because bind has already rejected any
    // null view.
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.btnScan = btnScan;
    this.buttonLayout = buttonLayout;
    this.errorLayout = errorLayout;
    this.labelBags = labelBags;
    this.labelCrop = labelCrop;
    this.labelDate = labelDate;
    this.labelDestination = labelDestination;
    this.labelNetQty = labelNetQty;
    this.labelSeason = labelSeason;
    this.labelTransactionId = labelTransactionId;
    this.labelVariety = labelVariety;
    this.labelVehicle = labelVehicle;
    this.layoutBags = layoutBags;
    this.layoutCrop = layoutCrop;
    this.layoutDate = layoutDate;
    this.layoutDestination = layoutDestination;
    this.layoutNetQty = layoutNetQty;
    this.layoutSeason = layoutSeason;
    this.layoutVariety = layoutVariety;
    this.layoutVehicle = layoutVehicle;
    this.loadingLayout = loadingLayout;
    this.recyclerViewForScannedGunny = recyclerViewForScannedGunny;
    this.rowBagsNetQty = rowBagsNetQty;
    this.rowCropDetails = rowCropDetails;
    this.rowDateSeason = rowDateSeason;
    this.rowVehicleDestination = rowVehicleDestination;
    this.textBags = textBags;
    this.textCrop = textCrop;
    this.textDate = textDate;
    this.textDestination = textDestination;
    this.textNetQty = textNetQty;
    this.textScanStatus = textScanStatus;
    this.textSeason = textSeason;
    this.textTransactionId = textTransactionId;
    this.textVariety = textVariety;
    this.textVehicle = textVehicle;
    this.topOfCardView = topOfCardView;
    this.transactionIdRow = transactionIdRow;
  }

  /**
   * Returns the ConstraintLayout that bind received. When the binding came from inflate, this is
   * the inflated layout root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays detached
   * for the caller to place.
   */
  @NonNull
  public static FragmentMovementDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMovementDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so that inflate returns the layout root, not the parent,
    // and bind must receive that root. Passing parent still lets the root take its layout params.
    View root = inflater.inflate(R.layout.fragment_movement_details, parent, false);
    // The attach is done by hand afterwards, so the returned binding wraps the layout root even
    // when the caller asked for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding from a view that is already inflated. The labelled block lets every failed
   * lookup jump to one shared error path. id is updated before each lookup, so that path always
   * knows which lookup failed.
   */
  @NonNull
  public static FragmentMovementDetailsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in this order, so when several views are missing only the first is reported. For
    // example, if both label_bags and text_vehicle are absent, the message names label_bags and
    // the later lookups never run.
    missingId: {
      id = R.id.btnRefresh;
      ImageButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      // Field names differ from the ids in case and underscores (btnRefresh and btn_scan, for
      // example), so search the layout by the R.id name, not by the field name.
      id = R.id.btn_scan;
      MaterialButton btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.error_layout;
      // Kept as a plain View because it is an included layout. It is turned into its own binding
      // just below, once it is known to exist.
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Runs only after the null check above, so the included view passed to bind is never null.
      // The constructor stores the resulting binding, not the raw view.
      ErrorViewLayoutBinding binding_errorLayout = ErrorViewLayoutBinding.bind(errorLayout);

      id = R.id.label_bags;
      TextView labelBags = ViewBindings.findChildViewById(rootView, id);
      if (labelBags == null) {
        break missingId;
      }

      id = R.id.label_crop;
      TextView labelCrop = ViewBindings.findChildViewById(rootView, id);
      if (labelCrop == null) {
        break missingId;
      }

      id = R.id.label_date;
      TextView labelDate = ViewBindings.findChildViewById(rootView, id);
      if (labelDate == null) {
        break missingId;
      }

      id = R.id.label_destination;
      TextView labelDestination = ViewBindings.findChildViewById(rootView, id);
      if (labelDestination == null) {
        break missingId;
      }

      id = R.id.label_netQty;
      TextView labelNetQty = ViewBindings.findChildViewById(rootView, id);
      if (labelNetQty == null) {
        break missingId;
      }

      id = R.id.label_season;
      TextView labelSeason = ViewBindings.findChildViewById(rootView, id);
      if (labelSeason == null) {
        break missingId;
      }

      id = R.id.label_transaction_id;
      TextView labelTransactionId = ViewBindings.findChildViewById(rootView, id);
      if (labelTransactionId == null) {
        break missingId;
      }

      id = R.id.label_variety;
      TextView labelVariety = ViewBindings.findChildViewById(rootView, id);
      if (labelVariety == null) {
        break missingId;
      }

      id = R.id.label_vehicle;
      TextView labelVehicle = ViewBindings.findChildViewById(rootView, id);
      if (labelVehicle == null) {
        break missingId;
      }

      id = R.id.layout_bags;
      LinearLayout layoutBags = ViewBindings.findChildViewById(rootView, id);
      if (layoutBags == null) {
        break missingId;
      }

      id = R.id.layout_crop;
      LinearLayout layoutCrop = ViewBindings.findChildViewById(rootView, id);
      if (layoutCrop == null) {
        break missingId;
      }

      id = R.id.layout_date;
      LinearLayout layoutDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutDate == null) {
        break missingId;
      }

      id = R.id.layout_destination;
      LinearLayout layoutDestination = ViewBindings.findChildViewById(rootView, id);
      if (layoutDestination == null) {
        break missingId;
      }

      id = R.id.layout_netQty;
      LinearLayout layoutNetQty = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetQty == null) {
        break missingId;
      }

      id = R.id.layout_season;
      LinearLayout layoutSeason = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeason == null) {
        break missingId;
      }

      id = R.id.layout_variety;
      LinearLayout layoutVariety = ViewBindings.findChildViewById(rootView, id);
      if (layoutVariety == null) {
        break missingId;
      }

      id = R.id.layout_vehicle;
      LinearLayout layoutVehicle = ViewBindings.findChildViewById(rootView, id);
      if (layoutVehicle == null) {
        break missingId;
      }

      // Follows the same pattern as error_layout: the view is found as a plain View first and then
      // wrapped in CustomLoaderLayoutBinding.
      id = R.id.loading_layout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // As with the error layout, the view is wrapped only after the null check, and the
      // constructor receives this binding rather than the view.
      CustomLoaderLayoutBinding binding_loadingLayout = CustomLoaderLayoutBinding.bind(loadingLayout);

      id = R.id.recycler_view_for_scanned_gunny;
      RecyclerView recyclerViewForScannedGunny = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewForScannedGunny == null) {
        break missingId;
      }

      id = R.id.row_bags_netQty;
      LinearLayout rowBagsNetQty = ViewBindings.findChildViewById(rootView, id);
      if (rowBagsNetQty == null) {
        break missingId;
      }

      id = R.id.row_crop_details;
      LinearLayout rowCropDetails = ViewBindings.findChildViewById(rootView, id);
      if (rowCropDetails == null) {
        break missingId;
      }

      id = R.id.row_date_season;
      LinearLayout rowDateSeason = ViewBindings.findChildViewById(rootView, id);
      if (rowDateSeason == null) {
        break missingId;
      }

      id = R.id.row_vehicle_destination;
      LinearLayout rowVehicleDestination = ViewBindings.findChildViewById(rootView, id);
      if (rowVehicleDestination == null) {
        break missingId;
      }

      id = R.id.text_bags;
      TextView textBags = ViewBindings.findChildViewById(rootView, id);
      if (textBags == null) {
        break missingId;
      }

      id = R.id.text_crop;
      TextView textCrop = ViewBindings.findChildViewById(rootView, id);
      if (textCrop == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_destination;
      TextView textDestination = ViewBindings.findChildViewById(rootView, id);
      if (textDestination == null) {
        break missingId;
      }

      id = R.id.text_netQty;
      TextView textNetQty = ViewBindings.findChildViewById(rootView, id);
      if (textNetQty == null) {
        break missingId;
      }

      id = R.id.text_scan_status;
      TextView textScanStatus = ViewBindings.findChildViewById(rootView, id);
      if (textScanStatus == null) {
        break missingId;
      }

      id = R.id.text_season;
      TextView textSeason = ViewBindings.findChildViewById(rootView, id);
      if (textSeason == null) {
        break missingId;
      }

      id = R.id.text_transaction_id;
      TextView textTransactionId = ViewBindings.findChildViewById(rootView, id);
      if (textTransactionId == null) {
        break missingId;
      }

      id = R.id.text_variety;
      TextView textVariety = ViewBindings.findChildViewById(rootView, id);
      if (textVariety == null) {
        break missingId;
      }

      id = R.id.text_vehicle;
      TextView textVehicle = ViewBindings.findChildViewById(rootView, id);
      if (textVehicle == null) {
        break missingId;
      }

      id = R.id.top_of_card_view;
      CardView topOfCardView = ViewBindings.findChildViewById(rootView, id);
      if (topOfCardView == null) {
        break missingId;
      }

      // This is the last lookup; if it passes, every required view was found and the constructor
      // call below runs.
      id = R.id.transaction_id_row;
      LinearLayout transactionIdRow = ViewBindings.findChildViewById(rootView, id);
      if (transactionIdRow == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The root is cast to ConstraintLayout here,
      // so a root of another type throws ClassCastException only after all child lookups have
      // passed.
      return new FragmentMovementDetailsBinding((ConstraintLayout) rootView, btnRefresh, btnScan,
          buttonLayout, binding_errorLayout, labelBags, labelCrop, labelDate, labelDestination,
          labelNetQty, labelSeason, labelTransactionId, labelVariety, labelVehicle, layoutBags,
          layoutCrop, layoutDate, layoutDestination, layoutNetQty, layoutSeason, layoutVariety,
          layoutVehicle, binding_loadingLayout, recyclerViewForScannedGunny, rowBagsNetQty,
          rowCropDetails, rowDateSeason, rowVehicleDestination, textBags, textCrop, textDate,
          textDestination, textNetQty, textScanStatus, textSeason, textTransactionId, textVariety,
          textVehicle, topOfCardView, transactionIdRow);
    }
    // Reached only through a break, with id holding the first required id whose lookup returned
    // null. getResourceName converts it to a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so a caller never receives a partly built
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
