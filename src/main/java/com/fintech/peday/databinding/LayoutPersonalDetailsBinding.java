/*
 * Gives typed, final references to every required view of the personal-details layout, so callers
 * can read or fill them without repeated lookups. Either inflate overload turns
 * R.layout.layout_personal_details into a view tree and passes its root to bind. bind looks up
 * each child by ID and hands them, with the root, to the private constructor. A binding exists
 * only after every listed view was found; otherwise bind throws and returns nothing. The root
 * ScrollView is stored twice, as rootView behind getRoot and as the public layoutPersonal.
 */
package com.fintech.peday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fintech.peday.R;

/**
 * Each public field has the same name as the R.id constant that bind looks it up with, for example
 * editDob from R.id.editDob.
 */
public final class LayoutPersonalDetailsBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; it holds the same object as layoutPersonal.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView editAadhaarCard;

  @NonNull
  public final TextView editBranchId;

  @NonNull
  public final TextView editCustomerId;

  @NonNull
  public final TextView editDob;

  @NonNull
  public final TextView editEducation;

  @NonNull
  public final TextView editFatherName;

  @NonNull
  public final TextView editFullName;

  @NonNull
  public final TextView editGender;

  @NonNull
  public final TextView editMaritalStatus;

  @NonNull
  public final TextView editMobile;

  @NonNull
  public final TextView editMotherName;

  @NonNull
  public final TextView editPanCard;

  @NonNull
  public final TextView editReferral1Name;

  @NonNull
  public final TextView editReferral1Number;

  @NonNull
  public final TextView editReferral2Name;

  @NonNull
  public final TextView editReferral2Number;

  @NonNull
  public final TextView editTotalDependant;

  @NonNull
  public final TextView editWhatsAppNo;

  @NonNull
  public final ImageView imgUserProfile;

  /**
   * This and layoutCustomerId are RelativeLayout containers found by ID like the text views; the
   * binding only holds them.
   */
  @NonNull
  public final RelativeLayout layoutBranchId;

  @NonNull
  public final RelativeLayout layoutCustomerId;

  /**
   * Not looked up by ID: bind fills it by casting the root itself, so it is always the object
   * getRoot returns.
   */
  @NonNull
  public final ScrollView layoutPersonal;

  @NonNull
  public final LinearLayout moreMobileLayout;

  @NonNull
  public final LinearLayout moreMobileListLayout;

  @NonNull
  public final TextView txtAddMobileNo;

  @NonNull
  public final TextView txtBtnUpdateMob;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check; the constructor only stores them.
   */
  private LayoutPersonalDetailsBinding(@NonNull ScrollView rootView,
      @NonNull TextView editAadhaarCard, @NonNull TextView editBranchId,
      @NonNull TextView editCustomerId, @NonNull TextView editDob, @NonNull TextView editEducation,
      @NonNull TextView editFatherName, @NonNull TextView editFullName,
      @NonNull TextView editGender, @NonNull TextView editMaritalStatus,
      @NonNull TextView editMobile, @NonNull TextView editMotherName, @NonNull TextView editPanCard,
      @NonNull TextView editReferral1Name, @NonNull TextView editReferral1Number,
      @NonNull TextView editReferral2Name, @NonNull TextView editReferral2Number,
      @NonNull TextView editTotalDependant, @NonNull TextView editWhatsAppNo,
      @NonNull ImageView imgUserProfile, @NonNull RelativeLayout layoutBranchId,
      @NonNull RelativeLayout layoutCustomerId, @NonNull ScrollView layoutPersonal,
      @NonNull LinearLayout moreMobileLayout, @NonNull LinearLayout moreMobileListLayout,
      @NonNull TextView txtAddMobileNo, @NonNull TextView txtBtnUpdateMob) {
    this.rootView = rootView;
    this.editAadhaarCard = editAadhaarCard;
    this.editBranchId = editBranchId;
    this.editCustomerId = editCustomerId;
    this.editDob = editDob;
    this.editEducation = editEducation;
    this.editFatherName = editFatherName;
    this.editFullName = editFullName;
    this.editGender = editGender;
    this.editMaritalStatus = editMaritalStatus;
    this.editMobile = editMobile;
    this.editMotherName = editMotherName;
    this.editPanCard = editPanCard;
    this.editReferral1Name = editReferral1Name;
    this.editReferral1Number = editReferral1Number;
    this.editReferral2Name = editReferral2Name;
    this.editReferral2Number = editReferral2Number;
    this.editTotalDependant = editTotalDependant;
    this.editWhatsAppNo = editWhatsAppNo;
    this.imgUserProfile = imgUserProfile;
    this.layoutBranchId = layoutBranchId;
    this.layoutCustomerId = layoutCustomerId;
    this.layoutPersonal = layoutPersonal;
    this.moreMobileLayout = moreMobileLayout;
    this.moreMobileListLayout = moreMobileListLayout;
    this.txtAddMobileNo = txtAddMobileNo;
    this.txtBtnUpdateMob = txtBtnUpdateMob;
  }

  /**
   * Returns the ScrollView given at construction, the outermost view of the layout and the one to
   * place on screen or in a container.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach; without a parent the inflater cannot turn the root's
   * layout_ attributes into layout params, so the caller supplies them when adding the view.
   */
  @NonNull
  public static LayoutPersonalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because addView is then called on it; a
   * non-null parent also lets the inflater build layout params of the parent's type.
   */
  @NonNull
  public static LayoutPersonalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout root itself rather than
    // parent, which bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_personal_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the same tree whether or not it was attached, so attaching does not change the
    // lookups.
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, as long as it is a ScrollView containing every
   * listed ID; findViewById searches rootView and all its descendants, so views may sit at any
   * depth.
   */
  @NonNull
  public static LayoutPersonalDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // id is declared before the labeled block, so after a break it still holds the ID of the
    // failed lookup; passing every check reaches the return and skips the throw.
    missingId: {
      id = R.id.editAadhaarCard;
      // findViewById is generic, so the assignment casts the result; a view with this ID but a
      // different class throws ClassCastException here instead of being reported as missing.
      TextView editAadhaarCard = rootView.findViewById(id);
      if (editAadhaarCard == null) {
        break missingId;
      }

      id = R.id.editBranchId;
      TextView editBranchId = rootView.findViewById(id);
      if (editBranchId == null) {
        break missingId;
      }

      id = R.id.editCustomerId;
      TextView editCustomerId = rootView.findViewById(id);
      if (editCustomerId == null) {
        break missingId;
      }

      id = R.id.editDob;
      TextView editDob = rootView.findViewById(id);
      if (editDob == null) {
        break missingId;
      }

      id = R.id.editEducation;
      TextView editEducation = rootView.findViewById(id);
      if (editEducation == null) {
        break missingId;
      }

      id = R.id.editFatherName;
      TextView editFatherName = rootView.findViewById(id);
      if (editFatherName == null) {
        break missingId;
      }

      id = R.id.editFullName;
      TextView editFullName = rootView.findViewById(id);
      if (editFullName == null) {
        break missingId;
      }

      id = R.id.editGender;
      TextView editGender = rootView.findViewById(id);
      if (editGender == null) {
        break missingId;
      }

      id = R.id.editMaritalStatus;
      TextView editMaritalStatus = rootView.findViewById(id);
      if (editMaritalStatus == null) {
        break missingId;
      }

      id = R.id.editMobile;
      TextView editMobile = rootView.findViewById(id);
      if (editMobile == null) {
        break missingId;
      }

      id = R.id.editMotherName;
      TextView editMotherName = rootView.findViewById(id);
      if (editMotherName == null) {
        break missingId;
      }

      id = R.id.editPanCard;
      TextView editPanCard = rootView.findViewById(id);
      if (editPanCard == null) {
        break missingId;
      }

      id = R.id.editReferral1Name;
      TextView editReferral1Name = rootView.findViewById(id);
      if (editReferral1Name == null) {
        break missingId;
      }

      id = R.id.editReferral1Number;
      TextView editReferral1Number = rootView.findViewById(id);
      if (editReferral1Number == null) {
        break missingId;
      }

      id = R.id.editReferral2Name;
      TextView editReferral2Name = rootView.findViewById(id);
      if (editReferral2Name == null) {
        break missingId;
      }

      id = R.id.editReferral2Number;
      TextView editReferral2Number = rootView.findViewById(id);
      if (editReferral2Number == null) {
        break missingId;
      }

      id = R.id.editTotalDependant;
      TextView editTotalDependant = rootView.findViewById(id);
      if (editTotalDependant == null) {
        break missingId;
      }

      id = R.id.editWhatsAppNo;
      TextView editWhatsAppNo = rootView.findViewById(id);
      if (editWhatsAppNo == null) {
        break missingId;
      }

      id = R.id.imgUserProfile;
      ImageView imgUserProfile = rootView.findViewById(id);
      if (imgUserProfile == null) {
        break missingId;
      }

      id = R.id.layoutBranchId;
      RelativeLayout layoutBranchId = rootView.findViewById(id);
      if (layoutBranchId == null) {
        break missingId;
      }

      id = R.id.layoutCustomerId;
      RelativeLayout layoutCustomerId = rootView.findViewById(id);
      if (layoutCustomerId == null) {
        break missingId;
      }

      // The root is cast, not searched, and id is left unchanged; a root that is not a ScrollView
      // throws ClassCastException here, so moreMobileLayout and the later views are then never
      // checked.
      ScrollView layoutPersonal = (ScrollView) rootView;

      id = R.id.moreMobileLayout;
      LinearLayout moreMobileLayout = rootView.findViewById(id);
      if (moreMobileLayout == null) {
        break missingId;
      }

      id = R.id.moreMobileListLayout;
      LinearLayout moreMobileListLayout = rootView.findViewById(id);
      if (moreMobileListLayout == null) {
        break missingId;
      }

      id = R.id.txtAddMobileNo;
      TextView txtAddMobileNo = rootView.findViewById(id);
      if (txtAddMobileNo == null) {
        break missingId;
      }

      id = R.id.txtBtnUpdateMob;
      TextView txtBtnUpdateMob = rootView.findViewById(id);
      if (txtBtnUpdateMob == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly; since most parameters
      // are TextViews, swapping two would still compile and bind the wrong views.
      return new LayoutPersonalDetailsBinding((ScrollView) rootView, editAadhaarCard, editBranchId,
          editCustomerId, editDob, editEducation, editFatherName, editFullName, editGender,
          editMaritalStatus, editMobile, editMotherName, editPanCard, editReferral1Name,
          editReferral1Number, editReferral2Name, editReferral2Number, editTotalDependant,
          editWhatsAppNo, imgUserProfile, layoutBranchId, layoutCustomerId, layoutPersonal,
          moreMobileLayout, moreMobileListLayout, txtAddMobileNo, txtBtnUpdateMob);
    }
    // Reached only through a break, so id holds a defined R.id constant; getResourceName makes it
    // readable, e.g. ending in id/editGender when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves bind, and so either inflate overload, without creating a binding; when
    // attachToParent was true, the root has already been added to parent by then.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
