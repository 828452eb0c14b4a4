/*
 * Wraps the dialog_payment_mode layout, exposing two LinearLayoutCompat containers and a dismiss
 * text view as typed fields. Both inflate overloads funnel into bind, which checks in order that
 * every child exists before building the binding. If any child is missing, bind throws with that
 * view's resource name instead.
 */
package com.fintech.peday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.fintech.peday.R;

public final class DialogPaymentModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat imgOnline;

  @NonNull
  public final LinearLayoutCompat imgQR;

  @NonNull
  public final TextView txtDismiss;

  private DialogPaymentModeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat imgOnline, @NonNull LinearLayoutCompat imgQR,
      @NonNull TextView txtDismiss) {
    this.rootView = rootView;
    this.imgOnline = imgOnline;
    this.imgQR = imgQR;
    this.txtDismiss = txtDismiss;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs layout params only; attachToParent true triggers a manual addView and so
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_payment_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentModeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one shared failure exit: any null lookup breaks out with id set to
    // the id just tried, skipping the return.
    missingId: {
      id = R.id.imgOnline;
      LinearLayoutCompat imgOnline = rootView.findViewById(id);
      if (imgOnline == null) {
        break missingId;
      }

      id = R.id.imgQR;
      LinearLayoutCompat imgQR = rootView.findViewById(id);
      if (imgQR == null) {
        break missingId;
      }

      id = R.id.txtDismiss;
      TextView txtDismiss = rootView.findViewById(id);
      if (txtDismiss == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, the same type used for imgOnline and imgQR, so
      // those two fields hold containers rather than image views.
      return new DialogPaymentModeBinding((LinearLayoutCompat) rootView, imgOnline, imgQR,
          txtDismiss);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
