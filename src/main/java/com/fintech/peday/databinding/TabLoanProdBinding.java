/*
 * Binds the tab_loan_prod layout: a RelativeLayout root with one TextView. bind resolves that
 * TextView after inflate and exposes it as txtLoan.
 */
package com.fintech.peday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fintech.peday.R;

public final class TabLoanProdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtLoan;

  private TabLoanProdBinding(@NonNull RelativeLayout rootView, @NonNull TextView txtLoan) {
    this.rootView = rootView;
    this.txtLoan = txtLoan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabLoanProdBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout attributes are not turned into LayoutParams, and
    // the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabLoanProdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_loan_prod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabLoanProdBinding bind(@NonNull View rootView) {
    // Leaves the block when the view is missing; id then holds its ID.
    int id;
    missingId: {
      id = R.id.txtLoan;
      TextView txtLoan = rootView.findViewById(id);
      if (txtLoan == null) {
        break missingId;
      }

      // Requires the root itself to be a RelativeLayout, otherwise the cast throws
      // ClassCastException.
      return new TabLoanProdBinding((RelativeLayout) rootView, txtLoan);
    }
    // Reached only when txtLoan is absent. Its integer ID is turned into the full resource name,
    // and the failure surfaces as a NullPointerException instead of a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
