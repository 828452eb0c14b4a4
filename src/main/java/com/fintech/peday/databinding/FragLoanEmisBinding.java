/*
 * Gives typed access to the five views of R.layout.frag_loan_emis: a no-data container, a
 * RecyclerView and three text views for totals. Both inflate overloads end in bind. bind checks
 * each id in order and returns a binding only when all are present; otherwise it throws, naming
 * the first id it did not find.
 */
package com.fintech.peday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fintech.peday.R;

public final class FragLoanEmisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final RecyclerView productRecycler;

  @NonNull
  public final TextView txtTotal;

  @NonNull
  public final TextView txtTotalPaid;

  @NonNull
  public final TextView txtTotalUNPaid;

  /**
   * Reachable only through bind, which has already null-checked every argument. The three TextView
   * parameters share a type, so their order must match the fields or the totals would be swapped
   * without any error.
   */
  private FragLoanEmisBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout noDataLayout, @NonNull RecyclerView productRecycler,
      @NonNull TextView txtTotal, @NonNull TextView txtTotalPaid,
      @NonNull TextView txtTotalUNPaid) {
    this.rootView = rootView;
    this.noDataLayout = noDataLayout;
    this.productRecycler = productRecycler;
    this.txtTotal = txtTotal;
    this.txtTotalPaid = txtTotalPaid;
    this.txtTotalUNPaid = txtTotalUNPaid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLoanEmisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLoanEmisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params. Attaching happens through addView below, so the
    // returned root is the layout's root, never the parent.
    View root = inflater.inflate(R.layout.frag_loan_emis, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLoanEmisBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.no_data_layout;
      LinearLayout noDataLayout = rootView.findViewById(id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.product_recycler;
      RecyclerView productRecycler = rootView.findViewById(id);
      if (productRecycler == null) {
        break missingId;
      }

      id = R.id.txt_total;
      TextView txtTotal = rootView.findViewById(id);
      if (txtTotal == null) {
        break missingId;
      }

      id = R.id.txt_total_paid;
      TextView txtTotalPaid = rootView.findViewById(id);
      if (txtTotalPaid == null) {
        break missingId;
      }

      // The id txt_total_UNPaid keeps its mixed case exactly as declared and must match the
      // layout's id.
      id = R.id.txt_total_UNPaid;
      TextView txtTotalUNPaid = rootView.findViewById(id);
      if (txtTotalUNPaid == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; otherwise the cast throws ClassCastException after the
      // lookups have passed.
      return new FragLoanEmisBinding((LinearLayout) rootView, noDataLayout, productRecycler,
          txtTotal, txtTotalPaid, txtTotalUNPaid);
    }
    // Reached only by a break, with id holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
