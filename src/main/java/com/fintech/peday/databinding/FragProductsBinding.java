/*
 * Holds typed references to the views of the frag_products layout. Both inflate overloads end in
 * bind, which can also take a view that is already inflated. bind looks up the three required
 * children by id and builds the binding only when all of them are found, so no field is ever null.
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

public final class FragProductsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final RecyclerView productRecycler;

  @NonNull
  public final TabLayout tabLayout;

  private FragProductsBinding(@NonNull LinearLayout rootView,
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
  public static FragProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater take layout params from the
    // parent without attaching the root. Attaching is done by hand below, and a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.frag_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragProductsBinding bind(@NonNull View rootView) {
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

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragProductsBinding((LinearLayout) rootView, noDataLayout, productRecycler,
          tabLayout);
    }
    // Reached only after a break, so id names the first missing view. For example, with
    // product_recycler absent the message names it, and tab_layout is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
