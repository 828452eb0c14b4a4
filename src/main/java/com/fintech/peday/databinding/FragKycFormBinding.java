/*
 * Holds typed references to sixteen views of the frag_kyc_form layout under a LinearLayout root:
 * one AppCompatButton, seven RelativeLayout fields whose names start with btnUpload, seven
 * ImageView fields ending in Done, and one TextView. inflate builds the tree and passes its root
 * to bind, which searches for each view by id in declaration order and only then calls the private
 * constructor. The first missing id stops the search and becomes a NullPointerException naming
 * that id, so a returned instance has all fields set. The object keeps no other state.
 */
package com.fintech.peday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.fintech.peday.R;

public final class FragKycFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnApplyNew;

  /**
   * These seven fields are RelativeLayout, not Button, despite their btnUpload names, so only
   * ViewGroup and View methods are available on them.
   */
  @NonNull
  public final RelativeLayout btnUploadAadhaar;

  @NonNull
  public final RelativeLayout btnUploadBank;

  @NonNull
  public final RelativeLayout btnUploadCheque;

  @NonNull
  public final RelativeLayout btnUploadPancard;

  @NonNull
  public final RelativeLayout btnUploadSelfie;

  @NonNull
  public final RelativeLayout btnUploadSignature;

  @NonNull
  public final RelativeLayout btnUploadVideo;

  /**
   * Seven ImageView fields that match the btnUpload layouts by name only; the binding itself does
   * not link them to those layouts.
   */
  @NonNull
  public final ImageView imgAadhaarDone;

  @NonNull
  public final ImageView imgBankDone;

  @NonNull
  public final ImageView imgChequeDone;

  @NonNull
  public final ImageView imgPanDone;

  @NonNull
  public final ImageView imgSelfieDone;

  @NonNull
  public final ImageView imgSignatureDone;

  @NonNull
  public final ImageView imgVideoDone;

  @NonNull
  public final TextView txtVerifyText;

  /**
   * Takes the root plus sixteen views in field order; only bind calls it, after all lookups
   * succeeded.
   */
  private FragKycFormBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnApplyNew,
      @NonNull RelativeLayout btnUploadAadhaar, @NonNull RelativeLayout btnUploadBank,
      @NonNull RelativeLayout btnUploadCheque, @NonNull RelativeLayout btnUploadPancard,
      @NonNull RelativeLayout btnUploadSelfie, @NonNull RelativeLayout btnUploadSignature,
      @NonNull RelativeLayout btnUploadVideo, @NonNull ImageView imgAadhaarDone,
      @NonNull ImageView imgBankDone, @NonNull ImageView imgChequeDone,
      @NonNull ImageView imgPanDone, @NonNull ImageView imgSelfieDone,
      @NonNull ImageView imgSignatureDone, @NonNull ImageView imgVideoDone,
      @NonNull TextView txtVerifyText) {
    this.rootView = rootView;
    this.btnApplyNew = btnApplyNew;
    this.btnUploadAadhaar = btnUploadAadhaar;
    this.btnUploadBank = btnUploadBank;
    this.btnUploadCheque = btnUploadCheque;
    this.btnUploadPancard = btnUploadPancard;
    this.btnUploadSelfie = btnUploadSelfie;
    this.btnUploadSignature = btnUploadSignature;
    this.btnUploadVideo = btnUploadVideo;
    this.imgAadhaarDone = imgAadhaarDone;
    this.imgBankDone = imgBankDone;
    this.imgChequeDone = imgChequeDone;
    this.imgPanDone = imgPanDone;
    this.imgSelfieDone = imgSelfieDone;
    this.imgSignatureDone = imgSignatureDone;
    this.imgVideoDone = imgVideoDone;
    this.txtVerifyText = txtVerifyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragKycFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the layout parameters on the layout's root element are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragKycFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the form's root; a non-null
    // parent still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.frag_kyc_form, parent, false);
    // Needs a non-null parent when true, because parent is used without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragKycFormBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Sixteen lookups run in declaration order; a null result breaks out of this block, while full
    // success returns from inside it, so the lines after the block run only on failure.
    missingId: {
      id = R.id.btnApplyNew;
      AppCompatButton btnApplyNew = rootView.findViewById(id);
      if (btnApplyNew == null) {
        break missingId;
      }

      id = R.id.btnUploadAadhaar;
      RelativeLayout btnUploadAadhaar = rootView.findViewById(id);
      if (btnUploadAadhaar == null) {
        break missingId;
      }

      id = R.id.btnUploadBank;
      RelativeLayout btnUploadBank = rootView.findViewById(id);
      if (btnUploadBank == null) {
        break missingId;
      }

      id = R.id.btnUploadCheque;
      RelativeLayout btnUploadCheque = rootView.findViewById(id);
      if (btnUploadCheque == null) {
        break missingId;
      }

      id = R.id.btnUploadPancard;
      RelativeLayout btnUploadPancard = rootView.findViewById(id);
      if (btnUploadPancard == null) {
        break missingId;
      }

      id = R.id.btnUploadSelfie;
      RelativeLayout btnUploadSelfie = rootView.findViewById(id);
      if (btnUploadSelfie == null) {
        break missingId;
      }

      id = R.id.btnUploadSignature;
      RelativeLayout btnUploadSignature = rootView.findViewById(id);
      if (btnUploadSignature == null) {
        break missingId;
      }

      id = R.id.btnUploadVideo;
      RelativeLayout btnUploadVideo = rootView.findViewById(id);
      if (btnUploadVideo == null) {
        break missingId;
      }

      // If, say, imgAadhaarDone is missing, all eight views above it were found, the seven after
      // it are never searched, and the message names imgAadhaarDone.
      id = R.id.imgAadhaarDone;
      ImageView imgAadhaarDone = rootView.findViewById(id);
      if (imgAadhaarDone == null) {
        break missingId;
      }

      id = R.id.imgBankDone;
      ImageView imgBankDone = rootView.findViewById(id);
      if (imgBankDone == null) {
        break missingId;
      }

      id = R.id.imgChequeDone;
      ImageView imgChequeDone = rootView.findViewById(id);
      if (imgChequeDone == null) {
        break missingId;
      }

      id = R.id.imgPanDone;
      ImageView imgPanDone = rootView.findViewById(id);
      if (imgPanDone == null) {
        break missingId;
      }

      id = R.id.imgSelfieDone;
      ImageView imgSelfieDone = rootView.findViewById(id);
      if (imgSelfieDone == null) {
        break missingId;
      }

      id = R.id.imgSignatureDone;
      ImageView imgSignatureDone = rootView.findViewById(id);
      if (imgSignatureDone == null) {
        break missingId;
      }

      id = R.id.imgVideoDone;
      ImageView imgVideoDone = rootView.findViewById(id);
      if (imgVideoDone == null) {
        break missingId;
      }

      id = R.id.txtVerifyText;
      TextView txtVerifyText = rootView.findViewById(id);
      if (txtVerifyText == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException when bind is handed a tree with a
      // different root type.
      return new FragKycFormBinding((LinearLayout) rootView, btnApplyNew, btnUploadAadhaar,
          btnUploadBank, btnUploadCheque, btnUploadPancard, btnUploadSelfie, btnUploadSignature,
          btnUploadVideo, imgAadhaarDone, imgBankDone, imgChequeDone, imgPanDone, imgSelfieDone,
          imgSignatureDone, imgVideoDone, txtVerifyText);
    }
    // getResourceName gives the full entry name of the id that failed, such as
    // package:id/txtVerifyText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
