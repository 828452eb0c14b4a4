/*
 * Wraps the activity_my_document layout in an object with typed references to a button, an inner
 * LinearLayout, six ImageViews and five TextViews. Both inflate overloads inflate the layout
 * without attaching it, add it to the parent only on request, and then call bind. bind resolves
 * the thirteen views in declaration order and throws on the first one it cannot find. Because of
 * that, a constructed instance never holds a null view reference.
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

public final class ActivityMyDocumentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnDownloadKyc;

  /**
   * This is a LinearLayout found inside the root by the id document_view, separate from rootView.
   * The snake_case ids used in bind map onto these camelCase field names.
   */
  @NonNull
  public final LinearLayout documentView;

  @NonNull
  public final ImageView imgAadhaarBack;

  @NonNull
  public final ImageView imgAadhaarFront;

  @NonNull
  public final ImageView imgCheque;

  @NonNull
  public final ImageView imgPan;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView imgVideo;

  @NonNull
  public final TextView txtNoAadhaarB;

  @NonNull
  public final TextView txtNoAadhaarF;

  @NonNull
  public final TextView txtNoCheque;

  @NonNull
  public final TextView txtNoPan;

  @NonNull
  public final TextView txtNoVideo;

  /**
   * Private, so instances come only from bind after all thirteen lookups have succeeded.
   */
  private ActivityMyDocumentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnDownloadKyc, @NonNull LinearLayout documentView,
      @NonNull ImageView imgAadhaarBack, @NonNull ImageView imgAadhaarFront,
      @NonNull ImageView imgCheque, @NonNull ImageView imgPan, @NonNull ImageView imgPlay,
      @NonNull ImageView imgVideo, @NonNull TextView txtNoAadhaarB, @NonNull TextView txtNoAadhaarF,
      @NonNull TextView txtNoCheque, @NonNull TextView txtNoPan, @NonNull TextView txtNoVideo) {
    this.rootView = rootView;
    this.btnDownloadKyc = btnDownloadKyc;
    this.documentView = documentView;
    this.imgAadhaarBack = imgAadhaarBack;
    this.imgAadhaarFront = imgAadhaarFront;
    this.imgCheque = imgCheque;
    this.imgPan = imgPan;
    this.imgPlay = imgPlay;
    this.imgVideo = imgVideo;
    this.txtNoAadhaarB = txtNoAadhaarB;
    this.txtNoAadhaarF = txtNoAadhaarF;
    this.txtNoCheque = txtNoCheque;
    this.txtNoPan = txtNoPan;
    this.txtNoVideo = txtNoVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes are not applied and the caller
    // must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent, so bind always receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.activity_my_document, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyDocumentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // findViewById searches the root and its descendants. The first null result stops the block
    // with id still set to that view, so later views are not searched. For example, if img_cheque
    // is missing, the exception names img_cheque, and img_pan through txt_no_video are skipped.
    missingId: {
      id = R.id.btnDownloadKyc;
      AppCompatButton btnDownloadKyc = rootView.findViewById(id);
      if (btnDownloadKyc == null) {
        break missingId;
      }

      id = R.id.document_view;
      LinearLayout documentView = rootView.findViewById(id);
      if (documentView == null) {
        break missingId;
      }

      id = R.id.img_aadhaar_back;
      ImageView imgAadhaarBack = rootView.findViewById(id);
      if (imgAadhaarBack == null) {
        break missingId;
      }

      id = R.id.img_aadhaar_front;
      ImageView imgAadhaarFront = rootView.findViewById(id);
      if (imgAadhaarFront == null) {
        break missingId;
      }

      id = R.id.img_cheque;
      ImageView imgCheque = rootView.findViewById(id);
      if (imgCheque == null) {
        break missingId;
      }

      id = R.id.img_pan;
      ImageView imgPan = rootView.findViewById(id);
      if (imgPan == null) {
        break missingId;
      }

      id = R.id.img_play;
      ImageView imgPlay = rootView.findViewById(id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.img_video;
      ImageView imgVideo = rootView.findViewById(id);
      if (imgVideo == null) {
        break missingId;
      }

      id = R.id.txt_no_aadhaar_b;
      TextView txtNoAadhaarB = rootView.findViewById(id);
      if (txtNoAadhaarB == null) {
        break missingId;
      }

      id = R.id.txt_no_aadhaar_f;
      TextView txtNoAadhaarF = rootView.findViewById(id);
      if (txtNoAadhaarF == null) {
        break missingId;
      }

      id = R.id.txt_no_cheque;
      TextView txtNoCheque = rootView.findViewById(id);
      if (txtNoCheque == null) {
        break missingId;
      }

      id = R.id.txt_no_pan;
      TextView txtNoPan = rootView.findViewById(id);
      if (txtNoPan == null) {
        break missingId;
      }

      id = R.id.txt_no_video;
      TextView txtNoVideo = rootView.findViewById(id);
      if (txtNoVideo == null) {
        break missingId;
      }

      // Casting fails with ClassCastException unless the root is a LinearLayout.
      return new ActivityMyDocumentBinding((LinearLayout) rootView, btnDownloadKyc, documentView,
          imgAadhaarBack, imgAadhaarFront, imgCheque, imgPan, imgPlay, imgVideo, txtNoAadhaarB,
          txtNoAadhaarF, txtNoCheque, txtNoPan, txtNoVideo);
    }
    // Reached only through a break. The numeric id is turned into its "package:id/name" form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
