/*
 * Binds the dialog_choose_from layout, a LinearLayout root with two required LinearLayout
 * children, camera and gallery. bind looks them up in that order and either builds the binding or
 * reports the first id it could not find.
 */
package com.fintech.peday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fintech.peday.R;

public final class DialogChooseFromBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout camera;

    @NonNull
    public final LinearLayout gallery;

    private DialogChooseFromBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout camera, @NonNull LinearLayout gallery) {
        this.rootView = rootView;
        this.camera = camera;
        this.gallery = gallery;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogChooseFromBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChooseFromBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_choose_from, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static DialogChooseFromBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a failed check it still names the missing
        // view when control falls through to the throw.
        int id = R.id.camera;
        LinearLayout camera = rootView.findViewById(id);
        if (camera != null) {
            id = R.id.gallery;
            LinearLayout gallery = rootView.findViewById(id);
            if (gallery != null) {
                return new DialogChooseFromBinding((LinearLayout)rootView, camera, gallery);
            }
        }

        // Example: if camera is found but gallery is not, id equals R.id.gallery here and the
        // message names gallery.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
