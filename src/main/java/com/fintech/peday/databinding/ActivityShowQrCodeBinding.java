/*
 * Wraps the activity_show_qr_code layout in an object with typed references to a FrameLayout, a
 * RelativeLayout, an ImageView, two TextViews and an AppCompatButton. Both inflate overloads
 * inflate the layout detached, add it to the parent only on request, and call bind. bind resolves
 * each view by id in a fixed order and throws naming the first one missing, so an existing
 * instance never has a null field.
 */
package com.fintech.peday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.fintech.peday.R;

public final class ActivityShowQrCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flLayout;

  @NonNull
  public final ImageView imgQrCode1;

  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final TextView txtName;

  /**
   * Typed as AppCompatButton, so the view with id txtShare must be an AppCompatButton. Otherwise
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatButton txtShare;

  @NonNull
  public final TextView txtUpi;

  /**
   * Private, so bind is the only path to an instance.
   */
  private ActivityShowQrCodeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flLayout,
      @NonNull ImageView imgQrCode1, @NonNull RelativeLayout rlLayout, @NonNull TextView txtName,
      @NonNull AppCompatButton txtShare, @NonNull TextView txtUpi) {
    this.rootView = rootView;
    this.flLayout = flLayout;
    this.imgQrCode1 = imgQrCode1;
    this.rlLayout = rlLayout;
    this.txtName = txtName;
    this.txtShare = txtShare;
    this.txtUpi = txtUpi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is returned detached and its layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the returned view is the layout root. The
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_show_qr_code, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowQrCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run in field order: flLayout, imgQrCode1, rlLayout, txtName, txtShare, txtUpi. If
    // txtName is absent, the block exits with id set to R.id.txtName, and txtShare and txtUpi are
    // never looked up.
    missingId: {
      id = R.id.flLayout;
      FrameLayout flLayout = rootView.findViewById(id);
      if (flLayout == null) {
        break missingId;
      }

      id = R.id.imgQrCode1;
      ImageView imgQrCode1 = rootView.findViewById(id);
      if (imgQrCode1 == null) {
        break missingId;
      }

      id = R.id.rlLayout;
      RelativeLayout rlLayout = rootView.findViewById(id);
      if (rlLayout == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtShare;
      AppCompatButton txtShare = rootView.findViewById(id);
      if (txtShare == null) {
        break missingId;
      }

      id = R.id.txtUpi;
      TextView txtUpi = rootView.findViewById(id);
      if (txtUpi == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ActivityShowQrCodeBinding((LinearLayout) rootView, flLayout, imgQrCode1, rlLayout,
          txtName, txtShare, txtUpi);
    }
    // Only a break reaches this point. The message carries the resource name of the id that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
