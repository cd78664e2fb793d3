/*
 * Builds typed references to the views of the activity_evbefen_test layout. inflate creates the
 * view tree and passes its root to bind, which looks up three buttons and a status text by id and
 * stores them, with the ScrollView root, in final fields. bind also works on a tree inflated
 * elsewhere. It throws a NullPointerException naming the first absent id rather than returning a
 * partial binding.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvitix.tncscedpc.R;

/**
 * Holds the views of activity_evbefen_test, whose root is a ScrollView rather than a
 * ConstraintLayout.
 */
public final class ActivityEvbefenTestBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCapture;

  @NonNull
  public final Button btnInfo;

  @NonNull
  public final Button btnScan;

  @NonNull
  public final TextView txtStatus;

  /**
   * Private, so instances come only from bind, after every required view has been found.
   */
  private ActivityEvbefenTestBinding(@NonNull ScrollView rootView, @NonNull Button btnCapture,
      @NonNull Button btnInfo, @NonNull Button btnScan, @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.btnCapture = btnCapture;
    this.btnInfo = btnInfo;
    this.btnScan = btnScan;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvbefenTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller has to place getRoot() into a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvbefenTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false and the root is added by hand below, so this inflate call
    // returns the layout's own root rather than the parent, while the parent can still supply
    // layout parameters. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_evbefen_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEvbefenTestBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.btn_capture;
      Button btnCapture = ViewBindings.findChildViewById(rootView, id);
      if (btnCapture == null) {
        break missingId;
      }

      id = R.id.btn_info;
      Button btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.btn_scan;
      Button btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ScrollView; bind throws ClassCastException on
      // any other root, even when all four children are present.
      return new ActivityEvbefenTestBinding((ScrollView) rootView, btnCapture, btnInfo, btnScan,
          txtStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if btn_info and txt_status are both absent, the lookups stop at btn_info, so only
    // btn_info is named and txt_status is never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
