/*
 * Holds typed references to the views of one farmer list row so a list adapter can fill them and
 * set up its buttons without repeated id lookups. inflate builds the row from its layout and
 * passes the result to bind. bind finds every required child by id in a fixed order and either
 * returns a complete binding or throws, naming the first missing id. The root serves both as the
 * root view and as the cardOfFarmer field.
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
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvitix.tncscedpc.R;

/**
 * All fields are final and are set once by the private constructor, which is reached only from
 * bind after every lookup has returned a view.
 */
public final class AdapterFarmerManagementListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnEdit;

  @NonNull
  public final AppCompatButton btnView;

  /**
   * This is not a separate child: bind stores the root here, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout cardOfFarmer;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final TextView textOfDateOfBirth;

  @NonNull
  public final TextView textOfFarmerCode;

  @NonNull
  public final TextView textOfFarmerName;

  @NonNull
  public final TextView textOfFarmerStatus;

  @NonNull
  public final TextView textOfMobileNo;

  @NonNull
  public final TextView textOfNoOfLands;

  private AdapterFarmerManagementListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnEdit, @NonNull AppCompatButton btnView,
      @NonNull ConstraintLayout cardOfFarmer, @NonNull LinearLayout mainContent,
      @NonNull TextView textOfDateOfBirth, @NonNull TextView textOfFarmerCode,
      @NonNull TextView textOfFarmerName, @NonNull TextView textOfFarmerStatus,
      @NonNull TextView textOfMobileNo, @NonNull TextView textOfNoOfLands) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.btnView = btnView;
    this.cardOfFarmer = cardOfFarmer;
    this.mainContent = mainContent;
    this.textOfDateOfBirth = textOfDateOfBirth;
    this.textOfFarmerCode = textOfFarmerCode;
    this.textOfFarmerName = textOfFarmerName;
    this.textOfFarmerStatus = textOfFarmerStatus;
    this.textOfMobileNo = textOfMobileNo;
    this.textOfNoOfLands = textOfNoOfLands;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFarmerManagementListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFarmerManagementListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the layout root is what gets bound. The parent only
    // supplies layout params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.adapter_farmer_management_list, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, since addView is called on
      // it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFarmerManagementListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported after the block.
    int id;
    // Any lookup that returns null breaks out of this block with id still set to the view that was
    // not found.
    missingId: {
      id = R.id.btn_edit;
      AppCompatImageButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_view;
      // Both buttons are looked up before the root is cast, so a missing btn_edit or btn_view is
      // reported even when the root has the wrong type.
      AppCompatButton btnView = ViewBindings.findChildViewById(rootView, id);
      if (btnView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a ConstraintLayout.
      // It is the same instance that the return passes again as rootView.
      ConstraintLayout cardOfFarmer = (ConstraintLayout) rootView;

      id = R.id.main_content;
      LinearLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.text_of_date_of_birth;
      TextView textOfDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (textOfDateOfBirth == null) {
        break missingId;
      }

      id = R.id.text_of_farmer_code;
      TextView textOfFarmerCode = ViewBindings.findChildViewById(rootView, id);
      if (textOfFarmerCode == null) {
        break missingId;
      }

      id = R.id.text_of_farmer_name;
      TextView textOfFarmerName = ViewBindings.findChildViewById(rootView, id);
      if (textOfFarmerName == null) {
        break missingId;
      }

      id = R.id.text_of_farmer_status;
      TextView textOfFarmerStatus = ViewBindings.findChildViewById(rootView, id);
      if (textOfFarmerStatus == null) {
        break missingId;
      }

      id = R.id.text_of_mobile_no;
      TextView textOfMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (textOfMobileNo == null) {
        break missingId;
      }

      // This is the last lookup; if text_of_no_of_lands is absent while all the others are
      // present, the error names text_of_no_of_lands.
      id = R.id.text_of_no_of_lands;
      TextView textOfNoOfLands = ViewBindings.findChildViewById(rootView, id);
      if (textOfNoOfLands == null) {
        break missingId;
      }

      return new AdapterFarmerManagementListBinding((ConstraintLayout) rootView, btnEdit, btnView,
          cardOfFarmer, mainContent, textOfDateOfBirth, textOfFarmerCode, textOfFarmerName,
          textOfFarmerStatus, textOfMobileNo, textOfNoOfLands);
    }
    // Reached only by a break; the saved id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
