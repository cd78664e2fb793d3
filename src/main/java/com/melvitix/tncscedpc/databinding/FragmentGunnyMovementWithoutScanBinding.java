/*
 * Binds the views of the fragment_gunny_movement_without_scan layout to typed fields. inflate
 * builds the tree from that layout and hands its root to bind. bind looks up the required children
 * by id in a fixed order and wraps error_layout and loading_layout in their own binding classes.
 * It also fetches first_layout and input_card without requiring them. The instance is built only
 * if every required view is found; otherwise bind throws a NullPointerException naming the first
 * missing one. Callers must null-check firstLayout and inputCard before using them.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.melvitix.searchspinner.CustomSpinner;
import com.melvitix.tncscedpc.R;

public final class FragmentGunnyMovementWithoutScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton addGunnyButton;

  @NonNull
  public final AppCompatButton confirmationButton;

  @NonNull
  public final TextView dpc;

  @NonNull
  public final ErrorViewLayoutBinding errorLayout;

  /**
   * Because the field is final, a null here stays null for the whole life of this binding; it is
   * never filled in later even if such a view is added to the tree.
   */
  @Nullable
  public final LinearLayout firstLayout;

  @NonNull
  public final RecyclerView gunnyListRecycler;

  /**
   * Follows the same rule as firstLayout: it may be null and is set only once.
   */
  @Nullable
  public final MaterialCardView inputCard;

  @NonNull
  public final CustomLoaderLayoutBinding loadingLayout;

  @NonNull
  public final CustomSpinner sendToSpinner;

  @NonNull
  public final LinearLayout submitLayout;

  @NonNull
  public final ProgressBar submitLoader;

  private FragmentGunnyMovementWithoutScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton addGunnyButton, @NonNull AppCompatButton confirmationButton,
      @NonNull TextView dpc, @NonNull ErrorViewLayoutBinding errorLayout,
      @Nullable LinearLayout firstLayout, @NonNull RecyclerView gunnyListRecycler,
      @Nullable MaterialCardView inputCard, @NonNull CustomLoaderLayoutBinding loadingLayout,
      @NonNull CustomSpinner sendToSpinner, @NonNull LinearLayout submitLayout,
      @NonNull ProgressBar submitLoader) {
    this.rootView = rootView;
    this.addGunnyButton = addGunnyButton;
    this.confirmationButton = confirmationButton;
    this.dpc = dpc;
    this.errorLayout = errorLayout;
    this.firstLayout = firstLayout;
    this.gunnyListRecycler = gunnyListRecycler;
    this.inputCard = inputCard;
    this.loadingLayout = loadingLayout;
    this.sendToSpinner = sendToSpinner;
    this.submitLayout = submitLayout;
    this.submitLoader = submitLoader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGunnyMovementWithoutScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; the caller is responsible for adding getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGunnyMovementWithoutScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from that container
    // while still returning the layout's own root; the root is added by hand afterwards. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_gunny_movement_without_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGunnyMovementWithoutScanBinding bind(@NonNull View rootView) {
    // Records the id of the required lookup in progress, so the exception after a break names the
    // right view.
    int id;
    missingId: {
      id = R.id.add_gunny_button;
      AppCompatButton addGunnyButton = ViewBindings.findChildViewById(rootView, id);
      if (addGunnyButton == null) {
        break missingId;
      }

      id = R.id.confirmationButton;
      AppCompatButton confirmationButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmationButton == null) {
        break missingId;
      }

      id = R.id.dpc;
      TextView dpc = ViewBindings.findChildViewById(rootView, id);
      if (dpc == null) {
        break missingId;
      }

      id = R.id.error_layout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      ErrorViewLayoutBinding binding_errorLayout = ErrorViewLayoutBinding.bind(errorLayout);

      // Optional view: may be absent in some layout variants
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, R.id.first_layout);

      id = R.id.gunny_list_recycler;
      RecyclerView gunnyListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (gunnyListRecycler == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      MaterialCardView inputCard = ViewBindings.findChildViewById(rootView, R.id.input_card);

      id = R.id.loading_layout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      CustomLoaderLayoutBinding binding_loadingLayout = CustomLoaderLayoutBinding.bind(loadingLayout);

      id = R.id.send_to_spinner;
      CustomSpinner sendToSpinner = ViewBindings.findChildViewById(rootView, id);
      if (sendToSpinner == null) {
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

      // firstLayout and inputCard may be null here; every other argument was null-checked above.
      // The cast requires the layout's root to be a ConstraintLayout.
      return new FragmentGunnyMovementWithoutScanBinding((ConstraintLayout) rootView, addGunnyButton,
          confirmationButton, dpc, binding_errorLayout, firstLayout, gunnyListRecycler, inputCard,
          binding_loadingLayout, sendToSpinner, submitLayout, submitLoader);
    }
    // For example, if everything up to send_to_spinner is found but submit_layout is absent, id is
    // R.id.submit_layout when the block is left, so the message ends in id/submit_layout. A
    // missing input_card alone never reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
