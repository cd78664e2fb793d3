/*
 * Binds the home dashboard layout. bind looks up thirteen views under the ConstraintLayout root
 * and stores them in final fields: buttons, stock cards, containers, header and version texts, a
 * RecyclerView and a SwipeRefreshLayout. Three of them, error_layout, loading_layout and
 * toolbar_layout, are included layouts, and each is wrapped in its own nested binding after its
 * null check. inflate creates the tree and always ends in bind. The lookups run in a fixed order,
 * and the first absent id stops binding with a NullPointerException, so the caller never gets a
 * partly filled object.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvitix.tncscedpc.R;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnRefreshStock;

  @NonNull
  public final CardView currentStockCard;

  @NonNull
  public final RecyclerView dashboardRecycler;

  /**
   * Nested binding for the included error view; its inner views are reached through it, not
   * through findViewById on the root.
   */
  @NonNull
  public final ErrorViewLayoutBinding errorLayout;

  @NonNull
  public final TextView headerTxt;

  @NonNull
  public final TextView headerTxtDate;

  /**
   * Nested binding for the included loader view, built the same way as errorLayout.
   */
  @NonNull
  public final CustomLoaderLayoutBinding loadingLayout;

  @NonNull
  public final LinearLayout stockContainer;

  @NonNull
  public final LinearLayout stockContainerStock;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final CardView todayStockCard;

  /**
   * Nested binding for the included toolbar; the logo toolbar type differs from the back-toolbar
   * used by the other activity bindings.
   */
  @NonNull
  public final ToolbarWithLogoBinding toolbarLayout;

  @NonNull
  public final TextView versionInfo;

  /**
   * Private and reached only from bind, so every field is non-null once an instance exists.
   */
  private ActivityHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnRefreshStock, @NonNull CardView currentStockCard,
      @NonNull RecyclerView dashboardRecycler, @NonNull ErrorViewLayoutBinding errorLayout,
      @NonNull TextView headerTxt, @NonNull TextView headerTxtDate,
      @NonNull CustomLoaderLayoutBinding loadingLayout, @NonNull LinearLayout stockContainer,
      @NonNull LinearLayout stockContainerStock, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull CardView todayStockCard, @NonNull ToolbarWithLogoBinding toolbarLayout,
      @NonNull TextView versionInfo) {
    this.rootView = rootView;
    this.btnRefreshStock = btnRefreshStock;
    this.currentStockCard = currentStockCard;
    this.dashboardRecycler = dashboardRecycler;
    this.errorLayout = errorLayout;
    this.headerTxt = headerTxt;
    this.headerTxtDate = headerTxtDate;
    this.loadingLayout = loadingLayout;
    this.stockContainer = stockContainer;
    this.stockContainerStock = stockContainerStock;
    this.swipeRefresh = swipeRefresh;
    this.todayStockCard = todayStockCard;
    this.toolbarLayout = toolbarLayout;
    this.versionInfo = versionInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning this layout's root rather than the parent; the root is
    // attached manually below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error message.
    int id;
    // Lookups run in the same order as the constructor parameters, which is alphabetical by field
    // name. Example: if both stock_container and version_info are missing, only stock_container is
    // named, because binding stops there.
    missingId: {
      id = R.id.btn_refresh_stock;
      ImageButton btnRefreshStock = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshStock == null) {
        break missingId;
      }

      id = R.id.current_stock_card;
      CardView currentStockCard = ViewBindings.findChildViewById(rootView, id);
      if (currentStockCard == null) {
        break missingId;
      }

      id = R.id.dashboardRecycler;
      RecyclerView dashboardRecycler = ViewBindings.findChildViewById(rootView, id);
      if (dashboardRecycler == null) {
        break missingId;
      }

      id = R.id.error_layout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Wrapped only after the null check; if the nested bind itself throws, the exception
      // propagates unchanged instead of reaching the message below.
      ErrorViewLayoutBinding binding_errorLayout = ErrorViewLayoutBinding.bind(errorLayout);

      id = R.id.header_txt;
      TextView headerTxt = ViewBindings.findChildViewById(rootView, id);
      if (headerTxt == null) {
        break missingId;
      }

      id = R.id.header_txt_date;
      TextView headerTxtDate = ViewBindings.findChildViewById(rootView, id);
      if (headerTxtDate == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // Same pattern as the error layout: the outer include view is found first, then handed to
      // the loader binding.
      CustomLoaderLayoutBinding binding_loadingLayout = CustomLoaderLayoutBinding.bind(loadingLayout);

      id = R.id.stock_container;
      LinearLayout stockContainer = ViewBindings.findChildViewById(rootView, id);
      if (stockContainer == null) {
        break missingId;
      }

      id = R.id.stock_container_stock;
      LinearLayout stockContainerStock = ViewBindings.findChildViewById(rootView, id);
      if (stockContainerStock == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.today_stock_card;
      CardView todayStockCard = ViewBindings.findChildViewById(rootView, id);
      if (todayStockCard == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Same nested pattern again; by this point ten lookups have passed, and only version_info
      // remains.
      ToolbarWithLogoBinding binding_toolbarLayout = ToolbarWithLogoBinding.bind(toolbarLayout);

      id = R.id.version_info;
      TextView versionInfo = ViewBindings.findChildViewById(rootView, id);
      if (versionInfo == null) {
        break missingId;
      }

      // Arguments are positional and several share a type: three TextViews, two CardViews and two
      // LinearLayouts. Swapping two of the same type would still compile but bind the wrong views.
      // The cast requires a ConstraintLayout root.
      return new ActivityHomeBinding((ConstraintLayout) rootView, btnRefreshStock, currentStockCard,
          dashboardRecycler, binding_errorLayout, headerTxt, headerTxtDate, binding_loadingLayout,
          stockContainer, stockContainerStock, swipeRefresh, todayStockCard, binding_toolbarLayout,
          versionInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id is always one of the thirteen ids tried above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
