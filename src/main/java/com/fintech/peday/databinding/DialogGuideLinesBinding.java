/*
 * Wraps the dialog_guide_lines layout so callers reach its checkbox and three text views through
 * typed final fields instead of repeated lookups. Either inflate overload builds the view tree and
 * hands it to bind, which resolves every child by id and fails fast if any is absent. bind can
 * also be called directly on a tree inflated elsewhere.
 */
package com.fintech.peday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.fintech.peday.R;

public final class DialogGuideLinesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox check;

  @NonNull
  public final TextView txtNo;

  @NonNull
  public final TextView txtYes;

  @NonNull
  public final TextView txtYoutubePlay;

  private DialogGuideLinesBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox check, @NonNull TextView txtNo, @NonNull TextView txtYes,
      @NonNull TextView txtYoutubePlay) {
    this.rootView = rootView;
    this.check = check;
    this.txtNo = txtNo;
    this.txtYes = txtYes;
    this.txtYoutubePlay = txtYoutubePlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideLinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideLinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attach set to false lets the inflater build layout params from the
    // parent without attaching the view. Attachment happens just below, only when asked, so a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_guide_lines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideLinesBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before testing it, so when any view is absent the break
    // leaves id holding exactly that missing one for the error message.
    missingId: {
      id = R.id.check;
      AppCompatCheckBox check = rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      id = R.id.txtNo;
      TextView txtNo = rootView.findViewById(id);
      if (txtNo == null) {
        break missingId;
      }

      id = R.id.txtYes;
      TextView txtYes = rootView.findViewById(id);
      if (txtYes == null) {
        break missingId;
      }

      id = R.id.txtYoutubePlay;
      TextView txtYoutubePlay = rootView.findViewById(id);
      if (txtYoutubePlay == null) {
        break missingId;
      }

      return new DialogGuideLinesBinding((RelativeLayout) rootView, check, txtNo, txtYes,
          txtYoutubePlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
