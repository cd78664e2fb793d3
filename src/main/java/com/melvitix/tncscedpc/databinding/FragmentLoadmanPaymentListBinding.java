/*
 * Binds the views of the fragment_loadman_payment_list layout to typed fields. These are three
 * count cards with three count text views, from- and to-date text views, a date search button, a
 * text search field with its label and button, a swipe-refresh container, a payment RecyclerView
 * and a nested loader binding. inflate creates the view tree from the layout resource and hands
 * its root to bind. bind looks up every child by ID in a fixed order and passes them to the
 * private constructor. A lookup that comes back empty stops bind with an exception naming that ID,
 * so no instance exists with a null field.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.melvitix.tncscedpc.R;

/**
 * Final and built only through its static factories, so the set of views it exposes is fixed by
 * bind.
 */
public final class FragmentLoadmanPaymentListBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot; typed as ConstraintLayout
   * because bind casts the root to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView allCountCard;

  @NonNull
  public final MaterialCardView completedCountCard;

  @NonNull
  public final AppCompatButton dateSearch;

  /**
   * Declared as MaterialTextView rather than an editable field like inputOfSearch; the lookup in
   * bind casts to this type, so the layout element must be a MaterialTextView or a subclass.
   */
  @NonNull
  public final MaterialTextView inputOfFromDate;

  @NonNull
  public final EditText inputOfSearch;

  @NonNull
  public final MaterialTextView inputOfToDate;

  @NonNull
  public final TextView labelOfSearch;

  /**
   * Holds the binding built from the included loader view, not the raw View, so callers reach the
   * loader's children through it.
   */
  @NonNull
  public final CustomLoaderLayoutBinding loadingLayout;

  @NonNull
  public final MaterialCardView pendingCountCard;

  @NonNull
  public final RecyclerView recyclerViewForPaymentList;

  @NonNull
  public final AppCompatButton searchBtn;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textOfAllCount;

  @NonNull
  public final TextView textOfCompletedCount;

  @NonNull
  public final TextView textOfPendingCount;

  /**
   * Private so instances come only from bind after every lookup succeeded; it stores references
   * without checking them.
   */
  private FragmentLoadmanPaymentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView allCountCard, @NonNull MaterialCardView completedCountCard,
      @NonNull AppCompatButton dateSearch, @NonNull MaterialTextView inputOfFromDate,
      @NonNull EditText inputOfSearch, @NonNull MaterialTextView inputOfToDate,
      @NonNull TextView labelOfSearch, @NonNull CustomLoaderLayoutBinding loadingLayout,
      @NonNull MaterialCardView pendingCountCard,
      @NonNull RecyclerView recyclerViewForPaymentList, @NonNull AppCompatButton searchBtn,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView textOfAllCount,
      @NonNull TextView textOfCompletedCount, @NonNull TextView textOfPendingCount) {
    this.rootView = rootView;
    this.allCountCard = allCountCard;
    this.completedCountCard = completedCountCard;
    this.dateSearch = dateSearch;
    this.inputOfFromDate = inputOfFromDate;
    this.inputOfSearch = inputOfSearch;
    this.inputOfToDate = inputOfToDate;
    this.labelOfSearch = labelOfSearch;
    this.loadingLayout = loadingLayout;
    this.pendingCountCard = pendingCountCard;
    this.recyclerViewForPaymentList = recyclerViewForPaymentList;
    this.searchBtn = searchBtn;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textOfAllCount = textOfAllCount;
    this.textOfCompletedCount = textOfCompletedCount;
    this.textOfPendingCount = textOfPendingCount;
  }

  /**
   * ViewBinding contract method; returns the same ConstraintLayout that bind passed to the
   * constructor.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no parent-derived layout params and stays detached until
   * the caller adds it somewhere.
   */
  @NonNull
  public static FragmentLoadmanPaymentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadmanPaymentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here regardless of attachToParent. With true, LayoutInflater would
    // return the parent instead of the inflated root that bind needs. Passing parent still lets
    // the root receive layout params generated for that parent.
    View root = inflater.inflate(R.layout.fragment_loadman_payment_list, parent, false);
    // Attachment happens by hand after inflation, so parent must be non-null whenever
    // attachToParent is true; addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing ID. A ClassCastException follows if
   * rootView is not a ConstraintLayout or a found view does not match its field type, since the
   * generic lookup is cast at each assignment.
   */
  @NonNull
  public static FragmentLoadmanPaymentListBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: id is set before each search, and a null result breaks out with id still
    // holding the failing ID. The order of lookups decides which ID is reported when more than one
    // view is missing: the earliest in this sequence wins.
    missingId: {
      id = R.id.all_count_card;
      MaterialCardView allCountCard = ViewBindings.findChildViewById(rootView, id);
      if (allCountCard == null) {
        break missingId;
      }

      id = R.id.completed_count_card;
      MaterialCardView completedCountCard = ViewBindings.findChildViewById(rootView, id);
      if (completedCountCard == null) {
        break missingId;
      }

      id = R.id.date_search;
      AppCompatButton dateSearch = ViewBindings.findChildViewById(rootView, id);
      if (dateSearch == null) {
        break missingId;
      }

      id = R.id.input_of_from_date;
      MaterialTextView inputOfFromDate = ViewBindings.findChildViewById(rootView, id);
      if (inputOfFromDate == null) {
        break missingId;
      }

      id = R.id.input_of_search;
      EditText inputOfSearch = ViewBindings.findChildViewById(rootView, id);
      if (inputOfSearch == null) {
        break missingId;
      }

      id = R.id.input_of_to_date;
      MaterialTextView inputOfToDate = ViewBindings.findChildViewById(rootView, id);
      if (inputOfToDate == null) {
        break missingId;
      }

      id = R.id.label_of_search;
      TextView labelOfSearch = ViewBindings.findChildViewById(rootView, id);
      if (labelOfSearch == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // The nested binding is created only after the loader view passed its null check, so it is
      // never handed null.
      CustomLoaderLayoutBinding binding_loadingLayout = CustomLoaderLayoutBinding.bind(loadingLayout);

      id = R.id.pending_count_card;
      MaterialCardView pendingCountCard = ViewBindings.findChildViewById(rootView, id);
      if (pendingCountCard == null) {
        break missingId;
      }

      id = R.id.recycler_view_for_payment_list;
      RecyclerView recyclerViewForPaymentList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewForPaymentList == null) {
        break missingId;
      }

      id = R.id.search_btn;
      AppCompatButton searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      // This ID is spelled in camel case, unlike the snake-case IDs around it, so the layout must
      // declare exactly swipeRefreshLayout for this lookup to succeed.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.text_of_all_count;
      TextView textOfAllCount = ViewBindings.findChildViewById(rootView, id);
      if (textOfAllCount == null) {
        break missingId;
      }

      id = R.id.text_of_completed_count;
      TextView textOfCompletedCount = ViewBindings.findChildViewById(rootView, id);
      if (textOfCompletedCount == null) {
        break missingId;
      }

      id = R.id.text_of_pending_count;
      TextView textOfPendingCount = ViewBindings.findChildViewById(rootView, id);
      if (textOfPendingCount == null) {
        break missingId;
      }

      // Reached only if every required view was found; the cast requires the layout's top element
      // to be a ConstraintLayout.
      return new FragmentLoadmanPaymentListBinding((ConstraintLayout) rootView, allCountCard,
          completedCountCard, dateSearch, inputOfFromDate, inputOfSearch, inputOfToDate,
          labelOfSearch, binding_loadingLayout, pendingCountCard, recyclerViewForPaymentList,
          searchBtn, swipeRefreshLayout, textOfAllCount, textOfCompletedCount, textOfPendingCount);
    }
    // Example: if all_count_card and completed_count_card are found but date_search is not, the
    // break leaves id at R.id.date_search. getResourceName then gives a name of the form
    // package:id/date_search for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
