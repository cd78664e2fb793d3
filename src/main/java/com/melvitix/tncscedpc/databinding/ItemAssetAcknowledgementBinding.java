/*
 * Binds the item_asset_acknowledgement layout's button, remarks input field and its container, and
 * two TextViews to fields of a binding rooted at a CardView. inflate inflates the item and passes
 * its root to bind. bind resolves each camel-case id in turn and builds the binding only when all
 * five views exist. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melvitix.tncscedpc.R;

public final class ItemAssetAcknowledgementBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnAcknowledge;

  /**
   * Found by its own id from the card root rather than through tilRemarks, so its text is
   * reachable directly from the binding.
   */
  @NonNull
  public final TextInputEditText etRemarks;

  @NonNull
  public final TextInputLayout tilRemarks;

  @NonNull
  public final TextView tvAssetName;

  @NonNull
  public final TextView tvTotalCount;

  /**
   * Private, so instances come only from bind after all five views have been found.
   */
  private ItemAssetAcknowledgementBinding(@NonNull CardView rootView,
      @NonNull MaterialButton btnAcknowledge, @NonNull TextInputEditText etRemarks,
      @NonNull TextInputLayout tilRemarks, @NonNull TextView tvAssetName,
      @NonNull TextView tvTotalCount) {
    this.rootView = rootView;
    this.btnAcknowledge = btnAcknowledge;
    this.etRemarks = etRemarks;
    this.tilRemarks = tilRemarks;
    this.tvAssetName = tvAssetName;
    this.tvTotalCount = tvTotalCount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssetAcknowledgementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssetAcknowledgementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the card itself is returned; parent only supplies its layout
    // params.
    View root = inflater.inflate(R.layout.item_asset_acknowledgement, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssetAcknowledgementBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnAcknowledge;
      MaterialButton btnAcknowledge = ViewBindings.findChildViewById(rootView, id);
      if (btnAcknowledge == null) {
        break missingId;
      }

      id = R.id.etRemarks;
      TextInputEditText etRemarks = ViewBindings.findChildViewById(rootView, id);
      if (etRemarks == null) {
        break missingId;
      }

      id = R.id.tilRemarks;
      TextInputLayout tilRemarks = ViewBindings.findChildViewById(rootView, id);
      if (tilRemarks == null) {
        break missingId;
      }

      id = R.id.tvAssetName;
      TextView tvAssetName = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetName == null) {
        break missingId;
      }

      id = R.id.tvTotalCount;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      // The cast requires the item's root to be a CardView.
      return new ItemAssetAcknowledgementBinding((CardView) rootView, btnAcknowledge, etRemarks,
          tilRemarks, tvAssetName, tvTotalCount);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
