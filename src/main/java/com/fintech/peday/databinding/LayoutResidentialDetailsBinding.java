/*
 * Gives typed, final references to the required views of the residential-details layout: a
 * ScrollView root holding one AppCompatButton, address TextViews and two LinearLayout containers.
 * The inflate overloads create the view tree and call bind, which checks each ID in order. bind
 * builds the binding through the private constructor only when every view was found, and otherwise
 * throws. The root serves as both rootView and layoutResidential.
 */
package com.fintech.peday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.fintech.peday.R;

public final class LayoutResidentialDetailsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Assigned from an AppCompatButton-typed lookup, so the view with this ID must be that class or
   * a subclass.
   */
  @NonNull
  public final AppCompatButton btnNavigate;

  @NonNull
  public final TextView editCity;

  @NonNull
  public final TextView editCompleteAddress;

  @NonNull
  public final TextView editDoorNo;

  @NonNull
  public final TextView editLivingSince;

  @NonNull
  public final TextView editPinCode;

  @NonNull
  public final TextView editResidentialType;

  @NonNull
  public final TextView editState;

  @NonNull
  public final TextView editStreetName;

  /**
   * Same object as rootView; bind casts the root instead of searching for it.
   */
  @NonNull
  public final ScrollView layoutResidential;

  @NonNull
  public final LinearLayout moreAddressLayout;

  @NonNull
  public final LinearLayout moreAddressListLayout;

  @NonNull
  public final TextView txtAddAddress;

  /**
   * Callable only from bind; it takes twelve found views plus the root twice, in a fixed order
   * that bind's call must match.
   */
  private LayoutResidentialDetailsBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton btnNavigate, @NonNull TextView editCity,
      @NonNull TextView editCompleteAddress, @NonNull TextView editDoorNo,
      @NonNull TextView editLivingSince, @NonNull TextView editPinCode,
      @NonNull TextView editResidentialType, @NonNull TextView editState,
      @NonNull TextView editStreetName, @NonNull ScrollView layoutResidential,
      @NonNull LinearLayout moreAddressLayout, @NonNull LinearLayout moreAddressListLayout,
      @NonNull TextView txtAddAddress) {
    this.rootView = rootView;
    this.btnNavigate = btnNavigate;
    this.editCity = editCity;
    this.editCompleteAddress = editCompleteAddress;
    this.editDoorNo = editDoorNo;
    this.editLivingSince = editLivingSince;
    this.editPinCode = editPinCode;
    this.editResidentialType = editResidentialType;
    this.editState = editState;
    this.editStreetName = editStreetName;
    this.layoutResidential = layoutResidential;
    this.moreAddressLayout = moreAddressLayout;
    this.moreAddressListLayout = moreAddressListLayout;
    this.txtAddAddress = txtAddAddress;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * No parent and no attach; the caller gives the root its layout params when placing it.
   */
  @NonNull
  public static LayoutResidentialDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static LayoutResidentialDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout root, which bind needs as a
    // ScrollView; attaching happens afterwards by hand.
    View root = inflater.inflate(R.layout.layout_residential_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a ScrollView root containing all twelve IDs at any depth below it.
   */
  @NonNull
  public static LayoutResidentialDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // After a break, id still names the failed lookup because it is declared before this block.
    missingId: {
      id = R.id.btnNavigate;
      AppCompatButton btnNavigate = rootView.findViewById(id);
      if (btnNavigate == null) {
        break missingId;
      }

      id = R.id.editCity;
      TextView editCity = rootView.findViewById(id);
      if (editCity == null) {
        break missingId;
      }

      id = R.id.editCompleteAddress;
      TextView editCompleteAddress = rootView.findViewById(id);
      if (editCompleteAddress == null) {
        break missingId;
      }

      id = R.id.editDoorNo;
      TextView editDoorNo = rootView.findViewById(id);
      if (editDoorNo == null) {
        break missingId;
      }

      id = R.id.editLivingSince;
      TextView editLivingSince = rootView.findViewById(id);
      if (editLivingSince == null) {
        break missingId;
      }

      id = R.id.editPinCode;
      TextView editPinCode = rootView.findViewById(id);
      if (editPinCode == null) {
        break missingId;
      }

      id = R.id.editResidentialType;
      TextView editResidentialType = rootView.findViewById(id);
      if (editResidentialType == null) {
        break missingId;
      }

      id = R.id.editState;
      TextView editState = rootView.findViewById(id);
      if (editState == null) {
        break missingId;
      }

      id = R.id.editStreetName;
      TextView editStreetName = rootView.findViewById(id);
      if (editStreetName == null) {
        break missingId;
      }

      // The cast sits between the lookups. With a non-ScrollView root and all nine earlier views
      // present, it throws ClassCastException before moreAddressLayout, moreAddressListLayout and
      // txtAddAddress are checked.
      ScrollView layoutResidential = (ScrollView) rootView;

      id = R.id.moreAddressLayout;
      LinearLayout moreAddressLayout = rootView.findViewById(id);
      if (moreAddressLayout == null) {
        break missingId;
      }

      id = R.id.moreAddressListLayout;
      LinearLayout moreAddressListLayout = rootView.findViewById(id);
      if (moreAddressListLayout == null) {
        break missingId;
      }

      id = R.id.txtAddAddress;
      TextView txtAddAddress = rootView.findViewById(id);
      if (txtAddAddress == null) {
        break missingId;
      }

      // Both rootView and layoutResidential receive the same root here.
      return new LayoutResidentialDetailsBinding((ScrollView) rootView, btnNavigate, editCity,
          editCompleteAddress, editDoorNo, editLivingSince, editPinCode, editResidentialType,
          editState, editStreetName, layoutResidential, moreAddressLayout, moreAddressListLayout,
          txtAddAddress);
    }
    // The message ends with id/ and the entry name, e.g. id/editPinCode when that view is absent;
    // no binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
