/*
 * Binds the header_back layout, whose root is a material AppBarLayout holding one ImageView under
 * imgBack. inflate builds the layout and passes the root to bind, which returns a binding only if
 * imgBack is found.
 */
package com.fintech.peday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fintech.peday.R;
import com.google.android.material.appbar.AppBarLayout;

public final class HeaderBackBinding implements ViewBinding {
    @NonNull
    private final AppBarLayout rootView;

    @NonNull
    public final ImageView imgBack;

    private HeaderBackBinding(@NonNull AppBarLayout rootView, @NonNull ImageView imgBack) {
        this.rootView = rootView;
        this.imgBack = imgBack;
    }

    @Override
    @NonNull
    public AppBarLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderBackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeaderBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Parent only provides layout params here. The root is added below only when
        // attachToParent is true, and that step needs a non-null parent.
        View root = inflater.inflate(R.layout.header_back, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderBackBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With a single lookup, any failure names imgBack, and the message ends with
            // "<package>:id/imgBack".
            id = R.id.imgBack;
            ImageView imgBack = rootView.findViewById(id);
            if (imgBack == null) {
                break missingId;
            }

            // The cast expects an AppBarLayout root; any other root type throws
            // ClassCastException.
            return new HeaderBackBinding((AppBarLayout) rootView, imgBack);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
