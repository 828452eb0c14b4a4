/*
 * Holds typed references to the views of the frag_selfie_upload layout: a capture button, a
 * LinearLayout and an image view. Both inflate overloads delegate to bind, which resolves the
 * three views by id and builds the binding only when all three are present.
 */
package com.fintech.peday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.fintech.peday.R;

public final class FragSelfieUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCaptureSelfie;

  /**
   * A LinearLayout rather than a button widget despite its name, so bind requires that class under
   * btnSelfie.
   */
  @NonNull
  public final LinearLayout btnSelfie;

  @NonNull
  public final ImageView imgSelfie;

  private FragSelfieUploadBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCaptureSelfie, @NonNull LinearLayout btnSelfie,
      @NonNull ImageView imgSelfie) {
    this.rootView = rootView;
    this.btnCaptureSelfie = btnCaptureSelfie;
    this.btnSelfie = btnSelfie;
    this.imgSelfie = imgSelfie;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSelfieUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSelfieUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the explicit addView below, not by the inflater; a null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.frag_selfie_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSelfieUploadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run as btnCaptureSelfie, btnSelfie, imgSelfie, and id keeps the current one, so a
    // break reports exactly the view that was not found.
    missingId: {
      id = R.id.btnCaptureSelfie;
      AppCompatButton btnCaptureSelfie = rootView.findViewById(id);
      if (btnCaptureSelfie == null) {
        break missingId;
      }

      id = R.id.btnSelfie;
      LinearLayout btnSelfie = rootView.findViewById(id);
      if (btnSelfie == null) {
        break missingId;
      }

      id = R.id.imgSelfie;
      ImageView imgSelfie = rootView.findViewById(id);
      if (imgSelfie == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new FragSelfieUploadBinding((LinearLayout) rootView, btnCaptureSelfie, btnSelfie,
          imgSelfie);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
