/*
 * Wraps the activity_jute_inventory layout, whose ConstraintLayout root holds a jute fragment
 * container and an included back-toolbar. inflate creates the tree and passes it to bind. Unlike
 * the other inventory bindings, bind resolves the root as main first, then the container, and only
 * then the toolbar, so a missing container is reported before the toolbar is checked.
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

public final class ActivityJuteInventoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself; getRoot() returns the same object.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final FragmentContainerView navJuteFragment;

  /**
   * Nested binding around the include found under id toolbar, so its inner views are reached
   * through this field.
   */
  @NonNull
  public final ToolbarWithBackLayoutBinding toolbar;

  /**
   * Private; bind fills every parameter only after its lookup succeeded.
   */
  private ActivityJuteInventoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull FragmentContainerView navJuteFragment,
      @NonNull ToolbarWithBackLayoutBinding toolbar) {
    this.rootView = rootView;
    this.main = main;
    this.navJuteFragment = navJuteFragment;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJuteInventoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJuteInventoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards keeps the layout root as the return
    // value; a non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_jute_inventory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJuteInventoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even if both children exist.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.nav_jute_fragment;
      FragmentContainerView navJuteFragment = ViewBindings.findChildViewById(rootView, id);
      if (navJuteFragment == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarWithBackLayoutBinding binding_toolbar = ToolbarWithBackLayoutBinding.bind(toolbar);

      return new ActivityJuteInventoryBinding((ConstraintLayout) rootView, main, navJuteFragment,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with both nav_jute_fragment and toolbar absent, the message names
    // nav_jute_fragment, because it is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
