/*
 * Gives typed access to the views of the frag_address_verify_web layout. An inflate overload
 * builds the view tree, bind finds the web view and the progress bar by id inside it, and the
 * private constructor stores them with the root. The one-argument inflate delegates to the
 * three-argument one with no parent, and that one delegates to bind, so every instance goes
 * through the same lookups.
 */
package com.fintech.peday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fintech.peday.R;

import im.delight.android.webview.AdvancedWebView;

public final class FragAddressVerifyWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdvancedWebView addressWeb;

  @NonNull
  public final ProgressBar loading;

  private FragAddressVerifyWebBinding(@NonNull LinearLayout rootView,
      @NonNull AdvancedWebView addressWeb, @NonNull ProgressBar loading) {
    this.rootView = rootView;
    this.addressWeb = addressWeb;
    this.loading = loading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAddressVerifyWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAddressVerifyWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here so the inflater uses parent only for layout params; attaching is done
    // by hand below, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.frag_address_verify_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAddressVerifyWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addressWeb;
      AdvancedWebView addressWeb = rootView.findViewById(id);
      if (addressWeb == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      return new FragAddressVerifyWebBinding((LinearLayout) rootView, addressWeb, loading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
