/*
 * Gives typed access to the views of the fragment_inventories_list layout so callers can reach
 * them without repeated id lookups. inflate builds the view tree from that layout and hands its
 * root to bind, which resolves each required child by id in a fixed order, wraps the two included
 * sub-layouts in their own binding objects, and passes everything to the private constructor. An
 * instance is therefore created only after every lookup succeeded; otherwise bind throws a
 * NullPointerException naming the first id it could not resolve. All fields are final, so the
 * references stay tied to the one tree they were bound from.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.melvitix.tncscedpc.R;

/**
 * Each public field points at one view, or one nested binding, inside the bound tree; the root is
 * kept private and reached only through getRoot, which the ViewBinding interface requires.
 */
public final class FragmentInventoriesListBinding implements ViewBinding {
  /**
   * Root of the bound tree, obtained by casting the view given to bind, so bind fails with a
   * ClassCastException if that view is not a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout assetEmptyState;

  @NonNull
  public final ImageView assetImg;

  @NonNull
  public final TextView assetTxt;

  @NonNull
  public final CardView cardAsset;

  @NonNull
  public final MaterialCardView cardAssetInventory;

  @NonNull
  public final MaterialCardView cardContainer;

  @NonNull
  public final CardView cardGunnyAck;

  @NonNull
  public final CardView cardGunnyMov;

  @NonNull
  public final CardView cardJute;

  /**
   * Held only as a View, so code that needs methods of a more specific container type has to cast
   * it itself.
   */
  @NonNull
  public final View cardsContainer;

  @NonNull
  public final TextView countBadge;

  @NonNull
  public final LinearLayout emptyState;

  /**
   * A nested binding object built by bind from the view found under error_layout, not that view
   * itself; the views inside that included layout are reached through it.
   */
  @NonNull
  public final ErrorViewLayoutBinding errorLayout;

  @NonNull
  public final TextView gunnyAck;

  @NonNull
  public final ImageView gunnyAckImg;

  @NonNull
  public final TextView gunnyCountBadge;

  @NonNull
  public final TextView gunnyMov;

  @NonNull
  public final ImageView gunnyMovImg;

  @NonNull
  public final TextView juteCountBadge;

  @NonNull
  public final ImageView juteImg;

  @NonNull
  public final TextView juteStatsTitle;

  @NonNull
  public final TextView juteTxt;

  /**
   * Like errorLayout, this is a nested binding made from the view found under loading_layout.
   */
  @NonNull
  public final CustomLoaderLayoutBinding loadingLayout;

  @NonNull
  public final RecyclerView recyclerViewAsset;

  @NonNull
  public final RecyclerView recyclerViewGunny;

  @NonNull
  public final TextView textJuteReceived;

  @NonNull
  public final TextView textJuteStock;

  @NonNull
  public final TextView textJuteUsed;

  /**
   * Only bind calls this, and only once every required lookup has succeeded, so no argument
   * arrives null; values are stored exactly as passed, with no checks.
   */
  private FragmentInventoriesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout assetEmptyState, @NonNull ImageView assetImg, @NonNull TextView assetTxt,
      @NonNull CardView cardAsset, @NonNull MaterialCardView cardAssetInventory,
      @NonNull MaterialCardView cardContainer, @NonNull CardView cardGunnyAck,
      @NonNull CardView cardGunnyMov, @NonNull CardView cardJute, @NonNull View cardsContainer,
      @NonNull TextView countBadge, @NonNull LinearLayout emptyState,
      @NonNull ErrorViewLayoutBinding errorLayout, @NonNull TextView gunnyAck,
      @NonNull ImageView gunnyAckImg, @NonNull TextView gunnyCountBadge, @NonNull TextView gunnyMov,
      @NonNull ImageView gunnyMovImg, @NonNull TextView juteCountBadge, @NonNull ImageView juteImg,
      @NonNull TextView juteStatsTitle, @NonNull TextView juteTxt,
      @NonNull CustomLoaderLayoutBinding loadingLayout, @NonNull RecyclerView recyclerViewAsset,
      @NonNull RecyclerView recyclerViewGunny, @NonNull TextView textJuteReceived,
      @NonNull TextView textJuteStock, @NonNull TextView textJuteUsed) {
    this.rootView = rootView;
    this.assetEmptyState = assetEmptyState;
    this.assetImg = assetImg;
    this.assetTxt = assetTxt;
    this.cardAsset = cardAsset;
    this.cardAssetInventory = cardAssetInventory;
    this.cardContainer = cardContainer;
    this.cardGunnyAck = cardGunnyAck;
    this.cardGunnyMov = cardGunnyMov;
    this.cardJute = cardJute;
    this.cardsContainer = cardsContainer;
    this.countBadge = countBadge;
    this.emptyState = emptyState;
    this.errorLayout = errorLayout;
    this.gunnyAck = gunnyAck;
    this.gunnyAckImg = gunnyAckImg;
    this.gunnyCountBadge = gunnyCountBadge;
    this.gunnyMov = gunnyMov;
    this.gunnyMovImg = gunnyMovImg;
    this.juteCountBadge = juteCountBadge;
    this.juteImg = juteImg;
    this.juteStatsTitle = juteStatsTitle;
    this.juteTxt = juteTxt;
    this.loadingLayout = loadingLayout;
    this.recyclerViewAsset = recyclerViewAsset;
    this.recyclerViewGunny = recyclerViewGunny;
    this.textJuteReceived = textJuteReceived;
    this.textJuteStock = textJuteStock;
    this.textJuteUsed = textJuteUsed;
  }

  /**
   * Returns the same ConstraintLayout that bind received, so the tree a host displays is the one
   * these fields refer to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached; the caller has to add it to a hierarchy.
   */
  @NonNull
  public static FragmentInventoriesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params suited to that container, while
   * attachToRoot is always false here so attaching is left to the explicit addView below. Example:
   * inflate(inflater, container, false) returns a detached tree already sized for container.
   */
  @NonNull
  public static FragmentInventoriesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_inventories_list, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so the same lookups happen whether or not the tree
    // is already inside parent.
    return bind(root);
  }

  /**
   * Resolves each required view in a fixed order and stops at the first one absent; rootView must
   * be the root of this layout, since the lookups search beneath it and the final step casts it.
   */
  @NonNull
  public static FragmentInventoriesListBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it still holds the id that failed and
    // the message below can name it.
    int id;
    // Every break jumps past the return to the throw after this block, so the only exit without an
    // exception is the construction at its end.
    missingId: {
      id = R.id.asset_empty_state;
      // findChildViewById yields null rather than throwing when no view carries the id, which is
      // what each null check relies on.
      LinearLayout assetEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (assetEmptyState == null) {
        break missingId;
      }

      id = R.id.asset_img;
      ImageView assetImg = ViewBindings.findChildViewById(rootView, id);
      if (assetImg == null) {
        break missingId;
      }

      id = R.id.asset_txt;
      TextView assetTxt = ViewBindings.findChildViewById(rootView, id);
      if (assetTxt == null) {
        break missingId;
      }

      id = R.id.card_asset;
      CardView cardAsset = ViewBindings.findChildViewById(rootView, id);
      if (cardAsset == null) {
        break missingId;
      }

      id = R.id.card_asset_inventory;
      MaterialCardView cardAssetInventory = ViewBindings.findChildViewById(rootView, id);
      if (cardAssetInventory == null) {
        break missingId;
      }

      id = R.id.card_container;
      MaterialCardView cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.card_gunny_ack;
      CardView cardGunnyAck = ViewBindings.findChildViewById(rootView, id);
      if (cardGunnyAck == null) {
        break missingId;
      }

      id = R.id.card_gunny_mov;
      CardView cardGunnyMov = ViewBindings.findChildViewById(rootView, id);
      if (cardGunnyMov == null) {
        break missingId;
      }

      id = R.id.card_jute;
      CardView cardJute = ViewBindings.findChildViewById(rootView, id);
      if (cardJute == null) {
        break missingId;
      }

      id = R.id.cards_container;
      View cardsContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardsContainer == null) {
        break missingId;
      }

      id = R.id.count_badge;
      TextView countBadge = ViewBindings.findChildViewById(rootView, id);
      if (countBadge == null) {
        break missingId;
      }

      id = R.id.empty_state;
      LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.error_layout;
      // Found as a plain View because it is the root of an included layout; the nested binding is
      // made from it only after this null check, so the nested bind never receives null.
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Built before the remaining lookups, so if this nested bind throws, none of the later ids
      // are checked.
      ErrorViewLayoutBinding binding_errorLayout = ErrorViewLayoutBinding.bind(errorLayout);

      id = R.id.gunny_ack;
      TextView gunnyAck = ViewBindings.findChildViewById(rootView, id);
      if (gunnyAck == null) {
        break missingId;
      }

      id = R.id.gunny_ack_img;
      ImageView gunnyAckImg = ViewBindings.findChildViewById(rootView, id);
      if (gunnyAckImg == null) {
        break missingId;
      }

      id = R.id.gunny_count_badge;
      TextView gunnyCountBadge = ViewBindings.findChildViewById(rootView, id);
      if (gunnyCountBadge == null) {
        break missingId;
      }

      id = R.id.gunny_mov;
      TextView gunnyMov = ViewBindings.findChildViewById(rootView, id);
      if (gunnyMov == null) {
        break missingId;
      }

      id = R.id.gunny_mov_img;
      ImageView gunnyMovImg = ViewBindings.findChildViewById(rootView, id);
      if (gunnyMovImg == null) {
        break missingId;
      }

      id = R.id.jute_count_badge;
      TextView juteCountBadge = ViewBindings.findChildViewById(rootView, id);
      if (juteCountBadge == null) {
        break missingId;
      }

      id = R.id.jute_img;
      ImageView juteImg = ViewBindings.findChildViewById(rootView, id);
      if (juteImg == null) {
        break missingId;
      }

      id = R.id.jute_stats_title;
      TextView juteStatsTitle = ViewBindings.findChildViewById(rootView, id);
      if (juteStatsTitle == null) {
        break missingId;
      }

      id = R.id.jute_txt;
      TextView juteTxt = ViewBindings.findChildViewById(rootView, id);
      if (juteTxt == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // Same pattern as errorLayout: the raw included view is checked for null first, then wrapped
      // in its own binding.
      CustomLoaderLayoutBinding binding_loadingLayout = CustomLoaderLayoutBinding.bind(loadingLayout);

      id = R.id.recycler_view_asset;
      RecyclerView recyclerViewAsset = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAsset == null) {
        break missingId;
      }

      id = R.id.recycler_view_gunny;
      RecyclerView recyclerViewGunny = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGunny == null) {
        break missingId;
      }

      id = R.id.text_jute_received;
      TextView textJuteReceived = ViewBindings.findChildViewById(rootView, id);
      if (textJuteReceived == null) {
        break missingId;
      }

      id = R.id.text_jute_stock;
      TextView textJuteStock = ViewBindings.findChildViewById(rootView, id);
      if (textJuteStock == null) {
        break missingId;
      }

      id = R.id.text_jute_used;
      TextView textJuteUsed = ViewBindings.findChildViewById(rootView, id);
      if (textJuteUsed == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the nested bindings, not the raw included views,
      // are what go to the constructor.
      return new FragmentInventoriesListBinding((ConstraintLayout) rootView, assetEmptyState,
          assetImg, assetTxt, cardAsset, cardAssetInventory, cardContainer, cardGunnyAck,
          cardGunnyMov, cardJute, cardsContainer, countBadge, emptyState, binding_errorLayout,
          gunnyAck, gunnyAckImg, gunnyCountBadge, gunnyMov, gunnyMovImg, juteCountBadge, juteImg,
          juteStatsTitle, juteTxt, binding_loadingLayout, recyclerViewAsset, recyclerViewGunny,
          textJuteReceived, textJuteStock, textJuteUsed);
    }
    // getResourceName turns the numeric id back into its resource name, so for example a layout
    // lacking recycler_view_gunny is reported by that name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used for a layout mismatch, so callers catching other exception
    // types will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
