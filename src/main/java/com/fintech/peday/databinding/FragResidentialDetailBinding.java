/*
 * Holds typed references to the views of the frag_residential_detail layout: address inputs, a
 * living-since field, four spinners, an address check box and a submit button. Both inflate
 * overloads delegate to bind, which resolves 13 views by id in field order. It builds the binding
 * only when all 13 are found; otherwise it throws an exception naming the first missing id.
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

public final class FragResidentialDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final CheckBox checkAddress;

  @NonNull
  public final EditText editBranch;

  @NonNull
  public final EditText editCompleteAddress;

  @NonNull
  public final EditText editDistrict;

  @NonNull
  public final EditText editDoorNo;

  /**
   * Typed as TextView although it is named like the inputs, so bind accepts any TextView under
   * edit_living_since, including an EditText, since EditText extends TextView.
   */
  @NonNull
  public final TextView editLivingSince;

  @NonNull
  public final EditText editPinCode;

  @NonNull
  public final EditText editStreetLocality;

  @NonNull
  public final Spinner spinArea;

  @NonNull
  public final Spinner spinCity;

  @NonNull
  public final Spinner spinResidenceType;

  @NonNull
  public final Spinner spinState;

  /**
   * Stores the root and the 13 views without checks; bind is the only caller and ensures none of
   * them is null.
   */
  private FragResidentialDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull CheckBox checkAddress,
      @NonNull EditText editBranch, @NonNull EditText editCompleteAddress,
      @NonNull EditText editDistrict, @NonNull EditText editDoorNo,
      @NonNull TextView editLivingSince, @NonNull EditText editPinCode,
      @NonNull EditText editStreetLocality, @NonNull Spinner spinArea, @NonNull Spinner spinCity,
      @NonNull Spinner spinResidenceType, @NonNull Spinner spinState) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.checkAddress = checkAddress;
    this.editBranch = editBranch;
    this.editCompleteAddress = editCompleteAddress;
    this.editDistrict = editDistrict;
    this.editDoorNo = editDoorNo;
    this.editLivingSince = editLivingSince;
    this.editPinCode = editPinCode;
    this.editStreetLocality = editStreetLocality;
    this.spinArea = spinArea;
    this.spinCity = spinCity;
    this.spinResidenceType = spinResidenceType;
    this.spinState = spinState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragResidentialDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragResidentialDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment happens through addView below when
    // requested, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.frag_residential_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragResidentialDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in field order from btnSubmit to spin_state, and each one sets id before the
    // search so that a break leaves the missing view's id behind.
    missingId: {
      // btnSubmit, spin_city, spin_state and edit_pin_code share their names with ids in the
      // professional detail layout. R.id assigns one int per name, so each binding resolves these
      // ids only within its own inflated tree.
      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.check_address;
      CheckBox checkAddress = rootView.findViewById(id);
      if (checkAddress == null) {
        break missingId;
      }

      id = R.id.edit_branch;
      EditText editBranch = rootView.findViewById(id);
      if (editBranch == null) {
        break missingId;
      }

      id = R.id.edit_complete_address;
      EditText editCompleteAddress = rootView.findViewById(id);
      if (editCompleteAddress == null) {
        break missingId;
      }

      id = R.id.edit_district;
      EditText editDistrict = rootView.findViewById(id);
      if (editDistrict == null) {
        break missingId;
      }

      id = R.id.edit_door_no;
      EditText editDoorNo = rootView.findViewById(id);
      if (editDoorNo == null) {
        break missingId;
      }

      id = R.id.edit_living_since;
      // A view with this id that is not a TextView throws ClassCastException at this assignment
      // instead of breaking out.
      TextView editLivingSince = rootView.findViewById(id);
      if (editLivingSince == null) {
        break missingId;
      }

      id = R.id.edit_pin_code;
      EditText editPinCode = rootView.findViewById(id);
      if (editPinCode == null) {
        break missingId;
      }

      id = R.id.edit_street_locality;
      EditText editStreetLocality = rootView.findViewById(id);
      if (editStreetLocality == null) {
        break missingId;
      }

      id = R.id.spin_area;
      Spinner spinArea = rootView.findViewById(id);
      if (spinArea == null) {
        break missingId;
      }

      id = R.id.spin_city;
      Spinner spinCity = rootView.findViewById(id);
      if (spinCity == null) {
        break missingId;
      }

      id = R.id.spin_residence_type;
      Spinner spinResidenceType = rootView.findViewById(id);
      if (spinResidenceType == null) {
        break missingId;
      }

      id = R.id.spin_state;
      Spinner spinState = rootView.findViewById(id);
      if (spinState == null) {
        break missingId;
      }

      // All 13 lookups succeeded; the root must be a LinearLayout for this cast to pass.
      return new FragResidentialDetailBinding((LinearLayout) rootView, btnSubmit, checkAddress,
          editBranch, editCompleteAddress, editDistrict, editDoorNo, editLivingSince, editPinCode,
          editStreetLocality, spinArea, spinCity, spinResidenceType, spinState);
    }
    // For example, if edit_district is absent, the eight lookups after it are skipped and its
    // resource name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
