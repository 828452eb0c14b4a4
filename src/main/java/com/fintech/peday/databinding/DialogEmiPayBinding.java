/*
 * Binds the dialog_emi_pay layout: a LinearLayout root holding two LinearLayout sections,
 * discountLayout and lateAmount, and four TextViews for amounts. inflate creates the tree
 * unattached and passes it to bind. bind resolves the six ids in a fixed order and stops at the
 * first missing one, so every public field is non-null on any returned instance.
 */
package com.fintech.peday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fintech.peday.R;

public final class DialogEmiPayBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout discountLayout;

    @NonNull
    public final LinearLayout lateAmount;

    @NonNull
    public final TextView txtAmount;

    @NonNull
    public final TextView txtDiscountAmount;

    @NonNull
    public final TextView txtLateAmount;

    @NonNull
    public final TextView txtTotalAmount;

    private DialogEmiPayBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout discountLayout, @NonNull LinearLayout lateAmount, @NonNull TextView txtAmount, @NonNull TextView txtDiscountAmount, @NonNull TextView txtLateAmount, @NonNull TextView txtTotalAmount) {
        this.rootView = rootView;
        this.discountLayout = discountLayout;
        this.lateAmount = lateAmount;
        this.txtAmount = txtAmount;
        this.txtDiscountAmount = txtDiscountAmount;
        this.txtLateAmount = txtLateAmount;
        this.txtTotalAmount = txtTotalAmount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogEmiPayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEmiPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent only for layout params. Passing attachToParent through
        // would make inflate return the parent instead of this layout's root.
        View root = inflater.inflate(R.layout.dialog_emi_pay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static DialogEmiPayBinding bind(@NonNull View rootView) {
        // The lookups are nested so each runs only after the previous one succeeded, and their
        // order matches the constructor's parameter order.
        int id = R.id.discountLayout;
        LinearLayout discountLayout = rootView.findViewById(id);
        if (discountLayout != null) {
            id = R.id.lateAmount;
            LinearLayout lateAmount = rootView.findViewById(id);
            if (lateAmount != null) {
                id = R.id.txtAmount;
                TextView txtAmount = rootView.findViewById(id);
                if (txtAmount != null) {
                    id = R.id.txtDiscountAmount;
                    TextView txtDiscountAmount = rootView.findViewById(id);
                    if (txtDiscountAmount != null) {
                        id = R.id.txtLateAmount;
                        TextView txtLateAmount = rootView.findViewById(id);
                        if (txtLateAmount != null) {
                            id = R.id.txtTotalAmount;
                            TextView txtTotalAmount = rootView.findViewById(id);
                            if (txtTotalAmount != null) {
                                // The root cast throws ClassCastException if the layout's top view
                                // is not a LinearLayout.
                                return new DialogEmiPayBinding((LinearLayout)rootView, discountLayout, lateAmount, txtAmount, txtDiscountAmount, txtLateAmount, txtTotalAmount);
                            }
                        }
                    }
                }
            }
        }

        // Example: if discountLayout and lateAmount resolve but txtAmount does not, id is
        // R.id.txtAmount here and the exception names that id; the later ids are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
