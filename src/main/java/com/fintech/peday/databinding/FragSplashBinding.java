/*
 * Wraps the frag_splash layout, whose root is a FrameLayout, and binds no child views: inflate
 * builds the layout and bind only checks and casts the root.
 */
package com.fintech.peday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fintech.peday.R;

public final class FragSplashBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private FragSplashBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragSplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Parent only supplies layout params here. Attaching happens in the next step when
        // requested, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.frag_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragSplashBinding bind(@NonNull View rootView) {
        // This null check is the only guard in bind. No child lookup is made, and a root of any
        // type other than FrameLayout fails the cast with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new FragSplashBinding((FrameLayout) rootView);
    }
}
