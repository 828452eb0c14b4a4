/*
 * Gives typed access to the frag_all_customers layout: the recycler, the search field and two text
 * views are found by id under the root and kept as public final fields beside the
 * LinearLayoutCompat root. inflate creates the tree without attaching it during inflation, then
 * bind does the lookups and constructs the instance. A root that is not a LinearLayoutCompat fails
 * the cast in bind with ClassCastException.
 */
package com.fintech.peday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fintech.peday.R;

public final class FragAllCustomersBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView allCustomerRecycler;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TextView txtAddCustomer;

  @NonNull
  public final TextView txtClear;

  private FragAllCustomersBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView allCustomerRecycler, @NonNull EditText etSearch,
      @NonNull TextView txtAddCustomer, @NonNull TextView txtClear) {
    this.rootView = rootView;
    this.allCustomerRecycler = allCustomerRecycler;
    this.etSearch = etSearch;
    this.txtAddCustomer = txtAddCustomer;
    this.txtClear = txtClear;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAllCustomersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAllCustomersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_all_customers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAllCustomersBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the return with id still holding the id
    // that failed. For example, if allCustomerRecycler is found but etSearch is not, id is
    // R.id.etSearch at the break, the error names that entry, and txtAddCustomer and txtClear are
    // never looked up.
    missingId: {
      id = R.id.allCustomerRecycler;
      RecyclerView allCustomerRecycler = rootView.findViewById(id);
      if (allCustomerRecycler == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.txtAddCustomer;
      TextView txtAddCustomer = rootView.findViewById(id);
      if (txtAddCustomer == null) {
        break missingId;
      }

      id = R.id.txtClear;
      TextView txtClear = rootView.findViewById(id);
      if (txtClear == null) {
        break missingId;
      }

      return new FragAllCustomersBinding((LinearLayoutCompat) rootView, allCustomerRecycler,
          etSearch, txtAddCustomer, txtClear);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message is readable rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
