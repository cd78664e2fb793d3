/*
 * Gives a card layout typed access to a check box and six text views for land details. inflate
 * builds R.layout.adapter_card_land_token_generate and passes its root to bind. bind resolves each
 * child by ID in a fixed order. It returns an immutable instance, or throws with the resource name
 * of the first ID it could not find.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.melvitix.tncscedpc.R;

public final class AdapterCardLandTokenGenerateBinding implements ViewBinding {
    /**
     * The card root; getRoot returns it narrowed to CardView.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final MaterialCheckBox checkBox;

    @NonNull
    public final TextView textOfLandArea;

    @NonNull
    public final TextView textOfLandOwnerName;

    @NonNull
    public final TextView textOfLandOwnershipType;

    @NonNull
    public final TextView textOfLandSubdivisionNo;

    @NonNull
    public final TextView textOfLandSurvayNo;

    @NonNull
    public final TextView textOfVaoApproval;

    /**
     * Receives only views that bind has already found, so no field is ever null.
     */
    private AdapterCardLandTokenGenerateBinding(
        @NonNull CardView rootView,
        @NonNull MaterialCheckBox checkBox,
        @NonNull TextView textOfLandArea,
        @NonNull TextView textOfLandOwnerName,
        @NonNull TextView textOfLandOwnershipType,
        @NonNull TextView textOfLandSubdivisionNo,
        @NonNull TextView textOfLandSurvayNo,
        @NonNull TextView textOfVaoApproval
    ) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.textOfLandArea = textOfLandArea;
        this.textOfLandOwnerName = textOfLandOwnerName;
        this.textOfLandOwnershipType = textOfLandOwnershipType;
        this.textOfLandSubdivisionNo = textOfLandSubdivisionNo;
        this.textOfLandSurvayNo = textOfLandSurvayNo;
        this.textOfVaoApproval = textOfVaoApproval;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterCardLandTokenGenerateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterCardLandTokenGenerateBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // With attachToRoot false, a non-null parent only supplies layout parameters. The returned
        // view is the card root, which bind expects.
        View root = inflater.inflate(R.layout.adapter_card_land_token_generate, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * bind works on any already inflated root with these IDs, not only one produced by inflate.
     */
    @NonNull
    public static AdapterCardLandTokenGenerateBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The check box is looked up first, so when several children are missing, the error
            // names R.id.check_box before any text view.
            id = R.id.check_box;
            MaterialCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.text_of_land_area;
            TextView textOfLandArea = ViewBindings.findChildViewById(rootView, id);
            if (textOfLandArea == null) {
                break missingId;
            }

            id = R.id.text_of_land_owner_name;
            TextView textOfLandOwnerName = ViewBindings.findChildViewById(rootView, id);
            if (textOfLandOwnerName == null) {
                break missingId;
            }

            id = R.id.text_of_land_ownership_type;
            TextView textOfLandOwnershipType = ViewBindings.findChildViewById(rootView, id);
            if (textOfLandOwnershipType == null) {
                break missingId;
            }

            id = R.id.text_of_land_subdivision_no;
            TextView textOfLandSubdivisionNo = ViewBindings.findChildViewById(rootView, id);
            if (textOfLandSubdivisionNo == null) {
                break missingId;
            }

            id = R.id.text_of_land_survay_no;
            TextView textOfLandSurvayNo = ViewBindings.findChildViewById(rootView, id);
            if (textOfLandSurvayNo == null) {
                break missingId;
            }

            id = R.id.text_of_vao_approval;
            TextView textOfVaoApproval = ViewBindings.findChildViewById(rootView, id);
            if (textOfVaoApproval == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed. The root cast requires a CardView root
            // and otherwise throws ClassCastException.
            return new AdapterCardLandTokenGenerateBinding((CardView) rootView, checkBox,
                textOfLandArea, textOfLandOwnerName, textOfLandOwnershipType,
                textOfLandSubdivisionNo, textOfLandSurvayNo, textOfVaoApproval);
        }
        // id still holds the ID of the lookup that broke out. For example, if only
        // text_of_vao_approval is absent, every earlier check passes and the message names that
        // ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
