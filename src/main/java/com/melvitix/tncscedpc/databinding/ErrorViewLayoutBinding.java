/*
 * Wraps the views of the error_view_layout resource in typed final fields, so callers can reach
 * them without repeated lookups. Both inflate overloads build the view tree and end in bind. A
 * caller can also pass an already inflated root to bind directly. bind resolves every child id and
 * calls the private constructor only after all of them are found, so a returned instance never has
 * a missing view.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.melvitix.tncscedpc.R;

public final class ErrorViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnRetry;

  /**
   * Not found by a child lookup: bind fills this with the root view itself, so content and
   * getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final LottieAnimationView errorLottieView;

  @NonNull
  public final TextView errorTxtView;

  @NonNull
  public final Guideline guideline4;

  private ErrorViewLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnRetry,
      @NonNull ConstraintLayout content, @NonNull LottieAnimationView errorLottieView,
      @NonNull TextView errorTxtView, @NonNull Guideline guideline4) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.content = content;
    this.errorLottieView = errorLottieView;
    this.errorTxtView = errorTxtView;
    this.guideline4 = guideline4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the caller must add the returned root to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attaching is requested; the parent only shapes the
    // root's layout params, and the explicit addView below does the attaching. A true
    // attachToParent with a null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.error_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorViewLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // A break out of this labelled block skips the return and lands on the throw, with id still
    // holding the lookup that failed.
    missingId: {
      id = R.id.btnRetry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      // This cast runs once btnRetry is found, so a root that is not a ConstraintLayout throws
      // ClassCastException here before the remaining lookups.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.error_lottie_view;
      LottieAnimationView errorLottieView = ViewBindings.findChildViewById(rootView, id);
      if (errorLottieView == null) {
        break missingId;
      }

      id = R.id.error_txt_view;
      TextView errorTxtView = ViewBindings.findChildViewById(rootView, id);
      if (errorTxtView == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      return new ErrorViewLayoutBinding((ConstraintLayout) rootView, btnRetry, content,
          errorLottieView, errorTxtView, guideline4);
    }
    // Example: error_lottie_view present but error_txt_view absent leaves id at
    // R.id.error_txt_view, and the message ends with that id's full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
