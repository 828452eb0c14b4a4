/*
 * Binds the more_phone_li card: a CardView root holding an ImageView and a TextView. inflate
 * builds the tree, and bind resolves both children or throws an exception naming the first one it
 * cannot find.
 */
package com.fintech.peday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.fintech.peday.R;

public final class MorePhoneLiBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgCall;

  @NonNull
  public final TextView txtMobile;

  private MorePhoneLiBinding(@NonNull CardView rootView, @NonNull ImageView imgCall,
      @NonNull TextView txtMobile) {
    this.rootView = rootView;
    this.imgCall = imgCall;
    this.txtMobile = txtMobile;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MorePhoneLiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MorePhoneLiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false yields LayoutParams that fit it; addView then
    // attaches the card, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.more_phone_li, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MorePhoneLiBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // The image is looked up first, so if both views are missing the error names img_call.
      id = R.id.img_call;
      ImageView imgCall = rootView.findViewById(id);
      if (imgCall == null) {
        break missingId;
      }

      id = R.id.txt_mobile;
      TextView txtMobile = rootView.findViewById(id);
      if (txtMobile == null) {
        break missingId;
      }

      // Both children were found here; the root must be a CardView or the cast throws
      // ClassCastException.
      return new MorePhoneLiBinding((CardView) rootView, imgCall, txtMobile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
