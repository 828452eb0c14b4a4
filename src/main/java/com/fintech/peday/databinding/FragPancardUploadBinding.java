/*
 * Binds the pancard upload layout, a LinearLayout root with a TextView, an AppCompatButton, an
 * AppCompatCheckBox and an ImageView, and exposes those four views as final non-null fields.
 * inflate and bind share one path: bind checks each id in turn and builds the instance only when
 * all four are present.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.fintech.peday.R;

public final class FragPancardUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, so bind accepts any TextView or subclass under btn_pan_front; a view of
   * another type makes the lookup throw ClassCastException.
   */
  @NonNull
  public final TextView btnPanFront;

  @NonNull
  public final AppCompatButton btnUpload;

  @NonNull
  public final AppCompatCheckBox check;

  @NonNull
  public final ImageView imgPanFront;

  private FragPancardUploadBinding(@NonNull LinearLayout rootView, @NonNull TextView btnPanFront,
      @NonNull AppCompatButton btnUpload, @NonNull AppCompatCheckBox check,
      @NonNull ImageView imgPanFront) {
    this.rootView = rootView;
    this.btnPanFront = btnPanFront;
    this.btnUpload = btnUpload;
    this.check = check;
    this.imgPanFront = imgPanFront;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPancardUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPancardUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false attach flag keeps inflate from adding the view itself; the explicit addView does
    // that when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.frag_pancard_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPancardUploadBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order btn_pan_front, btnUpload, check, imgPanFront; the first one not
    // found is the id named in the exception below.
    missingId: {
      id = R.id.btn_pan_front;
      TextView btnPanFront = rootView.findViewById(id);
      if (btnPanFront == null) {
        break missingId;
      }

      id = R.id.btnUpload;
      AppCompatButton btnUpload = rootView.findViewById(id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.check;
      AppCompatCheckBox check = rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      id = R.id.imgPanFront;
      ImageView imgPanFront = rootView.findViewById(id);
      if (imgPanFront == null) {
        break missingId;
      }

      return new FragPancardUploadBinding((LinearLayout) rootView, btnPanFront, btnUpload, check,
          imgPanFront);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
