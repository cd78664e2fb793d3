/*
 * Gives typed access to the views of the fragment_face_auth layout: eight child views, a
 * ConstraintLayout root and a nested binding for the view under loading_layout. inflate creates
 * the tree, attaches it on request and delegates to bind. bind looks up each id in field order,
 * wraps the loader view with CustomLoaderLayoutBinding.bind, and only then calls the private
 * constructor. Any absent id stops bind with a NullPointerException before an instance exists.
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

public final class FragmentFaceAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton authorize;

  @NonNull
  public final ConstraintLayout bodyOfLayout;

  @NonNull
  public final ImageView imgFinger;

  @NonNull
  public final Guideline leftConstraintsGuildLine;

  @NonNull
  public final CustomLoaderLayoutBinding loadingLayout;

  /**
   * Typed TextView, not a button type: the view with id next_btn must be a TextView or a subclass
   * of it, or its assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView nextBtn;

  @NonNull
  public final Guideline rightConstraintsGuildLine;

  /**
   * Stored like the other text views; bind only checks that it exists and sets no content.
   */
  @NonNull
  public final TextView textOfAttempts;

  @NonNull
  public final TextView titleOfFragment;

  private FragmentFaceAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton authorize, @NonNull ConstraintLayout bodyOfLayout,
      @NonNull ImageView imgFinger, @NonNull Guideline leftConstraintsGuildLine,
      @NonNull CustomLoaderLayoutBinding loadingLayout, @NonNull TextView nextBtn,
      @NonNull Guideline rightConstraintsGuildLine, @NonNull TextView textOfAttempts,
      @NonNull TextView titleOfFragment) {
    this.rootView = rootView;
    this.authorize = authorize;
    this.bodyOfLayout = bodyOfLayout;
    this.imgFinger = imgFinger;
    this.leftConstraintsGuildLine = leftConstraintsGuildLine;
    this.loadingLayout = loadingLayout;
    this.nextBtn = nextBtn;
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
  public static FragmentFaceAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is unattached and the caller must place it in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaceAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the parent only supplies layout params; the addView below performs
    // any attaching and throws NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.fragment_face_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaceAuthBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Every break jumps past the return to the throw, with id left at the lookup that came back
    // null.
    missingId: {
      id = R.id.authorize;
      AppCompatButton authorize = ViewBindings.findChildViewById(rootView, id);
      if (authorize == null) {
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
      // Fetched as a plain View; only the binding built from it is kept.
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // Runs before the last four lookups, so anything this call throws surfaces ahead of a
      // missing next_btn, right guideline, attempts text or title.
      CustomLoaderLayoutBinding binding_loadingLayout = CustomLoaderLayoutBinding.bind(loadingLayout);

      id = R.id.next_btn;
      TextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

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
      // passes every check and then fails with ClassCastException.
      return new FragmentFaceAuthBinding((ConstraintLayout) rootView, authorize, bodyOfLayout,
          imgFinger, leftConstraintsGuildLine, binding_loadingLayout, nextBtn,
          rightConstraintsGuildLine, textOfAttempts, titleOfFragment);
    }
    // Example: if only next_btn is absent, the five earlier lookups and the loader binding
    // succeed, id stays R.id.next_btn, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
