/*
 * Wraps the chip_layout resource, whose root must itself be a Chip; with no child views to look
 * up, binding is only a null check and a cast.
 */
package com.fintech.peday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fintech.peday.R;
import com.google.android.material.chip.Chip;

public final class ChipLayoutBinding implements ViewBinding {
    @NonNull
    private final Chip rootView;

    private ChipLayoutBinding(@NonNull Chip rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public Chip getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ChipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChipLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params, and attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.chip_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ChipLayoutBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            // A root of any other view type fails here with ClassCastException.
            return new ChipLayoutBinding((Chip) rootView);
        }
    }
}
