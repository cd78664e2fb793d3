/*
 * Wraps the item_land_bag_distribution layout so callers reach its edit field and five text views
 * through typed final fields instead of repeated id lookups. Either inflate overload builds the
 * view tree and hands it to bind, which resolves every child and then constructs the instance.
 * bind can also be called directly on a root that is already inflated. A returned instance always
 * has every field set, because bind throws before construction if any view is absent.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvitix.tncscedpc.R;

public final class ItemLandBagDistributionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etBagCount;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvBagsLabel;

  @NonNull
  public final TextView tvMaxBags;

  @NonNull
  public final TextView tvSubdivision;

  @NonNull
  public final TextView tvSurveyNo;

  private ItemLandBagDistributionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etBagCount, @NonNull TextView tvArea,
      @NonNull TextView tvBagsLabel, @NonNull TextView tvMaxBags, @NonNull TextView tvSubdivision,
      @NonNull TextView tvSurveyNo) {
    this.rootView = rootView;
    this.etBagCount = etBagCount;
    this.tvArea = tvArea;
    this.tvBagsLabel = tvBagsLabel;
    this.tvMaxBags = tvMaxBags;
    this.tvSubdivision = tvSubdivision;
    this.tvSurveyNo = tvSurveyNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLandBagDistributionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLandBagDistributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told false even when attachToParent is true, because attaching there would
    // make it return the parent instead of the item root. The add is done by hand below, so bind
    // always receives the root itself.
    View root = inflater.inflate(R.layout.item_land_bag_distribution, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLandBagDistributionBinding bind(@NonNull View rootView) {
    // Looks up each required child view; stops at the first missing id.
    int id;
    missingId: {
      id = R.id.et_bag_count;
      // Lookups follow a fixed order, so if several ids are missing only the first in this order
      // is reported; for example, with tv_area and tv_max_bags both absent, the exception names
      // tv_area.
      AppCompatEditText etBagCount = ViewBindings.findChildViewById(rootView, id);
      if (etBagCount == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_bags_label;
      TextView tvBagsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBagsLabel == null) {
        break missingId;
      }

      id = R.id.tv_max_bags;
      TextView tvMaxBags = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxBags == null) {
        break missingId;
      }

      id = R.id.tv_subdivision;
      TextView tvSubdivision = ViewBindings.findChildViewById(rootView, id);
      if (tvSubdivision == null) {
        break missingId;
      }

      id = R.id.tv_survey_no;
      TextView tvSurveyNo = ViewBindings.findChildViewById(rootView, id);
      if (tvSurveyNo == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // fails here with a ClassCastException.
      return new ItemLandBagDistributionBinding((ConstraintLayout) rootView, etBagCount, tvArea,
          tvBagsLabel, tvMaxBags, tvSubdivision, tvSurveyNo);
    }
    // Reached only through a break, so id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
