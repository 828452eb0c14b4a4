/*
 * Wraps the dialog_receipt layout, exposing eighteen child views under a RelativeLayout root: four
 * LinearLayout sections, one image view and thirteen text views. Callers either inflate it or call
 * bind on an existing tree. bind resolves every child in the order the fields are declared, stops
 * at the first missing one and throws, naming it, so a returned binding always has every field
 * filled. The private constructor is reached only from bind.
 */
package com.fintech.peday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fintech.peday.R;

public final class DialogReceiptBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout fullAmountLayout;

  @NonNull
  public final ImageView imgWhatsAppShare;

  @NonNull
  public final LinearLayout partPaymentLayout;

  @NonNull
  public final LinearLayout receiptView;

  @NonNull
  public final LinearLayout totalPartLayout;

  @NonNull
  public final TextView txtAgentId;

  @NonNull
  public final TextView txtAgentName;

  @NonNull
  public final TextView txtBillTo;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDiscountAmount;

  @NonNull
  public final TextView txtDueDate;

  @NonNull
  public final TextView txtEmiAmount;

  @NonNull
  public final TextView txtLateAmount;

  @NonNull
  public final TextView txtLoanId;

  @NonNull
  public final TextView txtLoanName;

  @NonNull
  public final TextView txtReceiptNo;

  @NonNull
  public final TextView txtTotalAmount;

  @NonNull
  public final TextView txtTotalPartAmount;

  /**
   * The parameters follow the alphabetical field order used in bind, and the call there passes
   * them positionally. With thirteen TextView parameters in a row, reordering them here would
   * silently swap views rather than fail to compile.
   */
  private DialogReceiptBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout fullAmountLayout, @NonNull ImageView imgWhatsAppShare,
      @NonNull LinearLayout partPaymentLayout, @NonNull LinearLayout receiptView,
      @NonNull LinearLayout totalPartLayout, @NonNull TextView txtAgentId,
      @NonNull TextView txtAgentName, @NonNull TextView txtBillTo, @NonNull TextView txtDate,
      @NonNull TextView txtDiscountAmount, @NonNull TextView txtDueDate,
      @NonNull TextView txtEmiAmount, @NonNull TextView txtLateAmount, @NonNull TextView txtLoanId,
      @NonNull TextView txtLoanName, @NonNull TextView txtReceiptNo, @NonNull TextView txtTotalAmount,
      @NonNull TextView txtTotalPartAmount) {
    // These are plain assignments; no view is looked up or checked here, because bind has already
    // done both.
    this.rootView = rootView;
    this.fullAmountLayout = fullAmountLayout;
    this.imgWhatsAppShare = imgWhatsAppShare;
    this.partPaymentLayout = partPaymentLayout;
    this.receiptView = receiptView;
    this.totalPartLayout = totalPartLayout;
    this.txtAgentId = txtAgentId;
    this.txtAgentName = txtAgentName;
    this.txtBillTo = txtBillTo;
    this.txtDate = txtDate;
    this.txtDiscountAmount = txtDiscountAmount;
    this.txtDueDate = txtDueDate;
    this.txtEmiAmount = txtEmiAmount;
    this.txtLateAmount = txtLateAmount;
    this.txtLoanId = txtLoanId;
    this.txtLoanName = txtLoanName;
    this.txtReceiptNo = txtReceiptNo;
    this.txtTotalAmount = txtTotalAmount;
    this.txtTotalPartAmount = txtTotalPartAmount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root's own layout_ attributes do not become layout
    // params at this point; placing the root is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params at inflate time; addView below attaches the root when
    // asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.dialog_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReceiptBinding bind(@NonNull View rootView) {
    // id always holds the id of the most recent lookup, which after a break is the one that
    // returned null.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first failure, so a layout missing both txtDate
      // and txtLoanId reports only txtDate.
      id = R.id.fullAmountLayout;
      // findViewById searches rootView and all its descendants, so these views may sit at any
      // depth in the layout.
      LinearLayout fullAmountLayout = rootView.findViewById(id);
      if (fullAmountLayout == null) {
        break missingId;
      }

      id = R.id.imgWhatsAppShare;
      ImageView imgWhatsAppShare = rootView.findViewById(id);
      if (imgWhatsAppShare == null) {
        break missingId;
      }

      id = R.id.partPaymentLayout;
      LinearLayout partPaymentLayout = rootView.findViewById(id);
      if (partPaymentLayout == null) {
        break missingId;
      }

      id = R.id.receiptView;
      LinearLayout receiptView = rootView.findViewById(id);
      if (receiptView == null) {
        break missingId;
      }

      id = R.id.totalPartLayout;
      LinearLayout totalPartLayout = rootView.findViewById(id);
      if (totalPartLayout == null) {
        break missingId;
      }

      id = R.id.txtAgentId;
      TextView txtAgentId = rootView.findViewById(id);
      if (txtAgentId == null) {
        break missingId;
      }

      id = R.id.txtAgentName;
      TextView txtAgentName = rootView.findViewById(id);
      if (txtAgentName == null) {
        break missingId;
      }

      id = R.id.txtBillTo;
      TextView txtBillTo = rootView.findViewById(id);
      if (txtBillTo == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = rootView.findViewById(id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtDiscountAmount;
      TextView txtDiscountAmount = rootView.findViewById(id);
      if (txtDiscountAmount == null) {
        break missingId;
      }

      id = R.id.txtDueDate;
      TextView txtDueDate = rootView.findViewById(id);
      if (txtDueDate == null) {
        break missingId;
      }

      id = R.id.txtEmiAmount;
      TextView txtEmiAmount = rootView.findViewById(id);
      if (txtEmiAmount == null) {
        break missingId;
      }

      id = R.id.txtLateAmount;
      TextView txtLateAmount = rootView.findViewById(id);
      if (txtLateAmount == null) {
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

      id = R.id.txtReceiptNo;
      TextView txtReceiptNo = rootView.findViewById(id);
      if (txtReceiptNo == null) {
        break missingId;
      }

      id = R.id.txtTotalAmount;
      TextView txtTotalAmount = rootView.findViewById(id);
      if (txtTotalAmount == null) {
        break missingId;
      }

      id = R.id.txtTotalPartAmount;
      TextView txtTotalPartAmount = rootView.findViewById(id);
      if (txtTotalPartAmount == null) {
        break missingId;
      }

      // Every reference is non-null by this point; the root cast throws ClassCastException if the
      // layout's top element is not a RelativeLayout.
      return new DialogReceiptBinding((RelativeLayout) rootView, fullAmountLayout, imgWhatsAppShare,
          partPaymentLayout, receiptView, totalPartLayout, txtAgentId, txtAgentName, txtBillTo,
          txtDate, txtDiscountAmount, txtDueDate, txtEmiAmount, txtLateAmount, txtLoanId,
          txtLoanName, txtReceiptNo, txtTotalAmount, txtTotalPartAmount);
    }
    // getResourceName yields the package-qualified name of the missing id, which becomes part of
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
