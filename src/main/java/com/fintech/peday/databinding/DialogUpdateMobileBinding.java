/*
 * Gives typed access to the dialog_update_mobile layout, whose LinearLayout root holds an
 * AppCompatButton and two EditTexts. The two-argument inflate decides attachment itself and then
 * calls bind, so every path to an instance goes through bind's per-id checks. getRoot returns the
 * same root that was inflated or passed in.
 */
package com.fintech.peday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.fintech.peday.R;

public final class DialogUpdateMobileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final EditText editAadhaarMobile;

  @NonNull
  public final EditText editPanMobile;

  private DialogUpdateMobileBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull EditText editAadhaarMobile,
      @NonNull EditText editPanMobile) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.editAadhaarMobile = editAadhaarMobile;
    this.editPanMobile = editPanMobile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so that addView below is the only attach step. Asking it
    // to attach as well would make inflate return the parent instead of the layout root, and bind
    // could not cast that.
    View root = inflater.inflate(R.layout.dialog_update_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateMobileBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding that view's id.
    int id;
    missingId: {
      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edit_aadhaar_mobile;
      EditText editAadhaarMobile = rootView.findViewById(id);
      if (editAadhaarMobile == null) {
        break missingId;
      }

      id = R.id.edit_pan_mobile;
      EditText editPanMobile = rootView.findViewById(id);
      if (editPanMobile == null) {
        break missingId;
      }

      return new DialogUpdateMobileBinding((LinearLayout) rootView, btnSubmit, editAadhaarMobile,
          editPanMobile);
    }
    // Resolves the numeric id to its full resource name in package:type/entry form, ending for
    // example in id/edit_pan_mobile, so the message is readable. This runs only after a lookup has
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
