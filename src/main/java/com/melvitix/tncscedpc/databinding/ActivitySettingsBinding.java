/*
 * Wraps the inflated settings layout with typed references to its root ConstraintLayout, the
 * connect-printer card and the included back-arrow toolbar. The inflate overloads load the layout
 * and pass the resulting view to bind. bind looks up each required child by id and builds the
 * holder through the private constructor, wrapping the toolbar in its own nested binding. The root
 * view is stored twice: as rootView, returned by getRoot, and as the public field main.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.melvitix.tncscedpc.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardConnectPrinter;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ToolbarWithBackLayoutBinding toolbar;

  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardConnectPrinter,
      @NonNull ConstraintLayout main,
      @NonNull ToolbarWithBackLayoutBinding toolbar) {
    this.rootView = rootView;
    this.cardConnectPrinter = cardConnectPrinter;
    this.main = main;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; attaching is done by hand below, so passing
    // attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is reassigned before each lookup. After a break it holds the id of the view that was
      // not found, and the exception can name it.
      id = R.id.card_connect_printer;
      MaterialCardView cardConnectPrinter = ViewBindings.findChildViewById(rootView, id);
      if (cardConnectPrinter == null) {
        break missingId;
      }

      // main is the root view itself, cast rather than looked up among the children.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarWithBackLayoutBinding binding_toolbar = ToolbarWithBackLayoutBinding.bind(toolbar);

      return new ActivitySettingsBinding((ConstraintLayout) rootView, cardConnectPrinter, main, binding_toolbar);
    }
    // Reached only through break missingId; getResourceName turns the failing numeric id into its
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
