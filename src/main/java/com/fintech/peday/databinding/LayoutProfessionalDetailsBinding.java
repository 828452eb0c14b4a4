/*
 * Gives typed, final references to the required views of the professional-details layout: one
 * AppCompatButton and a run of TextViews inside a ScrollView root. The inflate overloads lead into
 * bind, which finds each view by ID in a fixed order. bind passes them to the private constructor
 * only when all were found. The root is stored both as rootView, returned by getRoot, and as
 * layoutProfessional; every field is final and set once.
 */
package com.fintech.peday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.fintech.peday.R;

public final class LayoutProfessionalDetailsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The only button in this binding; its lookup is assigned to AppCompatButton, so the view with
   * this ID must be that class or a subclass, otherwise the assignment throws ClassCastException.
   */
  @NonNull
  public final AppCompatButton btnUpdateBankAccount;

  @NonNull
  public final TextView editAccountNumber;

  @NonNull
  public final TextView editAnyLiveLoan;

  @NonNull
  public final TextView editBankNameSalaryAccount;

  @NonNull
  public final TextView editBusinessType;

  @NonNull
  public final TextView editCompanyName;

  @NonNull
  public final TextView editDesignation;

  @NonNull
  public final TextView editEmploymentType;

  @NonNull
  public final TextView editIFSCCode;

  @NonNull
  public final TextView editMonthlySalary;

  @NonNull
  public final TextView editOfficeAddress;

  @NonNull
  public final TextView editOfficeCity;

  @NonNull
  public final TextView editOfficePinCode;

  @NonNull
  public final TextView editOfficeState;

  @NonNull
  public final TextView editOfficialEmailId;

  @NonNull
  public final TextView editPurposeOfLoan;

  @NonNull
  public final TextView editSalaryDate;

  @NonNull
  public final TextView editSalaryReceivedBy;

  @NonNull
  public final TextView editTotalExperience;

  @NonNull
  public final TextView editUpiId;

  /**
   * The root itself, cast rather than found by ID, so it is the same object getRoot returns.
   */
  @NonNull
  public final ScrollView layoutProfessional;

  /**
   * Only bind calls this, after all null checks; parameter order matters, since nineteen of the
   * twenty-two parameters are TextViews and a swap would still compile.
   */
  private LayoutProfessionalDetailsBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton btnUpdateBankAccount, @NonNull TextView editAccountNumber,
      @NonNull TextView editAnyLiveLoan, @NonNull TextView editBankNameSalaryAccount,
      @NonNull TextView editBusinessType, @NonNull TextView editCompanyName,
      @NonNull TextView editDesignation, @NonNull TextView editEmploymentType,
      @NonNull TextView editIFSCCode, @NonNull TextView editMonthlySalary,
      @NonNull TextView editOfficeAddress, @NonNull TextView editOfficeCity,
      @NonNull TextView editOfficePinCode, @NonNull TextView editOfficeState,
      @NonNull TextView editOfficialEmailId, @NonNull TextView editPurposeOfLoan,
      @NonNull TextView editSalaryDate, @NonNull TextView editSalaryReceivedBy,
      @NonNull TextView editTotalExperience, @NonNull TextView editUpiId,
      @NonNull ScrollView layoutProfessional) {
    this.rootView = rootView;
    this.btnUpdateBankAccount = btnUpdateBankAccount;
    this.editAccountNumber = editAccountNumber;
    this.editAnyLiveLoan = editAnyLiveLoan;
    this.editBankNameSalaryAccount = editBankNameSalaryAccount;
    this.editBusinessType = editBusinessType;
    this.editCompanyName = editCompanyName;
    this.editDesignation = editDesignation;
    this.editEmploymentType = editEmploymentType;
    this.editIFSCCode = editIFSCCode;
    this.editMonthlySalary = editMonthlySalary;
    this.editOfficeAddress = editOfficeAddress;
    this.editOfficeCity = editOfficeCity;
    this.editOfficePinCode = editOfficePinCode;
    this.editOfficeState = editOfficeState;
    this.editOfficialEmailId = editOfficialEmailId;
    this.editPurposeOfLoan = editPurposeOfLoan;
    this.editSalaryDate = editSalaryDate;
    this.editSalaryReceivedBy = editSalaryReceivedBy;
    this.editTotalExperience = editTotalExperience;
    this.editUpiId = editUpiId;
    this.layoutProfessional = layoutProfessional;
  }

  /**
   * Returns the ScrollView root passed at construction.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent and no attach, so the root gets no
   * parent-derived layout params.
   */
  @NonNull
  public static LayoutProfessionalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it.
   */
  @NonNull
  public static LayoutProfessionalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root; with true the inflater would return
    // parent instead, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.layout_professional_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not the root was attached, the same root reaches bind.
    return bind(root);
  }

  /**
   * Needs rootView to be a ScrollView holding every listed ID; views may sit at any depth, since
   * findViewById searches all descendants.
   */
  @NonNull
  public static LayoutProfessionalDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // A break from any check skips the return and lands on the throw, with id set to the failed
    // lookup; the block cannot end normally because it finishes with a return.
    missingId: {
      id = R.id.btnUpdateBankAccount;
      // Lookup order decides which ID is reported: if both btnUpdateBankAccount and editUpiId are
      // absent, only btnUpdateBankAccount is named.
      AppCompatButton btnUpdateBankAccount = rootView.findViewById(id);
      if (btnUpdateBankAccount == null) {
        break missingId;
      }

      id = R.id.editAccountNumber;
      TextView editAccountNumber = rootView.findViewById(id);
      if (editAccountNumber == null) {
        break missingId;
      }

      id = R.id.editAnyLiveLoan;
      TextView editAnyLiveLoan = rootView.findViewById(id);
      if (editAnyLiveLoan == null) {
        break missingId;
      }

      id = R.id.editBankNameSalaryAccount;
      TextView editBankNameSalaryAccount = rootView.findViewById(id);
      if (editBankNameSalaryAccount == null) {
        break missingId;
      }

      id = R.id.editBusinessType;
      TextView editBusinessType = rootView.findViewById(id);
      if (editBusinessType == null) {
        break missingId;
      }

      id = R.id.editCompanyName;
      TextView editCompanyName = rootView.findViewById(id);
      if (editCompanyName == null) {
        break missingId;
      }

      id = R.id.editDesignation;
      TextView editDesignation = rootView.findViewById(id);
      if (editDesignation == null) {
        break missingId;
      }

      id = R.id.editEmploymentType;
      TextView editEmploymentType = rootView.findViewById(id);
      if (editEmploymentType == null) {
        break missingId;
      }

      id = R.id.editIFSCCode;
      TextView editIFSCCode = rootView.findViewById(id);
      if (editIFSCCode == null) {
        break missingId;
      }

      id = R.id.editMonthlySalary;
      TextView editMonthlySalary = rootView.findViewById(id);
      if (editMonthlySalary == null) {
        break missingId;
      }

      id = R.id.editOfficeAddress;
      TextView editOfficeAddress = rootView.findViewById(id);
      if (editOfficeAddress == null) {
        break missingId;
      }

      id = R.id.editOfficeCity;
      TextView editOfficeCity = rootView.findViewById(id);
      if (editOfficeCity == null) {
        break missingId;
      }

      id = R.id.editOfficePinCode;
      TextView editOfficePinCode = rootView.findViewById(id);
      if (editOfficePinCode == null) {
        break missingId;
      }

      id = R.id.editOfficeState;
      TextView editOfficeState = rootView.findViewById(id);
      if (editOfficeState == null) {
        break missingId;
      }

      id = R.id.editOfficialEmailId;
      TextView editOfficialEmailId = rootView.findViewById(id);
      if (editOfficialEmailId == null) {
        break missingId;
      }

      id = R.id.editPurposeOfLoan;
      TextView editPurposeOfLoan = rootView.findViewById(id);
      if (editPurposeOfLoan == null) {
        break missingId;
      }

      id = R.id.editSalaryDate;
      TextView editSalaryDate = rootView.findViewById(id);
      if (editSalaryDate == null) {
        break missingId;
      }

      id = R.id.editSalaryReceivedBy;
      TextView editSalaryReceivedBy = rootView.findViewById(id);
      if (editSalaryReceivedBy == null) {
        break missingId;
      }

      id = R.id.editTotalExperience;
      TextView editTotalExperience = rootView.findViewById(id);
      if (editTotalExperience == null) {
        break missingId;
      }

      id = R.id.editUpiId;
      TextView editUpiId = rootView.findViewById(id);
      if (editUpiId == null) {
        break missingId;
      }

      // The cast comes after all twenty lookups, so a layout missing a view reports that view even
      // when the root is also the wrong type. A non-ScrollView root with every view present fails
      // here with ClassCastException.
      ScrollView layoutProfessional = (ScrollView) rootView;

      return new LayoutProfessionalDetailsBinding((ScrollView) rootView, btnUpdateBankAccount,
          editAccountNumber, editAnyLiveLoan, editBankNameSalaryAccount, editBusinessType,
          editCompanyName, editDesignation, editEmploymentType, editIFSCCode, editMonthlySalary,
          editOfficeAddress, editOfficeCity, editOfficePinCode, editOfficeState, editOfficialEmailId,
          editPurposeOfLoan, editSalaryDate, editSalaryReceivedBy, editTotalExperience, editUpiId,
          layoutProfessional);
    }
    // getResourceName turns the numeric ID into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; when attached, parent already holds the root at this point.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
