/*
 * Wraps the activity_more_address layout in an object with typed references to its submit button,
 * three text fields and four spinners. Both inflate overloads end in bind, and callers can also
 * pass an existing root to bind directly. bind looks up each view by id and fails at once if one
 * is absent, so every field is non-null once an instance exists.
 */
package com.fintech.peday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.fintech.peday.R;

public final class ActivityMoreAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final EditText editDoorNo;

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
   * Private, so bind is the only caller, and it calls this only after every lookup succeeded.
   */
  private ActivityMoreAddressBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull EditText editDoorNo,
      @NonNull EditText editPinCode, @NonNull EditText editStreetLocality, @NonNull Spinner spinArea,
      @NonNull Spinner spinCity, @NonNull Spinner spinResidenceType, @NonNull Spinner spinState) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.editDoorNo = editDoorNo;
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
  public static ActivityMoreAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's layout_* attributes are not resolved against any
    // container, and the view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflated layout root is returned rather than the
    // parent, and the parent only supplies layout params. Attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_more_address, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreAddressBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in field order, and each one sets id before it searches. For example, if
    // editPinCode is absent, id holds R.id.editPinCode at the break, and the three spinner lookups
    // after it never run.
    missingId: {
      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.editDoorNo;
      EditText editDoorNo = rootView.findViewById(id);
      if (editDoorNo == null) {
        break missingId;
      }

      id = R.id.editPinCode;
      EditText editPinCode = rootView.findViewById(id);
      if (editPinCode == null) {
        break missingId;
      }

      id = R.id.editStreetLocality;
      EditText editStreetLocality = rootView.findViewById(id);
      if (editStreetLocality == null) {
        break missingId;
      }

      id = R.id.spinArea;
      Spinner spinArea = rootView.findViewById(id);
      if (spinArea == null) {
        break missingId;
      }

      id = R.id.spinCity;
      Spinner spinCity = rootView.findViewById(id);
      if (spinCity == null) {
        break missingId;
      }

      id = R.id.spinResidenceType;
      Spinner spinResidenceType = rootView.findViewById(id);
      if (spinResidenceType == null) {
        break missingId;
      }

      id = R.id.spinState;
      Spinner spinState = rootView.findViewById(id);
      if (spinState == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ActivityMoreAddressBinding((LinearLayout) rootView, btnSubmit, editDoorNo,
          editPinCode, editStreetLocality, spinArea, spinCity, spinResidenceType, spinState);
    }
    // Only a break reaches this point. id is turned into its full "package:id/name" resource name,
    // so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
