/*
 * Binds the views of the fragment_gunny_procurement_list layout to typed fields. inflate builds
 * the tree from that layout and passes its root to bind. bind looks up nineteen required children
 * by id in a fixed order. Three of them (error_layout, layout_of_pop_up_card_gunny and
 * loading_layout) are wrapped in their own binding classes. If any lookup returns null, bind
 * throws a NullPointerException naming that id. No view here is optional, so every field of a
 * built instance is non-null.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melvitix.tncscedpc.R;

public final class FragmentGunnyProcurementListBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is the view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton addBtn;

  @NonNull
  public final AppCompatButton billGenerateBtn;

  @NonNull
  public final LinearLayout bottomActionLayout;

  @NonNull
  public final ErrorViewLayoutBinding errorLayout;

  /**
   * Nested binding created by passing the view found at layout_of_pop_up_card_gunny to
   * CardForGunnyScannedProcurementBinding.bind. The included layout's children are reached through
   * this object, not through fields of this class.
   */
  @NonNull
  public final CardForGunnyScannedProcurementBinding layoutOfPopUpCardGunny;

  @NonNull
  public final LinearLayout layoutOfScannedBagsCount;

  @NonNull
  public final LinearLayout linearLayoutGunnyWithScan;

  @NonNull
  public final LinearLayout linearLayoutGunnyWithoutScan;

  @NonNull
  public final CustomLoaderLayoutBinding loadingLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerViewForScannedGunny;

  @NonNull
  public final RecyclerView recyclerViewOfGunnyWithoutScan;

  @NonNull
  public final FloatingActionButton scannerBtn;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textOfFarmerName;

  @NonNull
  public final TextView textOfNoOfBags;

  @NonNull
  public final TextView textOfScannedBagCount;

  @NonNull
  public final TextView textOfTokenId;

  @NonNull
  public final CardView topOfCardView;

  /**
   * Only bind calls this, and only after all nineteen lookups have succeeded, so no argument
   * reaches it as null.
   */
  private FragmentGunnyProcurementListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton addBtn, @NonNull AppCompatButton billGenerateBtn,
      @NonNull LinearLayout bottomActionLayout, @NonNull ErrorViewLayoutBinding errorLayout,
      @NonNull CardForGunnyScannedProcurementBinding layoutOfPopUpCardGunny,
      @NonNull LinearLayout layoutOfScannedBagsCount,
      @NonNull LinearLayout linearLayoutGunnyWithScan,
      @NonNull LinearLayout linearLayoutGunnyWithoutScan,
      @NonNull CustomLoaderLayoutBinding loadingLayout, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView recyclerViewForScannedGunny,
      @NonNull RecyclerView recyclerViewOfGunnyWithoutScan,
      @NonNull FloatingActionButton scannerBtn, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView textOfFarmerName, @NonNull TextView textOfNoOfBags,
      @NonNull TextView textOfScannedBagCount, @NonNull TextView textOfTokenId,
      @NonNull CardView topOfCardView) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.billGenerateBtn = billGenerateBtn;
    this.bottomActionLayout = bottomActionLayout;
    this.errorLayout = errorLayout;
    this.layoutOfPopUpCardGunny = layoutOfPopUpCardGunny;
    this.layoutOfScannedBagsCount = layoutOfScannedBagsCount;
    this.linearLayoutGunnyWithScan = linearLayoutGunnyWithScan;
    this.linearLayoutGunnyWithoutScan = linearLayoutGunnyWithoutScan;
    this.loadingLayout = loadingLayout;
    this.nestedScrollView = nestedScrollView;
    this.recyclerViewForScannedGunny = recyclerViewForScannedGunny;
    this.recyclerViewOfGunnyWithoutScan = recyclerViewOfGunnyWithoutScan;
    this.scannerBtn = scannerBtn;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textOfFarmerName = textOfFarmerName;
    this.textOfNoOfBags = textOfNoOfBags;
    this.textOfScannedBagCount = textOfScannedBagCount;
    this.textOfTokenId = textOfTokenId;
    this.topOfCardView = topOfCardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGunnyProcurementListBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent, so the root element's layout_ attributes are not
    // applied until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGunnyProcurementListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater uses parent only to build layout params and
    // returns the layout's own root; it is attached by hand below. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_gunny_procurement_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGunnyProcurementListBinding bind(@NonNull View rootView) {
    // Set before each required lookup, so after a break it holds the id that returned null.
    int id;
    // A break out of this labeled block skips the return and goes on to the exception below it.
    missingId: {
      id = R.id.add_btn;
      FloatingActionButton addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.bill_generate_btn;
      AppCompatButton billGenerateBtn = ViewBindings.findChildViewById(rootView, id);
      if (billGenerateBtn == null) {
        break missingId;
      }

      id = R.id.bottom_action_layout;
      LinearLayout bottomActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionLayout == null) {
        break missingId;
      }

      id = R.id.error_layout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      ErrorViewLayoutBinding binding_errorLayout = ErrorViewLayoutBinding.bind(errorLayout);

      id = R.id.layout_of_pop_up_card_gunny;
      // Looked up as a plain View, because only its own binding class knows the included layout's
      // children; the binding is created right after the null check.
      View layoutOfPopUpCardGunny = ViewBindings.findChildViewById(rootView, id);
      if (layoutOfPopUpCardGunny == null) {
        break missingId;
      }
      CardForGunnyScannedProcurementBinding binding_layoutOfPopUpCardGunny = CardForGunnyScannedProcurementBinding.bind(layoutOfPopUpCardGunny);

      id = R.id.layout_of_scanned_bags_count;
      LinearLayout layoutOfScannedBagsCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutOfScannedBagsCount == null) {
        break missingId;
      }

      id = R.id.linear_layout_gunny_with_scan;
      LinearLayout linearLayoutGunnyWithScan = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutGunnyWithScan == null) {
        break missingId;
      }

      id = R.id.linear_layout_gunny_without_scan;
      LinearLayout linearLayoutGunnyWithoutScan = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutGunnyWithoutScan == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      CustomLoaderLayoutBinding binding_loadingLayout = CustomLoaderLayoutBinding.bind(loadingLayout);

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recycler_view_for_scanned_gunny;
      RecyclerView recyclerViewForScannedGunny = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewForScannedGunny == null) {
        break missingId;
      }

      id = R.id.recycler_view_of_gunny_without_scan;
      RecyclerView recyclerViewOfGunnyWithoutScan = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOfGunnyWithoutScan == null) {
        break missingId;
      }

      id = R.id.scanner_btn;
      FloatingActionButton scannerBtn = ViewBindings.findChildViewById(rootView, id);
      if (scannerBtn == null) {
        break missingId;
      }

      // This id is the camelCase R.id.swipeRefreshLayout, unlike the snake_case ids around it.
      // Renaming it in the layout means changing this reference as well.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.text_of_farmer_name;
      TextView textOfFarmerName = ViewBindings.findChildViewById(rootView, id);
      if (textOfFarmerName == null) {
        break missingId;
      }

      id = R.id.text_of_no_of_bags;
      TextView textOfNoOfBags = ViewBindings.findChildViewById(rootView, id);
      if (textOfNoOfBags == null) {
        break missingId;
      }

      id = R.id.text_of_scanned_bag_count;
      TextView textOfScannedBagCount = ViewBindings.findChildViewById(rootView, id);
      if (textOfScannedBagCount == null) {
        break missingId;
      }

      id = R.id.text_of_token_id;
      TextView textOfTokenId = ViewBindings.findChildViewById(rootView, id);
      if (textOfTokenId == null) {
        break missingId;
      }

      id = R.id.top_of_card_view;
      CardView topOfCardView = ViewBindings.findChildViewById(rootView, id);
      if (topOfCardView == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters. Several neighbours share a
      // type (four LinearLayouts, two RecyclerViews, two FloatingActionButtons and four
      // TextViews), so a swap would still compile but bind the wrong view. The cast requires a
      // ConstraintLayout root.
      return new FragmentGunnyProcurementListBinding((ConstraintLayout) rootView, addBtn,
          billGenerateBtn, bottomActionLayout, binding_errorLayout, binding_layoutOfPopUpCardGunny,
          layoutOfScannedBagsCount, linearLayoutGunnyWithScan, linearLayoutGunnyWithoutScan,
          binding_loadingLayout, nestedScrollView, recyclerViewForScannedGunny,
          recyclerViewOfGunnyWithoutScan, scannerBtn, swipeRefreshLayout, textOfFarmerName,
          textOfNoOfBags, textOfScannedBagCount, textOfTokenId, topOfCardView);
    }
    // For example, if everything through text_of_token_id is found but top_of_card_view is
    // missing, id is R.id.top_of_card_view, and the message ends in id/top_of_card_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
