/*
 * Holds typed references to the views of the frag_professional_detail form: text inputs, spinners,
 * a terms check box and a submit button. The inflate overloads only inflate the layout and
 * delegate to bind, which resolves 24 child views by id in a fixed order and stops at the first
 * one missing. A binding is created only when all 24 lookups succeed, so every public field is
 * non-null and fixed for the life of the binding. Callers read and write the widgets through these
 * fields.
 */
package com.fintech.peday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.fintech.peday.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Final with a private constructor, so instances come only from bind, either directly or through
 * inflate.
 */
public final class FragProfessionalDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is typed as LinearLayout because bind casts the
   * inflated root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final CheckBox checkTerms;

  @NonNull
  public final EditText editAccountNo;

  /**
   * Typed as AutoCompleteTextView rather than EditText, so the layout must declare that class or a
   * subclass under edit_company_name. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AutoCompleteTextView editCompanyName;

  @NonNull
  public final EditText editDesignation;

  @NonNull
  public final EditText editIFSC;

  @NonNull
  public final EditText editLiveLoanCount;

  @NonNull
  public final EditText editMonthlySalary;

  @NonNull
  public final EditText editOfficeAddrs;

  @NonNull
  public final EditText editOfficialEmailId;

  @NonNull
  public final EditText editPinCode;

  @NonNull
  public final EditText editReAccountNumber;

  @NonNull
  public final EditText editTotalExperience;

  @NonNull
  public final EditText editUPIId;

  /**
   * A TextInputLayout container rather than an input, resolved from live_loan_text_input
   * separately from the EditText fields.
   */
  @NonNull
  public final TextInputLayout liveLoanTextInput;

  @NonNull
  public final Spinner spinAnyLiveLoan;

  @NonNull
  public final Spinner spinBank;

  @NonNull
  public final Spinner spinBusinessType;

  @NonNull
  public final Spinner spinCity;

  @NonNull
  public final Spinner spinEmploymentType;

  @NonNull
  public final Spinner spinPurposeOfLoan;

  @NonNull
  public final Spinner spinSalaryBy;

  @NonNull
  public final Spinner spinSalaryDate;

  @NonNull
  public final Spinner spinState;

  /**
   * Only stores the views; all checks happen in bind, which passes the arguments in the same order
   * as the field declarations.
   */
  private FragProfessionalDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull CheckBox checkTerms,
      @NonNull EditText editAccountNo, @NonNull AutoCompleteTextView editCompanyName,
      @NonNull EditText editDesignation, @NonNull EditText editIFSC,
      @NonNull EditText editLiveLoanCount, @NonNull EditText editMonthlySalary,
      @NonNull EditText editOfficeAddrs, @NonNull EditText editOfficialEmailId,
      @NonNull EditText editPinCode, @NonNull EditText editReAccountNumber,
      @NonNull EditText editTotalExperience, @NonNull EditText editUPIId,
      @NonNull TextInputLayout liveLoanTextInput, @NonNull Spinner spinAnyLiveLoan,
      @NonNull Spinner spinBank, @NonNull Spinner spinBusinessType, @NonNull Spinner spinCity,
      @NonNull Spinner spinEmploymentType, @NonNull Spinner spinPurposeOfLoan,
      @NonNull Spinner spinSalaryBy, @NonNull Spinner spinSalaryDate, @NonNull Spinner spinState) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.checkTerms = checkTerms;
    this.editAccountNo = editAccountNo;
    this.editCompanyName = editCompanyName;
    this.editDesignation = editDesignation;
    this.editIFSC = editIFSC;
    this.editLiveLoanCount = editLiveLoanCount;
    this.editMonthlySalary = editMonthlySalary;
    this.editOfficeAddrs = editOfficeAddrs;
    this.editOfficialEmailId = editOfficialEmailId;
    this.editPinCode = editPinCode;
    this.editReAccountNumber = editReAccountNumber;
    this.editTotalExperience = editTotalExperience;
    this.editUPIId = editUPIId;
    this.liveLoanTextInput = liveLoanTextInput;
    this.spinAnyLiveLoan = spinAnyLiveLoan;
    this.spinBank = spinBank;
    this.spinBusinessType = spinBusinessType;
    this.spinCity = spinCity;
    this.spinEmploymentType = spinEmploymentType;
    this.spinPurposeOfLoan = spinPurposeOfLoan;
    this.spinSalaryBy = spinSalaryBy;
    this.spinSalaryDate = spinSalaryDate;
    this.spinState = spinState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragProfessionalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragProfessionalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params, while the root is attached only by the
    // explicit addView below. A null parent with attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.frag_professional_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragProfessionalDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups follow field order from btnSubmit to spin_state. Each one assigns id before calling
    // findViewById, which is what keeps the value left after a break correct.
    missingId: {
      id = R.id.btnSubmit;
      // findViewById searches rootView and its descendants. The generic result is cast to
      // AppCompatButton on assignment, so a view of another class under this id throws
      // ClassCastException rather than breaking out.
      AppCompatButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        // Leaving the labeled block skips the constructor call and goes straight to the error
        // report below.
        break missingId;
      }

      id = R.id.check_terms;
      CheckBox checkTerms = rootView.findViewById(id);
      if (checkTerms == null) {
        break missingId;
      }

      id = R.id.edit_account_no;
      EditText editAccountNo = rootView.findViewById(id);
      if (editAccountNo == null) {
        break missingId;
      }

      id = R.id.edit_company_name;
      AutoCompleteTextView editCompanyName = rootView.findViewById(id);
      if (editCompanyName == null) {
        break missingId;
      }

      id = R.id.edit_designation;
      EditText editDesignation = rootView.findViewById(id);
      if (editDesignation == null) {
        break missingId;
      }

      id = R.id.edit_i_f_s_c;
      EditText editIFSC = rootView.findViewById(id);
      if (editIFSC == null) {
        break missingId;
      }

      id = R.id.edit_live_loan_count;
      EditText editLiveLoanCount = rootView.findViewById(id);
      if (editLiveLoanCount == null) {
        break missingId;
      }

      id = R.id.edit_monthly_salary;
      EditText editMonthlySalary = rootView.findViewById(id);
      if (editMonthlySalary == null) {
        break missingId;
      }

      id = R.id.edit_office_addrs;
      EditText editOfficeAddrs = rootView.findViewById(id);
      if (editOfficeAddrs == null) {
        break missingId;
      }

      id = R.id.edit_official_email_id;
      EditText editOfficialEmailId = rootView.findViewById(id);
      if (editOfficialEmailId == null) {
        break missingId;
      }

      id = R.id.edit_pin_code;
      EditText editPinCode = rootView.findViewById(id);
      if (editPinCode == null) {
        break missingId;
      }

      id = R.id.edit_re_account_number;
      EditText editReAccountNumber = rootView.findViewById(id);
      if (editReAccountNumber == null) {
        break missingId;
      }

      id = R.id.edit_total_experience;
      EditText editTotalExperience = rootView.findViewById(id);
      if (editTotalExperience == null) {
        break missingId;
      }

      id = R.id.edit_u_p_i_id;
      EditText editUPIId = rootView.findViewById(id);
      if (editUPIId == null) {
        break missingId;
      }

      id = R.id.live_loan_text_input;
      TextInputLayout liveLoanTextInput = rootView.findViewById(id);
      if (liveLoanTextInput == null) {
        break missingId;
      }

      id = R.id.spin_any_live_loan;
      Spinner spinAnyLiveLoan = rootView.findViewById(id);
      if (spinAnyLiveLoan == null) {
        break missingId;
      }

      id = R.id.spin_bank;
      Spinner spinBank = rootView.findViewById(id);
      if (spinBank == null) {
        break missingId;
      }

      id = R.id.spin_business_type;
      Spinner spinBusinessType = rootView.findViewById(id);
      if (spinBusinessType == null) {
        break missingId;
      }

      id = R.id.spin_city;
      Spinner spinCity = rootView.findViewById(id);
      if (spinCity == null) {
        break missingId;
      }

      id = R.id.spin_employment_type;
      Spinner spinEmploymentType = rootView.findViewById(id);
      if (spinEmploymentType == null) {
        break missingId;
      }

      id = R.id.spin_purpose_of_loan;
      Spinner spinPurposeOfLoan = rootView.findViewById(id);
      if (spinPurposeOfLoan == null) {
        break missingId;
      }

      id = R.id.spin_salary_by;
      Spinner spinSalaryBy = rootView.findViewById(id);
      if (spinSalaryBy == null) {
        break missingId;
      }

      id = R.id.spin_salary_date;
      Spinner spinSalaryDate = rootView.findViewById(id);
      if (spinSalaryDate == null) {
        break missingId;
      }

      id = R.id.spin_state;
      Spinner spinState = rootView.findViewById(id);
      if (spinState == null) {
        break missingId;
      }

      // Reached only when all 24 views were found; the cast needs the layout root to be a
      // LinearLayout.
      return new FragProfessionalDetailBinding((LinearLayout) rootView, btnSubmit, checkTerms,
          editAccountNo, editCompanyName, editDesignation, editIFSC, editLiveLoanCount,
          editMonthlySalary, editOfficeAddrs, editOfficialEmailId, editPinCode,
          editReAccountNumber, editTotalExperience, editUPIId, liveLoanTextInput, spinAnyLiveLoan,
          spinBank, spinBusinessType, spinCity, spinEmploymentType, spinPurposeOfLoan, spinSalaryBy,
          spinSalaryDate, spinState);
    }
    // getResourceName turns the int id into its package:type/entry name. For example, a missing
    // edit_pin_code is reported by that name after the ten lookups before it have passed.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning a partial binding, and the lookups
    // after the missing view are never made.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
