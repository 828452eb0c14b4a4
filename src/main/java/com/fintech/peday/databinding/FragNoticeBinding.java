/*
 * Binds R.layout.frag_notice: a ProgressBar and an AdvancedWebView from the
 * im.delight.android.webview library, under a RelativeLayout root. Inflation goes through bind,
 * which finds both views by id in order and throws, naming the first absent id, if either is
 * missing.
 */
package com.fintech.peday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fintech.peday.R;

import im.delight.android.webview.AdvancedWebView;

public final class FragNoticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final AdvancedWebView noticeWeb;

  private FragNoticeBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar loading,
      @NonNull AdvancedWebView noticeWeb) {
    this.rootView = rootView;
    this.loading = loading;
    this.noticeWeb = noticeWeb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but is attached only by the addView below, so the
    // returned view is the layout's root.
    View root = inflater.inflate(R.layout.frag_notice, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragNoticeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.loading;
      ProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.notice_web;
      // The typed assignment requires the view with this id to be an AdvancedWebView; a different
      // class throws ClassCastException here.
      AdvancedWebView noticeWeb = rootView.findViewById(id);
      if (noticeWeb == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new FragNoticeBinding((RelativeLayout) rootView, loading, noticeWeb);
    }
    // Reached only by a break, so id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
