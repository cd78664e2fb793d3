/*
 * Connects the activity_face_capture layout to a binding that exposes its LinearLayout root and a
 * single required button. inflate inflates the layout and passes the root to bind, which throws a
 * NullPointerException naming the id if the button is missing.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvitix.tncscedpc.R;

public final class ActivityFaceCaptureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCaptureFace;

  private ActivityFaceCaptureBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCaptureFace) {
    this.rootView = rootView;
    this.btnCaptureFace = btnCaptureFace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaceCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the inflated root; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_face_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaceCaptureBinding bind(@NonNull View rootView) {
    // Only one lookup is needed, so the failure is handled inline instead of through a labeled
    // block.
    int id = R.id.btnCaptureFace;
    Button btnCaptureFace = ViewBindings.findChildViewById(rootView, id);
    if (btnCaptureFace == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout's root to be a LinearLayout; any other root type raises a
    // ClassCastException here.
    return new ActivityFaceCaptureBinding((LinearLayout) rootView, btnCaptureFace);
  }
}
