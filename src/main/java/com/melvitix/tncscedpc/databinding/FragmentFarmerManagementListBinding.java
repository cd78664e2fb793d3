/*
 * Connects the fragment_farmer_management_list layout to typed references for its search field,
 * search button, list, swipe-to-refresh container, labels and the included error and loader
 * sections. Both inflate overloads end in bind. bind looks up every required view under the root
 * and builds the object only when all of them are present; otherwise it throws an exception naming
 * the first absent id. Each field is final and set once by the private constructor, so an instance
 * stays tied to the one view tree it was bound to.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvitix.tncscedpc.R;

public final class FragmentFarmerManagementListBinding implements ViewBinding {
  /**
   * Root of the bound tree, reachable only through getRoot. Every public view field is found by
   * searching under this view, so each one is a descendant of it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bodyOfLayout;

  /**
   * Holds a binding for the included error section rather than the raw View. Its inner views are
   * reached through this object, not through this class.
   */
  @NonNull
  public final ErrorViewLayoutBinding errorLayout;

  @NonNull
  public final EditText inputOfSearch;

  @NonNull
  public final TextView labelOfAadharNumber;

  @NonNull
  public final LinearLayout labelOfSearch;

  /**
   * Like errorLayout, the included loader is exposed as its own binding, built from the view found
   * at loading_layout.
   */
  @NonNull
  public final CustomLoaderLayoutBinding loadingLayout;

  @NonNull
  public final RecyclerView recyclerViewForList;

  @NonNull
  public final AppCompatButton searchBtn;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so instances come only from bind, which passes each argument only after its null
   * check has passed.
   */
  private FragmentFarmerManagementListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bodyOfLayout, @NonNull ErrorViewLayoutBinding errorLayout,
      @NonNull EditText inputOfSearch, @NonNull TextView labelOfAadharNumber,
      @NonNull LinearLayout labelOfSearch, @NonNull CustomLoaderLayoutBinding loadingLayout,
      @NonNull RecyclerView recyclerViewForList, @NonNull AppCompatButton searchBtn,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.bodyOfLayout = bodyOfLayout;
    this.errorLayout = errorLayout;
    this.inputOfSearch = inputOfSearch;
    this.labelOfAadharNumber = labelOfAadharNumber;
    this.labelOfSearch = labelOfSearch;
    this.loadingLayout = loadingLayout;
    this.recyclerViewForList = recyclerViewForList;
    this.searchBtn = searchBtn;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout's root has no container to resolve its layout_ attributes
   * against. Prefer the three-argument form when the destination container is known.
   */
  @NonNull
  public static FragmentFarmerManagementListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFarmerManagementListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that the root gets layout parameters built for that container.
    // Attaching is always false here, so inflate returns the layout's own root rather than parent,
    // and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_farmer_management_list, parent, false);
    // With attachToParent true, parent must be non-null or addView fails. bind searches from root,
    // so it finds the same views whether or not the root was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFarmerManagementListBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id, which is reported below.
    int id;
    // Lookups run in this fixed order, so when several views are absent only the earliest is
    // reported. For example, if both input_of_search and search_btn are missing, the message names
    // input_of_search.
    missingId: {
      id = R.id.body_of_layout;
      LinearLayout bodyOfLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyOfLayout == null) {
        break missingId;
      }

      id = R.id.error_layout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // The nested binding is built only after errorLayout passed its null check, so it never
      // receives a null view.
      ErrorViewLayoutBinding binding_errorLayout = ErrorViewLayoutBinding.bind(errorLayout);

      id = R.id.input_of_search;
      EditText inputOfSearch = ViewBindings.findChildViewById(rootView, id);
      if (inputOfSearch == null) {
        break missingId;
      }

      id = R.id.label_of_aadhar_number;
      TextView labelOfAadharNumber = ViewBindings.findChildViewById(rootView, id);
      if (labelOfAadharNumber == null) {
        break missingId;
      }

      id = R.id.label_of_search;
      LinearLayout labelOfSearch = ViewBindings.findChildViewById(rootView, id);
      if (labelOfSearch == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      CustomLoaderLayoutBinding binding_loadingLayout = CustomLoaderLayoutBinding.bind(loadingLayout);

      id = R.id.recycler_view_for_list;
      RecyclerView recyclerViewForList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewForList == null) {
        break missingId;
      }

      id = R.id.search_btn;
      AppCompatButton searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded. The cast throws ClassCastException if
      // bind was handed a root that is not a ConstraintLayout.
      return new FragmentFarmerManagementListBinding((ConstraintLayout) rootView, bodyOfLayout,
          binding_errorLayout, inputOfSearch, labelOfAadharNumber, labelOfSearch,
          binding_loadingLayout, recyclerViewForList, searchBtn, swipeRefreshLayout);
    }
    // id still holds the value set just before the failing lookup. getResourceName turns that
    // number into its package:type/entry name, for example one ending in id/search_btn, which the
    // exception then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
