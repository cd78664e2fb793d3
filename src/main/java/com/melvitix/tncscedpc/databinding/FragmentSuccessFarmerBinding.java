/*
 * Holds typed references to the views of the success-farmer layout, whose root is a FrameLayout,
 * using the same inflate-then-bind flow. Two members are not views but nested bindings: bind finds
 * the container view for each and passes it to that binding's own bind, so their children are
 * reached through the nested binding's fields. An instance is returned only when every lookup,
 * including the nested binds, has succeeded; otherwise bind throws naming the first id it could
 * not find.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvitix.tncscedpc.R;

public final class FragmentSuccessFarmerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton backToHome;

  @NonNull
  public final ConstraintLayout bodyOfLayout;

  /**
   * Holds the binding built from the child with id error_layout, not that child view itself;
   * loadingLayout works the same way.
   */
  @NonNull
  public final ErrorViewLayoutBinding errorLayout;

  @NonNull
  public final LinearLayout farmerIdView;

  @NonNull
  public final ImageView imgFinger;

  /**
   * Guidelines are looked up like any other view, so the layout must keep both under these ids or
   * bind fails.
   */
  @NonNull
  public final Guideline leftConstraintsGuildLine;

  @NonNull
  public final CustomLoaderLayoutBinding loadingLayout;

  @NonNull
  public final TextView messageOfRegistration;

  @NonNull
  public final Guideline rightConstraintsGuildLine;

  @NonNull
  public final TextView textOfFarmerCode;

  @NonNull
  public final ImageView tickImg;

  @NonNull
  public final TextView titleOfFragment;

  @NonNull
  public final LinearLayout warningMessageView;

  /**
   * Private; stores the views and nested bindings as given, with no checks, because bind has
   * already rejected nulls.
   */
  private FragmentSuccessFarmerBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton backToHome, @NonNull ConstraintLayout bodyOfLayout,
      @NonNull ErrorViewLayoutBinding errorLayout, @NonNull LinearLayout farmerIdView,
      @NonNull ImageView imgFinger, @NonNull Guideline leftConstraintsGuildLine,
      @NonNull CustomLoaderLayoutBinding loadingLayout, @NonNull TextView messageOfRegistration,
      @NonNull Guideline rightConstraintsGuildLine, @NonNull TextView textOfFarmerCode,
      @NonNull ImageView tickImg, @NonNull TextView titleOfFragment,
      @NonNull LinearLayout warningMessageView) {
    this.rootView = rootView;
    this.backToHome = backToHome;
    this.bodyOfLayout = bodyOfLayout;
    this.errorLayout = errorLayout;
    this.farmerIdView = farmerIdView;
    this.imgFinger = imgFinger;
    this.leftConstraintsGuildLine = leftConstraintsGuildLine;
    this.loadingLayout = loadingLayout;
    this.messageOfRegistration = messageOfRegistration;
    this.rightConstraintsGuildLine = rightConstraintsGuildLine;
    this.textOfFarmerCode = textOfFarmerCode;
    this.tickImg = tickImg;
    this.titleOfFragment = titleOfFragment;
    this.warningMessageView = warningMessageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuccessFarmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, or parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentSuccessFarmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching by hand keeps the returned view the layout's own root,
    // which bind needs, while parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_success_farmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuccessFarmerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back_to_home;
      AppCompatButton backToHome = ViewBindings.findChildViewById(rootView, id);
      if (backToHome == null) {
        break missingId;
      }

      id = R.id.body_of_layout;
      ConstraintLayout bodyOfLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyOfLayout == null) {
        break missingId;
      }

      id = R.id.error_layout;
      // Fetched as a plain View because only its binding is kept; the null check runs before the
      // nested bind, so a missing container is reported under error_layout.
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Runs at once, before the later lookups, so an exception raised inside the nested bind
      // leaves this method before the remaining ids are checked.
      ErrorViewLayoutBinding binding_errorLayout = ErrorViewLayoutBinding.bind(errorLayout);

      id = R.id.farmer_id_view;
      LinearLayout farmerIdView = ViewBindings.findChildViewById(rootView, id);
      if (farmerIdView == null) {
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
      // The found view is handed to the nested binding and only the resulting binding is stored,
      // as with the error layout.
      CustomLoaderLayoutBinding binding_loadingLayout = CustomLoaderLayoutBinding.bind(loadingLayout);

      id = R.id.message_of_registration;
      TextView messageOfRegistration = ViewBindings.findChildViewById(rootView, id);
      if (messageOfRegistration == null) {
        break missingId;
      }

      id = R.id.right_constraints_guild_line;
      Guideline rightConstraintsGuildLine = ViewBindings.findChildViewById(rootView, id);
      if (rightConstraintsGuildLine == null) {
        break missingId;
      }

      id = R.id.text_of_farmer_code;
      TextView textOfFarmerCode = ViewBindings.findChildViewById(rootView, id);
      if (textOfFarmerCode == null) {
        break missingId;
      }

      id = R.id.tickImg;
      ImageView tickImg = ViewBindings.findChildViewById(rootView, id);
      if (tickImg == null) {
        break missingId;
      }

      id = R.id.title_of_fragment;
      TextView titleOfFragment = ViewBindings.findChildViewById(rootView, id);
      if (titleOfFragment == null) {
        break missingId;
      }

      id = R.id.warning_message_view;
      LinearLayout warningMessageView = ViewBindings.findChildViewById(rootView, id);
      if (warningMessageView == null) {
        break missingId;
      }

      // Cast to FrameLayout only after every child check passed; the two nested bindings, not the
      // raw container views, fill their constructor slots.
      return new FragmentSuccessFarmerBinding((FrameLayout) rootView, backToHome, bodyOfLayout,
          binding_errorLayout, farmerIdView, imgFinger, leftConstraintsGuildLine,
          binding_loadingLayout, messageOfRegistration, rightConstraintsGuildLine, textOfFarmerCode,
          tickImg, titleOfFragment, warningMessageView);
    }
    // getResourceName turns the failing id into its resource name for the message, and itself
    // throws Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
