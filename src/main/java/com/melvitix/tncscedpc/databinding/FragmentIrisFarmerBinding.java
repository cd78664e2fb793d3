/*
 * Gives typed access to the views of the fragment_iris_farmer layout. inflate creates the tree and
 * hands it to bind, which looks up each required child by id, turns the included loading_layout
 * into its own binding, and passes the results to the private constructor. Lookups run in a fixed
 * order, and the first id not found ends binding with a NullPointerException that names it, so a
 * returned instance holds only non-null references.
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

public final class FragmentIrisFarmerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bodyOfLayout;

  @NonNull
  public final AppCompatButton connectBtn;

  @NonNull
  public final ImageView imgFinger;

  /**
   * Guidelines only position other views, yet they are still required: a layout without
   * left_constraints_guild_line makes bind throw.
   */
  @NonNull
  public final Guideline leftConstraintsGuildLine;

  /**
   * A nested binding built from the view found under loading_layout, not that view itself.
   */
  @NonNull
  public final CustomLoaderLayoutBinding loadingLayout;

  @NonNull
  public final TextView nextBtn;

  @NonNull
  public final Guideline rightConstraintsGuildLine;

  @NonNull
  public final AppCompatButton startBtn;

  @NonNull
  public final TextView textOfAttempts;

  @NonNull
  public final TextView titleOfFragment;

  /**
   * Called only from bind after every lookup succeeded; arguments are stored unchanged.
   */
  private FragmentIrisFarmerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bodyOfLayout, @NonNull AppCompatButton connectBtn,
      @NonNull ImageView imgFinger, @NonNull Guideline leftConstraintsGuildLine,
      @NonNull CustomLoaderLayoutBinding loadingLayout, @NonNull TextView nextBtn,
      @NonNull Guideline rightConstraintsGuildLine, @NonNull AppCompatButton startBtn,
      @NonNull TextView textOfAttempts, @NonNull TextView titleOfFragment) {
    this.rootView = rootView;
    this.bodyOfLayout = bodyOfLayout;
    this.connectBtn = connectBtn;
    this.imgFinger = imgFinger;
    this.leftConstraintsGuildLine = leftConstraintsGuildLine;
    this.loadingLayout = loadingLayout;
    this.nextBtn = nextBtn;
    this.rightConstraintsGuildLine = rightConstraintsGuildLine;
    this.startBtn = startBtn;
    this.textOfAttempts = textOfAttempts;
    this.titleOfFragment = titleOfFragment;
  }

  /**
   * Returns the view passed to bind after its cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIrisFarmerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned tree is detached and carries no container layout params.
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and the explicit addView does it instead; parent
   * must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static FragmentIrisFarmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_iris_farmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each lookup so the throw below names the first missing one; for example, a
   * layout lacking start_btn gets past body_of_layout, the buttons, the image and both guidelines,
   * then reports start_btn.
   */
  @NonNull
  public static FragmentIrisFarmerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.body_of_layout;
      ConstraintLayout bodyOfLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyOfLayout == null) {
        break missingId;
      }

      id = R.id.connect_btn;
      AppCompatButton connectBtn = ViewBindings.findChildViewById(rootView, id);
      if (connectBtn == null) {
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
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // Created only after the null check above, so the nested bind always receives a real view.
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

      id = R.id.start_btn;
      AppCompatButton startBtn = ViewBindings.findChildViewById(rootView, id);
      if (startBtn == null) {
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

      // The cast requires the bound root to be a ConstraintLayout; any other root type fails here
      // even though every child was found.
      return new FragmentIrisFarmerBinding((ConstraintLayout) rootView, bodyOfLayout, connectBtn,
          imgFinger, leftConstraintsGuildLine, binding_loadingLayout, nextBtn,
          rightConstraintsGuildLine, startBtn, textOfAttempts, titleOfFragment);
    }
    // Converts the failing numeric id back to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
