/*
 * Binds the load-man day-out list screen. This screen has a date switcher with previous and next
 * buttons and a selected-date label, a swipe-to-refresh list, and included error and loading
 * sub-layouts. The inflate overloads inflate the layout and hand its root to bind. bind checks
 * nine ids in a fixed order and wraps the two included layouts in their own bindings. It returns
 * one holder with final fields, or throws for the first view it cannot find. Callers reach the
 * views only through this holder, and the holder never re-queries the tree after binding.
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

import com.google.android.material.button.MaterialButton;
import com.melvitix.tncscedpc.R;

/**
 * Instances come only from bind, through the private constructor, so every public field refers to
 * a view found in the bound tree.
 */
public final class FragmentLoadManDayOutListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bodyOfLayout;

  @NonNull
  public final MaterialButton btnNextDate;

  @NonNull
  public final MaterialButton btnPreviousDate;

  @NonNull
  public final ConstraintLayout dateSwitcherLayout;

  @NonNull
  public final ErrorViewLayoutBinding errorLayout;

  @NonNull
  public final CustomLoaderLayoutBinding loadingLayout;

  @NonNull
  public final RecyclerView recyclerViewForList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvSelectedDate;

  private FragmentLoadManDayOutListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bodyOfLayout, @NonNull MaterialButton btnNextDate,
      @NonNull MaterialButton btnPreviousDate, @NonNull ConstraintLayout dateSwitcherLayout,
      @NonNull ErrorViewLayoutBinding errorLayout, @NonNull CustomLoaderLayoutBinding loadingLayout,
      @NonNull RecyclerView recyclerViewForList, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvSelectedDate) {
    this.rootView = rootView;
    this.bodyOfLayout = bodyOfLayout;
    this.btnNextDate = btnNextDate;
    this.btnPreviousDate = btnPreviousDate;
    this.dateSwitcherLayout = dateSwitcherLayout;
    this.errorLayout = errorLayout;
    this.loadingLayout = loadingLayout;
    this.recyclerViewForList = recyclerViewForList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvSelectedDate = tvSelectedDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadManDayOutListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadManDayOutListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it never attaches on its own; attaching happens through addView,
    // and with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_load_man_day_out_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadManDayOutListBinding bind(@NonNull View rootView) {
    // On the first missing required view, id holds its resource id.
    int id;
    // A failed lookup breaks out of this block to the exception below, so none of the later
    // lookups or the constructor run.
    missingId: {
      // Lookups run in this order, which decides the reported id when several views are missing.
      // For example, if both the body layout and the selected-date label are absent, only the body
      // layout is named.
      id = R.id.body_of_layout;
      ConstraintLayout bodyOfLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyOfLayout == null) {
        break missingId;
      }

      id = R.id.btn_next_date;
      MaterialButton btnNextDate = ViewBindings.findChildViewById(rootView, id);
      if (btnNextDate == null) {
        break missingId;
      }

      id = R.id.btn_previous_date;
      MaterialButton btnPreviousDate = ViewBindings.findChildViewById(rootView, id);
      if (btnPreviousDate == null) {
        break missingId;
      }

      id = R.id.date_switcher_layout;
      ConstraintLayout dateSwitcherLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateSwitcherLayout == null) {
        break missingId;
      }

      id = R.id.error_layout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // The found view is the root of an included layout and is passed to that layout's binding
      // class rather than stored directly.
      ErrorViewLayoutBinding binding_errorLayout = ErrorViewLayoutBinding.bind(errorLayout);

      id = R.id.loading_layout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // The loading area gets the same wrapping, so callers reach its inner views through
      // loadingLayout.
      CustomLoaderLayoutBinding binding_loadingLayout = CustomLoaderLayoutBinding.bind(loadingLayout);

      id = R.id.recycler_view_for_list;
      RecyclerView recyclerViewForList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewForList == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_selected_date;
      TextView tvSelectedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedDate == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; another root type throws a
      // class cast exception instead of binding.
      return new FragmentLoadManDayOutListBinding((ConstraintLayout) rootView, bodyOfLayout,
          btnNextDate, btnPreviousDate, dateSwitcherLayout, binding_errorLayout,
          binding_loadingLayout, recyclerViewForList, swipeRefreshLayout, tvSelectedDate);
    }
    // The id left from the failed step is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
