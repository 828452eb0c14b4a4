/*
 * Binds R.layout.frag_my_loans: a no-data container and a RecyclerView under a LinearLayout root.
 * The inflate overloads inflate the layout and hand the root to bind. bind checks both ids in
 * order and either returns a binding with non-null fields or throws, naming the first missing id.
 */
package com.fintech.peday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fintech.peday.R;

public final class FragMyLoansBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final RecyclerView productRecycler;

  private FragMyLoansBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout noDataLayout,
      @NonNull RecyclerView productRecycler) {
    this.rootView = rootView;
    this.noDataLayout = noDataLayout;
    this.productRecycler = productRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMyLoansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMyLoansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attaching is done by addView below, so the bound view is
    // the layout's root.
    View root = inflater.inflate(R.layout.frag_my_loans, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMyLoansBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // no_data_layout and product_recycler are app-wide id constants also used by other layouts.
      // findViewById searches only this root and its descendants, so views in other layouts are
      // never matched.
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

      // A root that is not a LinearLayout throws ClassCastException here.
      return new FragMyLoansBinding((LinearLayout) rootView, noDataLayout, productRecycler);
    }
    // Only a break reaches here, with id holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
