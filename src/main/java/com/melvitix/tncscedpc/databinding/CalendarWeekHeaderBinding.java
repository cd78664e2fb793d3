/*
 * Wraps a calendar week header layout whose root LinearLayout is itself the header container, so
 * getRoot and weekHeaderContainer return the same object and bind performs no child lookup.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitix.tncscedpc.R;

public final class CalendarWeekHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout weekHeaderContainer;

  private CalendarWeekHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout weekHeaderContainer) {
    this.rootView = rootView;
    this.weekHeaderContainer = weekHeaderContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarWeekHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarWeekHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated layout root goes to bind; attachment, when asked for, needs a non-null parent.
    View root = inflater.inflate(R.layout.calendar_week_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarWeekHeaderBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so a null root is rejected here with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with a ClassCastException.
    LinearLayout weekHeaderContainer = (LinearLayout) rootView;

    return new CalendarWeekHeaderBinding((LinearLayout) rootView, weekHeaderContainer);
  }
}
