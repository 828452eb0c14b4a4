/*
 * Binds the li_emi layout: a LinearLayout root plus ten child views, namely three TextViews named
 * as buttons, an ImageView, four further TextViews and two plain Views. Both inflate overloads
 * delegate to bind, which can also be called alone on a view inflated elsewhere. bind resolves the
 * ten ids one after another and stops at the first that is not found. An instance therefore exists
 * only when every field is non-null.
 */
package com.fintech.peday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fintech.peday.R;

public final class LiEmiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCollect;

  @NonNull
  public final TextView btnComment;

  @NonNull
  public final TextView btnPay;

  @NonNull
  public final ImageView imgEmiStatus;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtEmiCount;

  @NonNull
  public final TextView txtReceipt;

  /**
   * Held as a plain View, so callers get only View methods on it. Its resource id is view_Down
   * rather than viewDown, which matters when searching the layout.
   */
  @NonNull
  public final View viewDown;

  @NonNull
  public final View viewUp;

  private LiEmiBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCollect,
      @NonNull TextView btnComment, @NonNull TextView btnPay, @NonNull ImageView imgEmiStatus,
      @NonNull TextView txtAmount, @NonNull TextView txtDate, @NonNull TextView txtEmiCount,
      @NonNull TextView txtReceipt, @NonNull View viewDown, @NonNull View viewUp) {
    this.rootView = rootView;
    this.btnCollect = btnCollect;
    this.btnComment = btnComment;
    this.btnPay = btnPay;
    this.imgEmiStatus = imgEmiStatus;
    this.txtAmount = txtAmount;
    this.txtDate = txtDate;
    this.txtEmiCount = txtEmiCount;
    this.txtReceipt = txtReceipt;
    this.viewDown = viewDown;
    this.viewUp = viewUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiEmiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation, because the inflater is always told not
   * to attach. Attachment happens only through addView below, so attachToParent true needs a
   * non-null parent.
   */
  @NonNull
  public static LiEmiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_emi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiEmiBinding bind(@NonNull View rootView) {
    // Looks up each required view; leaves the block with the id of the first one missing.
    int id;
    // Each failed lookup breaks out with id still set to the id just tried. For example, a missing
    // view_Up leaves id equal to R.id.view_Up after the nine earlier lookups succeeded.
    missingId: {
      id = R.id.btnCollect;
      TextView btnCollect = rootView.findViewById(id);
      if (btnCollect == null) {
        break missingId;
      }

      id = R.id.btnComment;
      TextView btnComment = rootView.findViewById(id);
      if (btnComment == null) {
        break missingId;
      }

      id = R.id.btnPay;
      TextView btnPay = rootView.findViewById(id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.imgEmiStatus;
      ImageView imgEmiStatus = rootView.findViewById(id);
      if (imgEmiStatus == null) {
        break missingId;
      }

      id = R.id.txtAmount;
      TextView txtAmount = rootView.findViewById(id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = rootView.findViewById(id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtEmiCount;
      TextView txtEmiCount = rootView.findViewById(id);
      if (txtEmiCount == null) {
        break missingId;
      }

      id = R.id.txtReceipt;
      TextView txtReceipt = rootView.findViewById(id);
      if (txtReceipt == null) {
        break missingId;
      }

      id = R.id.view_Down;
      View viewDown = rootView.findViewById(id);
      if (viewDown == null) {
        break missingId;
      }

      id = R.id.view_Up;
      View viewUp = rootView.findViewById(id);
      if (viewUp == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new LiEmiBinding((LinearLayout) rootView, btnCollect, btnComment, btnPay,
          imgEmiStatus, txtAmount, txtDate, txtEmiCount, txtReceipt, viewDown, viewUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the resource name, so it ends in id/txtDate when that
    // view is the first one absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
