/*
 * Gives typed access to eight views of the login layout: a mobile number field, three buttons, two
 * text views, an inner LinearLayout and a logo image. Callers either inflate through an inflate
 * overload or pass an already inflated root to bind. Both paths run the same id checks, and an
 * instance exists only after all eight lookups succeed.
 */
package com.fintech.peday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.fintech.peday.R;

/**
 * Typed references to the views of R.layout.frag_login. The root is a FrameLayout, so getRoot
 * returns that type.
 */
public final class FragLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText editMobile;

  @NonNull
  public final AppCompatButton facebookLoginBtn;

  @NonNull
  public final TextView forgotPasswordText;

  @NonNull
  public final AppCompatButton googleLoginBtn;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final AppCompatButton loginBtn;

  @NonNull
  public final TextView loginSignupText;

  @NonNull
  public final ImageView logoImg;

  /**
   * The constructor is private, so every instance comes from bind with non-null views. The three
   * AppCompatButton and two TextView parameters share types, so swapping them compiles but binds
   * the wrong button or text. The order must follow the field order.
   */
  private FragLoginBinding(@NonNull FrameLayout rootView, @NonNull EditText editMobile,
      @NonNull AppCompatButton facebookLoginBtn, @NonNull TextView forgotPasswordText,
      @NonNull AppCompatButton googleLoginBtn, @NonNull LinearLayout layoutMain,
      @NonNull AppCompatButton loginBtn, @NonNull TextView loginSignupText,
      @NonNull ImageView logoImg) {
    this.rootView = rootView;
    this.editMobile = editMobile;
    this.facebookLoginBtn = facebookLoginBtn;
    this.forgotPasswordText = forgotPasswordText;
    this.googleLoginBtn = googleLoginBtn;
    this.layoutMain = layoutMain;
    this.loginBtn = loginBtn;
    this.loginSignupText = loginSignupText;
    this.logoImg = logoImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root gets layout params from it. The actual attach is the addView
    // below, so the returned and bound view is the layout's root.
    View root = inflater.inflate(R.layout.frag_login, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The block ends in a return, so the lines after it run only after a break, with id set to the
    // lookup that failed.
    missingId: {
      id = R.id.edit_mobile;
      // The typed assignment casts the result. A view with this id that is not an EditText throws
      // ClassCastException rather than the missing-view message.
      EditText editMobile = rootView.findViewById(id);
      if (editMobile == null) {
        break missingId;
      }

      // Ids here mix naming styles (edit_mobile, facebookLoginBtn, login_signupText). Each must
      // equal the layout's id exactly, since lookups use these constants as declared.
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

      // layoutMain is a child LinearLayout distinct from the root. getRoot returns the
      // FrameLayout, not this view.
      id = R.id.layoutMain;
      LinearLayout layoutMain = rootView.findViewById(id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.login_btn;
      AppCompatButton loginBtn = rootView.findViewById(id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.login_signupText;
      TextView loginSignupText = rootView.findViewById(id);
      if (loginSignupText == null) {
        break missingId;
      }

      // The last of the eight lookups. Once it passes, every field of the new binding is non-null.
      id = R.id.logoImg;
      ImageView logoImg = rootView.findViewById(id);
      if (logoImg == null) {
        break missingId;
      }

      // The root must be a FrameLayout. A layout whose root has another type fails this cast after
      // all eight lookups have passed.
      return new FragLoginBinding((FrameLayout) rootView, editMobile, facebookLoginBtn,
          forgotPasswordText, googleLoginBtn, layoutMain, loginBtn, loginSignupText, logoImg);
    }
    // Reached only through a break. The numeric id becomes its full resource name so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
