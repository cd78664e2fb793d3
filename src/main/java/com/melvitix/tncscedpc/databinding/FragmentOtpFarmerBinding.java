/*
 * Wraps a view tree inflated from the fragment_otp_farmer layout and exposes twenty-two descendant
 * views, plus one nested binding for the included loading_layout, as typed final fields. The
 * inflate overloads create the tree and pass the root to bind, which looks up each required view
 * by resource ID in a fixed order and builds the nested binding when it reaches loading_layout.
 * Only after all lookups succeed does bind call the private constructor, so every field is
 * non-null. Six numbered input layouts and six numbered edit fields are resolved individually,
 * each pair by its own ID.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melvitix.tncscedpc.R;

/**
 * Obtainable only through bind or inflate; the private constructor keeps callers from building a
 * binding with unchecked views.
 */
public final class FragmentOtpFarmerBinding implements ViewBinding {
  /**
   * Private backing for getRoot; it is the very view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton authenticateBtn;

  @NonNull
  public final ConstraintLayout bodyOfLayout;

  @NonNull
  public final TextInputEditText et1;

  @NonNull
  public final TextInputEditText et2;

  @NonNull
  public final TextInputEditText et3;

  @NonNull
  public final TextInputEditText et4;

  @NonNull
  public final TextInputEditText et5;

  @NonNull
  public final TextInputEditText et6;

  @NonNull
  public final TextView labelOfOtp;

  @NonNull
  public final Guideline leftConstraintsGuildLine;

  /**
   * A nested binding, not a view: bind finds the included loading_layout root and wraps it with
   * CustomLoaderLayoutBinding before storing it here.
   */
  @NonNull
  public final CustomLoaderLayoutBinding loadingLayout;

  @NonNull
  public final LinearLayout otpLayoutInclude;

  @NonNull
  public final TextView otpTimeText;

  @NonNull
  public final TextView resendBtn;

  @NonNull
  public final Guideline rightConstraintsGuildLine;

  @NonNull
  public final TextInputLayout til1;

  @NonNull
  public final TextInputLayout til2;

  @NonNull
  public final TextInputLayout til3;

  @NonNull
  public final TextInputLayout til4;

  @NonNull
  public final TextInputLayout til5;

  @NonNull
  public final TextInputLayout til6;

  @NonNull
  public final TextView titleOfFragment;

  @NonNull
  public final LinearLayout viewOfResendOtp;

  /**
   * Accepts already-resolved views only; nothing here repeats the null checks that bind performs
   * before calling it.
   */
  private FragmentOtpFarmerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton authenticateBtn, @NonNull ConstraintLayout bodyOfLayout,
      @NonNull TextInputEditText et1, @NonNull TextInputEditText et2,
      @NonNull TextInputEditText et3, @NonNull TextInputEditText et4,
      @NonNull TextInputEditText et5, @NonNull TextInputEditText et6, @NonNull TextView labelOfOtp,
      @NonNull Guideline leftConstraintsGuildLine, @NonNull CustomLoaderLayoutBinding loadingLayout,
      @NonNull LinearLayout otpLayoutInclude, @NonNull TextView otpTimeText,
      @NonNull TextView resendBtn, @NonNull Guideline rightConstraintsGuildLine,
      @NonNull TextInputLayout til1, @NonNull TextInputLayout til2, @NonNull TextInputLayout til3,
      @NonNull TextInputLayout til4, @NonNull TextInputLayout til5, @NonNull TextInputLayout til6,
      @NonNull TextView titleOfFragment, @NonNull LinearLayout viewOfResendOtp) {
    this.rootView = rootView;
    this.authenticateBtn = authenticateBtn;
    this.bodyOfLayout = bodyOfLayout;
    this.et1 = et1;
    this.et2 = et2;
    this.et3 = et3;
    this.et4 = et4;
    this.et5 = et5;
    this.et6 = et6;
    this.labelOfOtp = labelOfOtp;
    this.leftConstraintsGuildLine = leftConstraintsGuildLine;
    this.loadingLayout = loadingLayout;
    this.otpLayoutInclude = otpLayoutInclude;
    this.otpTimeText = otpTimeText;
    this.resendBtn = resendBtn;
    this.rightConstraintsGuildLine = rightConstraintsGuildLine;
    this.til1 = til1;
    this.til2 = til2;
    this.til3 = til3;
    this.til4 = til4;
    this.til5 = til5;
    this.til6 = til6;
    this.titleOfFragment = titleOfFragment;
    this.viewOfResendOtp = viewOfResendOtp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to passing no parent and no attachment, leaving the returned root detached.
   */
  @NonNull
  public static FragmentOtpFarmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Callers that pass attachToParent as true must also supply a parent, because that branch
   * dereferences it.
   */
  @NonNull
  public static FragmentOtpFarmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always deferred here so the returned view is the layout root, which bind
    // expects, while a non-null parent still shapes its LayoutParams.
    View root = inflater.inflate(R.layout.fragment_otp_farmer, parent, false);
    // Adding the root afterward reproduces inflation with attachment but keeps the root as the
    // value passed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can bind a tree that was inflated elsewhere, provided it came from this layout and contains
   * every required ID.
   */
  @NonNull
  public static FragmentOtpFarmerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // id tracks the current lookup; if, say, authenticate_btn is absent, this is the first check
      // and the error names authenticate_btn without any other view being searched.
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

      // The six et and six til lookups are independent; a layout with only five of either set
      // fails at the first absent number, for example et6 or til6.
      id = R.id.et1;
      TextInputEditText et1 = ViewBindings.findChildViewById(rootView, id);
      if (et1 == null) {
        break missingId;
      }

      id = R.id.et2;
      TextInputEditText et2 = ViewBindings.findChildViewById(rootView, id);
      if (et2 == null) {
        break missingId;
      }

      id = R.id.et3;
      TextInputEditText et3 = ViewBindings.findChildViewById(rootView, id);
      if (et3 == null) {
        break missingId;
      }

      id = R.id.et4;
      TextInputEditText et4 = ViewBindings.findChildViewById(rootView, id);
      if (et4 == null) {
        break missingId;
      }

      id = R.id.et5;
      TextInputEditText et5 = ViewBindings.findChildViewById(rootView, id);
      if (et5 == null) {
        break missingId;
      }

      id = R.id.et6;
      TextInputEditText et6 = ViewBindings.findChildViewById(rootView, id);
      if (et6 == null) {
        break missingId;
      }

      id = R.id.label_of_otp;
      TextView labelOfOtp = ViewBindings.findChildViewById(rootView, id);
      if (labelOfOtp == null) {
        break missingId;
      }

      // Guidelines are required too, so removing either guideline from the layout makes bind fail
      // even though they draw nothing.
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
      // Built as soon as the included view is found, before otp_layout_include and the later IDs
      // are checked.
      CustomLoaderLayoutBinding binding_loadingLayout = CustomLoaderLayoutBinding.bind(loadingLayout);

      id = R.id.otp_layout_include;
      LinearLayout otpLayoutInclude = ViewBindings.findChildViewById(rootView, id);
      if (otpLayoutInclude == null) {
        break missingId;
      }

      id = R.id.otp_time_text;
      TextView otpTimeText = ViewBindings.findChildViewById(rootView, id);
      if (otpTimeText == null) {
        break missingId;
      }

      id = R.id.resend_btn;
      TextView resendBtn = ViewBindings.findChildViewById(rootView, id);
      if (resendBtn == null) {
        break missingId;
      }

      id = R.id.right_constraints_guild_line;
      Guideline rightConstraintsGuildLine = ViewBindings.findChildViewById(rootView, id);
      if (rightConstraintsGuildLine == null) {
        break missingId;
      }

      id = R.id.til1;
      TextInputLayout til1 = ViewBindings.findChildViewById(rootView, id);
      if (til1 == null) {
        break missingId;
      }

      id = R.id.til2;
      TextInputLayout til2 = ViewBindings.findChildViewById(rootView, id);
      if (til2 == null) {
        break missingId;
      }

      id = R.id.til3;
      TextInputLayout til3 = ViewBindings.findChildViewById(rootView, id);
      if (til3 == null) {
        break missingId;
      }

      id = R.id.til4;
      TextInputLayout til4 = ViewBindings.findChildViewById(rootView, id);
      if (til4 == null) {
        break missingId;
      }

      id = R.id.til5;
      TextInputLayout til5 = ViewBindings.findChildViewById(rootView, id);
      if (til5 == null) {
        break missingId;
      }

      id = R.id.til6;
      TextInputLayout til6 = ViewBindings.findChildViewById(rootView, id);
      if (til6 == null) {
        break missingId;
      }

      id = R.id.title_of_fragment;
      TextView titleOfFragment = ViewBindings.findChildViewById(rootView, id);
      if (titleOfFragment == null) {
        break missingId;
      }

      id = R.id.view_of_resend_otp;
      LinearLayout viewOfResendOtp = ViewBindings.findChildViewById(rootView, id);
      if (viewOfResendOtp == null) {
        break missingId;
      }

      // Requires the layout's top-level element to be a ConstraintLayout; otherwise this cast
      // throws after all lookups have passed.
      return new FragmentOtpFarmerBinding((ConstraintLayout) rootView, authenticateBtn,
          bodyOfLayout, et1, et2, et3, et4, et5, et6, labelOfOtp, leftConstraintsGuildLine,
          binding_loadingLayout, otpLayoutInclude, otpTimeText, resendBtn,
          rightConstraintsGuildLine, til1, til2, til3, til4, til5, til6, titleOfFragment,
          viewOfResendOtp);
    }
    // Reached only through a break, with id still holding the ID whose lookup returned null, which
    // is mapped to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
