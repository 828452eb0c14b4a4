/*
 * Binds the dialog_video_play layout, an AndExoPlayerView and an ImageView under a RelativeLayout
 * root. inflate builds the tree and delegates to bind, which resolves both ids and fails on the
 * first one it cannot resolve.
 */
package com.fintech.peday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fintech.peday.R;
import com.potyvideo.library.AndExoPlayerView;

/**
 * This layout's root is a RelativeLayout, and getRoot returns that type.
 */
public final class DialogVideoPlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The player view class comes from the com.potyvideo.library package. bind only checks that a
   * view of this type sits under the andExoPlayerView id and does not configure it.
   */
  @NonNull
  public final AndExoPlayerView andExoPlayerView;

  @NonNull
  public final ImageView imgClose;

  private DialogVideoPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull AndExoPlayerView andExoPlayerView, @NonNull ImageView imgClose) {
    this.rootView = rootView;
    this.andExoPlayerView = andExoPlayerView;
    this.imgClose = imgClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place getRoot() in a container
    // or window itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoPlayBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding that view's id.
    int id;
    missingId: {
      id = R.id.andExoPlayerView;
      AndExoPlayerView andExoPlayerView = rootView.findViewById(id);
      if (andExoPlayerView == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      // The root passed to bind must be a RelativeLayout. A LinearLayout root, for example, fails
      // this cast with ClassCastException after both children were found.
      return new DialogVideoPlayBinding((RelativeLayout) rootView, andExoPlayerView, imgClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
