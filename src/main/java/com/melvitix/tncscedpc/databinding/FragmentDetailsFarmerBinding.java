/*
 * Holds typed references to the views of the fragment_details_farmer layout: fifteen child views,
 * the root ConstraintLayout and a nested binding built from the loading_layout view. Views come
 * either from inflate or from a root the caller passes to bind. bind resolves the ids one after
 * another and wraps the loading_layout view with CustomLoaderLayoutBinding.bind. On success, bind
 * hands everything to the private constructor in field order. The first absent id ends the process
 * with a NullPointerException, so no partially filled instance is ever returned.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvitix.tncscedpc.R;

public final class FragmentDetailsFarmerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton confirmationButton;

  /**
   * Typed as LinearLayout: if a view with this id has another type, the generic lookup's result
   * fails the implicit cast at its assignment in bind with ClassCastException.
   */
  @NonNull
  public final LinearLayout landViewGroup;

  @NonNull
  public final CustomLoaderLayoutBinding loadingLayout;

  /**
   * Only the reference is bound; bind sets no adapter or layout manager, so code using this
   * binding must supply them before any items show.
   */
  @NonNull
  public final RecyclerView recyclerviewLandCard;

  /**
   * The only field typed EditText; the other eleven text fields are plain TextView.
   */
  @NonNull
  public final EditText textOfAlternativeMobileNo;

  @NonNull
  public final TextView textOfDateOfBirth;

  @NonNull
  public final TextView textOfDistrict;

  @NonNull
  public final TextView textOfFirstName;

  @NonNull
  public final TextView textOfGender;

  @NonNull
  public final TextView textOfGrainId;

  @NonNull
  public final TextView textOfMake;

  @NonNull
  public final TextView textOfMobileNo;

  @NonNull
  public final TextView textOfTaluk;

  @NonNull
  public final TextView textOfVillageName;

  @NonNull
  public final TextView titleOfFragment;

  @NonNull
  public final TextView titleOfLand;

  /**
   * The parameter order mirrors the field order. Many neighbouring parameters share the TextView
   * type, so a swapped argument in the call at the end of bind would still compile and silently
   * cross the fields.
   */
  private FragmentDetailsFarmerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton confirmationButton, @NonNull LinearLayout landViewGroup,
      @NonNull CustomLoaderLayoutBinding loadingLayout, @NonNull RecyclerView recyclerviewLandCard,
      @NonNull EditText textOfAlternativeMobileNo, @NonNull TextView textOfDateOfBirth,
      @NonNull TextView textOfDistrict, @NonNull TextView textOfFirstName,
      @NonNull TextView textOfGender, @NonNull TextView textOfGrainId, @NonNull TextView textOfMake,
      @NonNull TextView textOfMobileNo, @NonNull TextView textOfTaluk,
      @NonNull TextView textOfVillageName, @NonNull TextView titleOfFragment,
      @NonNull TextView titleOfLand) {
    this.rootView = rootView;
    this.confirmationButton = confirmationButton;
    this.landViewGroup = landViewGroup;
    this.loadingLayout = loadingLayout;
    this.recyclerviewLandCard = recyclerviewLandCard;
    this.textOfAlternativeMobileNo = textOfAlternativeMobileNo;
    this.textOfDateOfBirth = textOfDateOfBirth;
    this.textOfDistrict = textOfDistrict;
    this.textOfFirstName = textOfFirstName;
    this.textOfGender = textOfGender;
    this.textOfGrainId = textOfGrainId;
    this.textOfMake = textOfMake;
    this.textOfMobileNo = textOfMobileNo;
    this.textOfTaluk = textOfTaluk;
    this.textOfVillageName = textOfVillageName;
    this.titleOfFragment = titleOfFragment;
    this.titleOfLand = titleOfLand;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailsFarmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailsFarmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the parent only shapes layout params; the addView below does the
    // attaching and throws NullPointerException when attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.fragment_details_farmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailsFarmerBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Sixteen lookups run in field order. A break leaves this block with id set to the first one
    // that failed, which the throw after the block then reports.
    missingId: {
      id = R.id.confirmation_button;
      AppCompatButton confirmationButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmationButton == null) {
        break missingId;
      }

      id = R.id.landViewGroup;
      LinearLayout landViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (landViewGroup == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      // Fetched as a plain View because only its wrapper is stored; the loader's own type is not
      // checked here.
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // Runs before the remaining twelve lookups, so anything this call throws surfaces ahead of
      // any later missing id.
      CustomLoaderLayoutBinding binding_loadingLayout = CustomLoaderLayoutBinding.bind(loadingLayout);

      id = R.id.recyclerview_land_card;
      RecyclerView recyclerviewLandCard = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewLandCard == null) {
        break missingId;
      }

      id = R.id.text_of_alternative_mobile_no;
      EditText textOfAlternativeMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (textOfAlternativeMobileNo == null) {
        break missingId;
      }

      id = R.id.text_of_date_of_birth;
      TextView textOfDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (textOfDateOfBirth == null) {
        break missingId;
      }

      id = R.id.text_of_district;
      TextView textOfDistrict = ViewBindings.findChildViewById(rootView, id);
      if (textOfDistrict == null) {
        break missingId;
      }

      id = R.id.text_of_first_name;
      TextView textOfFirstName = ViewBindings.findChildViewById(rootView, id);
      if (textOfFirstName == null) {
        break missingId;
      }

      id = R.id.text_of_gender;
      TextView textOfGender = ViewBindings.findChildViewById(rootView, id);
      if (textOfGender == null) {
        break missingId;
      }

      id = R.id.text_of_grain_id;
      TextView textOfGrainId = ViewBindings.findChildViewById(rootView, id);
      if (textOfGrainId == null) {
        break missingId;
      }

      id = R.id.text_of_make;
      TextView textOfMake = ViewBindings.findChildViewById(rootView, id);
      if (textOfMake == null) {
        break missingId;
      }

      id = R.id.text_of_mobile_no;
      TextView textOfMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (textOfMobileNo == null) {
        break missingId;
      }

      id = R.id.text_of_taluk;
      TextView textOfTaluk = ViewBindings.findChildViewById(rootView, id);
      if (textOfTaluk == null) {
        break missingId;
      }

      id = R.id.text_of_village_name;
      TextView textOfVillageName = ViewBindings.findChildViewById(rootView, id);
      if (textOfVillageName == null) {
        break missingId;
      }

      id = R.id.title_of_fragment;
      TextView titleOfFragment = ViewBindings.findChildViewById(rootView, id);
      if (titleOfFragment == null) {
        break missingId;
      }

      id = R.id.title_of_land;
      TextView titleOfLand = ViewBindings.findChildViewById(rootView, id);
      if (titleOfLand == null) {
        break missingId;
      }

      // The root is cast here, after every lookup; a root that is not a ConstraintLayout passes
      // all sixteen checks and then throws ClassCastException.
      return new FragmentDetailsFarmerBinding((ConstraintLayout) rootView, confirmationButton,
          landViewGroup, binding_loadingLayout, recyclerviewLandCard, textOfAlternativeMobileNo,
          textOfDateOfBirth, textOfDistrict, textOfFirstName, textOfGender, textOfGrainId,
          textOfMake, textOfMobileNo, textOfTaluk, textOfVillageName, titleOfFragment, titleOfLand);
    }
    // Example: with text_of_gender and title_of_land both absent, the gender lookup is reached
    // first, so the message names text_of_gender and title_of_land is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
