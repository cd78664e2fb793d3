/*
 * Binds the fragment_gunny_acknowledgement layout to typed references: several text views, a
 * container, a confirmation button, a scroll view, a submit progress bar and the included error
 * and loader sections. A caller either inflates a new tree through one of the inflate overloads,
 * both of which delegate to bind, or calls bind on a tree it already has. bind returns a fully
 * populated instance or throws an exception naming the first required id it could not find. The
 * fields are final and non-null, and are fixed when the private constructor runs.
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
import com.melvitix.tncscedpc.R;

public final class FragmentGunnyAcknowledgementBinding implements ViewBinding {
  /**
   * Root of the tree, private so callers reach it only through getRoot. Every public field was
   * located beneath it by bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView AccDate;

  @NonNull
  public final MaterialButton confirmationButton;

  @NonNull
  public final TextView dpc;

  /**
   * Wraps the included error section in its own binding, so its child views are reached through
   * this field.
   */
  @NonNull
  public final ErrorViewLayoutBinding errorLayout;

  @NonNull
  public final LinearLayout gunnyTypeContainer;

  /**
   * Binding for the included loader, created from the view found under the loading_layout id.
   */
  @NonNull
  public final CustomLoaderLayoutBinding loadingLayout;

  @NonNull
  public final TextView recGunnyCount;

  @NonNull
  public final TextView recievedFrom;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ProgressBar submitLoader;

  /**
   * Reachable only from bind, which calls it after all ten required views have been found.
   */
  private FragmentGunnyAcknowledgementBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView AccDate, @NonNull MaterialButton confirmationButton, @NonNull TextView dpc,
      @NonNull ErrorViewLayoutBinding errorLayout, @NonNull LinearLayout gunnyTypeContainer,
      @NonNull CustomLoaderLayoutBinding loadingLayout, @NonNull TextView recGunnyCount,
      @NonNull TextView recievedFrom, @NonNull NestedScrollView scrollView,
      @NonNull ProgressBar submitLoader) {
    this.rootView = rootView;
    this.AccDate = AccDate;
    this.confirmationButton = confirmationButton;
    this.dpc = dpc;
    this.errorLayout = errorLayout;
    this.gunnyTypeContainer = gunnyTypeContainer;
    this.loadingLayout = loadingLayout;
    this.recGunnyCount = recGunnyCount;
    this.recievedFrom = recievedFrom;
    this.scrollView = scrollView;
    this.submitLoader = submitLoader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form: no parent and no attaching, so the root's layout_ attributes have no
   * container to be applied against.
   */
  @NonNull
  public static FragmentGunnyAcknowledgementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGunnyAcknowledgementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so the returned view is the layout root and not parent.
    // The parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.fragment_gunny_acknowledgement, parent, false);
    // attachToParent true with a null parent makes addView throw. Attaching happens before bind,
    // which searches only beneath root and so is unaffected by it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGunnyAcknowledgementBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id, which is reported below.
    int id;
    // Because each lookup assigns id before searching, a break leaves id naming the view that
    // failed. With the order used here, a layout lacking both dpc and submitLoader reports dpc.
    missingId: {
      id = R.id.Acc_Date;
      TextView AccDate = ViewBindings.findChildViewById(rootView, id);
      if (AccDate == null) {
        break missingId;
      }

      id = R.id.confirmationButton;
      MaterialButton confirmationButton = ViewBindings.findChildViewById(rootView, id);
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
      // Created only once errorLayout is known to be non-null, so the nested binding never sees a
      // null view.
      ErrorViewLayoutBinding binding_errorLayout = ErrorViewLayoutBinding.bind(errorLayout);

      id = R.id.gunny_type_container;
      LinearLayout gunnyTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (gunnyTypeContainer == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // Same pattern as the error section. The loader binding is built after its view passed the
      // null check.
      CustomLoaderLayoutBinding binding_loadingLayout = CustomLoaderLayoutBinding.bind(loadingLayout);

      id = R.id.rec_gunny_count;
      TextView recGunnyCount = ViewBindings.findChildViewById(rootView, id);
      if (recGunnyCount == null) {
        break missingId;
      }

      id = R.id.recieved_from;
      TextView recievedFrom = ViewBindings.findChildViewById(rootView, id);
      if (recievedFrom == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.submitLoader;
      ProgressBar submitLoader = ViewBindings.findChildViewById(rootView, id);
      if (submitLoader == null) {
        break missingId;
      }

      // Only reached when no lookup broke out. Casting rootView requires the bound root to be a
      // ConstraintLayout, otherwise ClassCastException is thrown here.
      return new FragmentGunnyAcknowledgementBinding((ConstraintLayout) rootView, AccDate,
          confirmationButton, dpc, binding_errorLayout, gunnyTypeContainer, binding_loadingLayout,
          recGunnyCount, recievedFrom, scrollView, submitLoader);
    }
    // Converts the numeric id left by the failed lookup into its package:type/entry name, so the
    // message names the view that was not found rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
