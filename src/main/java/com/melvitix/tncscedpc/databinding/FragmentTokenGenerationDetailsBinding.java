/*
 * Binds the views of the fragment_token_generation_details layout to typed fields, so callers
 * reach them without their own id lookups. Either inflate overload inflates the layout and passes
 * its root to bind, or a caller hands bind a view that was inflated elsewhere. bind finds all
 * twelve required children by id and wraps the included loading_layout in a
 * CustomLoaderLayoutBinding. Only then does it call the private constructor, so every public field
 * of a returned instance is non-null. A failed lookup ends in a NullPointerException that names
 * the absent id.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvitix.tncscedpc.R;

public final class FragmentTokenGenerationDetailsBinding implements ViewBinding {
  /**
   * The layout's root is kept private and exposed only through getRoot, with its ConstraintLayout
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bookingDetails;

  @NonNull
  public final AppCompatButton btnGoHome;

  @NonNull
  public final ImageView imageOfQr;

  @NonNull
  public final LinearLayout layoutOfBookDetails;

  @NonNull
  public final LinearLayout layoutOfLandDetails;

  @NonNull
  public final LinearLayout layoutOfTokenId;

  /**
   * Wraps the view found under loading_layout rather than a separately inflated copy, so any
   * change made through it shows in this screen's hierarchy.
   */
  @NonNull
  public final CustomLoaderLayoutBinding loadingLayout;

  @NonNull
  public final TextView textOfDpcLocationDetails;

  @NonNull
  public final TextView textOfDpcName;

  @NonNull
  public final TextView textOfTokenDate;

  @NonNull
  public final TextView textOfTokenId;

  @NonNull
  public final TextView tokenMessageHeader;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null before this runs.
   */
  private FragmentTokenGenerationDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bookingDetails, @NonNull AppCompatButton btnGoHome,
      @NonNull ImageView imageOfQr, @NonNull LinearLayout layoutOfBookDetails,
      @NonNull LinearLayout layoutOfLandDetails, @NonNull LinearLayout layoutOfTokenId,
      @NonNull CustomLoaderLayoutBinding loadingLayout, @NonNull TextView textOfDpcLocationDetails,
      @NonNull TextView textOfDpcName, @NonNull TextView textOfTokenDate,
      @NonNull TextView textOfTokenId, @NonNull TextView tokenMessageHeader) {
    this.rootView = rootView;
    this.bookingDetails = bookingDetails;
    this.btnGoHome = btnGoHome;
    this.imageOfQr = imageOfQr;
    this.layoutOfBookDetails = layoutOfBookDetails;
    this.layoutOfLandDetails = layoutOfLandDetails;
    this.layoutOfTokenId = layoutOfTokenId;
    this.loadingLayout = loadingLayout;
    this.textOfDpcLocationDetails = textOfDpcLocationDetails;
    this.textOfDpcName = textOfDpcName;
    this.textOfTokenDate = textOfTokenDate;
    this.textOfTokenId = textOfTokenId;
    this.tokenMessageHeader = tokenMessageHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTokenGenerationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTokenGenerationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes the inflater return the layout's own root rather than
    // parent, while a non-null parent still supplies the root's layout params; attaching happens
    // by hand below.
    View root = inflater.inflate(R.layout.fragment_token_generation_details, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTokenGenerationDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Breaking out skips the return at the end of the block, so the lines after the block run only
    // when a lookup has failed.
    missingId: {
      id = R.id.booking_details;
      // Searches below rootView for the id and yields null when no view matches.
      TextView bookingDetails = ViewBindings.findChildViewById(rootView, id);
      if (bookingDetails == null) {
        break missingId;
      }

      id = R.id.btn_go_home;
      AppCompatButton btnGoHome = ViewBindings.findChildViewById(rootView, id);
      if (btnGoHome == null) {
        break missingId;
      }

      id = R.id.image_of_qr;
      ImageView imageOfQr = ViewBindings.findChildViewById(rootView, id);
      if (imageOfQr == null) {
        break missingId;
      }

      id = R.id.layout_of_book_details;
      LinearLayout layoutOfBookDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutOfBookDetails == null) {
        break missingId;
      }

      id = R.id.layout_of_land_details;
      LinearLayout layoutOfLandDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutOfLandDetails == null) {
        break missingId;
      }

      id = R.id.layout_of_token_id;
      LinearLayout layoutOfTokenId = ViewBindings.findChildViewById(rootView, id);
      if (layoutOfTokenId == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // The nested binding is built only after its container view is known to exist, and it uses
      // that view as its root.
      CustomLoaderLayoutBinding binding_loadingLayout = CustomLoaderLayoutBinding.bind(loadingLayout);

      id = R.id.text_of_dpc_location_details;
      TextView textOfDpcLocationDetails = ViewBindings.findChildViewById(rootView, id);
      if (textOfDpcLocationDetails == null) {
        break missingId;
      }

      id = R.id.text_of_dpc_name;
      TextView textOfDpcName = ViewBindings.findChildViewById(rootView, id);
      if (textOfDpcName == null) {
        break missingId;
      }

      id = R.id.text_of_token_date;
      TextView textOfTokenDate = ViewBindings.findChildViewById(rootView, id);
      if (textOfTokenDate == null) {
        break missingId;
      }

      id = R.id.text_of_token_id;
      TextView textOfTokenId = ViewBindings.findChildViewById(rootView, id);
      if (textOfTokenId == null) {
        break missingId;
      }

      id = R.id.token_message_header;
      TextView tokenMessageHeader = ViewBindings.findChildViewById(rootView, id);
      if (tokenMessageHeader == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; a root of another type makes
      // it throw ClassCastException.
      return new FragmentTokenGenerationDetailsBinding((ConstraintLayout) rootView, bookingDetails,
          btnGoHome, imageOfQr, layoutOfBookDetails, layoutOfLandDetails, layoutOfTokenId,
          binding_loadingLayout, textOfDpcLocationDetails, textOfDpcName, textOfTokenDate,
          textOfTokenId, tokenMessageHeader);
    }
    // getResourceName turns the numeric id into a readable name of the form
    // package:id/btn_go_home, so the message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The message reads, for example, Missing required view with ID: followed by that resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
