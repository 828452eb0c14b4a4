/*
 * Binds the personal-detail form layout: a LinearLayout root holding twenty-eight views, namely
 * seventeen EditTexts, two TextViews, five Spinners, two TextInputLayouts, a CheckBox and an
 * AppCompatButton. Every path to an instance goes through bind, which looks up all twenty-eight
 * ids one after another and calls the private constructor only after the last lookup succeeds. The
 * binding holds no state besides those final references into the inflated tree.
 */
package com.fintech.peday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.fintech.peday.R;
import com.google.android.material.textfield.TextInputLayout;

public final class FragPersonalDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final CheckBox checkTerms;

  /**
   * The field names follow their layout ids exactly, and the spellings differ: this field maps to
   * R.id.editAadhaarMobile, while the next maps to R.id.editAadharCard.
   */
  @NonNull
  public final EditText editAadhaarMobile;

  @NonNull
  public final EditText editAadharCard;

  @NonNull
  public final EditText editCustomEducation;

  /**
   * Declared as TextView, unlike the surrounding EditText fields, so bind accepts any TextView
   * under editDob; changing that view in the layout to a type that is not a TextView makes its
   * lookup throw ClassCastException.
   */
  @NonNull
  public final TextView editDob;

  @NonNull
  public final EditText editFatherName;

  @NonNull
  public final EditText editFullName;

  @NonNull
  public final EditText editMotherName;

  /**
   * Typed as a plain TextView like editDob, and the same type rule applies to the view under
   * editNomineeDob.
   */
  @NonNull
  public final TextView editNomineeDob;

  @NonNull
  public final EditText editNomineeName;

  @NonNull
  public final EditText editNomineeNo;

  @NonNull
  public final EditText editPanCard;

  @NonNull
  public final EditText editPanMobile;

  @NonNull
  public final EditText editReferral1;

  @NonNull
  public final EditText editReferral2;

  @NonNull
  public final EditText editReferralNo1;

  @NonNull
  public final EditText editReferralNo2;

  @NonNull
  public final EditText editSpouseName;

  @NonNull
  public final EditText editTotalDependant;

  @NonNull
  public final EditText editWhatsappNo;

  /**
   * bind treats no view as optional, so this container must exist in every configuration of
   * frag_personal_detail; findViewById also finds views that are hidden or gone, so visibility
   * never causes the missing-view error.
   */
  @NonNull
  public final TextInputLayout educationOutBox;

  @NonNull
  public final Spinner spinEducation;

  @NonNull
  public final Spinner spinGenderStatus;

  @NonNull
  public final Spinner spinMaritalStatus;

  @NonNull
  public final Spinner spinNomineeGender;

  @NonNull
  public final Spinner spinNomineeRelation;

  @NonNull
  public final TextInputLayout spouseTextInputLayout;

  /**
   * Only bind can call this constructor. The argument order must match the call in bind exactly:
   * many parameters share the type EditText, so swapping two would still compile and assign the
   * wrong view to each field.
   */
  private FragPersonalDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull CheckBox checkTerms,
      @NonNull EditText editAadhaarMobile, @NonNull EditText editAadharCard,
      @NonNull EditText editCustomEducation, @NonNull TextView editDob,
      @NonNull EditText editFatherName, @NonNull EditText editFullName,
      @NonNull EditText editMotherName, @NonNull TextView editNomineeDob,
      @NonNull EditText editNomineeName, @NonNull EditText editNomineeNo,
      @NonNull EditText editPanCard, @NonNull EditText editPanMobile,
      @NonNull EditText editReferral1, @NonNull EditText editReferral2,
      @NonNull EditText editReferralNo1, @NonNull EditText editReferralNo2,
      @NonNull EditText editSpouseName, @NonNull EditText editTotalDependant,
      @NonNull EditText editWhatsappNo, @NonNull TextInputLayout educationOutBox,
      @NonNull Spinner spinEducation, @NonNull Spinner spinGenderStatus,
      @NonNull Spinner spinMaritalStatus, @NonNull Spinner spinNomineeGender,
      @NonNull Spinner spinNomineeRelation, @NonNull TextInputLayout spouseTextInputLayout) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.checkTerms = checkTerms;
    this.editAadhaarMobile = editAadhaarMobile;
    this.editAadharCard = editAadharCard;
    this.editCustomEducation = editCustomEducation;
    this.editDob = editDob;
    this.editFatherName = editFatherName;
    this.editFullName = editFullName;
    this.editMotherName = editMotherName;
    this.editNomineeDob = editNomineeDob;
    this.editNomineeName = editNomineeName;
    this.editNomineeNo = editNomineeNo;
    this.editPanCard = editPanCard;
    this.editPanMobile = editPanMobile;
    this.editReferral1 = editReferral1;
    this.editReferral2 = editReferral2;
    this.editReferralNo1 = editReferralNo1;
    this.editReferralNo2 = editReferralNo2;
    this.editSpouseName = editSpouseName;
    this.editTotalDependant = editTotalDependant;
    this.editWhatsappNo = editWhatsappNo;
    this.educationOutBox = educationOutBox;
    this.spinEducation = spinEducation;
    this.spinGenderStatus = spinGenderStatus;
    this.spinMaritalStatus = spinMaritalStatus;
    this.spinNomineeGender = spinNomineeGender;
    this.spinNomineeRelation = spinNomineeRelation;
    this.spouseTextInputLayout = spouseTextInputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPersonalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPersonalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false builds layout params suited to that container while leaving
    // attachment to the addView call; attachToParent true with a null parent fails there with
    // NullPointerException.
    View root = inflater.inflate(R.layout.frag_personal_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPersonalDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before its lookup, so the value at a break is the id that was not
    // found; checks follow field order, from btnSubmit to spouseTextInputLayout.
    missingId: {
      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.check_terms;
      CheckBox checkTerms = rootView.findViewById(id);
      if (checkTerms == null) {
        break missingId;
      }

      id = R.id.editAadhaarMobile;
      EditText editAadhaarMobile = rootView.findViewById(id);
      if (editAadhaarMobile == null) {
        break missingId;
      }

      id = R.id.editAadharCard;
      EditText editAadharCard = rootView.findViewById(id);
      if (editAadharCard == null) {
        break missingId;
      }

      id = R.id.editCustomEducation;
      EditText editCustomEducation = rootView.findViewById(id);
      if (editCustomEducation == null) {
        break missingId;
      }

      // findViewById is generic, so assigning its result to TextView inserts a cast; a view of an
      // unrelated type under this id throws ClassCastException here instead of being reported as
      // missing.
      id = R.id.editDob;
      TextView editDob = rootView.findViewById(id);
      if (editDob == null) {
        break missingId;
      }

      id = R.id.editFatherName;
      EditText editFatherName = rootView.findViewById(id);
      if (editFatherName == null) {
        break missingId;
      }

      id = R.id.editFullName;
      EditText editFullName = rootView.findViewById(id);
      if (editFullName == null) {
        break missingId;
      }

      id = R.id.editMotherName;
      EditText editMotherName = rootView.findViewById(id);
      if (editMotherName == null) {
        break missingId;
      }

      id = R.id.editNomineeDob;
      TextView editNomineeDob = rootView.findViewById(id);
      if (editNomineeDob == null) {
        break missingId;
      }

      id = R.id.editNomineeName;
      EditText editNomineeName = rootView.findViewById(id);
      if (editNomineeName == null) {
        break missingId;
      }

      id = R.id.editNomineeNo;
      EditText editNomineeNo = rootView.findViewById(id);
      if (editNomineeNo == null) {
        break missingId;
      }

      id = R.id.editPanCard;
      EditText editPanCard = rootView.findViewById(id);
      if (editPanCard == null) {
        break missingId;
      }

      id = R.id.editPanMobile;
      EditText editPanMobile = rootView.findViewById(id);
      if (editPanMobile == null) {
        break missingId;
      }

      id = R.id.editReferral1;
      EditText editReferral1 = rootView.findViewById(id);
      if (editReferral1 == null) {
        break missingId;
      }

      id = R.id.editReferral2;
      EditText editReferral2 = rootView.findViewById(id);
      if (editReferral2 == null) {
        break missingId;
      }

      id = R.id.editReferralNo1;
      EditText editReferralNo1 = rootView.findViewById(id);
      if (editReferralNo1 == null) {
        break missingId;
      }

      id = R.id.editReferralNo2;
      EditText editReferralNo2 = rootView.findViewById(id);
      if (editReferralNo2 == null) {
        break missingId;
      }

      id = R.id.editSpouseName;
      EditText editSpouseName = rootView.findViewById(id);
      if (editSpouseName == null) {
        break missingId;
      }

      id = R.id.editTotalDependant;
      EditText editTotalDependant = rootView.findViewById(id);
      if (editTotalDependant == null) {
        break missingId;
      }

      id = R.id.editWhatsappNo;
      EditText editWhatsappNo = rootView.findViewById(id);
      if (editWhatsappNo == null) {
        break missingId;
      }

      // Worked case: if the layout lacks only educationOutBox, the twenty-one lookups before it
      // succeed, the null here breaks out with id set to R.id.educationOutBox, and the five
      // Spinners and spouseTextInputLayout are never searched for.
      id = R.id.educationOutBox;
      TextInputLayout educationOutBox = rootView.findViewById(id);
      if (educationOutBox == null) {
        break missingId;
      }

      // bind sets no adapter or selection on any Spinner; each is returned in whatever state the
      // layout inflated it.
      id = R.id.spinEducation;
      Spinner spinEducation = rootView.findViewById(id);
      if (spinEducation == null) {
        break missingId;
      }

      id = R.id.spinGenderStatus;
      Spinner spinGenderStatus = rootView.findViewById(id);
      if (spinGenderStatus == null) {
        break missingId;
      }

      id = R.id.spinMaritalStatus;
      Spinner spinMaritalStatus = rootView.findViewById(id);
      if (spinMaritalStatus == null) {
        break missingId;
      }

      id = R.id.spinNomineeGender;
      Spinner spinNomineeGender = rootView.findViewById(id);
      if (spinNomineeGender == null) {
        break missingId;
      }

      id = R.id.spinNomineeRelation;
      Spinner spinNomineeRelation = rootView.findViewById(id);
      if (spinNomineeRelation == null) {
        break missingId;
      }

      id = R.id.spouseTextInputLayout;
      TextInputLayout spouseTextInputLayout = rootView.findViewById(id);
      if (spouseTextInputLayout == null) {
        break missingId;
      }

      // Reached only when all twenty-eight lookups succeed; if the root of the layout is not a
      // LinearLayout, this cast throws ClassCastException rather than the missing-view error.
      return new FragPersonalDetailBinding((LinearLayout) rootView, btnSubmit, checkTerms,
          editAadhaarMobile, editAadharCard, editCustomEducation, editDob, editFatherName,
          editFullName, editMotherName, editNomineeDob, editNomineeName, editNomineeNo, editPanCard,
          editPanMobile, editReferral1, editReferral2, editReferralNo1, editReferralNo2,
          editSpouseName, editTotalDependant, editWhatsappNo, educationOutBox, spinEducation,
          spinGenderStatus, spinMaritalStatus, spinNomineeGender, spinNomineeRelation,
          spouseTextInputLayout);
    }
    // Only a missing view reaches this point; the message carries the resource name of id, for
    // example ending in id/educationOutBox in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
