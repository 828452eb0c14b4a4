/*
 * Binds the policy layout, a LinearLayoutCompat root holding a ProgressBar and an AdvancedWebView
 * from an external web view library, and exposes both as non-null fields. Instances come only from
 * bind, which the inflate overloads call after inflating frag_policy.
 */
package com.fintech.peday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.fintech.peday.R;

import im.delight.android.webview.AdvancedWebView;

public final class FragPolicyBinding implements ViewBinding {
  /**
   * The root is a LinearLayoutCompat, not a LinearLayout, so getRoot and the cast in bind both use
   * that type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final AdvancedWebView noticeWeb;

  private FragPolicyBinding(@NonNull LinearLayoutCompat rootView, @NonNull ProgressBar loading,
      @NonNull AdvancedWebView noticeWeb) {
    this.rootView = rootView;
    this.loading = loading;
    this.noticeWeb = noticeWeb;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; the addView below does the attaching and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.frag_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPolicyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // loading is looked up before notice_web, so a layout lacking both views reports loading.
    missingId: {
      id = R.id.loading;
      ProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.notice_web;
      AdvancedWebView noticeWeb = rootView.findViewById(id);
      if (noticeWeb == null) {
        break missingId;
      }

      // LinearLayoutCompat does not extend LinearLayout, so a root that is a plain LinearLayout
      // fails this cast with ClassCastException.
      return new FragPolicyBinding((LinearLayoutCompat) rootView, loading, noticeWeb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
