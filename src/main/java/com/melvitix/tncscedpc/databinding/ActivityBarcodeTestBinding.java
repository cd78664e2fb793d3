/*
 * Connects the views of the activity_barcode_test layout to typed final fields. inflate inflates
 * the layout and hands its root to bind. bind looks up the required ids in declaration order and
 * throws a NullPointerException naming the first one it cannot find. The root ConstraintLayout is
 * not looked up: it is stored both as the private root and as the public barcodeScanLayout field.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvitix.tncscedpc.R;

/**
 * Built only through bind, because the constructor is private. All fields are final and non-null
 * once construction finishes.
 */
public final class ActivityBarcodeTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so the lookup accepts whatever widget carries the barcodeLine id.
   */
  @NonNull
  public final View barcodeLine;

  @NonNull
  public final ConstraintLayout barcodeScanLayout;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final EditText manualInput;

  @NonNull
  public final LinearLayout manualInputLayout;

  @NonNull
  public final AppCompatButton manualSubmitButton;

  @NonNull
  public final TextView scannedResultText;

  @NonNull
  public final FrameLayout scannerFrame;

  /**
   * A CameraX PreviewView, so code that shows camera frames on screen can use it as the preview
   * surface.
   */
  @NonNull
  public final PreviewView viewFinder;

  /**
   * Only bind calls this constructor. The arguments are positional, and helpText and
   * scannedResultText are both TextViews, so swapping them in the call would compile but bind the
   * wrong views.
   */
  private ActivityBarcodeTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull View barcodeLine, @NonNull ConstraintLayout barcodeScanLayout,
      @NonNull TextView helpText, @NonNull EditText manualInput,
      @NonNull LinearLayout manualInputLayout, @NonNull AppCompatButton manualSubmitButton,
      @NonNull TextView scannedResultText, @NonNull FrameLayout scannerFrame,
      @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.barcodeLine = barcodeLine;
    this.barcodeScanLayout = barcodeScanLayout;
    this.helpText = helpText;
    this.manualInput = manualInput;
    this.manualInputLayout = manualInputLayout;
    this.manualSubmitButton = manualSubmitButton;
    this.scannedResultText = scannedResultText;
    this.scannerFrame = scannerFrame;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBarcodeTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBarcodeTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not the parent, is passed to bind.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_barcode_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBarcodeTestBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in field order, so the first missing id in that order is the one reported.
    missingId: {
      id = R.id.barcodeLine;
      View barcodeLine = ViewBindings.findChildViewById(rootView, id);
      if (barcodeLine == null) {
        break missingId;
      }

      // The root doubles as barcodeScanLayout, so this step cannot fail. It raises a
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout barcodeScanLayout = (ConstraintLayout) rootView;

      id = R.id.helpText;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.manualInput;
      EditText manualInput = ViewBindings.findChildViewById(rootView, id);
      if (manualInput == null) {
        break missingId;
      }

      id = R.id.manualInputLayout;
      LinearLayout manualInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (manualInputLayout == null) {
        break missingId;
      }

      id = R.id.manualSubmitButton;
      AppCompatButton manualSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (manualSubmitButton == null) {
        break missingId;
      }

      id = R.id.scannedResultText;
      TextView scannedResultText = ViewBindings.findChildViewById(rootView, id);
      if (scannedResultText == null) {
        break missingId;
      }

      id = R.id.scannerFrame;
      FrameLayout scannerFrame = ViewBindings.findChildViewById(rootView, id);
      if (scannerFrame == null) {
        break missingId;
      }

      id = R.id.viewFinder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // Reached only after all seven child lookups have returned non-null views.
      return new ActivityBarcodeTestBinding((ConstraintLayout) rootView, barcodeLine,
          barcodeScanLayout, helpText, manualInput, manualInputLayout, manualSubmitButton,
          scannedResultText, scannerFrame, viewFinder);
    }
    // getResourceName gives the package:type/entry form of the failed id, which the exception
    // message then includes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
