/*
 * Holds typed references to the views of the frag_signup layout: a ScrollView root, five EditText
 * fields, a logo ImageView and a sign-up button. Either inflate overload builds the layout and
 * hands its root to bind. bind looks up each required child by ID and stops at the first one it
 * cannot find. Callers then read the public fields instead of calling findViewById themselves.
 */
package com.fintech.peday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.fintech.peday.R;

public final class FragSignupBinding implements ViewBinding {
    /**
     * Root returned by getRoot. bind casts its argument to ScrollView, so a layout with any other
     * root type fails with ClassCastException.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Each child field is set once in the constructor and is non-null, because bind constructs the
     * binding only after every lookup has succeeded.
     */
    @NonNull
    public final EditText editAadhar;

    @NonNull
    public final EditText editEmail;

    @NonNull
    public final EditText editFullName;

    @NonNull
    public final EditText editMobile;

    @NonNull
    public final EditText editStaffReferral;

    @NonNull
    public final ImageView logoImg;

    @NonNull
    public final AppCompatButton signUpBtn;

    /**
     * Private, so instances come only from bind, which has already checked each view.
     */
    private FragSignupBinding(@NonNull ScrollView rootView, @NonNull EditText editAadhar,
                              @NonNull EditText editEmail, @NonNull EditText editFullName,
                              @NonNull EditText editMobile, @NonNull EditText editStaffReferral,
                              @NonNull ImageView logoImg, @NonNull AppCompatButton signUpBtn) {
        this.rootView = rootView;
        this.editAadhar = editAadhar;
        this.editEmail = editEmail;
        this.editFullName = editFullName;
        this.editMobile = editMobile;
        this.editStaffReferral = editStaffReferral;
        this.logoImg = logoImg;
        this.signUpBtn = signUpBtn;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragSignupBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragSignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout root itself for bind;
        // parent, if given, only supplies layout params. When attachToParent is true, parent must
        // be non-null or addView throws.
        View root = inflater.inflate(R.layout.frag_signup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragSignupBinding bind(@NonNull View rootView) {
        // Holds the ID most recently looked up, so after a break it names the first missing view.
        int id;
        // Each break leaves this labelled block, skips the constructor call and falls through to
        // the exception below.
        missingId: {
            id = R.id.editAadhar;
            EditText editAadhar = rootView.findViewById(id);
            if (editAadhar == null) {
                break missingId;
            }

            id = R.id.editEmail;
            EditText editEmail = rootView.findViewById(id);
            if (editEmail == null) {
                break missingId;
            }

            id = R.id.editFullName;
            EditText editFullName = rootView.findViewById(id);
            if (editFullName == null) {
                break missingId;
            }

            id = R.id.editMobile;
            EditText editMobile = rootView.findViewById(id);
            if (editMobile == null) {
                break missingId;
            }

            id = R.id.editStaffReferral;
            EditText editStaffReferral = rootView.findViewById(id);
            if (editStaffReferral == null) {
                break missingId;
            }

            id = R.id.logoImg;
            ImageView logoImg = rootView.findViewById(id);
            if (logoImg == null) {
                break missingId;
            }

            id = R.id.signUpBtn;
            AppCompatButton signUpBtn = rootView.findViewById(id);
            if (signUpBtn == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned views.
            return new FragSignupBinding((ScrollView) rootView, editAadhar, editEmail, editFullName,
                    editMobile, editStaffReferral, logoImg, signUpBtn);
        }
        // getResourceName gives the full resource name. For example, a missing email field yields
        // "<package>:id/editEmail", so the message reads "Missing required view with ID:
        // <package>:id/editEmail".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
