/*
 * Gives typed access to the views of the fragment_authenticate_farmer layout, including a nested
 * binding for the view under loading_layout. inflate creates the tree from the resource, attaches
 * it on request and delegates to bind. bind walks eight child ids in a fixed order and converts
 * the loading_layout view with CustomLoaderLayoutBinding.bind. It builds the instance through the
 * private constructor only when every lookup has succeeded.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvitix.tncscedpc.R;

public final class FragmentAuthenticateFarmerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton authenticateBtn;

  /**
   * A child ConstraintLayout found by its own id, so it is a different object from rootView even
   * though both have the same type.
   */
  @NonNull
  public final ConstraintLayout bodyOfLayout;

  @NonNull
  public final ImageView imgFinger;

  @NonNull
  public final Guideline leftConstraintsGuildLine;

  /**
   * Typed as another binding rather than a View: bind stores whatever
   * CustomLoaderLayoutBinding.bind returns for the view found under loading_layout.
   */
  @NonNull
  public final CustomLoaderLayoutBinding loadingLayout;

  @NonNull
  public final Guideline rightConstraintsGuildLine;

  @NonNull
  public final TextView textOfAttempts;

  @NonNull
  public final TextView titleOfFragment;

  private FragmentAuthenticateFarmerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton authenticateBtn, @NonNull ConstraintLayout bodyOfLayout,
      @NonNull ImageView imgFinger, @NonNull Guideline leftConstraintsGuildLine,
      @NonNull CustomLoaderLayoutBinding loadingLayout, @NonNull Guideline rightConstraintsGuildLine,
      @NonNull TextView textOfAttempts, @NonNull TextView titleOfFragment) {
    this.rootView = rootView;
    this.authenticateBtn = authenticateBtn;
    this.bodyOfLayout = bodyOfLayout;
    this.imgFinger = imgFinger;
    this.leftConstraintsGuildLine = leftConstraintsGuildLine;
    this.loadingLayout = loadingLayout;
    this.rightConstraintsGuildLine = rightConstraintsGuildLine;
    this.textOfAttempts = textOfAttempts;
    this.titleOfFragment = titleOfFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthenticateFarmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthenticateFarmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here and the addView below does the attaching, so the parent only
    // supplies layout params; attachToParent true with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.fragment_authenticate_farmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthenticateFarmerBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // The break statements jump past the return to the throw, with id left at the lookup that
    // returned null.
    missingId: {
      id = R.id.authenticate_btn;
      AppCompatButton authenticateBtn = ViewBindings.findChildViewById(rootView, id);
      if (authenticateBtn == null) {
        break missingId;
      }

      id = R.id.body_of_layout;
      ConstraintLayout bodyOfLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyOfLayout == null) {
        break missingId;
      }

      id = R.id.img_finger;
      ImageView imgFinger = ViewBindings.findChildViewById(rootView, id);
      if (imgFinger == null) {
        break missingId;
      }

      id = R.id.left_constraints_guild_line;
      Guideline leftConstraintsGuildLine = ViewBindings.findChildViewById(rootView, id);
      if (leftConstraintsGuildLine == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      // Looked up as a plain View because it is not stored directly; it is handed to
      // CustomLoaderLayoutBinding.bind below.
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // Runs before the last three lookups, so anything this call throws surfaces ahead of a
      // missing right guideline, attempts text or title.
      CustomLoaderLayoutBinding binding_loadingLayout = CustomLoaderLayoutBinding.bind(loadingLayout);

      id = R.id.right_constraints_guild_line;
      Guideline rightConstraintsGuildLine = ViewBindings.findChildViewById(rootView, id);
      if (rightConstraintsGuildLine == null) {
        break missingId;
      }

      id = R.id.text_of_attempts;
      TextView textOfAttempts = ViewBindings.findChildViewById(rootView, id);
      if (textOfAttempts == null) {
        break missingId;
      }

      id = R.id.title_of_fragment;
      TextView titleOfFragment = ViewBindings.findChildViewById(rootView, id);
      if (titleOfFragment == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups; a root that is not a ConstraintLayout
      // passes every check and then throws ClassCastException.
      return new FragmentAuthenticateFarmerBinding((ConstraintLayout) rootView, authenticateBtn,
          bodyOfLayout, imgFinger, leftConstraintsGuildLine, binding_loadingLayout,
          rightConstraintsGuildLine, textOfAttempts, titleOfFragment);
    }
    // Example: if only text_of_attempts is absent, the first five lookups and the loader binding
    // succeed, id is R.id.text_of_attempts, and the message ends with that id's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
