/*
 * Binds the permission layout, a LinearLayout root holding a TextView and an AppCompatButton, and
 * keeps both as non-null fields. Both inflate overloads route through bind, which finds the two
 * views by id and builds the instance only if both exist.
 */
package com.fintech.peday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.fintech.peday.R;

public final class FragPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView rather than a button class, so the lookup in bind succeeds for any TextView
   * subclass with this id.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final AppCompatButton btnProceed;

  private FragPermissionBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull AppCompatButton btnProceed) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnProceed = btnProceed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given; the view is attached only by the explicit
    // addView below.
    View root = inflater.inflate(R.layout.frag_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPermissionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If btnCancel is found but btnProceed is not, the block is left with id equal to
    // R.id.btnProceed, and that resource name appears in the exception message.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnProceed;
      AppCompatButton btnProceed = rootView.findViewById(id);
      if (btnProceed == null) {
        break missingId;
      }

      return new FragPermissionBinding((LinearLayout) rootView, btnCancel, btnProceed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
