/*
 * Wraps the dialog_popup layout, exposing the btnOK and txtPopupMessage text views under a
 * RelativeLayout root. inflate builds the tree, and bind checks that both children exist before
 * returning the binding.
 */
package com.fintech.peday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fintech.peday.R;

public final class DialogPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnOK;

  @NonNull
  public final TextView txtPopupMessage;

  private DialogPopupBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnOK,
      @NonNull TextView txtPopupMessage) {
    this.rootView = rootView;
    this.btnOK = btnOK;
    this.txtPopupMessage = txtPopupMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is added to it just below when
    // attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btnOK is looked up first, so if both children are missing, the error names btnOK.
      id = R.id.btnOK;
      TextView btnOK = rootView.findViewById(id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.txtPopupMessage;
      TextView txtPopupMessage = rootView.findViewById(id);
      if (txtPopupMessage == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException for any other root type.
      return new DialogPopupBinding((RelativeLayout) rootView, btnOK, txtPopupMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
