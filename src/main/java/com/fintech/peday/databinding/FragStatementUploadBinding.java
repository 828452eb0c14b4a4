/*
 * Binds the frag_statement_upload layout: a LinearLayout root with a capture Button and a TextView
 * for the statement path. inflate builds the view tree and passes its root to bind. bind looks up
 * both children and throws if either is absent, so any returned binding has both fields set.
 */
package com.fintech.peday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fintech.peday.R;

public final class FragStatementUploadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCaptureStatement;

    @NonNull
    public final TextView txtStatementPath;

    private FragStatementUploadBinding(@NonNull LinearLayout rootView,
                                       @NonNull Button btnCaptureStatement,
                                       @NonNull TextView txtStatementPath) {
        this.rootView = rootView;
        this.btnCaptureStatement = btnCaptureStatement;
        this.txtStatementPath = txtStatementPath;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragStatementUploadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragStatementUploadBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout root for bind. parent, if
        // given, only supplies layout params, and attaching needs a non-null parent.
        View root = inflater.inflate(R.layout.frag_statement_upload, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragStatementUploadBinding bind(@NonNull View rootView) {
        int id;
        // If btnCaptureStatement is missing, the break leaves id at R.id.btnCaptureStatement and
        // txtStatementPath is never looked up. The message then ends with
        // "<package>:id/btnCaptureStatement".
        missingId: {
            id = R.id.btnCaptureStatement;
            Button btnCaptureStatement = rootView.findViewById(id);
            if (btnCaptureStatement == null) {
                break missingId;
            }

            id = R.id.txtStatementPath;
            TextView txtStatementPath = rootView.findViewById(id);
            if (txtStatementPath == null) {
                break missingId;
            }

            // Reached only when both lookups succeeded; the cast requires the root to be a
            // LinearLayout.
            return new FragStatementUploadBinding((LinearLayout) rootView, btnCaptureStatement,
                    txtStatementPath);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
