/*
 * Gives typed access to the views of the fragment_movement_list layout. Both inflate methods
 * inflate that layout and then call bind, which looks up each required child by id and builds the
 * binding through the private constructor. The error_layout and loading_layout children are turned
 * into nested binding objects instead of being stored as plain views. A missing child makes bind
 * throw, naming the first id that was not found.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.melvitix.tncscedpc.R;

/**
 * Because bind constructs an instance only after every lookup succeeds, each public field is
 * guaranteed non-null.
 */
public final class FragmentMovementListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNextDate;

  @NonNull
  public final MaterialButton btnPreviousDate;

  @NonNull
  public final ConstraintLayout dateSwitcherLayout;

  /**
   * A nested binding made by ErrorViewLayoutBinding.bind from the error_layout view; its inner
   * views are reached through this object.
   */
  @NonNull
  public final ErrorViewLayoutBinding errorLayout;

  /**
   * A nested binding made by CustomLoaderLayoutBinding.bind from the loading_layout view.
   */
  @NonNull
  public final CustomLoaderLayoutBinding loadingLayout;

  @NonNull
  public final RecyclerView movementList;

  @NonNull
  public final TabLayout movementTabs;

  @NonNull
  public final FrameLayout movementTabsLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvSelectedDate;

  /**
   * Only bind calls this. btnNextDate and btnPreviousDate share a type and sit next to each other,
   * so swapping their order here or in the call inside bind would compile but would point each
   * field at the other button.
   */
  private FragmentMovementListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNextDate, @NonNull MaterialButton btnPreviousDate,
      @NonNull ConstraintLayout dateSwitcherLayout, @NonNull ErrorViewLayoutBinding errorLayout,
      @NonNull CustomLoaderLayoutBinding loadingLayout, @NonNull RecyclerView movementList,
      @NonNull TabLayout movementTabs, @NonNull FrameLayout movementTabsLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvSelectedDate) {
    this.rootView = rootView;
    this.btnNextDate = btnNextDate;
    this.btnPreviousDate = btnPreviousDate;
    this.dateSwitcherLayout = dateSwitcherLayout;
    this.errorLayout = errorLayout;
    this.loadingLayout = loadingLayout;
    this.movementList = movementList;
    this.movementTabs = movementTabs;
    this.movementTabsLayout = movementTabsLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvSelectedDate = tvSelectedDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMovementListBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the root's layout attributes unresolved until the view is placed in a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMovementListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation, so the inflater returns the root and not the
    // parent. Giving it the parent still lets it build matching layout params.
    View root = inflater.inflate(R.layout.fragment_movement_list, parent, false);
    // The caller must supply a non-null parent when asking for attachment. Otherwise this call
    // fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMovementListBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // When the block completes, it returns from inside; a break reaches the throw with id holding
    // the view that failed. The order of these checks decides which id is reported when more than
    // one view is missing.
    missingId: {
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
      // The nested bind runs as soon as error_layout is found, before the ids after it are
      // checked.
      ErrorViewLayoutBinding binding_errorLayout = ErrorViewLayoutBinding.bind(errorLayout);

      id = R.id.loading_layout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      CustomLoaderLayoutBinding binding_loadingLayout = CustomLoaderLayoutBinding.bind(loadingLayout);

      id = R.id.movement_list;
      RecyclerView movementList = ViewBindings.findChildViewById(rootView, id);
      if (movementList == null) {
        break missingId;
      }

      id = R.id.movement_tabs;
      TabLayout movementTabs = ViewBindings.findChildViewById(rootView, id);
      if (movementTabs == null) {
        break missingId;
      }

      id = R.id.movement_tabs_layout;
      FrameLayout movementTabsLayout = ViewBindings.findChildViewById(rootView, id);
      if (movementTabsLayout == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_selected_date;
      TextView tvSelectedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedDate == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails on this cast, and only after all ten lookups
      // have passed.
      return new FragmentMovementListBinding((ConstraintLayout) rootView, btnNextDate,
          btnPreviousDate, dateSwitcherLayout, binding_errorLayout, binding_loadingLayout,
          movementList, movementTabs, movementTabsLayout, swipeRefreshLayout, tvSelectedDate);
    }
    // The resource name reads package:id/entry. A layout without tv_selected_date, but with every
    // earlier view present, yields a message ending in com.melvitix.tncscedpc:id/tv_selected_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
