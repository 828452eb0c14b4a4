/*
 * Wraps the dialog_nominee_dob layout, exposing its submit button and the date text view as typed
 * fields. The inflate overloads build the tree and delegate to bind. bind looks up both children
 * in a fixed order and throws, naming the first id it cannot find.
 */
package com.fintech.peday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.fintech.peday.R;

public final class DialogNomineeDobBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final TextView editDob;

  private DialogNomineeDobBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull TextView editDob) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.editDob = editDob;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNomineeDobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNomineeDobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attach set to false gives the root parent-derived layout params
    // without adding it. The following branch does the attach and needs a non-null parent when the
    // flag is true.
    View root = inflater.inflate(R.layout.dialog_nominee_dob, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNomineeDobBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.editDob;
      TextView editDob = rootView.findViewById(id);
      if (editDob == null) {
        break missingId;
      }

      return new DialogNomineeDobBinding((LinearLayout) rootView, btnSubmit, editDob);
    }
    // getResourceName turns the numeric id into its package-qualified resource name, so a missing
    // btnSubmit is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
