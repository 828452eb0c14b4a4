/*
 * Wraps the dialog_otp layout, exposing the code entry field, its Material TextInputLayout
 * container and the verify button. inflate builds the tree, and bind resolves the children in
 * field order. bind either returns a fully populated binding or throws with the resource name of
 * the first missing id.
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
import com.google.android.material.textfield.TextInputLayout;

public final class DialogOtpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editOtp;

  @NonNull
  public final TextInputLayout otpLayout;

  @NonNull
  public final AppCompatButton verifyOtp;

  private DialogOtpBinding(@NonNull LinearLayout rootView, @NonNull EditText editOtp,
      @NonNull TextInputLayout otpLayout, @NonNull AppCompatButton verifyOtp) {
    this.rootView = rootView;
    this.editOtp = editOtp;
    this.otpLayout = otpLayout;
    this.verifyOtp = verifyOtp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only; attaching is a separate step guarded below.
    View root = inflater.inflate(R.layout.dialog_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOtpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup uses the id edit_otp while the field is named editOtp; it is the id that must
      // match the layout.
      id = R.id.edit_otp;
      EditText editOtp = rootView.findViewById(id);
      if (editOtp == null) {
        break missingId;
      }

      id = R.id.otpLayout;
      TextInputLayout otpLayout = rootView.findViewById(id);
      if (otpLayout == null) {
        break missingId;
      }

      id = R.id.verifyOtp;
      AppCompatButton verifyOtp = rootView.findViewById(id);
      if (verifyOtp == null) {
        break missingId;
      }

      // All three references are non-null here, matching the NonNull annotations on the fields.
      return new DialogOtpBinding((LinearLayout) rootView, editOtp, otpLayout, verifyOtp);
    }
    // Reached only through a break, when id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
