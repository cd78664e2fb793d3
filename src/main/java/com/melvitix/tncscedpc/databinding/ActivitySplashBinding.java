/*
 * Gives the splash screen's layout typed access to its root and two children. Either inflate
 * overload builds R.layout.activity_splash and hands the root to bind. bind can also be called on
 * a root inflated elsewhere. bind resolves each child by ID and returns an immutable instance, or
 * throws naming the first child it could not find.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvitix.tncscedpc.R;

public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout bottomContainer;

    @NonNull
    public final ImageView logoImageView;

    private ActivitySplashBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull LinearLayout bottomContainer,
        @NonNull ImageView logoImageView
    ) {
        this.rootView = rootView;
        this.bottomContainer = bottomContainer;
        this.logoImageView = logoImageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Passing attachToRoot false means parent only supplies layout parameters. The call then
        // returns the layout's own root, which bind needs. The view is added to parent by hand
        // afterwards.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so breaking out leaves id on the
        // missing child. If logoImageView is absent, id is R.id.logoImageView when the throw runs.
        missingId: {
            id = R.id.bottomContainer;
            LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                break missingId;
            }

            id = R.id.logoImageView;
            ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
            if (logoImageView == null) {
                break missingId;
            }

            return new ActivitySplashBinding((ConstraintLayout) rootView, bottomContainer,
                logoImageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
