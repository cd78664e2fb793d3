/*
 * Gives the user profile screen's layout typed access to 28 of its views. These are five label and
 * value text pairs, each with a matching LinearLayout, for DPC code, DPC name, region, taluk and
 * village. The rest are four dividers, a card, a user image, an app version text, three buttons, a
 * button container and an included toolbar. inflate builds R.layout.activity_user_profile and
 * hands its root to bind. bind looks up every view in a fixed order, wraps the toolbar in its own
 * binding, and either returns an instance with every field set or throws naming the first ID not
 * found.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.melvitix.tncscedpc.R;

public final class ActivityUserProfileBinding implements ViewBinding {
    /**
     * The inflated root; getRoot returns it, and main refers to the same object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout buttonContainer;

    @NonNull
    public final MaterialCardView cardUserInfo;

    @NonNull
    public final MaterialButton dayClosure;

    /**
     * divider1 to divider4 are typed as plain View, so whatever widget carries these IDs in the
     * layout binds without a narrower cast.
     */
    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final View divider3;

    @NonNull
    public final View divider4;

    @NonNull
    public final ShapeableImageView imgUser;

    @NonNull
    public final MaterialTextView labelDpcCode;

    @NonNull
    public final MaterialTextView labelDpcName;

    @NonNull
    public final MaterialTextView labelRegion;

    @NonNull
    public final MaterialTextView labelTaluk;

    @NonNull
    public final MaterialTextView labelVillage;

    @NonNull
    public final LinearLayout layoutDpcCode;

    @NonNull
    public final LinearLayout layoutDpcName;

    @NonNull
    public final LinearLayout layoutRegion;

    @NonNull
    public final LinearLayout layoutTaluk;

    @NonNull
    public final LinearLayout layoutVillage;

    @NonNull
    public final MaterialButton logout;

    /**
     * Same object as rootView: bind assigns it from the root by cast rather than by a child
     * lookup.
     */
    @NonNull
    public final ConstraintLayout main;

    /**
     * A nested binding built from the included toolbar view, not the view itself.
     */
    @NonNull
    public final ToolbarWithBackLayoutBinding toolbar;

    @NonNull
    public final MaterialTextView tvAppVersion;

    @NonNull
    public final MaterialButton updateLoc;

    @NonNull
    public final MaterialTextView valueDpcCode;

    @NonNull
    public final MaterialTextView valueDpcName;

    @NonNull
    public final MaterialTextView valueRegion;

    @NonNull
    public final MaterialTextView valueTaluk;

    @NonNull
    public final MaterialTextView valueVillage;

    /**
     * Stores all 29 references without checks; bind is the only caller and has already confirmed
     * each one is non-null.
     */
    private ActivityUserProfileBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull LinearLayout buttonContainer,
        @NonNull MaterialCardView cardUserInfo,
        @NonNull MaterialButton dayClosure,
        @NonNull View divider1,
        @NonNull View divider2,
        @NonNull View divider3,
        @NonNull View divider4,
        @NonNull ShapeableImageView imgUser,
        @NonNull MaterialTextView labelDpcCode,
        @NonNull MaterialTextView labelDpcName,
        @NonNull MaterialTextView labelRegion,
        @NonNull MaterialTextView labelTaluk,
        @NonNull MaterialTextView labelVillage,
        @NonNull LinearLayout layoutDpcCode,
        @NonNull LinearLayout layoutDpcName,
        @NonNull LinearLayout layoutRegion,
        @NonNull LinearLayout layoutTaluk,
        @NonNull LinearLayout layoutVillage,
        @NonNull MaterialButton logout,
        @NonNull ConstraintLayout main,
        @NonNull ToolbarWithBackLayoutBinding toolbar,
        @NonNull MaterialTextView tvAppVersion,
        @NonNull MaterialButton updateLoc,
        @NonNull MaterialTextView valueDpcCode,
        @NonNull MaterialTextView valueDpcName,
        @NonNull MaterialTextView valueRegion,
        @NonNull MaterialTextView valueTaluk,
        @NonNull MaterialTextView valueVillage
    ) {
        this.rootView = rootView;
        this.buttonContainer = buttonContainer;
        this.cardUserInfo = cardUserInfo;
        this.dayClosure = dayClosure;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.imgUser = imgUser;
        this.labelDpcCode = labelDpcCode;
        this.labelDpcName = labelDpcName;
        this.labelRegion = labelRegion;
        this.labelTaluk = labelTaluk;
        this.labelVillage = labelVillage;
        this.layoutDpcCode = layoutDpcCode;
        this.layoutDpcName = layoutDpcName;
        this.layoutRegion = layoutRegion;
        this.layoutTaluk = layoutTaluk;
        this.layoutVillage = layoutVillage;
        this.logout = logout;
        this.main = main;
        this.toolbar = toolbar;
        this.tvAppVersion = tvAppVersion;
        this.updateLoc = updateLoc;
        this.valueDpcCode = valueDpcCode;
        this.valueDpcName = valueDpcName;
        this.valueRegion = valueRegion;
        this.valueTaluk = valueTaluk;
        this.valueVillage = valueVillage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root that bind received, narrowed to ConstraintLayout.
        return rootView;
    }

    @NonNull
    public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout parameters generated from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserProfileBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToRoot stays false so inflate returns the layout root itself. Passing parent still
        // lets layout parameters be generated for that root.
        View root = inflater.inflate(R.layout.activity_user_profile, parent, false);
        // Attaching is done by hand here, which requires a non-null parent whenever attachToParent
        // is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserProfileBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in a fixed order, and each one writes its ID to id first. The first null
            // result breaks out of the labeled block with id still naming that view. So only the
            // first missing view is reported, even if several are absent.
            id = R.id.buttonContainer;
            LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
            if (buttonContainer == null) {
                break missingId;
            }

            // The card is matched by R.id.card_user_info. The field name differs from the resource
            // name, so search the layout by the snake_case ID.
            id = R.id.card_user_info;
            MaterialCardView cardUserInfo = ViewBindings.findChildViewById(rootView, id);
            if (cardUserInfo == null) {
                break missingId;
            }

            id = R.id.dayClosure;
            MaterialButton dayClosure = ViewBindings.findChildViewById(rootView, id);
            if (dayClosure == null) {
                break missingId;
            }

            // The four dividers are required like every other view; removing any one from the
            // layout makes bind throw.
            id = R.id.divider1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.divider2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.divider3;
            View divider3 = ViewBindings.findChildViewById(rootView, id);
            if (divider3 == null) {
                break missingId;
            }

            id = R.id.divider4;
            View divider4 = ViewBindings.findChildViewById(rootView, id);
            if (divider4 == null) {
                break missingId;
            }

            id = R.id.img_user;
            ShapeableImageView imgUser = ViewBindings.findChildViewById(rootView, id);
            if (imgUser == null) {
                break missingId;
            }

            // The five label texts follow in order: DPC code, DPC name, region, taluk, village.
            id = R.id.label_dpc_code;
            MaterialTextView labelDpcCode = ViewBindings.findChildViewById(rootView, id);
            if (labelDpcCode == null) {
                break missingId;
            }

            id = R.id.label_dpc_name;
            MaterialTextView labelDpcName = ViewBindings.findChildViewById(rootView, id);
            if (labelDpcName == null) {
                break missingId;
            }

            id = R.id.label_region;
            MaterialTextView labelRegion = ViewBindings.findChildViewById(rootView, id);
            if (labelRegion == null) {
                break missingId;
            }

            id = R.id.label_taluk;
            MaterialTextView labelTaluk = ViewBindings.findChildViewById(rootView, id);
            if (labelTaluk == null) {
                break missingId;
            }

            id = R.id.label_village;
            MaterialTextView labelVillage = ViewBindings.findChildViewById(rootView, id);
            if (labelVillage == null) {
                break missingId;
            }

            // Next come the five LinearLayouts for the same fields, in the same order as the
            // labels.
            id = R.id.layout_dpc_code;
            LinearLayout layoutDpcCode = ViewBindings.findChildViewById(rootView, id);
            if (layoutDpcCode == null) {
                break missingId;
            }

            id = R.id.layout_dpc_name;
            LinearLayout layoutDpcName = ViewBindings.findChildViewById(rootView, id);
            if (layoutDpcName == null) {
                break missingId;
            }

            id = R.id.layout_region;
            LinearLayout layoutRegion = ViewBindings.findChildViewById(rootView, id);
            if (layoutRegion == null) {
                break missingId;
            }

            id = R.id.layout_taluk;
            LinearLayout layoutTaluk = ViewBindings.findChildViewById(rootView, id);
            if (layoutTaluk == null) {
                break missingId;
            }

            id = R.id.layout_village;
            LinearLayout layoutVillage = ViewBindings.findChildViewById(rootView, id);
            if (layoutVillage == null) {
                break missingId;
            }

            // logout is checked before toolbar, so a layout missing both reports R.id.logout.
            id = R.id.logout;
            MaterialButton logout = ViewBindings.findChildViewById(rootView, id);
            if (logout == null) {
                break missingId;
            }

            // main is the root itself, taken by cast because findChildViewById searches only
            // beneath the root. A root that is not a ConstraintLayout throws ClassCastException
            // here.
            ConstraintLayout main = (ConstraintLayout) rootView;

            // The toolbar is located as a plain View first, so its absence is reported under
            // R.id.toolbar before the nested bind runs.
            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The nested binding is built from the found view. Any failure inside it comes from
            // ToolbarWithBackLayoutBinding.bind, not from this method's missing-ID path.
            ToolbarWithBackLayoutBinding binding_toolbar = ToolbarWithBackLayoutBinding.bind(toolbar);

            // The app version text and the update button are checked after the toolbar, keeping
            // the same fixed order.
            id = R.id.tv_app_version;
            MaterialTextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvAppVersion == null) {
                break missingId;
            }

            id = R.id.update_loc;
            MaterialButton updateLoc = ViewBindings.findChildViewById(rootView, id);
            if (updateLoc == null) {
                break missingId;
            }

            // The five value texts, in the same field order as the labels and layouts.
            id = R.id.value_dpc_code;
            MaterialTextView valueDpcCode = ViewBindings.findChildViewById(rootView, id);
            if (valueDpcCode == null) {
                break missingId;
            }

            id = R.id.value_dpc_name;
            MaterialTextView valueDpcName = ViewBindings.findChildViewById(rootView, id);
            if (valueDpcName == null) {
                break missingId;
            }

            id = R.id.value_region;
            MaterialTextView valueRegion = ViewBindings.findChildViewById(rootView, id);
            if (valueRegion == null) {
                break missingId;
            }

            id = R.id.value_taluk;
            MaterialTextView valueTaluk = ViewBindings.findChildViewById(rootView, id);
            if (valueTaluk == null) {
                break missingId;
            }

            id = R.id.value_village;
            MaterialTextView valueVillage = ViewBindings.findChildViewById(rootView, id);
            if (valueVillage == null) {
                break missingId;
            }

            // Reached only when every lookup succeeds. The root is cast again for the rootView
            // parameter, so main and rootView end up as the same object.
            return new ActivityUserProfileBinding((ConstraintLayout) rootView, buttonContainer,
                cardUserInfo, dayClosure, divider1, divider2, divider3, divider4, imgUser,
                labelDpcCode, labelDpcName, labelRegion, labelTaluk, labelVillage, layoutDpcCode,
                layoutDpcName, layoutRegion, layoutTaluk, layoutVillage, logout, main,
                binding_toolbar, tvAppVersion, updateLoc, valueDpcCode, valueDpcName, valueRegion,
                valueTaluk, valueVillage);
        }
        // Converts the numeric ID in id into its resource name so the message identifies the view
        // rather than a bare integer. For example, a missing logout button yields a name ending in
        // id/logout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
