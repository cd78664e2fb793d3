/*
 * Binds activity_procurement to typed fields: the toolbar include as a
 * ToolbarWithBackLayoutBinding, the root as main, and the FragmentContainerView
 * nav_procurement_container. bind looks up the include first and the container last. It throws a
 * NullPointerException with the resource name of the first missing id.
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

public final class ActivityProcurementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding; the toolbar's own child views are reached through it, not as fields here.
   */
  @NonNull
  public final ToolbarWithBackLayoutBinding appbarFarmer;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final FragmentContainerView navProcurementContainer;

  private ActivityProcurementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarWithBackLayoutBinding appbarFarmer,
      @NonNull ConstraintLayout main,
      @NonNull FragmentContainerView navProcurementContainer) {
    this.rootView = rootView;
    this.appbarFarmer = appbarFarmer;
    this.main = main;
    this.navProcurementContainer = navProcurementContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProcurementBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root's XML layout params are
    // not generated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProcurementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_procurement, parent, false);
    // Attaching is done here instead of by the inflater, so that bind receives the layout root and
    // not the parent. Passing true with a null parent throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProcurementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.appbar_farmer;
      // Stored in id before the search, so the fallback after the block can name it if the include
      // is absent.
      View appbarFarmer = ViewBindings.findChildViewById(rootView, id);
      if (appbarFarmer == null) {
        break missingId;
      }
      ToolbarWithBackLayoutBinding binding_appbarFarmer = ToolbarWithBackLayoutBinding.bind(appbarFarmer);

      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.nav_procurement_container;
      FragmentContainerView navProcurementContainer = ViewBindings.findChildViewById(rootView, id);
      if (navProcurementContainer == null) {
        break missingId;
      }

      return new ActivityProcurementBinding((ConstraintLayout) rootView, binding_appbarFarmer, main, navProcurementContainer);
    }
    // Only reached through a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
