/*
 * Wraps the activity_loadman layout: an included back-toolbar and a fragment container under a
 * ConstraintLayout root. inflate always routes through bind. bind checks app_toolbar first and
 * wraps it in a nested binding, then reuses the root as main, and then checks the container. The
 * first absent id stops binding with a NullPointerException that carries the id's resource name.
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

public final class ActivityLoadmanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included toolbar; its views are reached through this object's fields.
   */
  @NonNull
  public final ToolbarWithBackLayoutBinding appToolbar;

  /**
   * The root view itself, so main and getRoot() refer to the same object.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final FragmentContainerView navLoadmanFragment;

  private ActivityLoadmanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarWithBackLayoutBinding appToolbar, @NonNull ConstraintLayout main,
      @NonNull FragmentContainerView navLoadmanFragment) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.main = main;
    this.navLoadmanFragment = navLoadmanFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoadmanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoadmanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as this layout's root, which is attached manually;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_loadman, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoadmanBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // Reached only when app_toolbar exists; any exception from the nested bind propagates as is
      // rather than being turned into this method's message.
      ToolbarWithBackLayoutBinding binding_appToolbar = ToolbarWithBackLayoutBinding.bind(appToolbar);

      // No lookup is needed because main is the root; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.nav_loadman_fragment;
      FragmentContainerView navLoadmanFragment = ViewBindings.findChildViewById(rootView, id);
      if (navLoadmanFragment == null) {
        break missingId;
      }

      return new ActivityLoadmanBinding((ConstraintLayout) rootView, binding_appToolbar, main,
          navLoadmanFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if only nav_loadman_fragment is absent, the toolbar binding is built and then
    // discarded, and the message names the fragment container.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
