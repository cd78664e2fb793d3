/*
 * Binds the fragment_gunny_movement layout: a refresh button, a searchable spinner, a confirmation
 * button, a submit button, text views, a list, containers and the included error and loader
 * sections. The layout is bound through inflate or by calling bind on an existing tree. bind
 * treats most ids as required and throws on the first one missing. The first_layout,
 * first_layout_dpc, first_layout_send_to and main_layout ids are looked up without a check, so
 * their fields may be null. Callers must null-check those four fields before use, while every
 * other field is guaranteed non-null.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.melvitix.searchspinner.CustomSpinner;
import com.melvitix.tncscedpc.R;

public final class FragmentGunnyMovementBinding implements ViewBinding {
  /**
   * Root view, returned by getRoot. All fields, optional or not, are looked up beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnRefresh;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final MaterialButton confirmationButton;

  @NonNull
  public final TextView dpc;

  /**
   * Binding for the included error section, so its inner views are reached through this field.
   */
  @NonNull
  public final ErrorViewLayoutBinding errorLayout;

  /**
   * Null whenever the bound tree has no first_layout view, so use it only after a null check.
   */
  @Nullable
  public final LinearLayout firstLayout;

  @Nullable
  public final LinearLayout firstLayoutDpc;

  @Nullable
  public final LinearLayout firstLayoutSendTo;

  @NonNull
  public final RecyclerView gunnyMovList;

  @NonNull
  public final CustomLoaderLayoutBinding loadingLayout;

  /**
   * May be null: main_layout is looked up but not required by bind. Like the three first_layout
   * fields, it needs a null check before use.
   */
  @Nullable
  public final ConstraintLayout mainLayout;

  /**
   * CustomSpinner is a view type from the com.melvitix.searchspinner package, found here under
   * send_to_spinner.
   */
  @NonNull
  public final CustomSpinner sendToSpinner;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final TextView totalBags;

  @NonNull
  public final LinearLayout utilContainer;

  /**
   * Private. Only bind calls it, passing non-null values for the required views and possibly null
   * for the four optional ones.
   */
  private FragmentGunnyMovementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnRefresh, @NonNull LinearLayout buttonLayout,
      @NonNull MaterialButton confirmationButton, @NonNull TextView dpc,
      @NonNull ErrorViewLayoutBinding errorLayout, @Nullable LinearLayout firstLayout,
      @Nullable LinearLayout firstLayoutDpc, @Nullable LinearLayout firstLayoutSendTo,
      @NonNull RecyclerView gunnyMovList, @NonNull CustomLoaderLayoutBinding loadingLayout,
      @Nullable ConstraintLayout mainLayout, @NonNull CustomSpinner sendToSpinner,
      @NonNull AppCompatButton submitButton, @NonNull TextView totalBags,
      @NonNull LinearLayout utilContainer) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.buttonLayout = buttonLayout;
    this.confirmationButton = confirmationButton;
    this.dpc = dpc;
    this.errorLayout = errorLayout;
    this.firstLayout = firstLayout;
    this.firstLayoutDpc = firstLayoutDpc;
    this.firstLayoutSendTo = firstLayoutSendTo;
    this.gunnyMovList = gunnyMovList;
    this.loadingLayout = loadingLayout;
    this.mainLayout = mainLayout;
    this.sendToSpinner = sendToSpinner;
    this.submitButton = submitButton;
    this.totalBags = totalBags;
    this.utilContainer = utilContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGunnyMovementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGunnyMovementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here so the layout root is returned rather than parent. The
    // parent, when given, supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.fragment_gunny_movement, parent, false);
    // When attachToParent is true, parent must be non-null for addView. Attaching first does not
    // affect bind, which searches from root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGunnyMovementBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id, which is reported below;
    // the first_layout* and main_layout views are optional.
    int id;
    // Required ids are checked in this order, so the earliest missing one is reported. For
    // example, if both dpc and totalBags are absent, dpc is named.
    missingId: {
      id = R.id.btnRefresh;
      ImageButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.confirmation_button;
      MaterialButton confirmationButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmationButton == null) {
        break missingId;
      }

      id = R.id.dpc;
      TextView dpc = ViewBindings.findChildViewById(rootView, id);
      if (dpc == null) {
        break missingId;
      }

      id = R.id.error_layout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Built only after errorLayout is known to be non-null, so the nested binding never receives
      // a null view.
      ErrorViewLayoutBinding binding_errorLayout = ErrorViewLayoutBinding.bind(errorLayout);

      // The optional lookups below leave id unchanged. It still holds error_layout here, but the
      // next required lookup (gunny_mov_list) overwrites it before any break, so an error message
      // never names an optional id.
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, R.id.first_layout);

      LinearLayout firstLayoutDpc = ViewBindings.findChildViewById(rootView, R.id.first_layout_dpc);

      LinearLayout firstLayoutSendTo = ViewBindings.findChildViewById(rootView,
          R.id.first_layout_send_to);

      id = R.id.gunny_mov_list;
      RecyclerView gunnyMovList = ViewBindings.findChildViewById(rootView, id);
      if (gunnyMovList == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // Loader binding, created once its view passed the null check.
      CustomLoaderLayoutBinding binding_loadingLayout = CustomLoaderLayoutBinding.bind(loadingLayout);

      // Optional like the first_layout views. The id set by loading_layout is replaced by
      // send_to_spinner before the next possible break.
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, R.id.main_layout);

      id = R.id.send_to_spinner;
      CustomSpinner sendToSpinner = ViewBindings.findChildViewById(rootView, id);
      if (sendToSpinner == null) {
        break missingId;
      }

      id = R.id.submit_button;
      AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.totalBags;
      TextView totalBags = ViewBindings.findChildViewById(rootView, id);
      if (totalBags == null) {
        break missingId;
      }

      id = R.id.utilContainer;
      LinearLayout utilContainer = ViewBindings.findChildViewById(rootView, id);
      if (utilContainer == null) {
        break missingId;
      }

      // Reached only when all eleven required lookups succeeded. The four optional fields are
      // passed on as found, possibly null. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new FragmentGunnyMovementBinding((ConstraintLayout) rootView, btnRefresh, buttonLayout,
          confirmationButton, dpc, binding_errorLayout, firstLayout, firstLayoutDpc,
          firstLayoutSendTo, gunnyMovList, binding_loadingLayout, mainLayout, sendToSpinner,
          submitButton, totalBags, utilContainer);
    }
    // Turns the numeric id from the failed required lookup into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
