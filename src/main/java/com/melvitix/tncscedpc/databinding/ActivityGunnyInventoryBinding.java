/*
 * Wraps the activity_gunny_inventory layout, which holds an included back-toolbar and a fragment
 * container under a ConstraintLayout root. inflate creates the tree and always finishes in bind.
 * bind looks up the toolbar, wraps it in a nested binding, reuses the root as main, and then looks
 * up the container. The first absent id stops the sequence with a NullPointerException that names
 * it.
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

public final class ActivityGunnyInventoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a View, so the toolbar's own children are reached through this
   * object's fields.
   */
  @NonNull
  public final ToolbarWithBackLayoutBinding includeToolbar;

  /**
   * Same object as getRoot(), kept as a field with its own name.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final FragmentContainerView navGunnyFragment;

  private ActivityGunnyInventoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarWithBackLayoutBinding includeToolbar, @NonNull ConstraintLayout main,
      @NonNull FragmentContainerView navGunnyFragment) {
    this.rootView = rootView;
    this.includeToolbar = includeToolbar;
    this.main = main;
    this.navGunnyFragment = navGunnyFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGunnyInventoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGunnyInventoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's root, which is then attached by hand; a
    // non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_gunny_inventory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGunnyInventoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.includeToolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarWithBackLayoutBinding binding_includeToolbar = ToolbarWithBackLayoutBinding.bind(includeToolbar);

      // main needs no lookup since it is the root itself; a root that is not a ConstraintLayout
      // throws ClassCastException before the container is checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.nav_gunny_fragment;
      FragmentContainerView navGunnyFragment = ViewBindings.findChildViewById(rootView, id);
      if (navGunnyFragment == null) {
        break missingId;
      }

      return new ActivityGunnyInventoryBinding((ConstraintLayout) rootView,
          binding_includeToolbar, main, navGunnyFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if includeToolbar is absent, nothing else is looked up and the message names
    // includeToolbar even when nav_gunny_fragment is also missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
