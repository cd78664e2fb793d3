/*
 * Binds activity_movement to an included toolbar and a FragmentContainerView. bind first resolves
 * and binds the toolbar include, then takes the root as main, then finds the fragment container. A
 * miss at either lookup throws with that id's resource name.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melvitix.tncscedpc.R;

public final class ActivityMovementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding of the include with id include_toolbar; its children are reached through it.
   */
  @NonNull
  public final ToolbarWithBackLayoutBinding includeToolbar;

  @NonNull
  public final ConstraintLayout main;

  /**
   * Fragment container; bind finds it by a direct typed lookup, not as an include binding.
   */
  @NonNull
  public final FragmentContainerView navMovementFragment;

  private ActivityMovementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarWithBackLayoutBinding includeToolbar,
      @NonNull ConstraintLayout main,
      @NonNull FragmentContainerView navMovementFragment) {
    this.rootView = rootView;
    this.includeToolbar = includeToolbar;
    this.main = main;
    this.navMovementFragment = navMovementFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMovementBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMovementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. Attaching is done below, so bind always
    // receives this root and not the parent.
    View root = inflater.inflate(R.layout.activity_movement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMovementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any miss breaks out of this block with id set to the view that was not found; the throw
    // below is the only other exit.
    missingId: {
      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarWithBackLayoutBinding binding_includeToolbar = ToolbarWithBackLayoutBinding.bind(includeToolbar);

      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.nav_movement_fragment;
      FragmentContainerView navMovementFragment = ViewBindings.findChildViewById(rootView, id);
      if (navMovementFragment == null) {
        break missingId;
      }

      return new ActivityMovementBinding((ConstraintLayout) rootView, binding_includeToolbar, main, navMovementFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
