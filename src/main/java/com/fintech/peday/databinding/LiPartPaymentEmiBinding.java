/*
 * Binds the li_part_payment_emi layout, a LinearLayoutCompat root holding a divider View and three
 * TextViews. Both inflate overloads end in bind. bind checks the four ids in order and throws on
 * the first one missing, so every field of a returned binding is non-null.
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

public final class LiPartPaymentEmiBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Declared as a plain View, so any view type with this id satisfies bind; only its presence is
   * checked.
   */
  @NonNull
  public final View partDivider;

  @NonNull
  public final TextView txtPartEmiAmount;

  @NonNull
  public final TextView txtPartPayment;

  @NonNull
  public final TextView txtPartPaymentDate;

  private LiPartPaymentEmiBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull View partDivider, @NonNull TextView txtPartEmiAmount,
      @NonNull TextView txtPartPayment, @NonNull TextView txtPartPaymentDate) {
    this.rootView = rootView;
    this.partDivider = partDivider;
    this.txtPartEmiAmount = txtPartEmiAmount;
    this.txtPartPayment = txtPartPayment;
    this.txtPartPaymentDate = txtPartPaymentDate;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LiPartPaymentEmiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attach set to false lets the inflater build layout params for that parent
   * without adding the root. addView follows only when attachToParent is true, and then parent
   * must be non-null.
   */
  @NonNull
  public static LiPartPaymentEmiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_part_payment_emi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiPartPaymentEmiBinding bind(@NonNull View rootView) {
    // Looks up each required view; leaves the block with the id of the first one missing.
    int id;
    // Example: with partDivider and txtPartEmiAmount present but txtPartPayment absent, the third
    // lookup breaks and id stays R.id.txtPartPayment for the message below.
    missingId: {
      id = R.id.partDivider;
      View partDivider = rootView.findViewById(id);
      if (partDivider == null) {
        break missingId;
      }

      id = R.id.txtPartEmiAmount;
      TextView txtPartEmiAmount = rootView.findViewById(id);
      if (txtPartEmiAmount == null) {
        break missingId;
      }

      id = R.id.txtPartPayment;
      TextView txtPartPayment = rootView.findViewById(id);
      if (txtPartPayment == null) {
        break missingId;
      }

      id = R.id.txtPartPaymentDate;
      TextView txtPartPaymentDate = rootView.findViewById(id);
      if (txtPartPaymentDate == null) {
        break missingId;
      }

      // Reached only when all four views were found; the cast throws ClassCastException if the
      // root is not a LinearLayoutCompat.
      return new LiPartPaymentEmiBinding((LinearLayoutCompat) rootView, partDivider,
          txtPartEmiAmount, txtPartPayment, txtPartPaymentDate);
    }
    // Resolving the name here, not earlier, means the resource lookup cost is paid only on
    // failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
