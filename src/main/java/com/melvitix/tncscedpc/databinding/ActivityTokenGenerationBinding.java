/*
 * Gives the token generation screen's layout typed access to an included toolbar, the root layout
 * and a fragment container. inflate builds R.layout.activity_token_generation and passes its root
 * to bind. bind looks up the children in a fixed order, wraps the toolbar view in its own binding,
 * and throws naming the first ID it cannot find.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvitix.tncscedpc.R;

public final class ActivityTokenGenerationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ToolbarWithBackLayoutBinding includeToolbar;

    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final FragmentContainerView navTokenGenerationFragment;

    private ActivityTokenGenerationBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ToolbarWithBackLayoutBinding includeToolbar,
        @NonNull ConstraintLayout main,
        @NonNull FragmentContainerView navTokenGenerationFragment
    ) {
        this.rootView = rootView;
        this.includeToolbar = includeToolbar;
        this.main = main;
        this.navTokenGenerationFragment = navTokenGenerationFragment;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTokenGenerationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTokenGenerationBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToRoot is false, so the returned view is the layout root, not parent. Attaching,
        // when asked, happens on the next lines and needs parent to be non-null.
        View root = inflater.inflate(R.layout.activity_token_generation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTokenGenerationBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.include_toolbar;
            View includeToolbar = ViewBindings.findChildViewById(rootView, id);
            if (includeToolbar == null) {
                break missingId;
            }
            // The toolbar view is bound only after it has been found. A missing toolbar is
            // therefore reported under R.id.include_toolbar before the nested bind is ever called.
            ToolbarWithBackLayoutBinding binding_includeToolbar = ToolbarWithBackLayoutBinding.bind(includeToolbar);

            // main is taken from the root itself rather than looked up, because findChildViewById
            // searches only beneath the root. main and rootView are the same object, and the cast
            // requires a ConstraintLayout root.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.nav_token_generation_fragment;
            FragmentContainerView navTokenGenerationFragment = ViewBindings.findChildViewById(rootView, id);
            if (navTokenGenerationFragment == null) {
                break missingId;
            }

            return new ActivityTokenGenerationBinding((ConstraintLayout) rootView,
                binding_includeToolbar, main, navTokenGenerationFragment);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
