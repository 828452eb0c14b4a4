/*
 * Gives typed access to the frag_cheque_upload layout: a text view, an AppCompatButton and an
 * image view are found by id beneath a LinearLayout root and kept as public final fields. Either
 * inflate overload builds the tree with attachment deferred and passes the root to bind. bind is
 * the only caller of the private constructor, so an instance exists only once all three lookups
 * succeed; otherwise bind throws NullPointerException naming the first absent id.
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

public final class FragChequeUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnChequeUpload;

  @NonNull
  public final AppCompatButton btnUpload;

  @NonNull
  public final ImageView imgCheque;

  private FragChequeUploadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnChequeUpload, @NonNull AppCompatButton btnUpload,
      @NonNull ImageView imgCheque) {
    this.rootView = rootView;
    this.btnChequeUpload = btnChequeUpload;
    this.btnUpload = btnUpload;
    this.imgCheque = imgCheque;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragChequeUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragChequeUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_cheque_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragChequeUploadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnChequeUpload;
      // btnChequeUpload is held as a TextView, so a Button or AppCompatButton with this id also
      // satisfies it, while btnUpload below needs an AppCompatButton or a subclass.
      TextView btnChequeUpload = rootView.findViewById(id);
      if (btnChequeUpload == null) {
        break missingId;
      }

      id = R.id.btnUpload;
      AppCompatButton btnUpload = rootView.findViewById(id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.imgCheque;
      ImageView imgCheque = rootView.findViewById(id);
      if (imgCheque == null) {
        break missingId;
      }

      return new FragChequeUploadBinding((LinearLayout) rootView, btnChequeUpload, btnUpload,
          imgCheque);
    }
    // Reached only through a break, so id names the first of the three views that was missing, and
    // the views after it are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
