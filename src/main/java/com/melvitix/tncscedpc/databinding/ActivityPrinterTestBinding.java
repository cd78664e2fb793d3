/*
 * Binds activity_printer_test to three MaterialButtons, a status indicator view with its tvStatus
 * text, and an included toolbar. bind looks them up in a fixed order, wraps only the toolbar in
 * its own binding, and throws on the first id that is missing. The constructor is private, so a
 * binding exists only when all six lookups succeed.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.melvitix.tncscedpc.R;

public final class ActivityPrinterTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnConnectPrinter;

  @NonNull
  public final MaterialButton btnPrintImage;

  @NonNull
  public final MaterialButton btnPrintText;

  @NonNull
  public final ConstraintLayout main;

  /**
   * Typed as a plain View, so only View methods are available through it without a cast.
   */
  @NonNull
  public final View statusIndicator;

  /**
   * This is the binding of the toolbar include found by id toolbar, not a Toolbar widget.
   */
  @NonNull
  public final ToolbarWithBackLayoutBinding toolbar;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private; bind passes views in the same order as these parameters, and main and rootView are
   * one object.
   */
  private ActivityPrinterTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnConnectPrinter,
      @NonNull MaterialButton btnPrintImage,
      @NonNull MaterialButton btnPrintText,
      @NonNull ConstraintLayout main,
      @NonNull View statusIndicator,
      @NonNull ToolbarWithBackLayoutBinding toolbar,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnConnectPrinter = btnConnectPrinter;
    this.btnPrintImage = btnPrintImage;
    this.btnPrintText = btnPrintText;
    this.main = main;
    this.statusIndicator = statusIndicator;
    this.toolbar = toolbar;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrinterTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrinterTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached. When attachToParent is true, the root is added below, which throws
    // if parent is null.
    View root = inflater.inflate(R.layout.activity_printer_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrinterTestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups stop at the first miss. If both btn_print_text and tvStatus are absent, the message
    // names btn_print_text because it is checked earlier.
    missingId: {
      id = R.id.btn_connect_printer;
      MaterialButton btnConnectPrinter = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectPrinter == null) {
        break missingId;
      }

      id = R.id.btn_print_image;
      MaterialButton btnPrintImage = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintImage == null) {
        break missingId;
      }

      id = R.id.btn_print_text;
      MaterialButton btnPrintText = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintText == null) {
        break missingId;
      }

      // A cast, not a lookup. It runs between lookups and throws a ClassCastException, rather than
      // the missing-id error, if the root is another type.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.status_indicator;
      View statusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (statusIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // ToolbarWithBackLayoutBinding.bind validates the include's own children and may throw
      // before tvStatus is checked.
      ToolbarWithBackLayoutBinding binding_toolbar = ToolbarWithBackLayoutBinding.bind(toolbar);

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ActivityPrinterTestBinding((ConstraintLayout) rootView, btnConnectPrinter, btnPrintImage, btnPrintText, main, statusIndicator, binding_toolbar, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
