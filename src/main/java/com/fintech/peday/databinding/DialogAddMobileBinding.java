/*
 * Holds typed references for the dialog_add_mobile layout. inflate builds the view tree, then bind
 * checks for the single required EditText and casts the root to LinearLayout. Binding fails fast,
 * so callers get either a non-null field or an exception.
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

public final class DialogAddMobileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText editMobile;

    private DialogAddMobileBinding(@NonNull LinearLayout rootView, @NonNull EditText editMobile) {
        this.rootView = rootView;
        this.editMobile = editMobile;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogAddMobileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAddMobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached and attached afterwards. With attachToParent
        // true, a null parent makes parent.addView throw NullPointerException.
        View root = inflater.inflate(R.layout.dialog_add_mobile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static DialogAddMobileBinding bind(@NonNull View rootView) {
        int id = R.id.editMobile;
        EditText editMobile = rootView.findViewById(id);
        if (editMobile == null) {
            // getResourceName gives the full name, such as package:id/editMobile, so the message
            // points at the exact layout id.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
            return new DialogAddMobileBinding((LinearLayout)rootView, editMobile);
        }
    }
}
