/*
 * Binds a gunny entry card that shows a gunny type and a count, each with its own label, plus a
 * delete icon and two linear layouts. The root is a MaterialCardView. bind looks up all seven
 * children by id in field order and throws a NullPointerException naming the first one not found.
 * Otherwise it passes them to the private constructor, so each public field is set once.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.melvitix.tncscedpc.R;

public final class ItemGunnyWithoutScanBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout countLayout;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final TextView gunnyCountText;

  @NonNull
  public final LinearLayout gunnyLayout;

  @NonNull
  public final TextView gunnyTypeText;

  @NonNull
  public final TextView labelGunnyCountText;

  @NonNull
  public final TextView labelGunnyTypeText;

  private ItemGunnyWithoutScanBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout countLayout, @NonNull ImageView deleteIcon,
      @NonNull TextView gunnyCountText, @NonNull LinearLayout gunnyLayout,
      @NonNull TextView gunnyTypeText, @NonNull TextView labelGunnyCountText,
      @NonNull TextView labelGunnyTypeText) {
    this.rootView = rootView;
    this.countLayout = countLayout;
    this.deleteIcon = deleteIcon;
    this.gunnyCountText = gunnyCountText;
    this.gunnyLayout = gunnyLayout;
    this.gunnyTypeText = gunnyTypeText;
    this.labelGunnyCountText = labelGunnyCountText;
    this.labelGunnyTypeText = labelGunnyTypeText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGunnyWithoutScanBinding inflate(@NonNull LayoutInflater inflater) {
    // An overload with no parent: the root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGunnyWithoutScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater, and it requires a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.item_gunny_without_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGunnyWithoutScanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Seven lookups follow; any null breaks out with id still holding that lookup's id, and the
      // rest are skipped.
      id = R.id.count_layout;
      LinearLayout countLayout = ViewBindings.findChildViewById(rootView, id);
      if (countLayout == null) {
        break missingId;
      }

      id = R.id.delete_icon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.gunny_count_text;
      TextView gunnyCountText = ViewBindings.findChildViewById(rootView, id);
      if (gunnyCountText == null) {
        break missingId;
      }

      id = R.id.gunny_layout;
      LinearLayout gunnyLayout = ViewBindings.findChildViewById(rootView, id);
      if (gunnyLayout == null) {
        break missingId;
      }

      id = R.id.gunny_type_text;
      TextView gunnyTypeText = ViewBindings.findChildViewById(rootView, id);
      if (gunnyTypeText == null) {
        break missingId;
      }

      // Label views are required too; a layout without label_gunny_count_text fails here even if
      // the value views exist.
      id = R.id.label_gunny_count_text;
      TextView labelGunnyCountText = ViewBindings.findChildViewById(rootView, id);
      if (labelGunnyCountText == null) {
        break missingId;
      }

      id = R.id.label_gunny_type_text;
      TextView labelGunnyTypeText = ViewBindings.findChildViewById(rootView, id);
      if (labelGunnyTypeText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast assumes the root is a
      // MaterialCardView.
      return new ItemGunnyWithoutScanBinding((MaterialCardView) rootView, countLayout, deleteIcon,
          gunnyCountText, gunnyLayout, gunnyTypeText, labelGunnyCountText, labelGunnyTypeText);
    }
    // For example, a root missing only delete_icon fails on the second lookup, and the message
    // reads "Missing required view with ID: " followed by a name ending in :id/delete_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
