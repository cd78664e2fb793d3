/*
 * Wraps the views of the fragment_family_relation_list layout in one object whose public fields
 * give typed access to its children. Both inflate overloads lead into bind. bind looks up each
 * required child under the root and wraps the two included layouts in their own bindings. It then
 * either returns a fully populated instance or throws, naming the first view it could not find.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvitix.tncscedpc.R;

public final class FragmentFamilyRelationListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  /**
   * Holds the nested binding of the included error_layout rather than a raw view, so callers reach
   * that layout's children through it.
   */
  @NonNull
  public final ErrorViewLayoutBinding errorLayout;

  @NonNull
  public final CustomLoaderLayoutBinding loadingLayout;

  @NonNull
  public final TextView notes;

  @NonNull
  public final RecyclerView recyclerViewFamilyList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so bind is the only way to get an instance, and each final field is assigned once
   * here.
   */
  private FragmentFamilyRelationListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull ErrorViewLayoutBinding errorLayout,
      @NonNull CustomLoaderLayoutBinding loadingLayout, @NonNull TextView notes,
      @NonNull RecyclerView recyclerViewFamilyList,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.description = description;
    this.errorLayout = errorLayout;
    this.loadingLayout = loadingLayout;
    this.notes = notes;
    this.recyclerViewFamilyList = recyclerViewFamilyList;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamilyRelationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFamilyRelationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so parent only supplies layout parameters, then attaches
    // by hand. When attachToParent is true, parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.fragment_family_relation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamilyRelationListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming exactly the view that was
    // missing. Lookups stop at the first miss.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.error_layout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Binding the included layout can itself throw if one of that layout's own required children
      // is absent.
      ErrorViewLayoutBinding binding_errorLayout = ErrorViewLayoutBinding.bind(errorLayout);

      id = R.id.loading_layout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      CustomLoaderLayoutBinding binding_loadingLayout = CustomLoaderLayoutBinding.bind(loadingLayout);

      id = R.id.notes;
      TextView notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.recycler_view_family_list;
      RecyclerView recyclerViewFamilyList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFamilyList == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentFamilyRelationListBinding((ConstraintLayout) rootView, description,
          binding_errorLayout, binding_loadingLayout, notes, recyclerViewFamilyList,
          swipeRefreshLayout);
    }
    // Example: if description, error_layout and loading_layout are found but notes is not, id is
    // R.id.notes, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
