/*
 * Gives a token card layout typed access to its root card and nine children. These are three label
 * texts, a linear layout, and five value texts for token ID, farmer name, commodity type, bag
 * count and procurement status. inflate builds R.layout.adapter_card_token_fetching_list and hands
 * the root to bind. bind takes the card from the root itself, then looks up the children in a
 * fixed order and throws with the first missing ID's resource name.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvitix.tncscedpc.R;

public final class AdapterCardTokenFetchingListBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Same object as rootView; exposed publicly while rootView stays private behind getRoot.
     */
    @NonNull
    public final CardView cardOfToken;

    @NonNull
    public final TextView labelCommodityType;

    @NonNull
    public final TextView labelOfNoOfBags;

    @NonNull
    public final TextView labelTokenId;

    @NonNull
    public final LinearLayout nameStatusLayout;

    @NonNull
    public final TextView textOfCommodityType;

    @NonNull
    public final TextView textOfFarmerName;

    @NonNull
    public final TextView textOfNoOfBags;

    @NonNull
    public final TextView textOfProcurementStatus;

    @NonNull
    public final TextView textOfTokenId;

    /**
     * Takes eleven references, with the root passed twice, as rootView and as cardOfToken; bind is
     * the only caller.
     */
    private AdapterCardTokenFetchingListBinding(
        @NonNull CardView rootView,
        @NonNull CardView cardOfToken,
        @NonNull TextView labelCommodityType,
        @NonNull TextView labelOfNoOfBags,
        @NonNull TextView labelTokenId,
        @NonNull LinearLayout nameStatusLayout,
        @NonNull TextView textOfCommodityType,
        @NonNull TextView textOfFarmerName,
        @NonNull TextView textOfNoOfBags,
        @NonNull TextView textOfProcurementStatus,
        @NonNull TextView textOfTokenId
    ) {
        this.rootView = rootView;
        this.cardOfToken = cardOfToken;
        this.labelCommodityType = labelCommodityType;
        this.labelOfNoOfBags = labelOfNoOfBags;
        this.labelTokenId = labelTokenId;
        this.nameStatusLayout = nameStatusLayout;
        this.textOfCommodityType = textOfCommodityType;
        this.textOfFarmerName = textOfFarmerName;
        this.textOfNoOfBags = textOfNoOfBags;
        this.textOfProcurementStatus = textOfProcurementStatus;
        this.textOfTokenId = textOfTokenId;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterCardTokenFetchingListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterCardTokenFetchingListBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToRoot is false, so inflate returns the card root rather than parent. parent, if
        // given, only supplies layout parameters.
        View root = inflater.inflate(R.layout.adapter_card_token_fetching_list, parent, false);
        // When true, parent must be non-null because addView is called on it here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterCardTokenFetchingListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The card is the root itself, taken by cast because findChildViewById searches only
            // beneath the root. This runs before id is ever set, so a non-CardView root fails with
            // ClassCastException rather than the missing-ID message. Every break below follows an
            // assignment to id, which is what lets the throw read it.
            CardView cardOfToken = (CardView) rootView;

            // The three labels are checked first, then nameStatusLayout, then the five value
            // texts, each in the order written.
            id = R.id.label_commodity_type;
            TextView labelCommodityType = ViewBindings.findChildViewById(rootView, id);
            if (labelCommodityType == null) {
                break missingId;
            }

            id = R.id.label_of_no_of_bags;
            TextView labelOfNoOfBags = ViewBindings.findChildViewById(rootView, id);
            if (labelOfNoOfBags == null) {
                break missingId;
            }

            id = R.id.label_tokenId;
            TextView labelTokenId = ViewBindings.findChildViewById(rootView, id);
            if (labelTokenId == null) {
                break missingId;
            }

            id = R.id.name_status_layout;
            LinearLayout nameStatusLayout = ViewBindings.findChildViewById(rootView, id);
            if (nameStatusLayout == null) {
                break missingId;
            }

            id = R.id.text_of_commodity_type;
            TextView textOfCommodityType = ViewBindings.findChildViewById(rootView, id);
            if (textOfCommodityType == null) {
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

            // If both the procurement status and token ID texts are missing, this lookup breaks
            // first. The message then names R.id.text_of_procurement_status only.
            id = R.id.text_of_procurement_status;
            TextView textOfProcurementStatus = ViewBindings.findChildViewById(rootView, id);
            if (textOfProcurementStatus == null) {
                break missingId;
            }

            id = R.id.text_of_token_id;
            TextView textOfTokenId = ViewBindings.findChildViewById(rootView, id);
            if (textOfTokenId == null) {
                break missingId;
            }

            // The root is cast a second time for rootView, so rootView and cardOfToken are the
            // same CardView.
            return new AdapterCardTokenFetchingListBinding((CardView) rootView, cardOfToken,
                labelCommodityType, labelOfNoOfBags, labelTokenId, nameStatusLayout,
                textOfCommodityType, textOfFarmerName, textOfNoOfBags, textOfProcurementStatus,
                textOfTokenId);
        }
        // getResourceName turns the integer in id into a readable name of the form
        // package:id/entry for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
