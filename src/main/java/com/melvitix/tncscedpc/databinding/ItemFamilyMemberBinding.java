/*
 * Wraps the family member card layout in an object holding its root card and three text views for
 * the aadhaar, name and relation entries. Inflating goes through bind, which searches under the
 * root in that order. It stops at the first id it cannot find and throws with that id's resource
 * name.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.melvitix.tncscedpc.R;

public final class ItemFamilyMemberBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView textAadhaar;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textRelation;

  private ItemFamilyMemberBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView textAadhaar, @NonNull TextView textName, @NonNull TextView textRelation) {
    this.rootView = rootView;
    this.textAadhaar = textAadhaar;
    this.textName = textName;
    this.textRelation = textRelation;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout parameters here; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_family_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyMemberBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labelled block skips the constructor call and lands on the throw below,
    // with id still set to the id that was not found.
    missingId: {
      id = R.id.text_aadhaar;
      TextView textAadhaar = ViewBindings.findChildViewById(rootView, id);
      if (textAadhaar == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_relation;
      TextView textRelation = ViewBindings.findChildViewById(rootView, id);
      if (textRelation == null) {
        break missingId;
      }

      return new ItemFamilyMemberBinding((MaterialCardView) rootView, textAadhaar, textName,
          textRelation);
    }
    // For example, if text_aadhaar exists but text_name does not, id is R.id.text_name and the
    // message ends with its full name in package:id/entry form, ending in :id/text_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
