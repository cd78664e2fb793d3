/*
 * Wraps the activity_inventory layout: an included back-toolbar and an inventory fragment
 * container under a ConstraintLayout root. inflate creates the tree and passes the root to bind.
 * bind checks the toolbar, wraps it in a nested binding, reuses the root as main, and then checks
 * the container. A missing view ends the call with a NullPointerException instead of returning a
 * binding with gaps.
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

public final class ActivityInventoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarWithBackLayoutBinding includeToolbar;

  /**
   * The root view itself, so main and getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final FragmentContainerView navInventoryFragment;

  /**
   * Private, so bind is the only way to obtain an instance, and it checks every reference first.
   */
  private ActivityInventoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarWithBackLayoutBinding includeToolbar, @NonNull ConstraintLayout main,
      @NonNull FragmentContainerView navInventoryFragment) {
    this.rootView = rootView;
    this.includeToolbar = includeToolbar;
    this.main = main;
    this.navInventoryFragment = navInventoryFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInventoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInventoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to the parent by hand rather than through the inflater, so the return
    // value stays the layout root; attachToParent true with a null parent is not supported.
    View root = inflater.inflate(R.layout.activity_inventory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInventoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.includeToolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Built only after includeToolbar passed its null check; an exception from the nested bind
      // is not converted into this method's message.
      ToolbarWithBackLayoutBinding binding_includeToolbar = ToolbarWithBackLayoutBinding.bind(includeToolbar);

      // main takes no lookup or id because it is the root; bind throws ClassCastException if the
      // root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.nav_inventory_fragment;
      FragmentContainerView navInventoryFragment = ViewBindings.findChildViewById(rootView, id);
      if (navInventoryFragment == null) {
        break missingId;
      }

      return new ActivityInventoryBinding((ConstraintLayout) rootView, binding_includeToolbar, main,
          navInventoryFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a tree with the toolbar but without nav_inventory_fragment fails here with that
    // fragment container's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
