/*
 * Holds typed references to the frag_key_fact layout, whose root is a RelativeLayout containing a
 * ProgressBar and a WebView; inflate builds the tree, and bind finds both views by id and throws
 * if either is absent.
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

public final class FragKeyFactBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot returns that type instead of plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final WebView noticeWeb;

  private FragKeyFactBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar loading,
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
  public static FragKeyFactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragKeyFactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns this layout's root; attaching, when asked for, is done
    // on the next line.
    View root = inflater.inflate(R.layout.frag_key_fact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragKeyFactBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // If loading is missing, noticeWeb is never looked up and the message names the loading id.
    missingId: {
      id = R.id.loading;
      ProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.noticeWeb;
      WebView noticeWeb = rootView.findViewById(id);
      if (noticeWeb == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a tree with another root type.
      return new FragKeyFactBinding((RelativeLayout) rootView, loading, noticeWeb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
