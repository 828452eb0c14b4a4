/*
 * Binds the frag_add_new_customer layout, whose root is a LinearLayoutCompat, and exposes four
 * EditTexts, a TextInputLayout and an AppCompatButton. inflate creates the tree and passes its
 * root to bind. bind resolves the six ids in order and either returns a holder with every view set
 * or throws NullPointerException naming the first id it did not find.
 */
package com.fintech.peday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.fintech.peday.R;
import com.google.android.material.textfield.TextInputLayout;

public final class FragAddNewCustomerBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat, which getRoot also returns, so the layout's root element must be
   * that class or a subclass for the cast in bind to succeed.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editFullName;

  @NonNull
  public final EditText editMobile;

  @NonNull
  public final EditText editOtp;

  /**
   * otpLayout and editOtp are looked up separately. The binding checks only that both ids exist
   * under the root, not that editOtp sits inside otpLayout.
   */
  @NonNull
  public final TextInputLayout otpLayout;

  @NonNull
  public final AppCompatButton txtBtnAddNewCustomer;

  private FragAddNewCustomerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull EditText editEmail, @NonNull EditText editFullName, @NonNull EditText editMobile,
      @NonNull EditText editOtp, @NonNull TextInputLayout otpLayout,
      @NonNull AppCompatButton txtBtnAddNewCustomer) {
    this.rootView = rootView;
    this.editEmail = editEmail;
    this.editFullName = editFullName;
    this.editMobile = editMobile;
    this.editOtp = editOtp;
    this.otpLayout = otpLayout;
    this.txtBtnAddNewCustomer = txtBtnAddNewCustomer;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAddNewCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAddNewCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is consulted here only for layout params; attaching happens through addView below.
    // That addView throws NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.frag_add_new_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAddNewCustomerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding that view's id.
    int id;
    missingId: {
      id = R.id.editEmail;
      EditText editEmail = rootView.findViewById(id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.editFullName;
      EditText editFullName = rootView.findViewById(id);
      if (editFullName == null) {
        break missingId;
      }

      id = R.id.editMobile;
      EditText editMobile = rootView.findViewById(id);
      if (editMobile == null) {
        break missingId;
      }

      id = R.id.editOtp;
      EditText editOtp = rootView.findViewById(id);
      if (editOtp == null) {
        break missingId;
      }

      id = R.id.otp_layout;
      TextInputLayout otpLayout = rootView.findViewById(id);
      if (otpLayout == null) {
        break missingId;
      }

      id = R.id.txtBtnAddNewCustomer;
      AppCompatButton txtBtnAddNewCustomer = rootView.findViewById(id);
      if (txtBtnAddNewCustomer == null) {
        break missingId;
      }

      // Reaching this line means all six lookups returned views, which is what backs the @NonNull
      // marks on the fields.
      return new FragAddNewCustomerBinding((LinearLayoutCompat) rootView, editEmail, editFullName,
          editMobile, editOtp, otpLayout, txtBtnAddNewCustomer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
