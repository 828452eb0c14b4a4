/*
 * Gives typed access to the frag_credit_score layout: an ArcProgress from the circleprogress
 * library, a ScrollView and three text views are found by id under a LinearLayout root. inflate
 * builds the tree and calls bind. bind checks the five ids in a fixed order, stops at the first
 * absent one and throws NullPointerException with its resource name, and calls the private
 * constructor only when all five are present.
 */
package com.fintech.peday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fintech.peday.R;
import com.github.lzyzsd.circleprogress.ArcProgress;

public final class FragCreditScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ArcProgress arcProgress;

  @NonNull
  public final ScrollView scoreLayout;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtPan;

  private FragCreditScoreBinding(@NonNull LinearLayout rootView,
      @NonNull ArcProgress arcProgress, @NonNull ScrollView scoreLayout,
      @NonNull TextView txtEmail, @NonNull TextView txtName, @NonNull TextView txtPan) {
    this.rootView = rootView;
    this.arcProgress = arcProgress;
    this.scoreLayout = scoreLayout;
    this.txtEmail = txtEmail;
    this.txtName = txtName;
    this.txtPan = txtPan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCreditScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCreditScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_credit_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCreditScoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource entries arc_progress and score_layout differ from the camelCase field names,
      // so renaming an entry in the layout means editing the R.id reference here, not the field.
      id = R.id.arc_progress;
      ArcProgress arcProgress = rootView.findViewById(id);
      if (arcProgress == null) {
        break missingId;
      }

      id = R.id.score_layout;
      // scoreLayout must be a ScrollView in the layout. Changing its type there requires changing
      // this local and the field type together.
      ScrollView scoreLayout = rootView.findViewById(id);
      if (scoreLayout == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      TextView txtEmail = rootView.findViewById(id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtPan;
      TextView txtPan = rootView.findViewById(id);
      if (txtPan == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so the layout's top-level element must be a
      // LinearLayout or a subclass, or this throws ClassCastException after all five lookups have
      // passed.
      return new FragCreditScoreBinding((LinearLayout) rootView, arcProgress, scoreLayout, txtEmail,
          txtName, txtPan);
    }
    // For example, with txtName absent, id is R.id.txtName, txtPan is never checked, and the
    // exception message carries that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
