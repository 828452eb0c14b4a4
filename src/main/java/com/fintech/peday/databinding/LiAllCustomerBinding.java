/*
 * Wraps the views of the li_all_customer layout so callers reach seven TextViews through final
 * fields instead of repeated lookups. Both inflate overloads end in bind, and bind can also be
 * called on a root that was inflated elsewhere. bind fetches every view by id in a fixed order. It
 * builds the instance only when all seven are present; otherwise it throws with the name of the
 * first absent id, so a constructed binding never holds a null field.
 */
package com.fintech.peday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.fintech.peday.R;

public final class LiAllCustomerBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as LinearLayoutCompat because bind casts
   * the supplied root to that class.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView txtApplyLoan;

  @NonNull
  public final TextView txtCreditScore;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtPhone;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtViewQr;

  private LiAllCustomerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView txtApplyLoan, @NonNull TextView txtCreditScore,
      @NonNull TextView txtEmail, @NonNull TextView txtName, @NonNull TextView txtPhone,
      @NonNull TextView txtStatus, @NonNull TextView txtViewQr) {
    this.rootView = rootView;
    this.txtApplyLoan = txtApplyLoan;
    this.txtCreditScore = txtCreditScore;
    this.txtEmail = txtEmail;
    this.txtName = txtName;
    this.txtPhone = txtPhone;
    this.txtStatus = txtStatus;
    this.txtViewQr = txtViewQr;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LiAllCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so it can derive layout params, and the inflater
   * never attaches the root. Attaching happens by hand below, so passing true for attachToParent
   * needs a non-null parent, because parent.addView is called on it.
   */
  @NonNull
  public static LiAllCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_all_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiAllCustomerBinding bind(@NonNull View rootView) {
    // Looks up each required view; leaves the block with the id of the first one missing.
    int id;
    // Because id is set just before each findViewById, a break leaves it holding the id that
    // failed. For example, a root lacking txtEmail passes the txtApplyLoan and txtCreditScore
    // lookups, then breaks with id equal to R.id.txtEmail.
    missingId: {
      id = R.id.txtApplyLoan;
      TextView txtApplyLoan = rootView.findViewById(id);
      if (txtApplyLoan == null) {
        break missingId;
      }

      id = R.id.txtCreditScore;
      TextView txtCreditScore = rootView.findViewById(id);
      if (txtCreditScore == null) {
        break missingId;
      }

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

      id = R.id.txtStatus;
      TextView txtStatus = rootView.findViewById(id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txtViewQr;
      TextView txtViewQr = rootView.findViewById(id);
      if (txtViewQr == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayoutCompat.
      return new LiAllCustomerBinding((LinearLayoutCompat) rootView, txtApplyLoan, txtCreditScore,
          txtEmail, txtName, txtPhone, txtStatus, txtViewQr);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the exception
    // message names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
