/*
 * Wraps the activity_update_account layout in an object with typed references to a submit button,
 * four text fields, a spinner and two TextViews. Both inflate overloads inflate the layout without
 * attaching it, call addView only when asked, and hand the root to bind. bind searches for each
 * view by id in field order and throws on the first absence, so a constructed instance never holds
 * a null reference.
 */
package com.fintech.peday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.fintech.peday.R;

public final class ActivityUpdateAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names match their layout ids exactly, including the trailing 1, as the lookups in bind
   * show.
   */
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
  public final Spinner spinBank1;

  @NonNull
  public final TextView txtChequePath;

  @NonNull
  public final TextView txtStatementPath;

  /**
   * Private, and called only from bind after all eight lookups returned non-null views.
   */
  private ActivityUpdateAccountBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSubmit1, @NonNull EditText editAccountNo1,
      @NonNull EditText editIFSC1, @NonNull EditText editReAccountNumber1,
      @NonNull EditText editUPIId1, @NonNull Spinner spinBank1, @NonNull TextView txtChequePath,
      @NonNull TextView txtStatementPath) {
    this.rootView = rootView;
    this.btnSubmit1 = btnSubmit1;
    this.editAccountNo1 = editAccountNo1;
    this.editIFSC1 = editIFSC1;
    this.editReAccountNumber1 = editReAccountNumber1;
    this.editUPIId1 = editUPIId1;
    this.spinBank1 = spinBank1;
    this.txtChequePath = txtChequePath;
    this.txtStatementPath = txtStatementPath;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout_* attributes go unresolved and the caller must
    // attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root comes back instead of the parent, whatever parent
    // was passed.
    View root = inflater.inflate(R.layout.activity_update_account, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateAccountBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores the id before searching, so a break leaves id pointing at the missing view.
    // If editReAccountNumber1 is absent, the exception names it, and editUPIId1, spinBank1 and
    // both path TextViews are never searched.
    missingId: {
      id = R.id.btnSubmit1;
      AppCompatButton btnSubmit1 = rootView.findViewById(id);
      if (btnSubmit1 == null) {
        break missingId;
      }

      id = R.id.editAccountNo1;
      EditText editAccountNo1 = rootView.findViewById(id);
      if (editAccountNo1 == null) {
        break missingId;
      }

      id = R.id.editIFSC1;
      EditText editIFSC1 = rootView.findViewById(id);
      if (editIFSC1 == null) {
        break missingId;
      }

      id = R.id.editReAccountNumber1;
      EditText editReAccountNumber1 = rootView.findViewById(id);
      if (editReAccountNumber1 == null) {
        break missingId;
      }

      id = R.id.editUPIId1;
      EditText editUPIId1 = rootView.findViewById(id);
      if (editUPIId1 == null) {
        break missingId;
      }

      id = R.id.spinBank1;
      Spinner spinBank1 = rootView.findViewById(id);
      if (spinBank1 == null) {
        break missingId;
      }

      id = R.id.txtChequePath;
      TextView txtChequePath = rootView.findViewById(id);
      if (txtChequePath == null) {
        break missingId;
      }

      id = R.id.txtStatementPath;
      TextView txtStatementPath = rootView.findViewById(id);
      if (txtStatementPath == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout and throws ClassCastException otherwise.
      return new ActivityUpdateAccountBinding((LinearLayout) rootView, btnSubmit1, editAccountNo1,
          editIFSC1, editReAccountNumber1, editUPIId1, spinBank1, txtChequePath, txtStatementPath);
    }
    // Reached only through a break. The id is turned into its "package:id/name" form so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
