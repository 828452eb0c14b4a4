/*
 * Wraps the li_staff_customer layout. inflate builds the view tree and passes its root to bind.
 * bind finds five TextViews by ID and stores them, with the LinearLayout root, in one object whose
 * fields never change. Callers then read the public fields instead of searching the tree again,
 * and getRoot gives the view to display.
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

public final class LiStaffCustomerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtPhone;

  @NonNull
  public final TextView txtViewDetail;

  @NonNull
  public final TextView txtViewEmi;

  private LiStaffCustomerBinding(@NonNull LinearLayout rootView, @NonNull TextView txtEmail,
      @NonNull TextView txtName, @NonNull TextView txtPhone, @NonNull TextView txtViewDetail,
      @NonNull TextView txtViewEmi) {
    this.rootView = rootView;
    this.txtEmail = txtEmail;
    this.txtName = txtName;
    this.txtPhone = txtPhone;
    this.txtViewDetail = txtViewDetail;
    this.txtViewEmi = txtViewEmi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiStaffCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-specific LayoutParams and is not attached, so the
    // caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiStaffCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still build LayoutParams
    // for it, and attaching happens explicitly below. parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.li_staff_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiStaffCustomerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // Lookups run in field order, so if txtEmail and txtName are both absent, only txtEmail is
    // named in the exception.
    missingId: {
      id = R.id.txtEmail;
      TextView txtEmail = rootView.findViewById(id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtPhone;
      TextView txtPhone = rootView.findViewById(id);
      if (txtPhone == null) {
        break missingId;
      }

      id = R.id.txtViewDetail;
      TextView txtViewDetail = rootView.findViewById(id);
      if (txtViewDetail == null) {
        break missingId;
      }

      id = R.id.txtViewEmi;
      TextView txtViewEmi = rootView.findViewById(id);
      if (txtViewEmi == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root itself must be a LinearLayout or
      // the cast throws ClassCastException.
      return new LiStaffCustomerBinding((LinearLayout) rootView, txtEmail, txtName, txtPhone,
          txtViewDetail, txtViewEmi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
