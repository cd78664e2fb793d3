/*
 * Holds typed references to the views of the fragment_movement_details_edit layout, so callers can
 * reach those views without looking each one up. Both inflate methods build the view tree from
 * that layout and pass its root to bind. bind finds every required child by id, wraps the two
 * included sub-layouts in their own binding objects, and hands everything to the private
 * constructor. All references are final and set once, so the object is read-only after
 * construction. If any required child is absent, bind throws rather than return a partly filled
 * binding.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvitix.tncscedpc.R;

/**
 * Each public field is non-null once an instance exists, because bind returns only after every
 * lookup has succeeded, so callers need no null checks on them.
 */
public final class FragmentMovementDetailsEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton confirmationButton;

  @NonNull
  public final LinearLayout dynamicContainer;

  /**
   * Holds a nested binding rather than a view, because bind passes the error_layout view to
   * ErrorViewLayoutBinding.bind; the views inside it are reached through this object's own fields.
   */
  @NonNull
  public final ErrorViewLayoutBinding errorLayout;

  @NonNull
  public final TextView labelDate;

  @NonNull
  public final TextView labelDestination;

  @NonNull
  public final TextView labelSeason;

  @NonNull
  public final TextView labelTransactionId;

  @NonNull
  public final TextView labelVehicle;

  /**
   * Like errorLayout, this is the result of CustomLoaderLayoutBinding.bind on the loading_layout
   * view, not the view itself.
   */
  @NonNull
  public final CustomLoaderLayoutBinding loadingLayout;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final LinearLayout submitLayout;

  @NonNull
  public final ProgressBar submitLoader;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textDestination;

  @NonNull
  public final TextView textSeason;

  @NonNull
  public final TextView textTransactionId;

  @NonNull
  public final TextView textVehicle;

  @NonNull
  public final CardView topOfCardView;

  @NonNull
  public final LinearLayout transactionIdRow;

  /**
   * Private, so bind is the only way to get an instance. Many parameters share the type TextView,
   * so a change to their order must be matched in the call at the end of bind; a swap would still
   * compile but would wire the wrong views.
   */
  private FragmentMovementDetailsEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton confirmationButton, @NonNull LinearLayout dynamicContainer,
      @NonNull ErrorViewLayoutBinding errorLayout, @NonNull TextView labelDate,
      @NonNull TextView labelDestination, @NonNull TextView labelSeason,
      @NonNull TextView labelTransactionId, @NonNull TextView labelVehicle,
      @NonNull CustomLoaderLayoutBinding loadingLayout, @NonNull ScrollView scrollContainer,
      @NonNull LinearLayout submitLayout, @NonNull ProgressBar submitLoader,
      @NonNull TextView textDate, @NonNull TextView textDestination, @NonNull TextView textSeason,
      @NonNull TextView textTransactionId, @NonNull TextView textVehicle,
      @NonNull CardView topOfCardView, @NonNull LinearLayout transactionIdRow) {
    this.rootView = rootView;
    this.confirmationButton = confirmationButton;
    this.dynamicContainer = dynamicContainer;
    this.errorLayout = errorLayout;
    this.labelDate = labelDate;
    this.labelDestination = labelDestination;
    this.labelSeason = labelSeason;
    this.labelTransactionId = labelTransactionId;
    this.labelVehicle = labelVehicle;
    this.loadingLayout = loadingLayout;
    this.scrollContainer = scrollContainer;
    this.submitLayout = submitLayout;
    this.submitLoader = submitLoader;
    this.textDate = textDate;
    this.textDestination = textDestination;
    this.textSeason = textSeason;
    this.textTransactionId = textTransactionId;
    this.textVehicle = textVehicle;
    this.topOfCardView = topOfCardView;
    this.transactionIdRow = transactionIdRow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMovementDetailsEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params for the root, so the
    // root's own layout attributes take effect only once the view is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMovementDetailsEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root itself and not
    // the parent. Passing parent still lets the inflater create layout params that match it.
    View root = inflater.inflate(R.layout.fragment_movement_details_edit, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been attached, so if a view is missing, the exception is thrown
    // with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMovementDetailsEditBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Only the success path reaches the return inside this labelled block. Any failed check breaks
    // out to the code after it, so those last lines run only on failure. Checks run top to bottom,
    // so when several views are missing, the first one in this order is the one reported.
    missingId: {
      id = R.id.confirmationButton;
      AppCompatButton confirmationButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmationButton == null) {
        break missingId;
      }

      id = R.id.dynamicContainer;
      LinearLayout dynamicContainer = ViewBindings.findChildViewById(rootView, id);
      if (dynamicContainer == null) {
        break missingId;
      }

      id = R.id.error_layout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // The nested bind runs right after its own null check, before any later id is checked.
      ErrorViewLayoutBinding binding_errorLayout = ErrorViewLayoutBinding.bind(errorLayout);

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

      id = R.id.label_vehicle;
      TextView labelVehicle = ViewBindings.findChildViewById(rootView, id);
      if (labelVehicle == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      CustomLoaderLayoutBinding binding_loadingLayout = CustomLoaderLayoutBinding.bind(loadingLayout);

      id = R.id.scroll_container;
      ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.submit_layout;
      LinearLayout submitLayout = ViewBindings.findChildViewById(rootView, id);
      if (submitLayout == null) {
        break missingId;
      }

      id = R.id.submitLoader;
      ProgressBar submitLoader = ViewBindings.findChildViewById(rootView, id);
      if (submitLoader == null) {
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

      id = R.id.transaction_id_row;
      LinearLayout transactionIdRow = ViewBindings.findChildViewById(rootView, id);
      if (transactionIdRow == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout. This cast runs only after every lookup has succeeded,
      // so another root type fails here with a ClassCastException, not with the missing-view
      // error.
      return new FragmentMovementDetailsEditBinding((ConstraintLayout) rootView, confirmationButton,
          dynamicContainer, binding_errorLayout, labelDate, labelDestination, labelSeason,
          labelTransactionId, labelVehicle, binding_loadingLayout, scrollContainer, submitLayout,
          submitLoader, textDate, textDestination, textSeason, textTransactionId, textVehicle,
          topOfCardView, transactionIdRow);
    }
    // Turns the numeric id into its readable resource name, in the form package:id/entry. If
    // label_date were the first view missing, the message would end in
    // com.melvitix.tncscedpc:id/label_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
