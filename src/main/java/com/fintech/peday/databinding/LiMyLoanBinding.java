/*
 * Gives typed access to the li_my_loan layout: a LinearLayout root, a nested LinearLayout, a
 * CardView and eight TextViews. inflate always hands the inflated root to bind, and bind can also
 * take a root from elsewhere. bind looks up the ten children in a fixed order. It builds the
 * binding only if every lookup succeeds and otherwise throws with the resource name of the first
 * missing id. The fields are final and set once in the private constructor, so the references
 * never change after bind returns.
 */
package com.fintech.peday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.fintech.peday.R;

public final class LiMyLoanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The findViewById result is cast to LinearLayout on assignment in bind. A view with this id but
   * of another type therefore fails with ClassCastException rather than through the missing-id
   * path.
   */
  @NonNull
  public final LinearLayout layoutReject;

  @NonNull
  public final CardView loanCard;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtEmiType;

  @NonNull
  public final TextView txtLoanId;

  @NonNull
  public final TextView txtLoanName;

  @NonNull
  public final TextView txtLoanOverdue;

  @NonNull
  public final TextView txtLoanStatus;

  @NonNull
  public final TextView txtRejectReason;

  private LiMyLoanBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutReject,
      @NonNull CardView loanCard, @NonNull TextView txtAmount, @NonNull TextView txtDate,
      @NonNull TextView txtEmiType, @NonNull TextView txtLoanId, @NonNull TextView txtLoanName,
      @NonNull TextView txtLoanOverdue, @NonNull TextView txtLoanStatus,
      @NonNull TextView txtRejectReason) {
    this.rootView = rootView;
    this.layoutReject = layoutReject;
    this.loanCard = loanCard;
    this.txtAmount = txtAmount;
    this.txtDate = txtDate;
    this.txtEmiType = txtEmiType;
    this.txtLoanId = txtLoanId;
    this.txtLoanName = txtLoanName;
    this.txtLoanOverdue = txtLoanOverdue;
    this.txtLoanStatus = txtLoanStatus;
    this.txtRejectReason = txtRejectReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiMyLoanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes layout params during inflation. addView runs only when attachToParent
   * is true, and that case requires a non-null parent.
   */
  @NonNull
  public static LiMyLoanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_my_loan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiMyLoanBinding bind(@NonNull View rootView) {
    // Looks up each required view; leaves the block with the id of the first one missing.
    int id;
    // id tracks the lookup in progress, so after a break it names the failing view. For example,
    // if txtLoanOverdue is absent, seven lookups pass, the eighth breaks, and id is
    // R.id.txtLoanOverdue.
    missingId: {
      id = R.id.layoutReject;
      LinearLayout layoutReject = rootView.findViewById(id);
      if (layoutReject == null) {
        break missingId;
      }

      id = R.id.loanCard;
      CardView loanCard = rootView.findViewById(id);
      if (loanCard == null) {
        break missingId;
      }

      id = R.id.txtAmount;
      TextView txtAmount = rootView.findViewById(id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = rootView.findViewById(id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtEmiType;
      TextView txtEmiType = rootView.findViewById(id);
      if (txtEmiType == null) {
        break missingId;
      }

      id = R.id.txtLoanId;
      TextView txtLoanId = rootView.findViewById(id);
      if (txtLoanId == null) {
        break missingId;
      }

      id = R.id.txtLoanName;
      TextView txtLoanName = rootView.findViewById(id);
      if (txtLoanName == null) {
        break missingId;
      }

      id = R.id.txtLoanOverdue;
      TextView txtLoanOverdue = rootView.findViewById(id);
      if (txtLoanOverdue == null) {
        break missingId;
      }

      id = R.id.txtLoanStatus;
      TextView txtLoanStatus = rootView.findViewById(id);
      if (txtLoanStatus == null) {
        break missingId;
      }

      id = R.id.txtRejectReason;
      TextView txtRejectReason = rootView.findViewById(id);
      if (txtRejectReason == null) {
        break missingId;
      }

      // The ten arguments must follow the constructor's parameter order. Eight are TextViews, so a
      // swapped pair would still compile but bind the wrong views.
      return new LiMyLoanBinding((LinearLayout) rootView, layoutReject, loanCard, txtAmount, txtDate,
          txtEmiType, txtLoanId, txtLoanName, txtLoanOverdue, txtLoanStatus, txtRejectReason);
    }
    // Runs only after a break. getResourceName turns the integer id into a readable resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
