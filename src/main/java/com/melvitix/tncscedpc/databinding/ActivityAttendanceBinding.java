/*
 * Connects the views of the activity_attendance layout to typed final fields so callers can reach
 * each one without calling findViewById. Both inflate overloads inflate the layout and pass its
 * root to bind. bind looks up every required id below that root, in the order the fields are
 * declared. It wraps the two included layouts in their own binding classes and passes everything
 * to the private constructor. The first id that cannot be found stops the lookups and raises a
 * NullPointerException that names the missing resource, so callers never receive a binding with
 * null fields.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melvitix.tncscedpc.R;

/**
 * Instances can only come from bind, because the constructor is private. Every field is final, so
 * a binding keeps pointing at the same views for its whole life.
 */
public final class ActivityAttendanceBinding implements ViewBinding {
  /**
   * Holds the same object as the public main field, because bind passes the root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton authenticateBtn;

  @NonNull
  public final ConstraintLayout bodyOfLayout;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final TextView cameraHintText;

  @NonNull
  public final ImageView cameraIconPlaceholder;

  @NonNull
  public final ConstraintLayout cameraLayout;

  @NonNull
  public final Guideline cameraLeftGuide;

  @NonNull
  public final Guideline cameraRightGuide;

  @NonNull
  public final TextView cameraSubtitle;

  @NonNull
  public final TextView cameraTitle;

  @NonNull
  public final AppCompatButton captureButton;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final AppCompatButton confirmationButton;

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
  public final LinearLayout fingerprintLayout;

  @NonNull
  public final ImageView imagePreview;

  @NonNull
  public final ImageView imgFinger;

  @NonNull
  public final TextView labelOfOtp;

  @NonNull
  public final Guideline leftConstraintsGuildLine;

  /**
   * Wraps the view with id loading_layout through CustomLoaderLayoutBinding.bind rather than
   * exposing the raw view, so the included layout's own children can be reached through this
   * field.
   */
  @NonNull
  public final CustomLoaderLayoutBinding loadingLayout;

  @NonNull
  public final TextView locationInfoText;

  /**
   * Not looked up by id: bind casts the root view and stores it here, so main and getRoot() always
   * refer to the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final LinearLayout otpLayoutInclude;

  @NonNull
  public final TextView otpTimeText;

  @NonNull
  public final TextView resendBtn;

  @NonNull
  public final AppCompatButton retakeButton;

  @NonNull
  public final Guideline rightConstraintsGuildLine;

  @NonNull
  public final AppCompatButton sendOtpBtn;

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
  public final TextView titleAttendance;

  @NonNull
  public final TextView titleOfFragment;

  /**
   * Wraps the view with id toolbar in ToolbarWithBackLayoutBinding, in the same way as
   * loadingLayout.
   */
  @NonNull
  public final ToolbarWithBackLayoutBinding toolbar;

  @NonNull
  public final LinearLayout viewOfResendOtp;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of these arguments is
   * null. Many parameters share a type, for example the ten TextViews and the six
   * TextInputEditTexts. Swapping two of them here or in the call in bind would still compile but
   * would wire a field to the wrong view, so the argument order must match the call exactly.
   */
  private ActivityAttendanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton authenticateBtn, @NonNull ConstraintLayout bodyOfLayout,
      @NonNull LinearLayout buttonContainer, @NonNull TextView cameraHintText,
      @NonNull ImageView cameraIconPlaceholder, @NonNull ConstraintLayout cameraLayout,
      @NonNull Guideline cameraLeftGuide, @NonNull Guideline cameraRightGuide,
      @NonNull TextView cameraSubtitle, @NonNull TextView cameraTitle,
      @NonNull AppCompatButton captureButton, @NonNull AppCompatButton confirmButton,
      @NonNull AppCompatButton confirmationButton, @NonNull TextInputEditText et1,
      @NonNull TextInputEditText et2, @NonNull TextInputEditText et3,
      @NonNull TextInputEditText et4, @NonNull TextInputEditText et5,
      @NonNull TextInputEditText et6, @NonNull LinearLayout fingerprintLayout,
      @NonNull ImageView imagePreview, @NonNull ImageView imgFinger, @NonNull TextView labelOfOtp,
      @NonNull Guideline leftConstraintsGuildLine, @NonNull CustomLoaderLayoutBinding loadingLayout,
      @NonNull TextView locationInfoText, @NonNull ConstraintLayout main,
      @NonNull LinearLayout otpLayoutInclude, @NonNull TextView otpTimeText,
      @NonNull TextView resendBtn, @NonNull AppCompatButton retakeButton,
      @NonNull Guideline rightConstraintsGuildLine, @NonNull AppCompatButton sendOtpBtn,
      @NonNull TextInputLayout til1, @NonNull TextInputLayout til2, @NonNull TextInputLayout til3,
      @NonNull TextInputLayout til4, @NonNull TextInputLayout til5, @NonNull TextInputLayout til6,
      @NonNull TextView titleAttendance, @NonNull TextView titleOfFragment,
      @NonNull ToolbarWithBackLayoutBinding toolbar, @NonNull LinearLayout viewOfResendOtp) {
    this.rootView = rootView;
    this.authenticateBtn = authenticateBtn;
    this.bodyOfLayout = bodyOfLayout;
    this.buttonContainer = buttonContainer;
    this.cameraHintText = cameraHintText;
    this.cameraIconPlaceholder = cameraIconPlaceholder;
    this.cameraLayout = cameraLayout;
    this.cameraLeftGuide = cameraLeftGuide;
    this.cameraRightGuide = cameraRightGuide;
    this.cameraSubtitle = cameraSubtitle;
    this.cameraTitle = cameraTitle;
    this.captureButton = captureButton;
    this.confirmButton = confirmButton;
    this.confirmationButton = confirmationButton;
    this.et1 = et1;
    this.et2 = et2;
    this.et3 = et3;
    this.et4 = et4;
    this.et5 = et5;
    this.et6 = et6;
    this.fingerprintLayout = fingerprintLayout;
    this.imagePreview = imagePreview;
    this.imgFinger = imgFinger;
    this.labelOfOtp = labelOfOtp;
    this.leftConstraintsGuildLine = leftConstraintsGuildLine;
    this.loadingLayout = loadingLayout;
    this.locationInfoText = locationInfoText;
    this.main = main;
    this.otpLayoutInclude = otpLayoutInclude;
    this.otpTimeText = otpTimeText;
    this.resendBtn = resendBtn;
    this.retakeButton = retakeButton;
    this.rightConstraintsGuildLine = rightConstraintsGuildLine;
    this.sendOtpBtn = sendOtpBtn;
    this.til1 = til1;
    this.til2 = til2;
    this.til3 = til3;
    this.til4 = til4;
    this.til5 = til5;
    this.til6 = til6;
    this.titleAttendance = titleAttendance;
    this.titleOfFragment = titleOfFragment;
    this.toolbar = toolbar;
    this.viewOfResendOtp = viewOfResendOtp;
  }

  /**
   * Returns the ConstraintLayout that the layout file inflates to, which callers usually pass to
   * setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root's layout_ attributes in the XML are not turned into LayoutParams
   * until something adds the view to a container.
   */
  @NonNull
  public static ActivityAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build correct LayoutParams, and attachToRoot stays false. When
    // attaching, LayoutInflater would return the parent instead of the inflated root, and bind
    // needs the root itself. The view is therefore added explicitly on the next lines.
    View root = inflater.inflate(R.layout.activity_attendance, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of activity_attendance. It is cast to ConstraintLayout below, and a
   * view of any other type raises a ClassCastException. Each id is searched for only among
   * rootView's descendants.
   */
  @NonNull
  public static ActivityAttendanceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The lookups run in field declaration order, so when several views are missing the first one
    // is reported. For example, if both camera_title and til3 are absent, the exception names
    // camera_title.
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

      id = R.id.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.camera_hint_text;
      TextView cameraHintText = ViewBindings.findChildViewById(rootView, id);
      if (cameraHintText == null) {
        break missingId;
      }

      id = R.id.camera_icon_placeholder;
      ImageView cameraIconPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (cameraIconPlaceholder == null) {
        break missingId;
      }

      id = R.id.camera_layout;
      ConstraintLayout cameraLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraLayout == null) {
        break missingId;
      }

      id = R.id.camera_left_guide;
      Guideline cameraLeftGuide = ViewBindings.findChildViewById(rootView, id);
      if (cameraLeftGuide == null) {
        break missingId;
      }

      id = R.id.camera_right_guide;
      Guideline cameraRightGuide = ViewBindings.findChildViewById(rootView, id);
      if (cameraRightGuide == null) {
        break missingId;
      }

      id = R.id.camera_subtitle;
      TextView cameraSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (cameraSubtitle == null) {
        break missingId;
      }

      id = R.id.camera_title;
      TextView cameraTitle = ViewBindings.findChildViewById(rootView, id);
      if (cameraTitle == null) {
        break missingId;
      }

      id = R.id.capture_button;
      AppCompatButton captureButton = ViewBindings.findChildViewById(rootView, id);
      if (captureButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.confirmation_button;
      AppCompatButton confirmationButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmationButton == null) {
        break missingId;
      }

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

      id = R.id.fingerprint_layout;
      LinearLayout fingerprintLayout = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintLayout == null) {
        break missingId;
      }

      id = R.id.image_preview;
      ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.img_finger;
      ImageView imgFinger = ViewBindings.findChildViewById(rootView, id);
      if (imgFinger == null) {
        break missingId;
      }

      id = R.id.label_of_otp;
      TextView labelOfOtp = ViewBindings.findChildViewById(rootView, id);
      if (labelOfOtp == null) {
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
      // This nested bind can throw its own exception if a view required inside the included loader
      // layout is missing. That happens before the remaining ids here are checked.
      CustomLoaderLayoutBinding binding_loadingLayout = CustomLoaderLayoutBinding.bind(loadingLayout);

      id = R.id.location_info_text;
      TextView locationInfoText = ViewBindings.findChildViewById(rootView, id);
      if (locationInfoText == null) {
        break missingId;
      }

      // The root itself serves as main, so no lookup is needed and this step cannot fail.
      ConstraintLayout main = (ConstraintLayout) rootView;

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

      id = R.id.retake_button;
      AppCompatButton retakeButton = ViewBindings.findChildViewById(rootView, id);
      if (retakeButton == null) {
        break missingId;
      }

      id = R.id.right_constraints_guild_line;
      Guideline rightConstraintsGuildLine = ViewBindings.findChildViewById(rootView, id);
      if (rightConstraintsGuildLine == null) {
        break missingId;
      }

      id = R.id.send_otp_btn;
      AppCompatButton sendOtpBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendOtpBtn == null) {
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

      id = R.id.title_attendance;
      TextView titleAttendance = ViewBindings.findChildViewById(rootView, id);
      if (titleAttendance == null) {
        break missingId;
      }

      id = R.id.title_of_fragment;
      TextView titleOfFragment = ViewBindings.findChildViewById(rootView, id);
      if (titleOfFragment == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // As with the loader layout, a failure inside the included toolbar layout surfaces from this
      // call.
      ToolbarWithBackLayoutBinding binding_toolbar = ToolbarWithBackLayoutBinding.bind(toolbar);

      id = R.id.view_of_resend_otp;
      LinearLayout viewOfResendOtp = ViewBindings.findChildViewById(rootView, id);
      if (viewOfResendOtp == null) {
        break missingId;
      }

      // Reached only when all 42 child lookups have succeeded, so every view field except main
      // comes from a non-null lookup. The root is cast again here because the constructor
      // parameter is typed ConstraintLayout.
      return new ActivityAttendanceBinding((ConstraintLayout) rootView, authenticateBtn,
          bodyOfLayout, buttonContainer, cameraHintText, cameraIconPlaceholder, cameraLayout,
          cameraLeftGuide, cameraRightGuide, cameraSubtitle, cameraTitle, captureButton,
          confirmButton, confirmationButton, et1, et2, et3, et4, et5, et6, fingerprintLayout,
          imagePreview, imgFinger, labelOfOtp, leftConstraintsGuildLine, binding_loadingLayout,
          locationInfoText, main, otpLayoutInclude, otpTimeText, resendBtn, retakeButton,
          rightConstraintsGuildLine, sendOtpBtn, til1, til2, til3, til4, til5, til6,
          titleAttendance, titleOfFragment, binding_toolbar, viewOfResendOtp);
    }
    // Turns the numeric id kept by the failed lookup into its full resource name in
    // package:type/entry form, for example com.melvitix.tncscedpc:id/send_otp_btn.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means a layout that lacks a required id fails at
    // bind time rather than later, when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
