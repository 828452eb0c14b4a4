/*
 * Holds typed references to the views of R.layout.frag_loan_detail so callers reach them without
 * doing their own lookups. A caller either inflates the layout with one of the inflate overloads,
 * both of which end in bind, or passes an already inflated root straight to bind. bind looks up
 * thirty views by id in a fixed order and builds an instance only when every one is found. If any
 * is absent it throws before an instance exists. The instance holds no other state, and every
 * field is final and set once by the private constructor.
 */
package com.fintech.peday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;

import com.fintech.peday.R;

public final class FragLoanDetailBinding implements ViewBinding {
  /**
   * The root view is kept private and exposed through getRoot. It is the same object that was
   * passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public view field below, this is set once from a successful lookup in bind, so it
   * is never null while the binding exists.
   */
  @NonNull
  public final AppCompatButton btnApplyLoan;

  @NonNull
  public final AppCompatCheckBox checkAccept;

  @NonNull
  public final LinearLayout ediLayout;

  @NonNull
  public final LinearLayout emiLayout;

  @NonNull
  public final LinearLayout ewiLayout;

  @NonNull
  public final LinearLayout fniLayout;

  /**
   * The five radio buttons and the layout containers are bound one by one. The binding adds no
   * grouping, listeners or visibility logic between them; any such link is up to the caller.
   */
  @NonNull
  public final AppCompatRadioButton rBtnEdi;

  @NonNull
  public final AppCompatRadioButton rBtnEmi;

  @NonNull
  public final AppCompatRadioButton rBtnEwi;

  @NonNull
  public final AppCompatRadioButton rBtnFni;

  @NonNull
  public final AppCompatRadioButton rBtnYearly;

  /**
   * The text views are plain references. No text is set here, so their content is whatever the
   * layout or a caller gives them.
   */
  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtCollectionFee;

  @NonNull
  public final TextView txtConvenienceFee;

  @NonNull
  public final TextView txtDailyEmi;

  @NonNull
  public final TextView txtDays;

  @NonNull
  public final TextView txtFnyEmi;

  @NonNull
  public final TextView txtInsurance;

  @NonNull
  public final TextView txtInterest;

  @NonNull
  public final TextView txtMonthlyEmi;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtPlatformFee;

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

  @NonNull
  public final LinearLayout yearlyLayout;

  /**
   * The constructor is private, so the only way to get an instance is bind, which has already
   * checked every argument for null. Many parameters share a type (eighteen TextViews, five radio
   * buttons, five LinearLayouts), so swapping two of them would still compile and quietly bind the
   * wrong view to a field. The argument order in bind must follow this parameter order exactly.
   */
  private FragLoanDetailBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnApplyLoan,
      @NonNull AppCompatCheckBox checkAccept, @NonNull LinearLayout ediLayout,
      @NonNull LinearLayout emiLayout, @NonNull LinearLayout ewiLayout,
      @NonNull LinearLayout fniLayout, @NonNull AppCompatRadioButton rBtnEdi,
      @NonNull AppCompatRadioButton rBtnEmi, @NonNull AppCompatRadioButton rBtnEwi,
      @NonNull AppCompatRadioButton rBtnFni, @NonNull AppCompatRadioButton rBtnYearly,
      @NonNull TextView txtAmount, @NonNull TextView txtCollectionFee,
      @NonNull TextView txtConvenienceFee, @NonNull TextView txtDailyEmi, @NonNull TextView txtDays,
      @NonNull TextView txtFnyEmi, @NonNull TextView txtInsurance, @NonNull TextView txtInterest,
      @NonNull TextView txtMonthlyEmi, @NonNull TextView txtName, @NonNull TextView txtPlatformFee,
      @NonNull TextView txtProcessingFee, @NonNull TextView txtRoi, @NonNull TextView txtTotalAmount,
      @NonNull TextView txtUpFront, @NonNull TextView txtVerificationCharges,
      @NonNull TextView txtWeeklyEmi, @NonNull TextView txtYearlyEmi,
      @NonNull LinearLayout yearlyLayout) {
    this.rootView = rootView;
    this.btnApplyLoan = btnApplyLoan;
    this.checkAccept = checkAccept;
    this.ediLayout = ediLayout;
    this.emiLayout = emiLayout;
    this.ewiLayout = ewiLayout;
    this.fniLayout = fniLayout;
    this.rBtnEdi = rBtnEdi;
    this.rBtnEmi = rBtnEmi;
    this.rBtnEwi = rBtnEwi;
    this.rBtnFni = rBtnFni;
    this.rBtnYearly = rBtnYearly;
    this.txtAmount = txtAmount;
    this.txtCollectionFee = txtCollectionFee;
    this.txtConvenienceFee = txtConvenienceFee;
    this.txtDailyEmi = txtDailyEmi;
    this.txtDays = txtDays;
    this.txtFnyEmi = txtFnyEmi;
    this.txtInsurance = txtInsurance;
    this.txtInterest = txtInterest;
    this.txtMonthlyEmi = txtMonthlyEmi;
    this.txtName = txtName;
    this.txtPlatformFee = txtPlatformFee;
    this.txtProcessingFee = txtProcessingFee;
    this.txtRoi = txtRoi;
    this.txtTotalAmount = txtTotalAmount;
    this.txtUpFront = txtUpFront;
    this.txtVerificationCharges = txtVerificationCharges;
    this.txtWeeklyEmi = txtWeeklyEmi;
    this.txtYearlyEmi = txtYearlyEmi;
    this.yearlyLayout = yearlyLayout;
  }

  /**
   * Returns the root as a LinearLayout rather than the plain View declared by ViewBinding, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Use this form when there is no container. The root is inflated detached and gets no layout
   * params from a parent.
   */
  @NonNull
  public static FragLoanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it directly
   * below.
   */
  @NonNull
  public static FragLoanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching. The inflater still uses parent to build
    // the root's layout params. The addView below then does the attaching, so the view that is
    // returned and bound is the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.frag_loan_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated root goes through the same id checks as a view inflated elsewhere and
    // passed to bind.
    return bind(root);
  }

  /**
   * rootView must be this layout's root, a LinearLayout, because it is cast when the instance is
   * built. Passing a child view makes lookups fail or makes that cast throw.
   */
  @NonNull
  public static FragLoanDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The block ends in a return, so control reaches the code after it only through a break, with
    // id still set to the lookup that failed.
    missingId: {
      // Lookups run in a fixed order, and only the first missing view is reported. For example, if
      // both check_accept and txt_roi are absent, the message names check_accept, and txt_roi is
      // never looked up.
      id = R.id.btn_apply_loan;
      // Assigning findViewById's result to a typed local casts it. A view with this id but an
      // unrelated class throws ClassCastException here instead of producing the missing-view
      // message.
      AppCompatButton btnApplyLoan = rootView.findViewById(id);
      if (btnApplyLoan == null) {
        break missingId;
      }

      id = R.id.check_accept;
      AppCompatCheckBox checkAccept = rootView.findViewById(id);
      if (checkAccept == null) {
        break missingId;
      }

      id = R.id.edi_layout;
      LinearLayout ediLayout = rootView.findViewById(id);
      if (ediLayout == null) {
        break missingId;
      }

      id = R.id.emi_layout;
      LinearLayout emiLayout = rootView.findViewById(id);
      if (emiLayout == null) {
        break missingId;
      }

      id = R.id.ewi_layout;
      LinearLayout ewiLayout = rootView.findViewById(id);
      if (ewiLayout == null) {
        break missingId;
      }

      id = R.id.fni_layout;
      LinearLayout fniLayout = rootView.findViewById(id);
      if (fniLayout == null) {
        break missingId;
      }

      // Ids are referenced exactly as declared in the layout, including mixed case such as
      // r_BtnEdi. Renaming an id in the layout needs the same change here.
      id = R.id.r_BtnEdi;
      AppCompatRadioButton rBtnEdi = rootView.findViewById(id);
      if (rBtnEdi == null) {
        break missingId;
      }

      id = R.id.r_BtnEmi;
      AppCompatRadioButton rBtnEmi = rootView.findViewById(id);
      if (rBtnEmi == null) {
        break missingId;
      }

      id = R.id.r_BtnEwi;
      AppCompatRadioButton rBtnEwi = rootView.findViewById(id);
      if (rBtnEwi == null) {
        break missingId;
      }

      id = R.id.r_BtnFni;
      AppCompatRadioButton rBtnFni = rootView.findViewById(id);
      if (rBtnFni == null) {
        break missingId;
      }

      id = R.id.r_BtnYearly;
      AppCompatRadioButton rBtnYearly = rootView.findViewById(id);
      if (rBtnYearly == null) {
        break missingId;
      }

      // From here on, eighteen TextView lookups follow in alphabetical order of their ids. A new
      // view added to the layout is not reachable through this class until it gets its own field,
      // lookup and constructor argument.
      id = R.id.txt_amount;
      TextView txtAmount = rootView.findViewById(id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txt_collection_fee;
      TextView txtCollectionFee = rootView.findViewById(id);
      if (txtCollectionFee == null) {
        break missingId;
      }

      id = R.id.txt_convenience_fee;
      TextView txtConvenienceFee = rootView.findViewById(id);
      if (txtConvenienceFee == null) {
        break missingId;
      }

      id = R.id.txt_daily_emi;
      TextView txtDailyEmi = rootView.findViewById(id);
      if (txtDailyEmi == null) {
        break missingId;
      }

      id = R.id.txt_days;
      TextView txtDays = rootView.findViewById(id);
      if (txtDays == null) {
        break missingId;
      }

      id = R.id.txt_fny_emi;
      TextView txtFnyEmi = rootView.findViewById(id);
      if (txtFnyEmi == null) {
        break missingId;
      }

      id = R.id.txt_insurance;
      TextView txtInsurance = rootView.findViewById(id);
      if (txtInsurance == null) {
        break missingId;
      }

      id = R.id.txt_interest;
      TextView txtInterest = rootView.findViewById(id);
      if (txtInterest == null) {
        break missingId;
      }

      id = R.id.txt_monthly_emi;
      TextView txtMonthlyEmi = rootView.findViewById(id);
      if (txtMonthlyEmi == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_platform_fee;
      TextView txtPlatformFee = rootView.findViewById(id);
      if (txtPlatformFee == null) {
        break missingId;
      }

      id = R.id.txt_processing_fee;
      TextView txtProcessingFee = rootView.findViewById(id);
      if (txtProcessingFee == null) {
        break missingId;
      }

      id = R.id.txt_roi;
      TextView txtRoi = rootView.findViewById(id);
      if (txtRoi == null) {
        break missingId;
      }

      id = R.id.txt_total_amount;
      TextView txtTotalAmount = rootView.findViewById(id);
      if (txtTotalAmount == null) {
        break missingId;
      }

      id = R.id.txt_up_front;
      TextView txtUpFront = rootView.findViewById(id);
      if (txtUpFront == null) {
        break missingId;
      }

      id = R.id.txt_verification_charges;
      TextView txtVerificationCharges = rootView.findViewById(id);
      if (txtVerificationCharges == null) {
        break missingId;
      }

      id = R.id.txt_weekly_emi;
      TextView txtWeeklyEmi = rootView.findViewById(id);
      if (txtWeeklyEmi == null) {
        break missingId;
      }

      id = R.id.txt_yearly_emi;
      TextView txtYearlyEmi = rootView.findViewById(id);
      if (txtYearlyEmi == null) {
        break missingId;
      }

      // This is the last lookup. Only after it succeeds are all thirty references known to be
      // non-null.
      id = R.id.yearly_layout;
      LinearLayout yearlyLayout = rootView.findViewById(id);
      if (yearlyLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup has passed. A root of another
      // type throws ClassCastException here, not the missing-view error.
      return new FragLoanDetailBinding((LinearLayout) rootView, btnApplyLoan, checkAccept,
          ediLayout, emiLayout, ewiLayout, fniLayout, rBtnEdi, rBtnEmi, rBtnEwi, rBtnFni,
          rBtnYearly, txtAmount, txtCollectionFee, txtConvenienceFee, txtDailyEmi, txtDays,
          txtFnyEmi, txtInsurance, txtInterest, txtMonthlyEmi, txtName, txtPlatformFee,
          txtProcessingFee, txtRoi, txtTotalAmount, txtUpFront, txtVerificationCharges, txtWeeklyEmi,
          txtYearlyEmi, yearlyLayout);
    }
    // This line runs only after a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message, so the report shows a readable id rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message ends with that resource
    // name, which points straight to the id the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
