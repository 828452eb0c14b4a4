/*
 * Holds the views of the frag_aadhaar_upload layout under a LinearLayout root: two LinearLayouts
 * named as buttons, two ImageViews, an AppCompatButton and an AppCompatCheckBox. The caller gets
 * an instance from inflate or bind and then works only through the public fields. bind checks the
 * six ids in declaration order and throws on the first one it cannot find, so a constructed
 * binding has no null field.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.fintech.peday.R;

public final class FragAadhaarUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as LinearLayout, not a button type, so the element behind btnAadhaarBack must be a
   * LinearLayout or a subclass. Otherwise bind throws ClassCastException when it assigns the
   * lookup result.
   */
  @NonNull
  public final LinearLayout btnAadhaarBack;

  @NonNull
  public final LinearLayout btnAadhaarFront;

  @NonNull
  public final AppCompatButton btnUpload;

  @NonNull
  public final AppCompatCheckBox check;

  @NonNull
  public final ImageView imgAadhaarBack;

  @NonNull
  public final ImageView imgAadhaarFront;

  private FragAadhaarUploadBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnAadhaarBack, @NonNull LinearLayout btnAadhaarFront,
      @NonNull AppCompatButton btnUpload, @NonNull AppCompatCheckBox check,
      @NonNull ImageView imgAadhaarBack, @NonNull ImageView imgAadhaarFront) {
    this.rootView = rootView;
    this.btnAadhaarBack = btnAadhaarBack;
    this.btnAadhaarFront = btnAadhaarFront;
    this.btnUpload = btnUpload;
    this.check = check;
    this.imgAadhaarBack = imgAadhaarBack;
    this.imgAadhaarFront = imgAadhaarFront;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAadhaarUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAadhaarUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_aadhaar_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAadhaarUploadBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding that view's id.
    int id;
    missingId: {
      id = R.id.btnAadhaarBack;
      LinearLayout btnAadhaarBack = rootView.findViewById(id);
      if (btnAadhaarBack == null) {
        break missingId;
      }

      id = R.id.btnAadhaarFront;
      LinearLayout btnAadhaarFront = rootView.findViewById(id);
      if (btnAadhaarFront == null) {
        break missingId;
      }

      id = R.id.btnUpload;
      AppCompatButton btnUpload = rootView.findViewById(id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.check;
      // The view under this id must be an AppCompatCheckBox or a subclass; any other class throws
      // ClassCastException at this assignment.
      AppCompatCheckBox check = rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      id = R.id.imgAadhaarBack;
      ImageView imgAadhaarBack = rootView.findViewById(id);
      if (imgAadhaarBack == null) {
        break missingId;
      }

      id = R.id.imgAadhaarFront;
      ImageView imgAadhaarFront = rootView.findViewById(id);
      if (imgAadhaarFront == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, with btnAadhaarBack before
      // btnAadhaarFront. Swapping two arguments of the same type here would still compile but
      // would bind each field to the other view.
      return new FragAadhaarUploadBinding((LinearLayout) rootView, btnAadhaarBack,
          btnAadhaarFront, btnUpload, check, imgAadhaarBack, imgAadhaarFront);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
