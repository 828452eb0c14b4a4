/*
 * Holds typed references to the views of the frag_sanction layout: a WebView and a ProgressBar
 * under a RelativeLayout root. inflate delegates to bind, which finds both children by id and
 * throws an exception naming the first one missing.
 */
package com.fintech.peday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fintech.peday.R;

public final class FragSanctionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final WebView noticeWeb;

  private FragSanctionBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar loading,
      @NonNull WebView noticeWeb) {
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
  public static FragSanctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSanctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. A requested attachment is done by addView,
    // which fails if parent is null.
    View root = inflater.inflate(R.layout.frag_sanction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSanctionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // loading is looked up before notice_web, so when both are missing the error names loading.
    missingId: {
      id = R.id.loading;
      ProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.notice_web;
      WebView noticeWeb = rootView.findViewById(id);
      if (noticeWeb == null) {
        break missingId;
      }

      // Unlike the other bindings here, the root is cast to RelativeLayout, so the layout root
      // must be that class.
      return new FragSanctionBinding((RelativeLayout) rootView, loading, noticeWeb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
