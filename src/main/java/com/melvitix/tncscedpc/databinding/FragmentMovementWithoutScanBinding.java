/*
 * Wraps a view tree inflated from the fragment_movement_without_scan layout and exposes thirty-one
 * of its descendant views, plus two nested bindings for included sub-layouts, as typed final
 * fields so callers need no repeated ID lookups. Both inflate overloads inflate the layout and
 * pass the root to bind. bind resolves every required child by resource ID, wraps the two included
 * sub-layouts in their own binding objects, and only then calls the private constructor. A missing
 * child stops binding with a NullPointerException naming that ID, so a caller gets either a
 * binding whose fields are all non-null or no binding at all.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melvitix.tncscedpc.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * each field is fixed at construction and keeps pointing at the same view for the life of the
 * binding.
 */
public final class FragmentMovementWithoutScanBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which satisfies the ViewBinding contract; it is
   * the same object passed to bind, narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bagsCount;

  @NonNull
  public final MaterialButton btnAddGunny;

  @NonNull
  public final FrameLayout cameraContainer;

  @NonNull
  public final LinearLayout cameraPlaceholder;

  @NonNull
  public final TextInputLayout captureDateLayout;

  @NonNull
  public final MaterialButton confirmationButton;

  @NonNull
  public final TextInputLayout emptyWeightLayout;

  /**
   * Holds a nested binding for the included error_layout rather than the included view itself, so
   * its children are reached through this object's own fields.
   */
  @NonNull
  public final ErrorViewLayoutBinding errorLayout;

  @NonNull
  public final TextInputEditText etCaptureDate;

  @NonNull
  public final TextInputEditText etEmptyWeight;

  @NonNull
  public final MaterialCardView gunnyCardView;

  @NonNull
  public final LinearLayout gunnyListContainer;

  @NonNull
  public final ImageView imgCameraPreview;

  @NonNull
  public final TextView labelDate;

  @NonNull
  public final TextView labelDestination;

  @NonNull
  public final TextView labelDriver;

  @NonNull
  public final TextView labelDriverno;

  @NonNull
  public final TextView labelSeason;

  @NonNull
  public final TextView labelTransactionId;

  @NonNull
  public final TextView labelVehicle;

  /**
   * Like errorLayout, a nested binding built from the included loading_layout view during bind.
   */
  @NonNull
  public final CustomLoaderLayoutBinding loadingLayout;

  @NonNull
  public final LinearLayout submitLayout;

  @NonNull
  public final ProgressBar submitLoader;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textDestination;

  @NonNull
  public final TextView textDriver;

  @NonNull
  public final TextView textDriverno;

  /**
   * Typed as TextInputLayout, not TextView like the other text-prefixed fields, because bind looks
   * up text_season with that type.
   */
  @NonNull
  public final TextInputLayout textSeason;

  @NonNull
  public final TextView textTransactionId;

  @NonNull
  public final TextView textVehicle;

  @NonNull
  public final MaterialCardView topOfCardView;

  @NonNull
  public final MaterialAutoCompleteTextView typeAutocomplete;

  @NonNull
  public final MaterialCardView weightDetailsCard;

  private FragmentMovementWithoutScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bagsCount, @NonNull MaterialButton btnAddGunny,
      @NonNull FrameLayout cameraContainer, @NonNull LinearLayout cameraPlaceholder,
      @NonNull TextInputLayout captureDateLayout, @NonNull MaterialButton confirmationButton,
      @NonNull TextInputLayout emptyWeightLayout, @NonNull ErrorViewLayoutBinding errorLayout,
      @NonNull TextInputEditText etCaptureDate, @NonNull TextInputEditText etEmptyWeight,
      @NonNull MaterialCardView gunnyCardView, @NonNull LinearLayout gunnyListContainer,
      @NonNull ImageView imgCameraPreview, @NonNull TextView labelDate,
      @NonNull TextView labelDestination, @NonNull TextView labelDriver,
      @NonNull TextView labelDriverno, @NonNull TextView labelSeason,
      @NonNull TextView labelTransactionId, @NonNull TextView labelVehicle,
      @NonNull CustomLoaderLayoutBinding loadingLayout, @NonNull LinearLayout submitLayout,
      @NonNull ProgressBar submitLoader, @NonNull TextView textDate,
      @NonNull TextView textDestination, @NonNull TextView textDriver,
      @NonNull TextView textDriverno, @NonNull TextInputLayout textSeason,
      @NonNull TextView textTransactionId, @NonNull TextView textVehicle,
      @NonNull MaterialCardView topOfCardView,
      @NonNull MaterialAutoCompleteTextView typeAutocomplete,
      @NonNull MaterialCardView weightDetailsCard) {
    this.rootView = rootView;
    this.bagsCount = bagsCount;
    this.btnAddGunny = btnAddGunny;
    this.cameraContainer = cameraContainer;
    this.cameraPlaceholder = cameraPlaceholder;
    this.captureDateLayout = captureDateLayout;
    this.confirmationButton = confirmationButton;
    this.emptyWeightLayout = emptyWeightLayout;
    this.errorLayout = errorLayout;
    this.etCaptureDate = etCaptureDate;
    this.etEmptyWeight = etEmptyWeight;
    this.gunnyCardView = gunnyCardView;
    this.gunnyListContainer = gunnyListContainer;
    this.imgCameraPreview = imgCameraPreview;
    this.labelDate = labelDate;
    this.labelDestination = labelDestination;
    this.labelDriver = labelDriver;
    this.labelDriverno = labelDriverno;
    this.labelSeason = labelSeason;
    this.labelTransactionId = labelTransactionId;
    this.labelVehicle = labelVehicle;
    this.loadingLayout = loadingLayout;
    this.submitLayout = submitLayout;
    this.submitLoader = submitLoader;
    this.textDate = textDate;
    this.textDestination = textDestination;
    this.textDriver = textDriver;
    this.textDriverno = textDriverno;
    this.textSeason = textSeason;
    this.textTransactionId = textTransactionId;
    this.textVehicle = textVehicle;
    this.topOfCardView = topOfCardView;
    this.typeAutocomplete = typeAutocomplete;
    this.weightDetailsCard = weightDetailsCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument overload with no parent, so the root is created detached and
   * its own layout_* attributes get no parent-derived LayoutParams.
   */
  @NonNull
  public static FragmentMovementWithoutScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, since parent.addView is
   * called on it directly.
   */
  @NonNull
  public static FragmentMovementWithoutScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets LayoutParams suited to that parent, but attachment is
    // always deferred (false) so the inflater returns the layout root itself rather than the
    // parent, which bind needs.
    View root = inflater.inflate(R.layout.fragment_movement_without_scan, parent, false);
    // Attaching only after inflation, with addView, gives the same tree as inflating with attach
    // set to true while keeping root as the returned view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree of this layout, for example one created by a fragment's
   * default view creation, not only trees made by inflate.
   */
  @NonNull
  public static FragmentMovementWithoutScanBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it; a
    // successful pass never leaves the block normally, because it ends in a return.
    missingId: {
      // id is reassigned before every lookup, so at any break it holds exactly the ID that was not
      // found; for example, if camera_placeholder were absent, bagsCount through cameraContainer
      // would succeed and id would be left at R.id.camera_placeholder.
      id = R.id.bagsCount;
      TextView bagsCount = ViewBindings.findChildViewById(rootView, id);
      if (bagsCount == null) {
        break missingId;
      }

      id = R.id.btnAddGunny;
      MaterialButton btnAddGunny = ViewBindings.findChildViewById(rootView, id);
      if (btnAddGunny == null) {
        break missingId;
      }

      id = R.id.camera_container;
      FrameLayout cameraContainer = ViewBindings.findChildViewById(rootView, id);
      if (cameraContainer == null) {
        break missingId;
      }

      id = R.id.camera_placeholder;
      LinearLayout cameraPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (cameraPlaceholder == null) {
        break missingId;
      }

      id = R.id.capture_date_layout;
      TextInputLayout captureDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (captureDateLayout == null) {
        break missingId;
      }

      id = R.id.confirmationButton;
      MaterialButton confirmationButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmationButton == null) {
        break missingId;
      }

      id = R.id.empty_weight_layout;
      TextInputLayout emptyWeightLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyWeightLayout == null) {
        break missingId;
      }

      id = R.id.error_layout;
      // Typed as plain View because it is the root of an included layout; the nested binding below
      // gives typed access to its children.
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so whatever ErrorViewLayoutBinding.bind does with a bad
      // included tree happens before et_capture_date and later IDs are checked.
      ErrorViewLayoutBinding binding_errorLayout = ErrorViewLayoutBinding.bind(errorLayout);

      id = R.id.et_capture_date;
      TextInputEditText etCaptureDate = ViewBindings.findChildViewById(rootView, id);
      if (etCaptureDate == null) {
        break missingId;
      }

      id = R.id.et_empty_weight;
      TextInputEditText etEmptyWeight = ViewBindings.findChildViewById(rootView, id);
      if (etEmptyWeight == null) {
        break missingId;
      }

      id = R.id.gunny_card_view;
      MaterialCardView gunnyCardView = ViewBindings.findChildViewById(rootView, id);
      if (gunnyCardView == null) {
        break missingId;
      }

      id = R.id.gunnyListContainer;
      LinearLayout gunnyListContainer = ViewBindings.findChildViewById(rootView, id);
      if (gunnyListContainer == null) {
        break missingId;
      }

      id = R.id.img_camera_preview;
      ImageView imgCameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgCameraPreview == null) {
        break missingId;
      }

      id = R.id.label_date;
      TextView labelDate = ViewBindings.findChildViewById(rootView, id);
      if (labelDate == null) {
        break missingId;
      }

      id = R.id.label_destination;
      TextView labelDestination = ViewBindings.findChildViewById(rootView, id);
      if (labelDestination == null) {
        break missingId;
      }

      id = R.id.label_driver;
      TextView labelDriver = ViewBindings.findChildViewById(rootView, id);
      if (labelDriver == null) {
        break missingId;
      }

      id = R.id.label_driverno;
      TextView labelDriverno = ViewBindings.findChildViewById(rootView, id);
      if (labelDriverno == null) {
        break missingId;
      }

      id = R.id.label_season;
      TextView labelSeason = ViewBindings.findChildViewById(rootView, id);
      if (labelSeason == null) {
        break missingId;
      }

      id = R.id.label_transaction_id;
      TextView labelTransactionId = ViewBindings.findChildViewById(rootView, id);
      if (labelTransactionId == null) {
        break missingId;
      }

      id = R.id.label_vehicle;
      TextView labelVehicle = ViewBindings.findChildViewById(rootView, id);
      if (labelVehicle == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // Same pattern as error_layout: the included view must exist here, and its own binding is
      // built before submit_layout is checked.
      CustomLoaderLayoutBinding binding_loadingLayout = CustomLoaderLayoutBinding.bind(loadingLayout);

      id = R.id.submit_layout;
      LinearLayout submitLayout = ViewBindings.findChildViewById(rootView, id);
      if (submitLayout == null) {
        break missingId;
      }

      id = R.id.submitLoader;
      ProgressBar submitLoader = ViewBindings.findChildViewById(rootView, id);
      if (submitLoader == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_destination;
      TextView textDestination = ViewBindings.findChildViewById(rootView, id);
      if (textDestination == null) {
        break missingId;
      }

      id = R.id.text_driver;
      TextView textDriver = ViewBindings.findChildViewById(rootView, id);
      if (textDriver == null) {
        break missingId;
      }

      id = R.id.text_driverno;
      TextView textDriverno = ViewBindings.findChildViewById(rootView, id);
      if (textDriverno == null) {
        break missingId;
      }

      id = R.id.text_season;
      TextInputLayout textSeason = ViewBindings.findChildViewById(rootView, id);
      if (textSeason == null) {
        break missingId;
      }

      id = R.id.text_transaction_id;
      TextView textTransactionId = ViewBindings.findChildViewById(rootView, id);
      if (textTransactionId == null) {
        break missingId;
      }

      id = R.id.text_vehicle;
      TextView textVehicle = ViewBindings.findChildViewById(rootView, id);
      if (textVehicle == null) {
        break missingId;
      }

      id = R.id.top_of_card_view;
      MaterialCardView topOfCardView = ViewBindings.findChildViewById(rootView, id);
      if (topOfCardView == null) {
        break missingId;
      }

      id = R.id.type_autocomplete;
      MaterialAutoCompleteTextView typeAutocomplete = ViewBindings.findChildViewById(rootView, id);
      if (typeAutocomplete == null) {
        break missingId;
      }

      id = R.id.weight_details_card;
      MaterialCardView weightDetailsCard = ViewBindings.findChildViewById(rootView, id);
      if (weightDetailsCard == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type makes this
      // line throw ClassCastException even when all children were found.
      return new FragmentMovementWithoutScanBinding((ConstraintLayout) rootView, bagsCount,
          btnAddGunny, cameraContainer, cameraPlaceholder, captureDateLayout, confirmationButton,
          emptyWeightLayout, binding_errorLayout, etCaptureDate, etEmptyWeight, gunnyCardView,
          gunnyListContainer, imgCameraPreview, labelDate, labelDestination, labelDriver,
          labelDriverno, labelSeason, labelTransactionId, labelVehicle, binding_loadingLayout,
          submitLayout, submitLoader, textDate, textDestination, textDriver, textDriverno,
          textSeason, textTransactionId, textVehicle, topOfCardView, typeAutocomplete,
          weightDetailsCard);
    }
    // Turns the numeric ID left in id into its resource name, roughly of the form
    // package:id/entry, so the message names the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails loudly instead of returning null, so a layout that drifts out of step with this class
    // shows up at the first bind call rather than as a later null field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
