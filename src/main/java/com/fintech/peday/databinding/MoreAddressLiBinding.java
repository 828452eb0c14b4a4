/*
 * Holds the views of the more_address_li card. inflate builds the card and hands its CardView root
 * to bind. bind finds eight TextViews under that root and keeps them in public final fields, so
 * callers can set their text without repeated lookups. If any one is absent, no binding is
 * returned and the exception names that view's ID.
 */
package com.fintech.peday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.fintech.peday.R;

public final class MoreAddressLiBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView editAreaMore;

  @NonNull
  public final TextView editCityMore;

  @NonNull
  public final TextView editDoorNoMore;

  @NonNull
  public final TextView editPinCodeMore;

  @NonNull
  public final TextView editResidentialTypeMore;

  @NonNull
  public final TextView editStateMore;

  @NonNull
  public final TextView editStreetNameMore;

  @NonNull
  public final TextView txtAddressNo;

  private MoreAddressLiBinding(@NonNull CardView rootView, @NonNull TextView editAreaMore,
      @NonNull TextView editCityMore, @NonNull TextView editDoorNoMore,
      @NonNull TextView editPinCodeMore, @NonNull TextView editResidentialTypeMore,
      @NonNull TextView editStateMore, @NonNull TextView editStreetNameMore,
      @NonNull TextView txtAddressNo) {
    this.rootView = rootView;
    this.editAreaMore = editAreaMore;
    this.editCityMore = editCityMore;
    this.editDoorNoMore = editDoorNoMore;
    this.editPinCodeMore = editPinCodeMore;
    this.editResidentialTypeMore = editResidentialTypeMore;
    this.editStateMore = editStateMore;
    this.editStreetNameMore = editStreetNameMore;
    this.txtAddressNo = txtAddressNo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreAddressLiBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the card's own layout attributes are not turned into LayoutParams, and the
    // card is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreAddressLiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build matching LayoutParams; it is attached
    // separately below, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.more_address_li, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreAddressLiBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // The eight lookups run in field order. For example, if edit_city_more and txt_address_no are
    // both absent, the block exits at edit_city_more, and only that name reaches the message.
    missingId: {
      id = R.id.edit_area_more;
      TextView editAreaMore = rootView.findViewById(id);
      if (editAreaMore == null) {
        break missingId;
      }

      id = R.id.edit_city_more;
      TextView editCityMore = rootView.findViewById(id);
      if (editCityMore == null) {
        break missingId;
      }

      id = R.id.edit_doorNo_more;
      TextView editDoorNoMore = rootView.findViewById(id);
      if (editDoorNoMore == null) {
        break missingId;
      }

      id = R.id.edit_pinCode_more;
      TextView editPinCodeMore = rootView.findViewById(id);
      if (editPinCodeMore == null) {
        break missingId;
      }

      id = R.id.edit_residential_type_more;
      TextView editResidentialTypeMore = rootView.findViewById(id);
      if (editResidentialTypeMore == null) {
        break missingId;
      }

      id = R.id.edit_state_more;
      TextView editStateMore = rootView.findViewById(id);
      if (editStateMore == null) {
        break missingId;
      }

      id = R.id.edit_streetName_more;
      TextView editStreetNameMore = rootView.findViewById(id);
      if (editStreetNameMore == null) {
        break missingId;
      }

      id = R.id.txt_address_no;
      TextView txtAddressNo = rootView.findViewById(id);
      if (txtAddressNo == null) {
        break missingId;
      }

      // Only reached when every lookup returned a view, so no field of the binding is null; the
      // root must be a CardView or the cast throws.
      return new MoreAddressLiBinding((CardView) rootView, editAreaMore, editCityMore,
          editDoorNoMore, editPinCodeMore, editResidentialTypeMore, editStateMore,
          editStreetNameMore, txtAddressNo);
    }
    // getResourceName turns the integer ID into its full name, so the message ends with something
    // like "id/edit_city_more" rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
