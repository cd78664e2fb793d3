/*
 * Wraps land_bag_distribution_dialog, a ScrollView whose nine required children, two buttons, a
 * button container, a RecyclerView and five text views, become typed final fields. The inflate
 * overloads build the view tree and delegate to bind. bind resolves every child in a fixed order
 * and either returns a complete instance or throws, so a returned binding never has a null field.
 * The instance holds only these view references and keeps no other state.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvitix.tncscedpc.R;

public final class LandBagDistributionDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnGenerateBill;

  @NonNull
  public final ConstraintLayout buttonContainer;

  /**
   * Nothing here sets an adapter or layout manager on this RecyclerView; a caller must supply both
   * before it shows any rows.
   */
  @NonNull
  public final RecyclerView rvLandBagDistribution;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvEnteredBagsInfo;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvInstructions;

  @NonNull
  public final TextView tvTotalBagsInfo;

  private LandBagDistributionDialogBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnGenerateBill,
      @NonNull ConstraintLayout buttonContainer, @NonNull RecyclerView rvLandBagDistribution,
      @NonNull TextView title, @NonNull TextView tvEnteredBagsInfo,
      @NonNull TextView tvErrorMessage, @NonNull TextView tvInstructions,
      @NonNull TextView tvTotalBagsInfo) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnGenerateBill = btnGenerateBill;
    this.buttonContainer = buttonContainer;
    this.rvLandBagDistribution = rvLandBagDistribution;
    this.title = title;
    this.tvEnteredBagsInfo = tvEnteredBagsInfo;
    this.tvErrorMessage = tvErrorMessage;
    this.tvInstructions = tvInstructions;
    this.tvTotalBagsInfo = tvTotalBagsInfo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LandBagDistributionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the returned root carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandBagDistributionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build layout params from it. Attach stays false because
    // attaching there would return parent instead of the ScrollView that bind needs.
    View root = inflater.inflate(R.layout.land_bag_distribution_dialog, parent, false);
    // A true attachToParent with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandBagDistributionDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child view; stops at the first missing id.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are missing; with btn_cancel and
      // title both absent, the message names btn_cancel, the first one checked.
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_generate_bill;
      AppCompatButton btnGenerateBill = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerateBill == null) {
        break missingId;
      }

      id = R.id.button_container;
      ConstraintLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.rv_land_bag_distribution;
      RecyclerView rvLandBagDistribution = ViewBindings.findChildViewById(rootView, id);
      if (rvLandBagDistribution == null) {
        break missingId;
      }

      // The search is scoped to descendants of rootView, so a view with the same id elsewhere on
      // screen is not picked up here.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_entered_bags_info;
      TextView tvEnteredBagsInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvEnteredBagsInfo == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_instructions;
      TextView tvInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructions == null) {
        break missingId;
      }

      id = R.id.tv_total_bags_info;
      TextView tvTotalBagsInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBagsInfo == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ScrollView.
      return new LandBagDistributionDialogBinding((ScrollView) rootView, btnCancel, btnGenerateBill,
          buttonContainer, rvLandBagDistribution, title, tvEnteredBagsInfo, tvErrorMessage,
          tvInstructions, tvTotalBagsInfo);
    }
    // getResourceName turns the numeric id into its package:type/name form, for example
    // com.melvitix.tncscedpc:id/tv_error_message, so the message points at the view in the layout XML.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
