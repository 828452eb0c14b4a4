/*
 * Binds the dialog_update_account_no layout to final fields so calling code reads and fills its
 * views without its own lookups. The layout is a LinearLayout root holding a submit button, four
 * EditTexts, an ImageView and a Spinner. Both inflate overloads end in bind, the single place the
 * fields are checked and set, so a binding returned from either path has all seven views set.
 */
package com.fintech.peday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.fintech.peday.R;

public final class DialogUpdateAccountNoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit1;

  @NonNull
  public final EditText editAccountNo1;

  @NonNull
  public final EditText editIFSC1;

  @NonNull
  public final EditText editReAccountNumber1;

  @NonNull
  public final EditText editUPIId1;

  @NonNull
  public final ImageView imgStatement;

  @NonNull
  public final Spinner spinBank1;

  private DialogUpdateAccountNoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSubmit1, @NonNull EditText editAccountNo1,
      @NonNull EditText editIFSC1, @NonNull EditText editReAccountNumber1,
      @NonNull EditText editUPIId1, @NonNull ImageView imgStatement, @NonNull Spinner spinBank1) {
    this.rootView = rootView;
    this.btnSubmit1 = btnSubmit1;
    this.editAccountNo1 = editAccountNo1;
    this.editIFSC1 = editIFSC1;
    this.editReAccountNumber1 = editReAccountNumber1;
    this.editUPIId1 = editUPIId1;
    this.imgStatement = imgStatement;
    this.spinBank1 = spinBank1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateAccountNoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout params from, so layout_
    // attributes on the root element are dropped. The root then gets default params from whatever
    // container it is later added to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateAccountNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_update_account_no, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateAccountNoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding that view's id.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several ids are absent the exception names the
      // earliest one here, for example btnSubmit_1 before spin_bank_1.
      id = R.id.btnSubmit_1;
      AppCompatButton btnSubmit1 = rootView.findViewById(id);
      if (btnSubmit1 == null) {
        break missingId;
      }

      id = R.id.edit_account_no_1;
      // findViewById searches rootView and its descendants; if the layout repeats an id, the first
      // match found in the tree is taken.
      EditText editAccountNo1 = rootView.findViewById(id);
      if (editAccountNo1 == null) {
        break missingId;
      }

      id = R.id.edit_IFSC_1;
      EditText editIFSC1 = rootView.findViewById(id);
      if (editIFSC1 == null) {
        break missingId;
      }

      id = R.id.edit_re_account_number_1;
      EditText editReAccountNumber1 = rootView.findViewById(id);
      if (editReAccountNumber1 == null) {
        break missingId;
      }

      id = R.id.edit_UPI_Id_1;
      EditText editUPIId1 = rootView.findViewById(id);
      if (editUPIId1 == null) {
        break missingId;
      }

      id = R.id.imgStatement;
      ImageView imgStatement = rootView.findViewById(id);
      if (imgStatement == null) {
        break missingId;
      }

      id = R.id.spin_bank_1;
      Spinner spinBank1 = rootView.findViewById(id);
      if (spinBank1 == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout. A root of another type throws
      // ClassCastException here even though all seven children were found.
      return new DialogUpdateAccountNoBinding((LinearLayout) rootView, btnSubmit1, editAccountNo1,
          editIFSC1, editReAccountNumber1, editUPIId1, imgStatement, spinBank1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
