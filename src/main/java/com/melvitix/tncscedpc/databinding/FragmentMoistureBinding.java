/*
 * Wraps the views of the fragment_moisture layout so callers reach them through typed fields
 * instead of repeated id lookups. The inflate methods inflate the layout and hand its root to
 * bind, and callers with an already inflated view call bind directly. bind checks every required
 * id before it builds an instance, and it fails with the resource name of the id that is missing.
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

public final class FragmentMoistureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView loadingContainer;

  @NonNull
  public final CardView manualInputContainer;

  @NonNull
  public final EditText moistureEditText;

  @NonNull
  public final ConstraintLayout moistureLayout;

  @NonNull
  public final TextView moistureRangeAtPopup;

  @NonNull
  public final AppCompatButton retryButton;

  @NonNull
  public final AppCompatButton submitButton;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field of an existing instance is
   * null.
   */
  private FragmentMoistureBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView loadingContainer, @NonNull CardView manualInputContainer,
      @NonNull EditText moistureEditText, @NonNull ConstraintLayout moistureLayout,
      @NonNull TextView moistureRangeAtPopup, @NonNull AppCompatButton retryButton,
      @NonNull AppCompatButton submitButton) {
    this.rootView = rootView;
    this.loadingContainer = loadingContainer;
    this.manualInputContainer = manualInputContainer;
    this.moistureEditText = moistureEditText;
    this.moistureLayout = moistureLayout;
    this.moistureRangeAtPopup = moistureRangeAtPopup;
    this.retryButton = retryButton;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoistureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoistureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so that inflate returns the layout root rather than the
    // parent, and bind needs that root; passing parent still gives the root layout params.
    View root = inflater.inflate(R.layout.fragment_moisture, parent, false);
    // Attaching by hand afterwards honours the caller's request without changing what inflate
    // returned.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoistureBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.loadingContainer;
      CardView loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.manualInputContainer;
      CardView manualInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (manualInputContainer == null) {
        break missingId;
      }

      id = R.id.moistureEditText;
      EditText moistureEditText = ViewBindings.findChildViewById(rootView, id);
      if (moistureEditText == null) {
        break missingId;
      }

      // No lookup is needed because this field is the bound view itself, so moistureLayout and
      // getRoot() are the same object; the cast throws ClassCastException if that view is not a
      // ConstraintLayout.
      ConstraintLayout moistureLayout = (ConstraintLayout) rootView;

      id = R.id.moisture_range_at_popup;
      TextView moistureRangeAtPopup = ViewBindings.findChildViewById(rootView, id);
      if (moistureRangeAtPopup == null) {
        break missingId;
      }

      id = R.id.retryButton;
      AppCompatButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.submitButton;
      AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new FragmentMoistureBinding((ConstraintLayout) rootView, loadingContainer,
          manualInputContainer, moistureEditText, moistureLayout, moistureRangeAtPopup, retryButton,
          submitButton);
    }
    // This point is reached only by a break, so id still holds the first required id whose lookup
    // returned null; getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
