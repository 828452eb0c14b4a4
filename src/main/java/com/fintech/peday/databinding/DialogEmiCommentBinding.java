/*
 * Gives typed access to the dialog_emi_comment layout: a LinearLayout root and one required
 * EditText, editComment. Callers either inflate a new tree or bind an existing view, and either
 * way a binding exists only when that EditText was found.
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

public final class DialogEmiCommentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText editComment;

    private DialogEmiCommentBinding(@NonNull LinearLayout rootView, @NonNull EditText editComment) {
        this.rootView = rootView;
        this.editComment = editComment;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogEmiCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached view with no parent to generate layout params from; the caller adds
        // it to a dialog or container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEmiCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_emi_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static DialogEmiCommentBinding bind(@NonNull View rootView) {
        int id = R.id.editComment;
        EditText editComment = rootView.findViewById(id);
        if (editComment == null) {
            // Reached only when editComment is absent, and the NullPointerException carries its
            // full resource name.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
            return new DialogEmiCommentBinding((LinearLayout)rootView, editComment);
        }
    }
}
