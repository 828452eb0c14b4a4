/*
 * Binds the li_products layout, the largest of these: a LinearLayout root holding six
 * LinearLayouts, a CardView, a Material ChipGroup and fifteen TextViews. inflate always forwards
 * the new root to bind, and bind alone can wrap an already inflated view. bind resolves all
 * twenty-three ids in one fixed order and returns a binding only when every one is found. The
 * first absent id ends the search and becomes the message of a NullPointerException. All fields
 * are final and set once by the private constructor, so the references stay fixed for the
 * binding's lifetime.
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
import com.google.android.material.chip.ChipGroup;

public final class LiProductsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ediLayout;

  @NonNull
  public final LinearLayout emiLayout;

  @NonNull
  public final LinearLayout ewiLayout;

  @NonNull
  public final LinearLayout eyiLayout;

  @NonNull
  public final LinearLayout fniLayout;

  @NonNull
  public final LinearLayout lll;

  /**
   * R.id.loanCard is also looked up by LiMyLoanBinding. Resource ids are app-wide, but each
   * binding searches only within its own root, so the two never pick up each other's card.
   */
  @NonNull
  public final CardView loanCard;

  /**
   * ChipGroup comes from the Material Components library. The view with this id must be that class
   * or a subclass, or the implicit cast in bind fails.
   */
  @NonNull
  public final ChipGroup productChipGroup;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtDailyEmi;

  @NonNull
  public final TextView txtDays;

  @NonNull
  public final TextView txtFniEmi;

  @NonNull
  public final TextView txtInsurance;

  @NonNull
  public final TextView txtInterest;

  @NonNull
  public final TextView txtMonthlyEmi;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtProcessingFee;

  @NonNull
  public final TextView txtRoi;

  @NonNull
  public final TextView txtTotalAmount;

  @NonNull
  public final TextView txtUpFront;

  @NonNull
  public final TextView txtVerificationCharges;

  @NonNull
  public final TextView txtWeeklyEmi;

  @NonNull
  public final TextView txtYearlyEmi;

  /**
   * The 24 parameters line up positionally with the call in bind. Most are TextViews, so
   * reordering one here without matching the call would compile and silently swap views.
   */
  private LiProductsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ediLayout,
      @NonNull LinearLayout emiLayout, @NonNull LinearLayout ewiLayout,
      @NonNull LinearLayout eyiLayout, @NonNull LinearLayout fniLayout, @NonNull LinearLayout lll,
      @NonNull CardView loanCard, @NonNull ChipGroup productChipGroup, @NonNull TextView txtAmount,
      @NonNull TextView txtDailyEmi, @NonNull TextView txtDays, @NonNull TextView txtFniEmi,
      @NonNull TextView txtInsurance, @NonNull TextView txtInterest,
      @NonNull TextView txtMonthlyEmi, @NonNull TextView txtName,
      @NonNull TextView txtProcessingFee, @NonNull TextView txtRoi,
      @NonNull TextView txtTotalAmount, @NonNull TextView txtUpFront,
      @NonNull TextView txtVerificationCharges, @NonNull TextView txtWeeklyEmi,
      @NonNull TextView txtYearlyEmi) {
    this.rootView = rootView;
    this.ediLayout = ediLayout;
    this.emiLayout = emiLayout;
    this.ewiLayout = ewiLayout;
    this.eyiLayout = eyiLayout;
    this.fniLayout = fniLayout;
    this.lll = lll;
    this.loanCard = loanCard;
    this.productChipGroup = productChipGroup;
    this.txtAmount = txtAmount;
    this.txtDailyEmi = txtDailyEmi;
    this.txtDays = txtDays;
    this.txtFniEmi = txtFniEmi;
    this.txtInsurance = txtInsurance;
    this.txtInterest = txtInterest;
    this.txtMonthlyEmi = txtMonthlyEmi;
    this.txtName = txtName;
    this.txtProcessingFee = txtProcessingFee;
    this.txtRoi = txtRoi;
    this.txtTotalAmount = txtTotalAmount;
    this.txtUpFront = txtUpFront;
    this.txtVerificationCharges = txtVerificationCharges;
    this.txtWeeklyEmi = txtWeeklyEmi;
    this.txtYearlyEmi = txtYearlyEmi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only for layout params and never attaches. The explicit addView below
   * runs only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static LiProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiProductsBinding bind(@NonNull View rootView) {
    // Looks up each required view; leaves the block with the id of the first one missing.
    int id;
    // Example: if productChipGroup is missing, seven lookups pass, the eighth breaks, and id is
    // R.id.productChipGroup. No later view such as txtAmount is searched, so only one missing id
    // is reported per call even when several are absent.
    missingId: {
      id = R.id.ediLayout;
      LinearLayout ediLayout = rootView.findViewById(id);
      if (ediLayout == null) {
        break missingId;
      }

      id = R.id.emiLayout;
      LinearLayout emiLayout = rootView.findViewById(id);
      if (emiLayout == null) {
        break missingId;
      }

      id = R.id.ewiLayout;
      LinearLayout ewiLayout = rootView.findViewById(id);
      if (ewiLayout == null) {
        break missingId;
      }

      id = R.id.eyiLayout;
      LinearLayout eyiLayout = rootView.findViewById(id);
      if (eyiLayout == null) {
        break missingId;
      }

      id = R.id.fniLayout;
      LinearLayout fniLayout = rootView.findViewById(id);
      if (fniLayout == null) {
        break missingId;
      }

      // The lookup for lll follows the same rule as every other id here: absent means an immediate
      // break, with id left as R.id.lll.
      id = R.id.lll;
      LinearLayout lll = rootView.findViewById(id);
      if (lll == null) {
        break missingId;
      }

      id = R.id.loanCard;
      CardView loanCard = rootView.findViewById(id);
      if (loanCard == null) {
        break missingId;
      }

      id = R.id.productChipGroup;
      ChipGroup productChipGroup = rootView.findViewById(id);
      if (productChipGroup == null) {
        break missingId;
      }

      id = R.id.txtAmount;
      TextView txtAmount = rootView.findViewById(id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txtDailyEmi;
      TextView txtDailyEmi = rootView.findViewById(id);
      if (txtDailyEmi == null) {
        break missingId;
      }

      id = R.id.txtDays;
      TextView txtDays = rootView.findViewById(id);
      if (txtDays == null) {
        break missingId;
      }

      id = R.id.txtFniEmi;
      TextView txtFniEmi = rootView.findViewById(id);
      if (txtFniEmi == null) {
        break missingId;
      }

      id = R.id.txtInsurance;
      TextView txtInsurance = rootView.findViewById(id);
      if (txtInsurance == null) {
        break missingId;
      }

      id = R.id.txtInterest;
      TextView txtInterest = rootView.findViewById(id);
      if (txtInterest == null) {
        break missingId;
      }

      id = R.id.txtMonthlyEmi;
      TextView txtMonthlyEmi = rootView.findViewById(id);
      if (txtMonthlyEmi == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtProcessingFee;
      TextView txtProcessingFee = rootView.findViewById(id);
      if (txtProcessingFee == null) {
        break missingId;
      }

      id = R.id.txtRoi;
      TextView txtRoi = rootView.findViewById(id);
      if (txtRoi == null) {
        break missingId;
      }

      id = R.id.txtTotalAmount;
      TextView txtTotalAmount = rootView.findViewById(id);
      if (txtTotalAmount == null) {
        break missingId;
      }

      id = R.id.txtUpFront;
      TextView txtUpFront = rootView.findViewById(id);
      if (txtUpFront == null) {
        break missingId;
      }

      id = R.id.txtVerificationCharges;
      TextView txtVerificationCharges = rootView.findViewById(id);
      if (txtVerificationCharges == null) {
        break missingId;
      }

      id = R.id.txtWeeklyEmi;
      TextView txtWeeklyEmi = rootView.findViewById(id);
      if (txtWeeklyEmi == null) {
        break missingId;
      }

      id = R.id.txtYearlyEmi;
      TextView txtYearlyEmi = rootView.findViewById(id);
      if (txtYearlyEmi == null) {
        break missingId;
      }

      // Reached only after all 23 lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new LiProductsBinding((LinearLayout) rootView, ediLayout, emiLayout, ewiLayout,
          eyiLayout, fniLayout, lll, loanCard, productChipGroup, txtAmount, txtDailyEmi, txtDays,
          txtFniEmi, txtInsurance, txtInterest, txtMonthlyEmi, txtName, txtProcessingFee, txtRoi,
          txtTotalAmount, txtUpFront, txtVerificationCharges, txtWeeklyEmi, txtYearlyEmi);
    }
    // Runs only after a break. id holds the first missing view, and getResourceName converts it
    // into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
