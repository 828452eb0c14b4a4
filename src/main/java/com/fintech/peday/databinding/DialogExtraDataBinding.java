/*
 * Holds the views of the dialog_extra_data layout, whose root is a RelativeLayout: five Spinners,
 * three EditTexts, a TextInputLayout, and the TextViews editLivingSince, txtYes and txtNo. inflate
 * produces the tree unattached, and bind resolves twelve ids in declaration order, building the
 * binding only when each is present. A missing view stops the chain and raises a
 * NullPointerException with that view's resource name.
 */
package com.fintech.peday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fintech.peday.R;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogExtraDataBinding implements ViewBinding {
    /**
     * Typed as RelativeLayout, so getRoot and the cast in bind both depend on the layout's top
     * element being a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText editCustomEducation;

    /**
     * Bound as a TextView, not an EditText, so only TextView methods are available through this
     * field.
     */
    @NonNull
    public final TextView editLivingSince;

    @NonNull
    public final EditText editTotalDependant;

    @NonNull
    public final EditText editTotalExperience;

    /**
     * educationOutBox is looked up on its own, and bind does not check which EditText it wraps.
     */
    @NonNull
    public final TextInputLayout educationOutBox;

    @NonNull
    public final Spinner spinAnyLiveLoan;

    @NonNull
    public final Spinner spinBusinessType;

    @NonNull
    public final Spinner spinEducation;

    @NonNull
    public final Spinner spinEmploymentType;

    @NonNull
    public final Spinner spinPurposeOfLoan;

    @NonNull
    public final TextView txtNo;

    @NonNull
    public final TextView txtYes;

    /**
     * bind is the only caller of this private constructor and passes the views in the same order
     * as the fields.
     */
    private DialogExtraDataBinding(@NonNull RelativeLayout rootView, @NonNull EditText editCustomEducation, @NonNull TextView editLivingSince, @NonNull EditText editTotalDependant, @NonNull EditText editTotalExperience, @NonNull TextInputLayout educationOutBox, @NonNull Spinner spinAnyLiveLoan, @NonNull Spinner spinBusinessType, @NonNull Spinner spinEducation, @NonNull Spinner spinEmploymentType, @NonNull Spinner spinPurposeOfLoan, @NonNull TextView txtNo, @NonNull TextView txtYes) {
        this.rootView = rootView;
        this.editCustomEducation = editCustomEducation;
        this.editLivingSince = editLivingSince;
        this.editTotalDependant = editTotalDependant;
        this.editTotalExperience = editTotalExperience;
        this.educationOutBox = educationOutBox;
        this.spinAnyLiveLoan = spinAnyLiveLoan;
        this.spinBusinessType = spinBusinessType;
        this.spinEducation = spinEducation;
        this.spinEmploymentType = spinEmploymentType;
        this.spinPurposeOfLoan = spinPurposeOfLoan;
        this.txtNo = txtNo;
        this.txtYes = txtYes;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogExtraDataBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into LayoutParams until the
        // view is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogExtraDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, the view is added after inflation, so the binding's root is
        // this layout's RelativeLayout, not the parent. A null parent in that case throws at
        // addView.
        View root = inflater.inflate(R.layout.dialog_extra_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static DialogExtraDataBinding bind(@NonNull View rootView) {
        // Each step overwrites id before its lookup, so a failed null check leaves id naming
        // exactly the view that is missing.
        int id = R.id.editCustomEducation;
        EditText editCustomEducation = rootView.findViewById(id);
        if (editCustomEducation != null) {
            id = R.id.editLivingSince;
            TextView editLivingSince = rootView.findViewById(id);
            if (editLivingSince != null) {
                id = R.id.editTotalDependant;
                EditText editTotalDependant = rootView.findViewById(id);
                if (editTotalDependant != null) {
                    id = R.id.editTotalExperience;
                    EditText editTotalExperience = rootView.findViewById(id);
                    if (editTotalExperience != null) {
                        id = R.id.educationOutBox;
                        TextInputLayout educationOutBox = rootView.findViewById(id);
                        if (educationOutBox != null) {
                            id = R.id.spinAnyLiveLoan;
                            Spinner spinAnyLiveLoan = rootView.findViewById(id);
                            if (spinAnyLiveLoan != null) {
                                id = R.id.spinBusinessType;
                                Spinner spinBusinessType = rootView.findViewById(id);
                                if (spinBusinessType != null) {
                                    id = R.id.spinEducation;
                                    Spinner spinEducation = rootView.findViewById(id);
                                    if (spinEducation != null) {
                                        id = R.id.spinEmploymentType;
                                        Spinner spinEmploymentType = rootView.findViewById(id);
                                        if (spinEmploymentType != null) {
                                            id = R.id.spinPurposeOfLoan;
                                            Spinner spinPurposeOfLoan = rootView.findViewById(id);
                                            if (spinPurposeOfLoan != null) {
                                                id = R.id.txtNo;
                                                TextView txtNo = rootView.findViewById(id);
                                                if (txtNo != null) {
                                                    id = R.id.txtYes;
                                                    TextView txtYes = rootView.findViewById(id);
                                                    if (txtYes != null) {
                                                        // Reached only after all twelve lookups succeed; a
                                                        // root that is not a RelativeLayout throws
                                                        // ClassCastException here.
                                                        return new DialogExtraDataBinding((RelativeLayout)rootView, editCustomEducation, editLivingSince, editTotalDependant, editTotalExperience, educationOutBox, spinAnyLiveLoan, spinBusinessType, spinEducation, spinEmploymentType, spinPurposeOfLoan, txtNo, txtYes);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Example: if editCustomEducation through spinEducation resolve but spinEmploymentType is
        // absent, id is R.id.spinEmploymentType here. spinPurposeOfLoan, txtNo and txtYes are
        // never looked up, and the message names spinEmploymentType.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
