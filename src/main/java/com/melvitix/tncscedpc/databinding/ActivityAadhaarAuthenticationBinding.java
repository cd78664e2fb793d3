/*
 * Binds the activity_aadhaar_authentication layout to typed fields. bind looks up each required
 * child by id, wraps the three included layouts in their own bindings, and builds the object only
 * when all of them are found. Both inflate overloads end in bind, so a layout missing any required
 * view fails at inflation with a NullPointerException naming that id.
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

public final class ActivityAadhaarAuthenticationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the binding of the included toolbar layout, not a raw View; the toolbar's own child
   * views are reached through this object.
   */
  @NonNull
  public final ToolbarWithBackLayoutBinding appbarFarmer;

  @NonNull
  public final ErrorViewLayoutBinding errorLayout;

  @NonNull
  public final CustomLoaderLayoutBinding loadingLayout;

  /**
   * Same object as rootView; bind takes it by cast, not by lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final FragmentContainerView navHostAuthenticate;

  private ActivityAadhaarAuthenticationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarWithBackLayoutBinding appbarFarmer,
      @NonNull ErrorViewLayoutBinding errorLayout,
      @NonNull CustomLoaderLayoutBinding loadingLayout, @NonNull ConstraintLayout main,
      @NonNull FragmentContainerView navHostAuthenticate) {
    this.rootView = rootView;
    this.appbarFarmer = appbarFarmer;
    this.errorLayout = errorLayout;
    this.loadingLayout = loadingLayout;
    this.main = main;
    this.navHostAuthenticate = navHostAuthenticate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAadhaarAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is always inflated unattached and then added by hand, so the parent still supplies
   * layout params. Passing attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static ActivityAadhaarAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_aadhaar_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAadhaarAuthenticationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the id it is about to look up before searching. On any break, the code
    // after the block reports the first id not found, in this order.
    missingId: {
      id = R.id.appbar_farmer;
      View appbarFarmer = ViewBindings.findChildViewById(rootView, id);
      if (appbarFarmer == null) {
        break missingId;
      }
      // ToolbarWithBackLayoutBinding.bind checks the included layout's own views and may throw its
      // own missing-view exception before this method finishes.
      ToolbarWithBackLayoutBinding binding_appbarFarmer = ToolbarWithBackLayoutBinding.bind(appbarFarmer);

      id = R.id.error_layout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      ErrorViewLayoutBinding binding_errorLayout = ErrorViewLayoutBinding.bind(errorLayout);

      id = R.id.loading_layout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      CustomLoaderLayoutBinding binding_loadingLayout = CustomLoaderLayoutBinding.bind(loadingLayout);

      // A root that is not a ConstraintLayout fails here with a ClassCastException instead of the
      // missing-id message.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.nav_host_authenticate;
      FragmentContainerView navHostAuthenticate = ViewBindings.findChildViewById(rootView, id);
      if (navHostAuthenticate == null) {
        break missingId;
      }

      return new ActivityAadhaarAuthenticationBinding((ConstraintLayout) rootView,
          binding_appbarFarmer, binding_errorLayout, binding_loadingLayout, main,
          navHostAuthenticate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
