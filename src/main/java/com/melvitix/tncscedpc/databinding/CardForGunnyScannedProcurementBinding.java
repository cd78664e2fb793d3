/*
 * Holds typed references to the views of a gunny-scan card rooted in a ConstraintLayout: an error
 * text, a from-machine button, a manual input card with its weight EditText, a submit button, and
 * texts for the gunny ID and weight. inflate builds the card from its layout and passes the root
 * to bind, which can also wrap an existing card. bind finds the seven children in that order and
 * constructs only when every one exists, so code using the fields never meets a null; the first
 * absent child ends in an exception naming its ID.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvitix.tncscedpc.R;

public final class CardForGunnyScannedProcurementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorMessagePopup;

  @NonNull
  public final AppCompatButton fromMachineBtn;

  @NonNull
  public final CardView manualInputContainer;

  @NonNull
  public final EditText manualWeightOfTextInPopup;

  @NonNull
  public final AppCompatButton submitPopup;

  @NonNull
  public final TextView textOfGunnyIdInPopup;

  @NonNull
  public final TextView textOfGunnyWeightInPopup;

  /**
   * Private; bind is the only caller and passes views already checked for null.
   */
  private CardForGunnyScannedProcurementBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorMessagePopup, @NonNull AppCompatButton fromMachineBtn,
      @NonNull CardView manualInputContainer, @NonNull EditText manualWeightOfTextInPopup,
      @NonNull AppCompatButton submitPopup, @NonNull TextView textOfGunnyIdInPopup,
      @NonNull TextView textOfGunnyWeightInPopup) {
    this.rootView = rootView;
    this.errorMessagePopup = errorMessagePopup;
    this.fromMachineBtn = fromMachineBtn;
    this.manualInputContainer = manualInputContainer;
    this.manualWeightOfTextInPopup = manualWeightOfTextInPopup;
    this.submitPopup = submitPopup;
    this.textOfGunnyIdInPopup = textOfGunnyIdInPopup;
    this.textOfGunnyWeightInPopup = textOfGunnyWeightInPopup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardForGunnyScannedProcurementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardForGunnyScannedProcurementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind receives this card rather than the parent; the parent
    // is still used for layout params.
    View root = inflater.inflate(R.layout.card_for_gunny_scanned_procurement, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null or this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardForGunnyScannedProcurementBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // The first failed check decides the message: with the error text and submit button both
      // absent, it names the error text.
      id = R.id.error_message_popup;
      TextView errorMessagePopup = ViewBindings.findChildViewById(rootView, id);
      if (errorMessagePopup == null) {
        break missingId;
      }

      id = R.id.from_machine_btn;
      AppCompatButton fromMachineBtn = ViewBindings.findChildViewById(rootView, id);
      if (fromMachineBtn == null) {
        break missingId;
      }

      id = R.id.manualInputContainer;
      CardView manualInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (manualInputContainer == null) {
        break missingId;
      }

      id = R.id.manual_weight_of_text_in_popup;
      // Each lookup is cast to its declared class, so an ID that exists on a view of another type,
      // such as a plain TextView where an EditText is expected, fails with a ClassCastException.
      EditText manualWeightOfTextInPopup = ViewBindings.findChildViewById(rootView, id);
      if (manualWeightOfTextInPopup == null) {
        break missingId;
      }

      id = R.id.submit_popup;
      AppCompatButton submitPopup = ViewBindings.findChildViewById(rootView, id);
      if (submitPopup == null) {
        break missingId;
      }

      id = R.id.text_of_gunny_id_in_popup;
      TextView textOfGunnyIdInPopup = ViewBindings.findChildViewById(rootView, id);
      if (textOfGunnyIdInPopup == null) {
        break missingId;
      }

      id = R.id.text_of_gunny_weight_in_popup;
      TextView textOfGunnyWeightInPopup = ViewBindings.findChildViewById(rootView, id);
      if (textOfGunnyWeightInPopup == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with a ClassCastException after all
      // seven children are found.
      return new CardForGunnyScannedProcurementBinding((ConstraintLayout) rootView,
          errorMessagePopup, fromMachineBtn, manualInputContainer, manualWeightOfTextInPopup,
          submitPopup, textOfGunnyIdInPopup, textOfGunnyWeightInPopup);
    }
    // The message names the failing ID, e.g. "com.melvitix.tncscedpc:id/submit_popup".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
