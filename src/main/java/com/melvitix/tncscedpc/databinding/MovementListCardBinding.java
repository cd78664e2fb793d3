/*
 * Holds direct references to the views of the movement_list_card layout, so callers can read and
 * set them without repeated lookups. Either inflate overload builds the view tree from the layout
 * and hands its root to bind. bind finds each child by ID, takes the card from the root by cast,
 * and passes everything to the private constructor. If a required child is absent, construction
 * stops with a NullPointerException naming its ID. The three guidelines may be absent and then
 * stay null. All fields are final, so a binding reflects the view tree as it was when bind ran.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.melvitix.tncscedpc.R;

public final class MovementListCardBinding implements ViewBinding {
  /**
   * Root of the inflated card; the same object as cardOfToken, because bind passes the cast root
   * for both.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Not looked up by ID: bind takes it from the root view itself, so it is non-null whenever bind
   * returns.
   */
  @NonNull
  public final CardView cardOfToken;

  @NonNull
  public final ConstraintLayout detailsContainer;

  @NonNull
  public final LinearLayout etaLayout;

  @Nullable
  public final Guideline guidelineCol1;

  @Nullable
  public final Guideline guidelineCol2;

  @Nullable
  public final Guideline guidelineMiddle;

  @NonNull
  public final TextView labelDate;

  @NonNull
  public final TextView labelDriverName;

  @NonNull
  public final TextView labelDriverno;

  @NonNull
  public final TextView labelEta;

  @NonNull
  public final TextView labelOfNoOfBags;

  @NonNull
  public final TextView labelTotalQuantity;

  @NonNull
  public final TextView labelVehicleno;

  @NonNull
  public final LinearLayout nameStatusLayout;

  @NonNull
  public final MaterialButton printButton;

  @NonNull
  public final TextView textDriver;

  @NonNull
  public final TextView textDriverno;

  @NonNull
  public final TextView textEta;

  @NonNull
  public final TextView textOfDate;

  @NonNull
  public final TextView textOfDriverStatus;

  @NonNull
  public final TextView textOfNoOfBags;

  @NonNull
  public final TextView textOfQuantity;

  @NonNull
  public final TextView textOfTripidDestination;

  @NonNull
  public final TextView textVehicleNo;

  private MovementListCardBinding(@NonNull CardView rootView, @NonNull CardView cardOfToken,
      @NonNull ConstraintLayout detailsContainer, @NonNull LinearLayout etaLayout,
      @Nullable Guideline guidelineCol1, @Nullable Guideline guidelineCol2,
      @Nullable Guideline guidelineMiddle, @NonNull TextView labelDate,
      @NonNull TextView labelDriverName, @NonNull TextView labelDriverno, @NonNull TextView labelEta,
      @NonNull TextView labelOfNoOfBags, @NonNull TextView labelTotalQuantity,
      @NonNull TextView labelVehicleno, @NonNull LinearLayout nameStatusLayout,
      @NonNull MaterialButton printButton, @NonNull TextView textDriver,
      @NonNull TextView textDriverno, @NonNull TextView textEta, @NonNull TextView textOfDate,
      @NonNull TextView textOfDriverStatus, @NonNull TextView textOfNoOfBags,
      @NonNull TextView textOfQuantity, @NonNull TextView textOfTripidDestination,
      @NonNull TextView textVehicleNo) {
    this.rootView = rootView;
    this.cardOfToken = cardOfToken;
    this.detailsContainer = detailsContainer;
    this.etaLayout = etaLayout;
    this.guidelineCol1 = guidelineCol1;
    this.guidelineCol2 = guidelineCol2;
    this.guidelineMiddle = guidelineMiddle;
    this.labelDate = labelDate;
    this.labelDriverName = labelDriverName;
    this.labelDriverno = labelDriverno;
    this.labelEta = labelEta;
    this.labelOfNoOfBags = labelOfNoOfBags;
    this.labelTotalQuantity = labelTotalQuantity;
    this.labelVehicleno = labelVehicleno;
    this.nameStatusLayout = nameStatusLayout;
    this.printButton = printButton;
    this.textDriver = textDriver;
    this.textDriverno = textDriverno;
    this.textEta = textEta;
    this.textOfDate = textOfDate;
    this.textOfDriverStatus = textOfDriverStatus;
    this.textOfNoOfBags = textOfNoOfBags;
    this.textOfQuantity = textOfQuantity;
    this.textOfTripidDestination = textOfTripidDestination;
    this.textVehicleNo = textVehicleNo;
  }

  /**
   * Returns the root typed as CardView rather than the plain View that ViewBinding declares, so
   * callers can use card methods without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams built from a container and is left
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static MovementListCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is passed to LayoutInflater only to build matching LayoutParams, because
   * attachToRoot is false. Attaching by hand afterwards keeps root as the inflated card, whereas
   * attachToRoot true would return the parent instead. attachToParent true with a null parent
   * fails at addView with a NullPointerException.
   */
  @NonNull
  public static MovementListCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.movement_list_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the card itself, a CardView, or the first cast throws ClassCastException
   * before any child is searched.
   */
  @NonNull
  public static MovementListCardBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    // The guidelines are optional and may be null.
    CardView cardOfToken = (CardView) rootView;

    // Holds the ID of the lookup in progress, so when a break leaves the block it still names the
    // view that was not found.
    int id;
    // Each break jumps past the return to the throw below. Lookups run in the written order, so if
    // label_date and print_button are both missing, label_date is the one reported.
    missingId: {
      id = R.id.details_container;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, which
      // is why the card comes from a cast rather than an ID lookup.
      ConstraintLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.eta_layout;
      LinearLayout etaLayout = ViewBindings.findChildViewById(rootView, id);
      if (etaLayout == null) {
        break missingId;
      }

      // No null check: a missing guideline leaves its local null, and id is overwritten by the
      // next lookup, so a guideline ID can never be the one reported.
      id = R.id.guideline_col1;
      Guideline guidelineCol1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideline_col2;
      Guideline guidelineCol2 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideline_middle;
      Guideline guidelineMiddle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.label_date;
      TextView labelDate = ViewBindings.findChildViewById(rootView, id);
      if (labelDate == null) {
        break missingId;
      }

      id = R.id.label_driver_name;
      TextView labelDriverName = ViewBindings.findChildViewById(rootView, id);
      if (labelDriverName == null) {
        break missingId;
      }

      id = R.id.label_driverno;
      TextView labelDriverno = ViewBindings.findChildViewById(rootView, id);
      if (labelDriverno == null) {
        break missingId;
      }

      id = R.id.label_eta;
      TextView labelEta = ViewBindings.findChildViewById(rootView, id);
      if (labelEta == null) {
        break missingId;
      }

      id = R.id.label_of_no_of_bags;
      TextView labelOfNoOfBags = ViewBindings.findChildViewById(rootView, id);
      if (labelOfNoOfBags == null) {
        break missingId;
      }

      id = R.id.label_total_quantity;
      TextView labelTotalQuantity = ViewBindings.findChildViewById(rootView, id);
      if (labelTotalQuantity == null) {
        break missingId;
      }

      id = R.id.label_vehicleno;
      TextView labelVehicleno = ViewBindings.findChildViewById(rootView, id);
      if (labelVehicleno == null) {
        break missingId;
      }

      id = R.id.name_status_layout;
      LinearLayout nameStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameStatusLayout == null) {
        break missingId;
      }

      id = R.id.print_button;
      MaterialButton printButton = ViewBindings.findChildViewById(rootView, id);
      if (printButton == null) {
        break missingId;
      }

      id = R.id.text_driver;
      TextView textDriver = ViewBindings.findChildViewById(rootView, id);
      if (textDriver == null) {
        break missingId;
      }

      id = R.id.text_driverno;
      TextView textDriverno = ViewBindings.findChildViewById(rootView, id);
      if (textDriverno == null) {
        break missingId;
      }

      id = R.id.text_eta;
      TextView textEta = ViewBindings.findChildViewById(rootView, id);
      if (textEta == null) {
        break missingId;
      }

      id = R.id.text_of_date;
      TextView textOfDate = ViewBindings.findChildViewById(rootView, id);
      if (textOfDate == null) {
        break missingId;
      }

      id = R.id.text_of_driver_status;
      TextView textOfDriverStatus = ViewBindings.findChildViewById(rootView, id);
      if (textOfDriverStatus == null) {
        break missingId;
      }

      id = R.id.text_of_no_of_bags;
      TextView textOfNoOfBags = ViewBindings.findChildViewById(rootView, id);
      if (textOfNoOfBags == null) {
        break missingId;
      }

      id = R.id.text_of_quantity;
      TextView textOfQuantity = ViewBindings.findChildViewById(rootView, id);
      if (textOfQuantity == null) {
        break missingId;
      }

      id = R.id.text_of_tripid_destination;
      TextView textOfTripidDestination = ViewBindings.findChildViewById(rootView, id);
      if (textOfTripidDestination == null) {
        break missingId;
      }

      id = R.id.text_vehicle_no;
      TextView textVehicleNo = ViewBindings.findChildViewById(rootView, id);
      if (textVehicleNo == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as cardOfToken; the second cast cannot
      // fail, because the same cast already succeeded at the top.
      return new MovementListCardBinding((CardView) rootView, cardOfToken, detailsContainer,
          etaLayout, guidelineCol1, guidelineCol2, guidelineMiddle, labelDate, labelDriverName,
          labelDriverno, labelEta, labelOfNoOfBags, labelTotalQuantity, labelVehicleno,
          nameStatusLayout, printButton, textDriver, textDriverno, textEta, textOfDate,
          textOfDriverStatus, textOfNoOfBags, textOfQuantity, textOfTripidDestination,
          textVehicleNo);
    }
    // getResourceName returns the full name, for example "com.melvitix.tncscedpc:id/print_button". The
    // message then reads "Missing required view with ID: com.melvitix.tncscedpc:id/print_button".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of inflate and bind are not forced to handle a
    // layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
