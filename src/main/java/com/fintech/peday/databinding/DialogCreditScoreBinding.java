/*
 * Binds the dialog_credit_score layout, whose LinearLayout root holds one required EditText, also
 * with the id editMobile. inflate creates the tree and hands it to bind, which checks it before
 * the instance is built.
 */
package com.fintech.peday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fintech.peday.R;

public final class DialogCreditScoreBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText editMobile;

    private DialogCreditScoreBinding(@NonNull LinearLayout rootView, @NonNull EditText editMobile) {
        this.rootView = rootView;
        this.editMobile = editMobile;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogCreditScoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCreditScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater, so the parent only supplies layout
        // params. Attaching happens on the next lines and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_credit_score, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static DialogCreditScoreBinding bind(@NonNull View rootView) {
        int id = R.id.editMobile;
        EditText editMobile = rootView.findViewById(id);
        if (editMobile == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
            // The root cast throws ClassCastException if the layout's top view is not a
            // LinearLayout.
            return new DialogCreditScoreBinding((LinearLayout)rootView, editMobile);
        }
    }
}
