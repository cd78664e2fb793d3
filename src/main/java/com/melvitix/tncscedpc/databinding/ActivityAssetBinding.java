/*
 * Inflates or wraps the asset screen layout and checks that its error, toolbar, loading and list
 * views are present, in that order, before returning a binding. getRoot returns the same
 * ConstraintLayout that is stored as main.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvitix.tncscedpc.R;

/**
 * Holds the views of activity_asset. The toolbar, error and loading views are bindings of their
 * included layouts.
 */
public final class ActivityAssetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ErrorViewLayoutBinding errorLayout;

  @NonNull
  public final ToolbarWithBackLayoutBinding includeToolbar;

  @NonNull
  public final CustomLoaderLayoutBinding loadingLayout;

  @NonNull
  public final ConstraintLayout main;

  /**
   * Looked up last, so it is reached only once all three included layouts were found.
   */
  @NonNull
  public final RecyclerView rvAssets;

  private ActivityAssetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorViewLayoutBinding errorLayout,
      @NonNull ToolbarWithBackLayoutBinding includeToolbar,
      @NonNull CustomLoaderLayoutBinding loadingLayout, @NonNull ConstraintLayout main,
      @NonNull RecyclerView rvAssets) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.includeToolbar = includeToolbar;
    this.loadingLayout = loadingLayout;
    this.main = main;
    this.rvAssets = rvAssets;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root. The
    // root's layout_width and layout_height from XML are not applied here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching below keeps one path for both cases. The parent is used for
    // layout params either way, and bind runs on the same root whether or not it was attached.
    View root = inflater.inflate(R.layout.activity_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssetBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block stands in for a chain of early returns. Any failed lookup breaks out with id
    // still holding the failed id, and only a full run reaches the constructor.
    missingId: {
      id = R.id.error_layout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      ErrorViewLayoutBinding binding_errorLayout = ErrorViewLayoutBinding.bind(errorLayout);

      id = R.id.includeToolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarWithBackLayoutBinding binding_includeToolbar = ToolbarWithBackLayoutBinding.bind(includeToolbar);

      id = R.id.loading_layout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      CustomLoaderLayoutBinding binding_loadingLayout = CustomLoaderLayoutBinding.bind(loadingLayout);

      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rvAssets;
      RecyclerView rvAssets = ViewBindings.findChildViewById(rootView, id);
      if (rvAssets == null) {
        break missingId;
      }

      return new ActivityAssetBinding((ConstraintLayout) rootView, binding_errorLayout,
          binding_includeToolbar, binding_loadingLayout, main, rvAssets);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
