/*
 * Binds the views of the fragment_gunny_movement_list layout to typed fields, so callers use
 * fields instead of id lookups. inflate builds the view tree from that layout and passes its root
 * to bind. bind looks up each required child by id and wraps error_layout and loading_layout in
 * their own binding classes. It creates the instance only when every lookup succeeds, and
 * otherwise throws a NullPointerException that names the first id that came back null. All fields
 * are final and set once in the private constructor, so one instance always describes one inflated
 * tree.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melvitix.tncscedpc.R;

public final class FragmentGunnyMovementListBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is the view handed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNextDate;

  @NonNull
  public final MaterialButton btnPreviousDate;

  @NonNull
  public final ConstraintLayout dateSwitcherLayout;

  /**
   * Holds a nested binding rather than a plain view; the view found at error_layout is passed to
   * ErrorViewLayoutBinding.bind, and its children are reached through that object.
   */
  @NonNull
  public final ErrorViewLayoutBinding errorLayout;

  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final RecyclerView gunnyMovedList;

  @NonNull
  public final CustomLoaderLayoutBinding loadingLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvSelectedDate;

  private FragmentGunnyMovementListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNextDate, @NonNull MaterialButton btnPreviousDate,
      @NonNull ConstraintLayout dateSwitcherLayout, @NonNull ErrorViewLayoutBinding errorLayout,
      @NonNull FloatingActionButton fabAdd, @NonNull RecyclerView gunnyMovedList,
      @NonNull CustomLoaderLayoutBinding loadingLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvSelectedDate) {
    this.rootView = rootView;
    this.btnNextDate = btnNextDate;
    this.btnPreviousDate = btnPreviousDate;
    this.dateSwitcherLayout = dateSwitcherLayout;
    this.errorLayout = errorLayout;
    this.fabAdd = fabAdd;
    this.gunnyMovedList = gunnyMovedList;
    this.loadingLayout = loadingLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvSelectedDate = tvSelectedDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGunnyMovementListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for the root, so the
    // root element's layout_ attributes are dropped until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGunnyMovementListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater still builds layout params from parent but returns
    // the layout's own root rather than parent; attaching is done by hand below. parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_gunny_movement_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGunnyMovementListBinding bind(@NonNull View rootView) {
    // id is reassigned before every required lookup, so after a break it still holds the id whose
    // lookup returned null.
    int id;
    // A break out of this labeled block skips the return and falls through to the exception after
    // it.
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
      ErrorViewLayoutBinding binding_errorLayout = ErrorViewLayoutBinding.bind(errorLayout);

      id = R.id.fab_add;
      FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.gunny_moved_list;
      RecyclerView gunnyMovedList = ViewBindings.findChildViewById(rootView, id);
      if (gunnyMovedList == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      CustomLoaderLayoutBinding binding_loadingLayout = CustomLoaderLayoutBinding.bind(loadingLayout);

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

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // makes this throw ClassCastException.
      return new FragmentGunnyMovementListBinding((ConstraintLayout) rootView, btnNextDate,
          btnPreviousDate, dateSwitcherLayout, binding_errorLayout, fabAdd, gunnyMovedList,
          binding_loadingLayout, swipeRefreshLayout, tvSelectedDate);
    }
    // Converts the numeric id to its resource name for the message; for example, if every view up
    // to swipe_refresh_layout is found but tv_selected_date is not, id is R.id.tv_selected_date
    // and the message ends in id/tv_selected_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
