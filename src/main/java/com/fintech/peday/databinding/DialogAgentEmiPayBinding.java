/*
 * Gives typed, non-null handles to every view of the dialog_agent_emi_pay layout under a
 * LinearLayout root. These are input fields with their TextInputLayout wrappers, a discount
 * checkbox, a payment radio group with two buttons, a spinner and several amount TextViews.
 * inflate builds the tree without attaching it, optionally adds it to a parent, and passes it to
 * bind. bind resolves eighteen ids one after another and builds the binding only when all are
 * found; otherwise a NullPointerException names the first missing id.
 */
package com.fintech.peday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fintech.peday.R;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogAgentEmiPayBinding implements ViewBinding {
    /**
     * Kept private; callers reach the root through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field below is final and set once in the constructor from a successful lookup,
     * so none is null once bind returns.
     */
    @NonNull
    public final TextInputLayout amountIL;

    @NonNull
    public final CheckBox checkDiscount;

    /**
     * amountIL, discountIL and referenceIL are TextInputLayout wrappers bound next to their
     * EditTexts, and both the wrapper and the inner field must exist in the layout.
     */
    @NonNull
    public final TextInputLayout discountIL;

    @NonNull
    public final EditText editAmount;

    @NonNull
    public final EditText editDiscount;

    @NonNull
    public final EditText editReference;

    @NonNull
    public final LinearLayout lateAmountAgent;

    @NonNull
    public final RelativeLayout modeLayout;

    @NonNull
    public final RadioButton rBtnFullPay;

    @NonNull
    public final RadioButton rBtnHalfPay;

    @NonNull
    public final RadioGroup rGroupPayment;

    @NonNull
    public final TextInputLayout referenceIL;

    @NonNull
    public final Spinner spinPayment;

    /**
     * The TextView fields are only references here; nothing in this class sets their text.
     */
    @NonNull
    public final TextView txtAmountAgent;

    @NonNull
    public final TextView txtLateAmountAgent;

    @NonNull
    public final TextView txtNo;

    @NonNull
    public final TextView txtTotalAmountAgent;

    @NonNull
    public final TextView txtYes;

    /**
     * Private, so instances come only from bind, which has already checked every argument. The
     * argument order must match the field list and the call in bind.
     */
    private DialogAgentEmiPayBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout amountIL, @NonNull CheckBox checkDiscount, @NonNull TextInputLayout discountIL, @NonNull EditText editAmount, @NonNull EditText editDiscount, @NonNull EditText editReference, @NonNull LinearLayout lateAmountAgent, @NonNull RelativeLayout modeLayout, @NonNull RadioButton rBtnFullPay, @NonNull RadioButton rBtnHalfPay, @NonNull RadioGroup rGroupPayment, @NonNull TextInputLayout referenceIL, @NonNull Spinner spinPayment, @NonNull TextView txtAmountAgent, @NonNull TextView txtLateAmountAgent, @NonNull TextView txtNo, @NonNull TextView txtTotalAmountAgent, @NonNull TextView txtYes) {
        this.rootView = rootView;
        this.amountIL = amountIL;
        this.checkDiscount = checkDiscount;
        this.discountIL = discountIL;
        this.editAmount = editAmount;
        this.editDiscount = editDiscount;
        this.editReference = editReference;
        this.lateAmountAgent = lateAmountAgent;
        this.modeLayout = modeLayout;
        this.rBtnFullPay = rBtnFullPay;
        this.rBtnHalfPay = rBtnHalfPay;
        this.rGroupPayment = rGroupPayment;
        this.referenceIL = referenceIL;
        this.spinPayment = spinPayment;
        this.txtAmountAgent = txtAmountAgent;
        this.txtLateAmountAgent = txtLateAmountAgent;
        this.txtNo = txtNo;
        this.txtTotalAmountAgent = txtTotalAmountAgent;
        this.txtYes = txtYes;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that bind received, typed so callers need no cast.
        return this.rootView;
    }

    @NonNull
    public static DialogAgentEmiPayBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes get no parent-generated LayoutParams, and
        // the caller must attach the view itself.
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent is not forwarded to the inflater, because inflating with true would return
     * the parent rather than this layout's root, which bind must receive. With true, parent must
     * not be null.
     */
    @NonNull
    public static DialogAgentEmiPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_agent_emi_pay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static DialogAgentEmiPayBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress. If any check fails, control falls out
        // of the nest with id still naming that view.
        int id = R.id.amountIL;
        TextInputLayout amountIL = rootView.findViewById(id);
        if (amountIL != null) {
            id = R.id.checkDiscount;
            CheckBox checkDiscount = rootView.findViewById(id);
            if (checkDiscount != null) {
                id = R.id.discountIL;
                TextInputLayout discountIL = rootView.findViewById(id);
                if (discountIL != null) {
                    id = R.id.editAmount;
                    EditText editAmount = rootView.findViewById(id);
                    if (editAmount != null) {
                        id = R.id.editDiscount;
                        EditText editDiscount = rootView.findViewById(id);
                        if (editDiscount != null) {
                            id = R.id.editReference;
                            EditText editReference = rootView.findViewById(id);
                            if (editReference != null) {
                                id = R.id.lateAmountAgent;
                                LinearLayout lateAmountAgent = rootView.findViewById(id);
                                if (lateAmountAgent != null) {
                                    id = R.id.modeLayout;
                                    RelativeLayout modeLayout = rootView.findViewById(id);
                                    if (modeLayout != null) {
                                        // The radio buttons are looked up from the root, not from
                                        // rGroupPayment, so their ids only need to exist somewhere
                                        // in the tree; nothing checks that they sit inside that
                                        // group.
                                        id = R.id.rBtnFullPay;
                                        RadioButton rBtnFullPay = rootView.findViewById(id);
                                        if (rBtnFullPay != null) {
                                            id = R.id.rBtnHalfPay;
                                            RadioButton rBtnHalfPay = rootView.findViewById(id);
                                            if (rBtnHalfPay != null) {
                                                id = R.id.rGroupPayment;
                                                RadioGroup rGroupPayment = rootView.findViewById(id);
                                                if (rGroupPayment != null) {
                                                    id = R.id.referenceIL;
                                                    TextInputLayout referenceIL = rootView.findViewById(id);
                                                    if (referenceIL != null) {
                                                        id = R.id.spinPayment;
                                                        Spinner spinPayment = rootView.findViewById(id);
                                                        if (spinPayment != null) {
                                                            id = R.id.txtAmountAgent;
                                                            TextView txtAmountAgent = rootView.findViewById(id);
                                                            if (txtAmountAgent != null) {
                                                                id = R.id.txtLateAmountAgent;
                                                                TextView txtLateAmountAgent = rootView.findViewById(id);
                                                                if (txtLateAmountAgent != null) {
                                                                    id = R.id.txtNo;
                                                                    TextView txtNo = rootView.findViewById(id);
                                                                    if (txtNo != null) {
                                                                        id = R.id.txtTotalAmountAgent;
                                                                        TextView txtTotalAmountAgent = rootView.findViewById(id);
                                                                        if (txtTotalAmountAgent != null) {
                                                                            id = R.id.txtYes;
                                                                            TextView txtYes = rootView.findViewById(id);
                                                                            if (txtYes != null) {
                                                                                // Reached only when all eighteen lookups succeeded.
                                                                                // The root cast throws ClassCastException for any
                                                                                // root type other than LinearLayout.
                                                                                return new DialogAgentEmiPayBinding((LinearLayout) rootView, amountIL, checkDiscount, discountIL, editAmount, editDiscount, editReference, lateAmountAgent, modeLayout, rBtnFullPay, rBtnHalfPay, rGroupPayment, referenceIL, spinPayment, txtAmountAgent, txtLateAmountAgent, txtNo, txtTotalAmountAgent, txtYes);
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
                            }
                        }
                    }
                }
            }
        }

        // Example: if the first seven views resolve but modeLayout does not, id is R.id.modeLayout
        // here and the remaining ten ids are never looked up. The message then reads "Missing
        // required view with ID: " followed by a full resource name such as package:id/modeLayout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
