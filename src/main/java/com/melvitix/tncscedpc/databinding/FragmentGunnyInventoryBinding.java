/*
 * Binds the fragment_gunny_inventory layout: two card views, each with a text view and an image,
 * their enclosing containers, and the included loader section. inflate creates the tree and passes
 * it to bind, or callers bind an existing tree directly. bind checks nine required ids in a fixed
 * order and builds an immutable instance only if every one is found; otherwise it throws, naming
 * the first missing id. Unlike the other screens here, this one has no error section, only the
 * loader.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvitix.tncscedpc.R;

public final class FragmentGunnyInventoryBinding implements ViewBinding {
  /**
   * Root of the bound tree, available through getRoot. All public fields were located beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardGunnyAck;

  @NonNull
  public final CardView cardGunnyMov;

  /**
   * A ConstraintLayout found by id inside the root, separate from the root itself, which is also a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout cardsContainer;

  @NonNull
  public final TextView gunnyAck;

  @NonNull
  public final ImageView gunnyAckImg;

  @NonNull
  public final LinearLayout gunnyContainer;

  @NonNull
  public final TextView gunnyMov;

  @NonNull
  public final ImageView gunnyMovImg;

  /**
   * Binding for the included loader, so its inner views are reached through this object.
   */
  @NonNull
  public final CustomLoaderLayoutBinding loadingLayout;

  /**
   * Private, so only bind creates instances, and it does so after every argument has been checked
   * for null.
   */
  private FragmentGunnyInventoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardGunnyAck, @NonNull CardView cardGunnyMov,
      @NonNull ConstraintLayout cardsContainer, @NonNull TextView gunnyAck,
      @NonNull ImageView gunnyAckImg, @NonNull LinearLayout gunnyContainer,
      @NonNull TextView gunnyMov, @NonNull ImageView gunnyMovImg,
      @NonNull CustomLoaderLayoutBinding loadingLayout) {
    this.rootView = rootView;
    this.cardGunnyAck = cardGunnyAck;
    this.cardGunnyMov = cardGunnyMov;
    this.cardsContainer = cardsContainer;
    this.gunnyAck = gunnyAck;
    this.gunnyAckImg = gunnyAckImg;
    this.gunnyContainer = gunnyContainer;
    this.gunnyMov = gunnyMov;
    this.gunnyMovImg = gunnyMovImg;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGunnyInventoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGunnyInventoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false for attaching so the layout root is returned. The parent is passed only to
    // derive layout parameters for that root.
    View root = inflater.inflate(R.layout.fragment_gunny_inventory, parent, false);
    // A true attachToParent needs a non-null parent for addView. bind then searches from root, so
    // attaching does not change what it finds.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGunnyInventoryBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id, which is reported below.
    int id;
    // Ids are checked card by card in this order, so the earliest missing one wins. For example,
    // if card_gunny_mov and gunny_mov_img are both absent, card_gunny_mov is reported.
    missingId: {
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

      id = R.id.cards_container;
      ConstraintLayout cardsContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardsContainer == null) {
        break missingId;
      }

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

      id = R.id.gunny_container;
      LinearLayout gunnyContainer = ViewBindings.findChildViewById(rootView, id);
      if (gunnyContainer == null) {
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

      id = R.id.loading_layout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // The loader binding is created last, after its view passed the null check, just before the
      // instance is built.
      CustomLoaderLayoutBinding binding_loadingLayout = CustomLoaderLayoutBinding.bind(loadingLayout);

      // Reached only when all nine lookups succeeded. A root that is not a ConstraintLayout makes
      // the cast throw ClassCastException.
      return new FragmentGunnyInventoryBinding((ConstraintLayout) rootView, cardGunnyAck,
          cardGunnyMov, cardsContainer, gunnyAck, gunnyAckImg, gunnyContainer, gunnyMov, gunnyMovImg,
          binding_loadingLayout);
    }
    // Maps the numeric id kept from the failed lookup to its resource name so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
