/*
 * Holds direct references to the views of the fragment_token_fetching_list layout, so callers read
 * them as fields instead of looking each one up. Both inflate overloads inflate that layout and
 * hand its root to bind. bind looks up every child id once, wraps the error and loading subtrees
 * in their own binding classes, and passes everything to the private constructor. Required views
 * must exist or bind throws, while three optional views are stored as null when absent. After
 * construction the object holds nothing but these final references.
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

import com.google.android.material.button.MaterialButton;
import com.melvitix.tncscedpc.R;

public final class FragmentTokenFetchingListBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to ConstraintLayout; it is returned by getRoot
   * and is never null once construction succeeds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * May be null: bind looks this id up without the required-view check, so a layout lacking it
   * still binds and callers must test it before use.
   */
  @Nullable
  public final ConstraintLayout bodyOfLayout;

  @NonNull
  public final MaterialButton btnNextDate;

  @NonNull
  public final MaterialButton btnPreviousDate;

  @NonNull
  public final LinearLayout countLayout;

  @NonNull
  public final ConstraintLayout dateSwitcherLayout;

  /**
   * Wraps the included error subtree in its own binding, so its inner views are reached through
   * this object rather than as fields here.
   */
  @NonNull
  public final ErrorViewLayoutBinding errorLayout;

  @NonNull
  public final EditText inputOfSearch;

  /**
   * Nullable for the same reason as bodyOfLayout: bind does not require label_of_aadhar_number to
   * exist.
   */
  @Nullable
  public final TextView labelOfAadharNumber;

  @NonNull
  public final TextView labelOfActiveToken;

  @NonNull
  public final TextView labelOfCompletedToken;

  @NonNull
  public final TextView labelOfExpiredToken;

  @NonNull
  public final TextView labelOfTotalToken;

  /**
   * Also optional in bind, so code touching layoutForLists needs a null check.
   */
  @Nullable
  public final LinearLayout layoutForLists;

  @NonNull
  public final LinearLayout layoutOfSearch;

  /**
   * Nested binding over the loading subtree, built the same way as errorLayout.
   */
  @NonNull
  public final CustomLoaderLayoutBinding loadingLayout;

  @NonNull
  public final RecyclerView recyclerViewForList;

  @NonNull
  public final AppCompatButton scanQrBtn;

  @NonNull
  public final AppCompatButton searchBtn;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvSelectedDate;

  @NonNull
  public final TextView valueOfActiveToken;

  @NonNull
  public final TextView valueOfCompletedToken;

  @NonNull
  public final TextView valueOfExpiredToken;

  @NonNull
  public final TextView valueOfTotalToken;

  private FragmentTokenFetchingListBinding(@NonNull ConstraintLayout rootView,
      @Nullable ConstraintLayout bodyOfLayout, @NonNull MaterialButton btnNextDate,
      @NonNull MaterialButton btnPreviousDate, @NonNull LinearLayout countLayout,
      @NonNull ConstraintLayout dateSwitcherLayout, @NonNull ErrorViewLayoutBinding errorLayout,
      @NonNull EditText inputOfSearch, @Nullable TextView labelOfAadharNumber,
      @NonNull TextView labelOfActiveToken, @NonNull TextView labelOfCompletedToken,
      @NonNull TextView labelOfExpiredToken, @NonNull TextView labelOfTotalToken,
      @Nullable LinearLayout layoutForLists, @NonNull LinearLayout layoutOfSearch,
      @NonNull CustomLoaderLayoutBinding loadingLayout, @NonNull RecyclerView recyclerViewForList,
      @NonNull AppCompatButton scanQrBtn, @NonNull AppCompatButton searchBtn,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvSelectedDate,
      @NonNull TextView valueOfActiveToken, @NonNull TextView valueOfCompletedToken,
      @NonNull TextView valueOfExpiredToken, @NonNull TextView valueOfTotalToken) {
    this.rootView = rootView;
    this.bodyOfLayout = bodyOfLayout;
    this.btnNextDate = btnNextDate;
    this.btnPreviousDate = btnPreviousDate;
    this.countLayout = countLayout;
    this.dateSwitcherLayout = dateSwitcherLayout;
    this.errorLayout = errorLayout;
    this.inputOfSearch = inputOfSearch;
    this.labelOfAadharNumber = labelOfAadharNumber;
    this.labelOfActiveToken = labelOfActiveToken;
    this.labelOfCompletedToken = labelOfCompletedToken;
    this.labelOfExpiredToken = labelOfExpiredToken;
    this.labelOfTotalToken = labelOfTotalToken;
    this.layoutForLists = layoutForLists;
    this.layoutOfSearch = layoutOfSearch;
    this.loadingLayout = loadingLayout;
    this.recyclerViewForList = recyclerViewForList;
    this.scanQrBtn = scanQrBtn;
    this.searchBtn = searchBtn;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvSelectedDate = tvSelectedDate;
    this.valueOfActiveToken = valueOfActiveToken;
    this.valueOfCompletedToken = valueOfCompletedToken;
    this.valueOfExpiredToken = valueOfExpiredToken;
    this.valueOfTotalToken = valueOfTotalToken;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, so callers get the root
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes are not resolved against any container
   * and nothing is attached.
   */
  @NonNull
  public static FragmentTokenFetchingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTokenFetchingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so LayoutInflater can build layout params for the root; attachToRoot
    // stays false because a true value would make inflate return the parent, not the layout root
    // that bind needs.
    View root = inflater.inflate(R.layout.fragment_token_fetching_list, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a root that is a ConstraintLayout and contains every required id; the views are
   * searched for below rootView, and the result is checked only by the null tests that follow.
   */
  @NonNull
  public static FragmentTokenFetchingListBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Optional lookup: it neither sets id nor breaks, so a missing body_of_layout just leaves
      // null in the binding.
      ConstraintLayout bodyOfLayout = ViewBindings.findChildViewById(rootView, R.id.body_of_layout);

      // Each required view stores its id before the lookup, so on a break id names the first
      // missing view in this order. For example, if only btn_previous_date is absent, id holds
      // R.id.btn_previous_date at the break and count_layout and the later ids are never looked
      // up.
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

      id = R.id.count_layout;
      LinearLayout countLayout = ViewBindings.findChildViewById(rootView, id);
      if (countLayout == null) {
        break missingId;
      }

      id = R.id.date_switcher_layout;
      ConstraintLayout dateSwitcherLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateSwitcherLayout == null) {
        break missingId;
      }

      id = R.id.error_layout;
      // Found as a plain View, because its children are bound on the next step by
      // ErrorViewLayoutBinding.bind.
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      ErrorViewLayoutBinding binding_errorLayout = ErrorViewLayoutBinding.bind(errorLayout);

      id = R.id.input_of_search;
      EditText inputOfSearch = ViewBindings.findChildViewById(rootView, id);
      if (inputOfSearch == null) {
        break missingId;
      }

      // Optional, handled like body_of_layout: no id update and no break.
      TextView labelOfAadharNumber = ViewBindings.findChildViewById(rootView, R.id.label_of_aadhar_number);

      id = R.id.label_of_active_token;
      TextView labelOfActiveToken = ViewBindings.findChildViewById(rootView, id);
      if (labelOfActiveToken == null) {
        break missingId;
      }

      id = R.id.label_of_completed_token;
      TextView labelOfCompletedToken = ViewBindings.findChildViewById(rootView, id);
      if (labelOfCompletedToken == null) {
        break missingId;
      }

      id = R.id.label_of_expired_token;
      TextView labelOfExpiredToken = ViewBindings.findChildViewById(rootView, id);
      if (labelOfExpiredToken == null) {
        break missingId;
      }

      id = R.id.label_of_total_token;
      TextView labelOfTotalToken = ViewBindings.findChildViewById(rootView, id);
      if (labelOfTotalToken == null) {
        break missingId;
      }

      // Optional as well; its absence does not stop the binding.
      LinearLayout layoutForLists = ViewBindings.findChildViewById(rootView, R.id.layout_for_lists);

      id = R.id.layout_of_search;
      LinearLayout layoutOfSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutOfSearch == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      // The loader subtree is required like the error one, then wrapped by
      // CustomLoaderLayoutBinding.bind.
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

      id = R.id.scan_qr_btn;
      AppCompatButton scanQrBtn = ViewBindings.findChildViewById(rootView, id);
      if (scanQrBtn == null) {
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

      id = R.id.tv_selected_date;
      TextView tvSelectedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedDate == null) {
        break missingId;
      }

      id = R.id.value_of_active_token;
      TextView valueOfActiveToken = ViewBindings.findChildViewById(rootView, id);
      if (valueOfActiveToken == null) {
        break missingId;
      }

      id = R.id.value_of_completed_token;
      TextView valueOfCompletedToken = ViewBindings.findChildViewById(rootView, id);
      if (valueOfCompletedToken == null) {
        break missingId;
      }

      id = R.id.value_of_expired_token;
      TextView valueOfExpiredToken = ViewBindings.findChildViewById(rootView, id);
      if (valueOfExpiredToken == null) {
        break missingId;
      }

      id = R.id.value_of_total_token;
      TextView valueOfTotalToken = ViewBindings.findChildViewById(rootView, id);
      if (valueOfTotalToken == null) {
        break missingId;
      }

      // Reached only when every required lookup returned non-null; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentTokenFetchingListBinding((ConstraintLayout) rootView, bodyOfLayout,
          btnNextDate, btnPreviousDate, countLayout, dateSwitcherLayout, binding_errorLayout,
          inputOfSearch, labelOfAadharNumber, labelOfActiveToken, labelOfCompletedToken,
          labelOfExpiredToken, labelOfTotalToken, layoutForLists, layoutOfSearch,
          binding_loadingLayout, recyclerViewForList, scanQrBtn, searchBtn, swipeRefreshLayout,
          tvSelectedDate, valueOfActiveToken, valueOfCompletedToken, valueOfExpiredToken,
          valueOfTotalToken);
    }
    // getResourceName turns the int id back into its full name, for example
    // com.melvitix.tncscedpc:id/btn_next_date, so the exception names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of building a binding whose @NonNull fields would hold null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
