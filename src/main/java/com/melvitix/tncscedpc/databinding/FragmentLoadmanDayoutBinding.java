/*
 * Binds the load-man day-out entry screen. The screen shows the load man's name, code and mobile
 * number, a card for entering the bag total and a wage type, a submit button, and included error
 * and loading sub-layouts. The inflate overloads inflate the layout and pass its root to bind.
 * bind resolves each required view by id, wraps the included layouts in their own bindings, and
 * throws for the first required view it cannot find. Two linear layouts are looked up without that
 * check and may be null. Callers get one holder whose fields stay fixed after binding.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.melvitix.tncscedpc.R;

public final class FragmentLoadmanDayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout bagsInputLayout;

  @NonNull
  public final TextView cardDetailsHeaderText;

  @NonNull
  public final TextView cardHeaderText;

  /**
   * Nullable because bind stores whatever the lookup returns without a check, so callers must test
   * this before use.
   */
  @Nullable
  public final LinearLayout detailsCard;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View detailsEntryCard;

  @NonNull
  public final ErrorViewLayoutBinding errorLayout;

  @NonNull
  public final CustomLoaderLayoutBinding loadingLayout;

  @NonNull
  public final TextView loadmanCode;

  @NonNull
  public final TextView loadmanMobileNo;

  @NonNull
  public final TextView loadmanName;

  /**
   * Also nullable and unchecked in bind; code that uses it must handle its absence.
   */
  @Nullable
  public final LinearLayout mainLayout;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final EditText totalBags;

  @NonNull
  public final TextInputLayout typeInputLayout;

  @NonNull
  public final AutoCompleteTextView wages;

  private FragmentLoadmanDayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout bagsInputLayout, @NonNull TextView cardDetailsHeaderText,
      @NonNull TextView cardHeaderText, @Nullable LinearLayout detailsCard,
      @NonNull View detailsEntryCard, @NonNull ErrorViewLayoutBinding errorLayout,
      @NonNull CustomLoaderLayoutBinding loadingLayout, @NonNull TextView loadmanCode,
      @NonNull TextView loadmanMobileNo, @NonNull TextView loadmanName,
      @Nullable LinearLayout mainLayout, @NonNull AppCompatButton submitButton,
      @NonNull EditText totalBags, @NonNull TextInputLayout typeInputLayout,
      @NonNull AutoCompleteTextView wages) {
    this.rootView = rootView;
    this.bagsInputLayout = bagsInputLayout;
    this.cardDetailsHeaderText = cardDetailsHeaderText;
    this.cardHeaderText = cardHeaderText;
    this.detailsCard = detailsCard;
    this.detailsEntryCard = detailsEntryCard;
    this.errorLayout = errorLayout;
    this.loadingLayout = loadingLayout;
    this.loadmanCode = loadmanCode;
    this.loadmanMobileNo = loadmanMobileNo;
    this.loadmanName = loadmanName;
    this.mainLayout = mainLayout;
    this.submitButton = submitButton;
    this.totalBags = totalBags;
    this.typeInputLayout = typeInputLayout;
    this.wages = wages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadmanDayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadmanDayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, a null parent makes the addView call below fail, so callers
    // attaching must supply one.
    View root = inflater.inflate(R.layout.fragment_loadman_dayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadmanDayoutBinding bind(@NonNull View rootView) {
    // On the first missing required view, id holds its resource id.
    int id;
    // Each failed required lookup breaks from this block to the exception below, skipping all
    // later lookups and the constructor.
    missingId: {
      id = R.id.bags_input_layout;
      TextInputLayout bagsInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (bagsInputLayout == null) {
        break missingId;
      }

      id = R.id.card_details_header_text;
      TextView cardDetailsHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (cardDetailsHeaderText == null) {
        break missingId;
      }

      id = R.id.card_header_text;
      TextView cardHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (cardHeaderText == null) {
        break missingId;
      }

      // Optional: not present in every layout variant.
      LinearLayout detailsCard = ViewBindings.findChildViewById(rootView, R.id.details_card);

      // The optional lookup above never assigns id, so id still holds the card header id until
      // this line replaces it. A missing details entry card is therefore reported under its own
      // id.
      id = R.id.details_entry_card;
      View detailsEntryCard = ViewBindings.findChildViewById(rootView, id);
      if (detailsEntryCard == null) {
        break missingId;
      }

      id = R.id.error_layout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // The error area is an included layout, so its root goes through that layout's binding
      // class; the loading area below is handled the same way.
      ErrorViewLayoutBinding binding_errorLayout = ErrorViewLayoutBinding.bind(errorLayout);

      id = R.id.loading_layout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      CustomLoaderLayoutBinding binding_loadingLayout = CustomLoaderLayoutBinding.bind(loadingLayout);

      id = R.id.loadmanCode;
      TextView loadmanCode = ViewBindings.findChildViewById(rootView, id);
      if (loadmanCode == null) {
        break missingId;
      }

      id = R.id.loadmanMobileNo;
      TextView loadmanMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (loadmanMobileNo == null) {
        break missingId;
      }

      id = R.id.loadmanName;
      TextView loadmanName = ViewBindings.findChildViewById(rootView, id);
      if (loadmanName == null) {
        break missingId;
      }

      // Optional: not present in every layout variant.
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, R.id.main_layout);

      // The second optional lookup also leaves id alone, so this assignment keeps the reported id
      // correct for the button check.
      id = R.id.submit_button;
      AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.total_bags;
      EditText totalBags = ViewBindings.findChildViewById(rootView, id);
      if (totalBags == null) {
        break missingId;
      }

      id = R.id.type_input_layout;
      TextInputLayout typeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeInputLayout == null) {
        break missingId;
      }

      id = R.id.wages;
      AutoCompleteTextView wages = ViewBindings.findChildViewById(rootView, id);
      if (wages == null) {
        break missingId;
      }

      // Both optional layouts are passed as found, possibly null, while every other argument was
      // checked above. The cast requires a ConstraintLayout root and throws a class cast exception
      // for any other type.
      return new FragmentLoadmanDayoutBinding((ConstraintLayout) rootView, bagsInputLayout,
          cardDetailsHeaderText, cardHeaderText, detailsCard, detailsEntryCard, binding_errorLayout,
          binding_loadingLayout, loadmanCode, loadmanMobileNo, loadmanName, mainLayout, submitButton,
          totalBags, typeInputLayout, wages);
    }
    // The id reached when the block broke is resolved to its resource name for the exception
    // message, which names only the first missing required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
