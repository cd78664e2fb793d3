/*
 * Binds the dashboard card layout to typed view references: both inflate overloads load the layout
 * and hand its root to bind, which finds the icon and title children and wraps them with the root.
 * The card itself is the root, so only two children are searched for. A missing one makes bind
 * throw instead of returning a partial binding.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvitix.tncscedpc.R;

public final class ItemDashboardCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView; bind casts the root to fill this field rather than searching for a
   * child.
   */
  @NonNull
  public final CardView cardFarmer;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final TextView cardTitle;

  private ItemDashboardCardBinding(@NonNull CardView rootView, @NonNull CardView cardFarmer,
      @NonNull ImageView cardIcon, @NonNull TextView cardTitle) {
    this.rootView = rootView;
    this.cardFarmer = cardFarmer;
    this.cardIcon = cardIcon;
    this.cardTitle = cardTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it supply layout parameters without attaching; attachment
    // happens below, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dashboard_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so on a break the id names the view that was not found.
    missingId: {
      CardView cardFarmer = (CardView) rootView;

      id = R.id.cardIcon;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.cardTitle;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      return new ItemDashboardCardBinding((CardView) rootView, cardFarmer, cardIcon, cardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
