/*
 * Binds the views of the fragment_token_generation layout: a calendar with month navigation, crop
 * and variety spinners, farmer detail cards, a land list, quantity fields and search controls, all
 * inside a scroll view. Either inflate overload inflates the layout and calls bind, which fetches
 * each child by id, wraps the included error and loader subtrees in their own bindings, and passes
 * the results to the private constructor. Missing required views make bind throw, naming the first
 * missing one, and three optional views become null. The object keeps no state beyond these final
 * references, each set once.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kizitonwose.calendar.view.CalendarView;
import com.melvitix.searchspinner.CustomSpinner;
import com.melvitix.tncscedpc.R;

public final class FragmentTokenGenerationBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView availableQuantity;

  @NonNull
  public final AppCompatButton btnForProceed;

  @NonNull
  public final AppCompatButton btnForSubmit;

  @NonNull
  public final LinearLayout calendarNavLayout;

  /**
   * A library CalendarView; bind checks only that it exists and has this type, and sets it up in
   * no other way.
   */
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final CardView cardViewOfDate;

  @NonNull
  public final CardView cardViewOfFarmerDetail;

  /**
   * Holds the included error subtree as its own binding, so its inner views are reached through
   * this field.
   */
  @NonNull
  public final ErrorViewLayoutBinding errorLayout;

  /**
   * Nullable: bind fetches farmer_header_text without requiring it, so callers must check it
   * before use.
   */
  @Nullable
  public final TextView farmerHeaderText;

  @NonNull
  public final EditText inputOfSearch;

  @NonNull
  public final TextView labelOfSearch;

  /**
   * Optional in the same way as farmerHeaderText.
   */
  @Nullable
  public final LinearLayout linearLayoutOfSearch;

  /**
   * Binding of the included loader subtree, required like errorLayout.
   */
  @NonNull
  public final CustomLoaderLayoutBinding loadingLayout;

  @NonNull
  public final TextView monthHeaderTitle;

  @NonNull
  public final ImageButton nextMonthBtn;

  @NonNull
  public final ImageButton prevMonthBtn;

  /**
   * Looked up by R.id.quatity_contianer, so the id in the layout must keep exactly that spelling
   * for bind to find it.
   */
  @NonNull
  public final CardView quatityContianer;

  @NonNull
  public final RecyclerView recyclerviewLandCard;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatButton searchBtn;

  /**
   * The third optional view; bind stores null here when search_card is absent.
   */
  @Nullable
  public final CardView searchCard;

  /**
   * A CustomSpinner from the searchspinner package, fetched like any other view; the same holds
   * for selectVariety.
   */
  @NonNull
  public final CustomSpinner selectCrop;

  @NonNull
  public final CustomSpinner selectVariety;

  @NonNull
  public final TextView selectedQuantity;

  @NonNull
  public final TextView textOfFarmerCode;

  @NonNull
  public final TextView textOfFarmerName;

  @NonNull
  public final TextView textOfMobileNo;

  @NonNull
  public final TextView textSelectedDate;

  @NonNull
  public final TextView textTotalLand;

  @NonNull
  public final TextView titleOfLand;

  @NonNull
  public final TextView totalQuantity;

  private FragmentTokenGenerationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView availableQuantity, @NonNull AppCompatButton btnForProceed,
      @NonNull AppCompatButton btnForSubmit, @NonNull LinearLayout calendarNavLayout,
      @NonNull CalendarView calendarView, @NonNull CardView cardViewOfDate,
      @NonNull CardView cardViewOfFarmerDetail, @NonNull ErrorViewLayoutBinding errorLayout,
      @Nullable TextView farmerHeaderText, @NonNull EditText inputOfSearch,
      @NonNull TextView labelOfSearch, @Nullable LinearLayout linearLayoutOfSearch,
      @NonNull CustomLoaderLayoutBinding loadingLayout, @NonNull TextView monthHeaderTitle,
      @NonNull ImageButton nextMonthBtn, @NonNull ImageButton prevMonthBtn,
      @NonNull CardView quatityContianer, @NonNull RecyclerView recyclerviewLandCard,
      @NonNull NestedScrollView scrollView, @NonNull AppCompatButton searchBtn,
      @Nullable CardView searchCard, @NonNull CustomSpinner selectCrop,
      @NonNull CustomSpinner selectVariety, @NonNull TextView selectedQuantity,
      @NonNull TextView textOfFarmerCode, @NonNull TextView textOfFarmerName,
      @NonNull TextView textOfMobileNo, @NonNull TextView textSelectedDate,
      @NonNull TextView textTotalLand, @NonNull TextView titleOfLand,
      @NonNull TextView totalQuantity) {
    this.rootView = rootView;
    this.availableQuantity = availableQuantity;
    this.btnForProceed = btnForProceed;
    this.btnForSubmit = btnForSubmit;
    this.calendarNavLayout = calendarNavLayout;
    this.calendarView = calendarView;
    this.cardViewOfDate = cardViewOfDate;
    this.cardViewOfFarmerDetail = cardViewOfFarmerDetail;
    this.errorLayout = errorLayout;
    this.farmerHeaderText = farmerHeaderText;
    this.inputOfSearch = inputOfSearch;
    this.labelOfSearch = labelOfSearch;
    this.linearLayoutOfSearch = linearLayoutOfSearch;
    this.loadingLayout = loadingLayout;
    this.monthHeaderTitle = monthHeaderTitle;
    this.nextMonthBtn = nextMonthBtn;
    this.prevMonthBtn = prevMonthBtn;
    this.quatityContianer = quatityContianer;
    this.recyclerviewLandCard = recyclerviewLandCard;
    this.scrollView = scrollView;
    this.searchBtn = searchBtn;
    this.searchCard = searchCard;
    this.selectCrop = selectCrop;
    this.selectVariety = selectVariety;
    this.selectedQuantity = selectedQuantity;
    this.textOfFarmerCode = textOfFarmerCode;
    this.textOfFarmerName = textOfFarmerName;
    this.textOfMobileNo = textOfMobileNo;
    this.textSelectedDate = textSelectedDate;
    this.textTotalLand = textTotalLand;
    this.titleOfLand = titleOfLand;
    this.totalQuantity = totalQuantity;
  }

  /**
   * Returns the ConstraintLayout root instead of a plain View, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no container to resolve against, and
   * nothing is attached.
   */
  @NonNull
  public static FragmentTokenGenerationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTokenGenerationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot is false so inflate returns the
    // layout root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.fragment_token_generation, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a ConstraintLayout root holding every required id. A view found under an id but with a
   * different class makes the assignment throw ClassCastException, not the missing-view error.
   */
  @NonNull
  public static FragmentTokenGenerationBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Required views set id before each lookup, so a break leaves id on the failing view. For
      // example, if only calendarView is missing, available_quantity, btn_for_proceed,
      // btn_for_submit and calendarNavLayout are found first, and the break happens with id equal
      // to R.id.calendarView.
      id = R.id.available_quantity;
      TextView availableQuantity = ViewBindings.findChildViewById(rootView, id);
      if (availableQuantity == null) {
        break missingId;
      }

      id = R.id.btn_for_proceed;
      AppCompatButton btnForProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnForProceed == null) {
        break missingId;
      }

      id = R.id.btn_for_submit;
      AppCompatButton btnForSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnForSubmit == null) {
        break missingId;
      }

      id = R.id.calendarNavLayout;
      LinearLayout calendarNavLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarNavLayout == null) {
        break missingId;
      }

      id = R.id.calendarView;
      // The generic lookup casts to CalendarView, so a view of another class under this id fails
      // the cast here instead of being reported as missing.
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.card_view_Of_date;
      CardView cardViewOfDate = ViewBindings.findChildViewById(rootView, id);
      if (cardViewOfDate == null) {
        break missingId;
      }

      id = R.id.card_view_Of_farmer_detail;
      CardView cardViewOfFarmerDetail = ViewBindings.findChildViewById(rootView, id);
      if (cardViewOfFarmerDetail == null) {
        break missingId;
      }

      id = R.id.error_layout;
      // Fetched as a plain View, because ErrorViewLayoutBinding.bind binds its children next.
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      ErrorViewLayoutBinding binding_errorLayout = ErrorViewLayoutBinding.bind(errorLayout);

      // Optional lookup: id is left untouched and there is no break, so a later failure still
      // reports the right id.
      TextView farmerHeaderText = ViewBindings.findChildViewById(rootView, R.id.farmer_header_text);

      id = R.id.input_of_search;
      EditText inputOfSearch = ViewBindings.findChildViewById(rootView, id);
      if (inputOfSearch == null) {
        break missingId;
      }

      id = R.id.label_of_search;
      TextView labelOfSearch = ViewBindings.findChildViewById(rootView, id);
      if (labelOfSearch == null) {
        break missingId;
      }

      // Optional, handled like farmer_header_text.
      LinearLayout linearLayoutOfSearch = ViewBindings.findChildViewById(rootView, R.id.linear_layout_of_search);

      id = R.id.loading_layout;
      // Required, then wrapped by CustomLoaderLayoutBinding.bind, the same way as the error
      // subtree.
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      CustomLoaderLayoutBinding binding_loadingLayout = CustomLoaderLayoutBinding.bind(loadingLayout);

      id = R.id.monthHeaderTitle;
      TextView monthHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (monthHeaderTitle == null) {
        break missingId;
      }

      id = R.id.nextMonthBtn;
      ImageButton nextMonthBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextMonthBtn == null) {
        break missingId;
      }

      id = R.id.prevMonthBtn;
      ImageButton prevMonthBtn = ViewBindings.findChildViewById(rootView, id);
      if (prevMonthBtn == null) {
        break missingId;
      }

      id = R.id.quatity_contianer;
      CardView quatityContianer = ViewBindings.findChildViewById(rootView, id);
      if (quatityContianer == null) {
        break missingId;
      }

      id = R.id.recyclerview_land_card;
      RecyclerView recyclerviewLandCard = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewLandCard == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.search_btn;
      AppCompatButton searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      // Optional: search_card may be missing and is then stored as null.
      CardView searchCard = ViewBindings.findChildViewById(rootView, R.id.search_card);

      id = R.id.select_crop;
      // Both spinners are required; a missing select_crop stops bind before select_variety is
      // looked up.
      CustomSpinner selectCrop = ViewBindings.findChildViewById(rootView, id);
      if (selectCrop == null) {
        break missingId;
      }

      id = R.id.select_variety;
      CustomSpinner selectVariety = ViewBindings.findChildViewById(rootView, id);
      if (selectVariety == null) {
        break missingId;
      }

      id = R.id.selected_quantity;
      TextView selectedQuantity = ViewBindings.findChildViewById(rootView, id);
      if (selectedQuantity == null) {
        break missingId;
      }

      id = R.id.text_of_farmer_code;
      TextView textOfFarmerCode = ViewBindings.findChildViewById(rootView, id);
      if (textOfFarmerCode == null) {
        break missingId;
      }

      id = R.id.text_of_farmer_name;
      TextView textOfFarmerName = ViewBindings.findChildViewById(rootView, id);
      if (textOfFarmerName == null) {
        break missingId;
      }

      id = R.id.text_of_mobile_no;
      TextView textOfMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (textOfMobileNo == null) {
        break missingId;
      }

      id = R.id.text_selected_date;
      TextView textSelectedDate = ViewBindings.findChildViewById(rootView, id);
      if (textSelectedDate == null) {
        break missingId;
      }

      id = R.id.text_total_land;
      TextView textTotalLand = ViewBindings.findChildViewById(rootView, id);
      if (textTotalLand == null) {
        break missingId;
      }

      id = R.id.title_of_land;
      TextView titleOfLand = ViewBindings.findChildViewById(rootView, id);
      if (titleOfLand == null) {
        break missingId;
      }

      id = R.id.total_quantity;
      TextView totalQuantity = ViewBindings.findChildViewById(rootView, id);
      if (totalQuantity == null) {
        break missingId;
      }

      // Reached only when every required view was found; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentTokenGenerationBinding((ConstraintLayout) rootView, availableQuantity,
          btnForProceed, btnForSubmit, calendarNavLayout, calendarView, cardViewOfDate,
          cardViewOfFarmerDetail, binding_errorLayout, farmerHeaderText, inputOfSearch,
          labelOfSearch, linearLayoutOfSearch, binding_loadingLayout, monthHeaderTitle,
          nextMonthBtn, prevMonthBtn, quatityContianer, recyclerviewLandCard, scrollView,
          searchBtn, searchCard, selectCrop, selectVariety, selectedQuantity, textOfFarmerCode,
          textOfFarmerName, textOfMobileNo, textSelectedDate, textTotalLand, titleOfLand,
          totalQuantity);
    }
    // The message carries the full resource name of that id, for example
    // com.melvitix.tncscedpc:id/available_quantity, instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown in place of a binding whose @NonNull fields would hold null, so any binding returned
    // has every required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
