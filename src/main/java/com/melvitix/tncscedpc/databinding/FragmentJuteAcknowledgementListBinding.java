/*
 * Gives the jute acknowledgement list screen typed access to its views, so callers don't need
 * repeated id lookups. Both inflate overloads inflate the layout resource and pass its root to
 * bind. bind finds each required child by resource id, wraps the two included sub-layouts in their
 * own binding objects, and returns one holder with final fields. If a child is missing, bind
 * throws, so a layout edit that drops or renames a view fails when the screen is first built.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvitix.tncscedpc.R;

public final class FragmentJuteAcknowledgementListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ErrorViewLayoutBinding errorLayout;

  @NonNull
  public final RecyclerView juteAckList;

  @NonNull
  public final CustomLoaderLayoutBinding loadingLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentJuteAcknowledgementListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorViewLayoutBinding errorLayout, @NonNull RecyclerView juteAckList,
      @NonNull CustomLoaderLayoutBinding loadingLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.juteAckList = juteAckList;
    this.loadingLayout = loadingLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJuteAcknowledgementListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJuteAcknowledgementListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params from it without
    // attaching. addView then attaches only on request, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_jute_acknowledgement_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJuteAcknowledgementListBinding bind(@NonNull View rootView) {
    // On the first missing required view, id holds its resource id.
    int id;
    // The labeled block lets any failed lookup break straight to the exception below, skipping the
    // remaining lookups and the constructor.
    missingId: {
      id = R.id.error_layout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // The error area is an included layout, so its root is wrapped by its own binding class
      // rather than stored as a bare view.
      ErrorViewLayoutBinding binding_errorLayout = ErrorViewLayoutBinding.bind(errorLayout);

      id = R.id.jute_ack_list;
      RecyclerView juteAckList = ViewBindings.findChildViewById(rootView, id);
      if (juteAckList == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      CustomLoaderLayoutBinding binding_loadingLayout = CustomLoaderLayoutBinding.bind(loadingLayout);

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentJuteAcknowledgementListBinding((ConstraintLayout) rootView,
          binding_errorLayout, juteAckList, binding_loadingLayout, swipeRefreshLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
