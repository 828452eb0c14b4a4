/*
 * Wraps the dialog_number_picker layout, giving typed access to a NumberPicker and two text views
 * under a LinearLayoutCompat root. Callers either inflate through this class or pass an existing
 * tree to bind. Both paths end in the same checked lookups, which return a binding only when all
 * three children exist.
 */
package com.fintech.peday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.fintech.peday.R;

public final class DialogNumberPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView txtNo;

  @NonNull
  public final TextView txtYes;

  @NonNull
  public final NumberPicker yearPicker;

  private DialogNumberPickerBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView txtNo,
      @NonNull TextView txtYes, @NonNull NumberPicker yearPicker) {
    this.rootView = rootView;
    this.txtNo = txtNo;
    this.txtYes = txtYes;
    this.yearPicker = yearPicker;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNumberPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNumberPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; adding the root to it is left to the flag
    // check below, which dereferences parent.
    View root = inflater.inflate(R.layout.dialog_number_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNumberPickerBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it names the view that failed. With
    // txtNo present but txtYes absent, the error names txtYes.
    missingId: {
      id = R.id.txtNo;
      TextView txtNo = rootView.findViewById(id);
      if (txtNo == null) {
        break missingId;
      }

      id = R.id.txtYes;
      TextView txtYes = rootView.findViewById(id);
      if (txtYes == null) {
        break missingId;
      }

      id = R.id.yearPicker;
      NumberPicker yearPicker = rootView.findViewById(id);
      if (yearPicker == null) {
        break missingId;
      }

      // The root is cast rather than checked, so a root of another type throws ClassCastException
      // instead of the missing-view error.
      return new DialogNumberPickerBinding((LinearLayoutCompat) rootView, txtNo, txtYes, yearPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
