/*
 * Binds the OTP screen layout: a FrameLayout root containing a LinearLayout, an ImageView, four
 * TextViews, three AppCompatButtons and a Pinview entry widget. Callers get an instance only
 * through inflate or bind. bind resolves all ten children by id in a fixed order and passes them
 * to the private constructor, so every public field is non-null for the life of the binding. The
 * fields refer to the views in the inflated hierarchy itself, so changes made through them show on
 * screen.
 */
package com.fintech.peday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.fintech.peday.R;
import com.goodiebag.pinview.Pinview;

public final class FragOtpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton facebookLoginBtn;

  @NonNull
  public final TextView forgotPasswordText;

  @NonNull
  public final AppCompatButton googleLoginBtn;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final TextView loginSignupText;

  @NonNull
  public final ImageView logoImg;

  /**
   * Pinview comes from an external library; the view under R.id.pinview must be a Pinview or a
   * subclass, otherwise the implicit cast in bind throws ClassCastException.
   */
  @NonNull
  public final Pinview pinview;

  @NonNull
  public final TextView txtMobile;

  @NonNull
  public final TextView txtResentTimer;

  @NonNull
  public final AppCompatButton verifyBtn;

  private FragOtpBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton facebookLoginBtn,
      @NonNull TextView forgotPasswordText, @NonNull AppCompatButton googleLoginBtn,
      @NonNull LinearLayout layoutMain, @NonNull TextView loginSignupText, @NonNull ImageView logoImg,
      @NonNull Pinview pinview, @NonNull TextView txtMobile, @NonNull TextView txtResentTimer,
      @NonNull AppCompatButton verifyBtn) {
    this.rootView = rootView;
    this.facebookLoginBtn = facebookLoginBtn;
    this.forgotPasswordText = forgotPasswordText;
    this.googleLoginBtn = googleLoginBtn;
    this.layoutMain = layoutMain;
    this.loginSignupText = loginSignupText;
    this.logoImg = logoImg;
    this.pinview = pinview;
    this.txtMobile = txtMobile;
    this.txtResentTimer = txtResentTimer;
    this.verifyBtn = verifyBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params from parent
    // without adding it; addView below then attaches it only on request.
    View root = inflater.inflate(R.layout.frag_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragOtpBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. For example, if every view but
    // txtResentTimer exists, the eight earlier lookups succeed, id is left as
    // R.id.txt_resent_timer, and verifyBtn is never searched for.
    missingId: {
      id = R.id.facebookLoginBtn;
      AppCompatButton facebookLoginBtn = rootView.findViewById(id);
      if (facebookLoginBtn == null) {
        break missingId;
      }

      id = R.id.forgot_password_text;
      TextView forgotPasswordText = rootView.findViewById(id);
      if (forgotPasswordText == null) {
        break missingId;
      }

      id = R.id.googleLoginBtn;
      AppCompatButton googleLoginBtn = rootView.findViewById(id);
      if (googleLoginBtn == null) {
        break missingId;
      }

      id = R.id.layoutMain;
      LinearLayout layoutMain = rootView.findViewById(id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.login_signupText;
      TextView loginSignupText = rootView.findViewById(id);
      if (loginSignupText == null) {
        break missingId;
      }

      id = R.id.logoImg;
      ImageView logoImg = rootView.findViewById(id);
      if (logoImg == null) {
        break missingId;
      }

      id = R.id.pinview;
      Pinview pinview = rootView.findViewById(id);
      if (pinview == null) {
        break missingId;
      }

      id = R.id.txt_mobile;
      TextView txtMobile = rootView.findViewById(id);
      if (txtMobile == null) {
        break missingId;
      }

      id = R.id.txt_resent_timer;
      TextView txtResentTimer = rootView.findViewById(id);
      if (txtResentTimer == null) {
        break missingId;
      }

      id = R.id.verifyBtn;
      AppCompatButton verifyBtn = rootView.findViewById(id);
      if (verifyBtn == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast requires the root of the layout to be
      // a FrameLayout.
      return new FragOtpBinding((FrameLayout) rootView, facebookLoginBtn, forgotPasswordText,
          googleLoginBtn, layoutMain, loginSignupText, logoImg, pinview, txtMobile, txtResentTimer,
          verifyBtn);
    }
    // findViewById searches rootView and all its descendants, so reaching this line means the id
    // is absent from that whole tree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
