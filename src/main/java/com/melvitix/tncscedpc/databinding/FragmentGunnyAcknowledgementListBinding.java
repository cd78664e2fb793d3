/*
 * Binds the fragment_gunny_acknowledgement_list layout to its list, swipe-to-refresh container and
 * the included error and loader sections. inflate creates the tree and hands it to bind. bind
 * checks four required ids in turn and either builds the object or throws, naming the first id
 * that was absent.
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

public final class FragmentGunnyAcknowledgementListBinding implements ViewBinding {
  /**
   * Root view, exposed only through getRoot. The four public fields are looked up beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ErrorViewLayoutBinding errorLayout;

  @NonNull
  public final RecyclerView gunnyAckList;

  @NonNull
  public final CustomLoaderLayoutBinding loadingLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private: bind is the only caller, and it supplies non-null values.
   */
  private FragmentGunnyAcknowledgementListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorViewLayoutBinding errorLayout, @NonNull RecyclerView gunnyAckList,
      @NonNull CustomLoaderLayoutBinding loadingLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.gunnyAckList = gunnyAckList;
    this.loadingLayout = loadingLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGunnyAcknowledgementListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGunnyAcknowledgementListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left false so the call returns the layout root itself. Passing parent lets that
    // root get matching layout parameters.
    View root = inflater.inflate(R.layout.fragment_gunny_acknowledgement_list, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGunnyAcknowledgementListBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id, which is reported below.
    int id;
    // The order is error_layout, gunny_ack_list, loading_layout, swipeRefreshLayout. If
    // gunny_ack_list and swipeRefreshLayout are both missing, gunny_ack_list is the one reported.
    missingId: {
      id = R.id.error_layout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      ErrorViewLayoutBinding binding_errorLayout = ErrorViewLayoutBinding.bind(errorLayout);

      id = R.id.gunny_ack_list;
      RecyclerView gunnyAckList = ViewBindings.findChildViewById(rootView, id);
      if (gunnyAckList == null) {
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

      // The cast of rootView succeeds only for a ConstraintLayout root. Any other root type throws
      // ClassCastException even when all four views were found.
      return new FragmentGunnyAcknowledgementListBinding((ConstraintLayout) rootView,
          binding_errorLayout, gunnyAckList, binding_loadingLayout, swipeRefreshLayout);
    }
    // Resolves the id left by the failing lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
