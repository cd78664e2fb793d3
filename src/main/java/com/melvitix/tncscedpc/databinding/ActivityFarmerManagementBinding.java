/*
 * Wraps the activity_farmer_management layout: an included back-toolbar, the fragment container
 * for management screens, and the ConstraintLayout root. inflate produces the tree and always ends
 * in bind. bind checks the toolbar first, wraps it in its own nested binding, and then checks the
 * container. The root is exposed twice, through getRoot() and the main field, which hold the same
 * object.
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

public final class ActivityFarmerManagementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarWithBackLayoutBinding appbarFarmer;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final FragmentContainerView navFarmerManageContainer;

  /**
   * Private; bind is the only caller and supplies the root for both rootView and main.
   */
  private ActivityFarmerManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarWithBackLayoutBinding appbarFarmer, @NonNull ConstraintLayout main,
      @NonNull FragmentContainerView navFarmerManageContainer) {
    this.rootView = rootView;
    this.appbarFarmer = appbarFarmer;
    this.main = main;
    this.navFarmerManageContainer = navFarmerManageContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFarmerManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFarmerManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached manually instead of through the inflater so this call returns the
    // layout root, not the parent; attachToParent true with a null parent is not supported.
    View root = inflater.inflate(R.layout.activity_farmer_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFarmerManagementBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.appbar_farmer;
      View appbarFarmer = ViewBindings.findChildViewById(rootView, id);
      if (appbarFarmer == null) {
        break missingId;
      }
      // The include is checked before it is wrapped, so a missing appbar_farmer is reported by its
      // own id instead of failing inside the nested bind.
      ToolbarWithBackLayoutBinding binding_appbarFarmer = ToolbarWithBackLayoutBinding.bind(appbarFarmer);

      // No lookup is done for main because it is the root itself; the cast requires a
      // ConstraintLayout root and throws ClassCastException otherwise.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.nav_farmer_manage_container;
      FragmentContainerView navFarmerManageContainer = ViewBindings.findChildViewById(rootView, id);
      if (navFarmerManageContainer == null) {
        break missingId;
      }

      return new ActivityFarmerManagementBinding((ConstraintLayout) rootView, binding_appbarFarmer,
          main, navFarmerManageContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout lacking only nav_farmer_manage_container gets past the toolbar and the
    // cast, then fails here with that container's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
