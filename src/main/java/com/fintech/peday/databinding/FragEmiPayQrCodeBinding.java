/*
 * Holds typed references to the views of the frag_emi_pay_qr_code layout: inflate builds that view
 * tree and passes its root to bind, which finds eight views by id and hands them, with the root,
 * to the private constructor. Callers read views from the fields instead of searching the tree
 * again. bind can also wrap a tree inflated elsewhere, provided its root is a LinearLayout.
 */
package com.fintech.peday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caverock.androidsvg.SVGImageView;
import com.fintech.peday.R;

public final class FragEmiPayQrCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flLayout;

  @NonNull
  public final SVGImageView imgQrCode1;

  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtTimer;

  @NonNull
  public final TextView txtUpi;

  /**
   * Private, so instances come only from bind, after every lookup has returned a view.
   */
  private FragEmiPayQrCodeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flLayout,
      @NonNull SVGImageView imgQrCode1, @NonNull RelativeLayout rlLayout, @NonNull TextView txt1,
      @NonNull TextView txtAmount, @NonNull TextView txtName, @NonNull TextView txtTimer,
      @NonNull TextView txtUpi) {
    this.rootView = rootView;
    this.flLayout = flLayout;
    this.imgQrCode1 = imgQrCode1;
    this.rlLayout = rlLayout;
    this.txt1 = txt1;
    this.txtAmount = txtAmount;
    this.txtName = txtName;
    this.txtTimer = txtTimer;
    this.txtUpi = txtUpi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragEmiPayQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters set on the layout's root element are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragEmiPayQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout's own root, not the
    // parent; a non-null parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.frag_emi_pay_qr_code, parent, false);
    // When attachToParent is true, parent must not be null, or this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragEmiPayQrCodeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Control leaves this block by break only when a lookup returned null; on success it returns
    // from inside the block.
    missingId: {
      id = R.id.flLayout;
      FrameLayout flLayout = rootView.findViewById(id);
      if (flLayout == null) {
        break missingId;
      }

      id = R.id.imgQrCode1;
      SVGImageView imgQrCode1 = rootView.findViewById(id);
      if (imgQrCode1 == null) {
        break missingId;
      }

      id = R.id.rlLayout;
      RelativeLayout rlLayout = rootView.findViewById(id);
      if (rlLayout == null) {
        break missingId;
      }

      id = R.id.txt1;
      TextView txt1 = rootView.findViewById(id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.txtAmount;
      TextView txtAmount = rootView.findViewById(id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtTimer;
      TextView txtTimer = rootView.findViewById(id);
      if (txtTimer == null) {
        break missingId;
      }

      id = R.id.txtUpi;
      TextView txtUpi = rootView.findViewById(id);
      if (txtUpi == null) {
        break missingId;
      }

      return new FragEmiPayQrCodeBinding((LinearLayout) rootView, flLayout, imgQrCode1, rlLayout,
          txt1, txtAmount, txtName, txtTimer, txtUpi);
    }
    // Example: if txtAmount is absent, txtName, txtTimer and txtUpi are never searched, id still
    // holds the txtAmount id, and the message names it in package:id/txtAmount form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
