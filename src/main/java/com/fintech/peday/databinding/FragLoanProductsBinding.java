/*
 * Binds R.layout.frag_loan_products: a no-data container, a RecyclerView and a Material TabLayout
 * under a LinearLayout root. Both inflate paths end in bind, which checks the three ids in order
 * and throws on the first one that is absent. Otherwise it returns an instance whose final fields
 * are all non-null.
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
import com.google.android.material.tabs.TabLayout;

public final class FragLoanProductsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final RecyclerView productRecycler;

  @NonNull
  public final TabLayout tabLayout;

  private FragLoanProductsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout noDataLayout, @NonNull RecyclerView productRecycler,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.noDataLayout = noDataLayout;
    this.productRecycler = productRecycler;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLoanProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLoanProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. The root is attached by addView below, so the returned
    // root is never the parent.
    View root = inflater.inflate(R.layout.frag_loan_products, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLoanProductsBinding bind(@NonNull View rootView) {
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

      // The id tabLayout is camel case, unlike the other ids here. Each id must match the layout
      // exactly, case included.
      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // The LinearLayout cast fails with ClassCastException if the root is of another type, even
      // when all three views were found.
      return new FragLoanProductsBinding((LinearLayout) rootView, noDataLayout, productRecycler,
          tabLayout);
    }
    // Only a break reaches here, so id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
