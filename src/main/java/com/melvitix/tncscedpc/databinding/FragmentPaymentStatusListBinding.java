/*
 * Binds the views of the payment status list layout to typed final fields, so a screen can reach
 * them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate methods or hands an already inflated root to bind. Both paths end in bind, which finds
 * every required child by id and passes them to the private constructor. The resulting object
 * holds view references and no other state, and getRoot returns the top-level layout to be shown.
 * If any required view is absent, no object is built and an exception names the missing id.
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
 * Instances are created only inside bind, so every field is non-null once an object exists.
 */
public final class FragmentPaymentStatusListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as a ConstraintLayout rather
   * than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView allCountCard;

  @NonNull
  public final MaterialCardView completedCountCard;

  @NonNull
  public final AppCompatButton dateSearch;

  @NonNull
  public final MaterialTextView inputOfFromDate;

  @NonNull
  public final EditText inputOfSearch;

  @NonNull
  public final MaterialTextView inputOfToDate;

  @NonNull
  public final TextView labelOfAadharNumber;

  /**
   * Holds a nested binding for the included loader layout rather than the raw view, so its
   * children are reached through that object's own fields.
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
  public final MaterialCardView skippedCountCard;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textOfAllCount;

  @NonNull
  public final TextView textOfCompletedCount;

  @NonNull
  public final TextView textOfPendingCount;

  @NonNull
  public final TextView textOfSkippedCount;

  /**
   * Stores the views exactly as given and does no checks itself; it relies on bind having already
   * rejected any missing view.
   */
  private FragmentPaymentStatusListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView allCountCard, @NonNull MaterialCardView completedCountCard,
      @NonNull AppCompatButton dateSearch, @NonNull MaterialTextView inputOfFromDate,
      @NonNull EditText inputOfSearch, @NonNull MaterialTextView inputOfToDate,
      @NonNull TextView labelOfAadharNumber, @NonNull CustomLoaderLayoutBinding loadingLayout,
      @NonNull MaterialCardView pendingCountCard, @NonNull RecyclerView recyclerViewForPaymentList,
      @NonNull AppCompatButton searchBtn, @NonNull MaterialCardView skippedCountCard,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView textOfAllCount,
      @NonNull TextView textOfCompletedCount, @NonNull TextView textOfPendingCount,
      @NonNull TextView textOfSkippedCount) {
    this.rootView = rootView;
    this.allCountCard = allCountCard;
    this.completedCountCard = completedCountCard;
    this.dateSearch = dateSearch;
    this.inputOfFromDate = inputOfFromDate;
    this.inputOfSearch = inputOfSearch;
    this.inputOfToDate = inputOfToDate;
    this.labelOfAadharNumber = labelOfAadharNumber;
    this.loadingLayout = loadingLayout;
    this.pendingCountCard = pendingCountCard;
    this.recyclerViewForPaymentList = recyclerViewForPaymentList;
    this.searchBtn = searchBtn;
    this.skippedCountCard = skippedCountCard;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textOfAllCount = textOfAllCount;
    this.textOfCompletedCount = textOfCompletedCount;
    this.textOfPendingCount = textOfPendingCount;
    this.textOfSkippedCount = textOfSkippedCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentPaymentStatusListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentStatusListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the returned view is the layout's own root
    // and not the parent. bind needs that root, both to cast it to ConstraintLayout and to search
    // its children.
    View root = inflater.inflate(R.layout.fragment_payment_status_list, parent, false);
    // Attaching is done by hand after inflation; passing true with a null parent throws a
    // NullPointerException on the next line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the descendants of rootView for each required id in a fixed order and builds the
   * binding only when all of them are found. rootView must itself be a ConstraintLayout, or the
   * cast at the end fails with a ClassCastException.
   */
  @NonNull
  public static FragmentPaymentStatusListBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to report the id of the first missing view.
    int id;
    // The labeled block lets any failed lookup skip straight to the error path. id is reassigned
    // before each lookup, so after a break it still holds the id that failed. If several views are
    // missing, only the first in this order is reported.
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

      id = R.id.label_of_aadhar_number;
      TextView labelOfAadharNumber = ViewBindings.findChildViewById(rootView, id);
      if (labelOfAadharNumber == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // Wraps the included loader view in its own binding as soon as it is found, before the
      // remaining lookups continue.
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

      id = R.id.skipped_count_card;
      MaterialCardView skippedCountCard = ViewBindings.findChildViewById(rootView, id);
      if (skippedCountCard == null) {
        break missingId;
      }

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

      id = R.id.text_of_skipped_count;
      TextView textOfSkippedCount = ViewBindings.findChildViewById(rootView, id);
      if (textOfSkippedCount == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view; the cast assumes the layout's root
      // element is a ConstraintLayout.
      return new FragmentPaymentStatusListBinding((ConstraintLayout) rootView, allCountCard,
          completedCountCard, dateSearch, inputOfFromDate, inputOfSearch, inputOfToDate,
          labelOfAadharNumber, binding_loadingLayout, pendingCountCard, recyclerViewForPaymentList,
          searchBtn, skippedCountCard, swipeRefreshLayout, textOfAllCount, textOfCompletedCount,
          textOfPendingCount, textOfSkippedCount);
    }
    // Turns the numeric id into its full resource name so the message is readable. For example, if
    // input_of_search is the first absent view, the four lookups before it succeed and id holds
    // R.id.input_of_search. The message then ends with the package name followed by
    // ":id/input_of_search".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
