/*
 * Wraps the activity_farmer layout. inflate builds the tree under a ConstraintLayout root and bind
 * finds the app bar and the fragment container below it. The app bar is an included layout, so
 * bind first finds its outer view and then passes it to ToolbarWithBackLayoutBinding.bind. The
 * field therefore holds a nested binding rather than a plain View. The two lookups run in a fixed
 * order, and the first missing one ends binding with an exception.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvitix.tncscedpc.R;

public final class ActivityFarmerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarWithBackLayoutBinding appbarFarmer;

  @NonNull
  public final FragmentContainerView navHostFragmentContainer;

  /**
   * Private, so the only way in is bind, which guarantees both references are non-null.
   */
  private ActivityFarmerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarWithBackLayoutBinding appbarFarmer,
      @NonNull FragmentContainerView navHostFragmentContainer) {
    this.rootView = rootView;
    this.appbarFarmer = appbarFarmer;
    this.navHostFragmentContainer = navHostFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFarmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFarmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as this layout's root; attaching happens by hand below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_farmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFarmerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.appbar_farmer;
      View appbarFarmer = ViewBindings.findChildViewById(rootView, id);
      if (appbarFarmer == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested binding is never built on an absent include;
      // anything the nested bind throws is not caught by this block and propagates as is.
      ToolbarWithBackLayoutBinding binding_appbarFarmer = ToolbarWithBackLayoutBinding.bind(appbarFarmer);

      id = R.id.nav_host_fragment_container;
      FragmentContainerView navHostFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentContainer == null) {
        break missingId;
      }

      return new ActivityFarmerBinding((ConstraintLayout) rootView, binding_appbarFarmer,
          navHostFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with the app bar present but nav_host_fragment_container absent, the nested binding
    // is built and then discarded, and the message names the container.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
