/*
 * Holds typed references to the views of the frag_signature_upload layout, through fields named
 * like those of the selfie upload binding: a capture button, a text view and an image view. Both
 * inflate overloads delegate to bind, which resolves the three views by id and throws an exception
 * naming the first missing one.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.fintech.peday.R;

public final class FragSignatureUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCaptureSelfie;

  /**
   * Typed as TextView here, while the selfie upload binding types the same id as LinearLayout;
   * each binding checks only against its own layout.
   */
  @NonNull
  public final TextView btnSelfie;

  @NonNull
  public final ImageView imgSelfie;

  private FragSignatureUploadBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCaptureSelfie, @NonNull TextView btnSelfie,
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
  public static FragSignatureUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSignatureUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attachment, when requested, is the
    // addView call below.
    View root = inflater.inflate(R.layout.frag_signature_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSignatureUploadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btnCaptureSelfie;
      AppCompatButton btnCaptureSelfie = rootView.findViewById(id);
      if (btnCaptureSelfie == null) {
        break missingId;
      }

      id = R.id.btnSelfie;
      TextView btnSelfie = rootView.findViewById(id);
      if (btnSelfie == null) {
        break missingId;
      }

      id = R.id.imgSelfie;
      ImageView imgSelfie = rootView.findViewById(id);
      if (imgSelfie == null) {
        break missingId;
      }

      // All three views were found; the cast needs a LinearLayout root.
      return new FragSignatureUploadBinding((LinearLayout) rootView, btnCaptureSelfie, btnSelfie,
          imgSelfie);
    }
    // For example, if imgSelfie is absent, the first two lookups pass and this reports its
    // resource name in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
