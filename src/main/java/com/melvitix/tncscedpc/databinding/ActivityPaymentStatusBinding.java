/*
 * Binds activity_payment_status to an included toolbar binding, the root as main, and a
 * FragmentContainerView. bind resolves them in that order and throws a NullPointerException with
 * the resource name of the first id it cannot find. Both inflate overloads end in bind.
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

public final class ActivityPaymentStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding of the toolbar include found by id appbar_farmer.
   */
  @NonNull
  public final ToolbarWithBackLayoutBinding appbarFarmer;

  @NonNull
  public final ConstraintLayout main;

  /**
   * Must be present. A layout without nav_payment_status_container fails in bind after the toolbar
   * has already been bound.
   */
  @NonNull
  public final FragmentContainerView navPaymentStatusContainer;

  private ActivityPaymentStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarWithBackLayoutBinding appbarFarmer,
      @NonNull ConstraintLayout main,
      @NonNull FragmentContainerView navPaymentStatusContainer) {
    this.rootView = rootView;
    this.appbarFarmer = appbarFarmer;
    this.main = main;
    this.navPaymentStatusContainer = navPaymentStatusContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the root itself, so the returned binding always
    // wraps this root, even when attaching.
    View root = inflater.inflate(R.layout.activity_payment_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentStatusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.appbar_farmer;
      View appbarFarmer = ViewBindings.findChildViewById(rootView, id);
      if (appbarFarmer == null) {
        break missingId;
      }
      // May throw from inside ToolbarWithBackLayoutBinding.bind if the include lacks one of its
      // own required views.
      ToolbarWithBackLayoutBinding binding_appbarFarmer = ToolbarWithBackLayoutBinding.bind(appbarFarmer);

      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.nav_payment_status_container;
      FragmentContainerView navPaymentStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (navPaymentStatusContainer == null) {
        break missingId;
      }

      return new ActivityPaymentStatusBinding((ConstraintLayout) rootView, binding_appbarFarmer, main, navPaymentStatusContainer);
    }
    // Reached only through a break, with id holding the last id tried, which is the one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
