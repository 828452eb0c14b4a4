/*
 * Wraps the activity_my_profile_details layout in an object with typed references to three
 * AppCompatRadioButtons and the RadioGroup after them in bind's lookup order. Both inflate
 * overloads inflate the layout detached, attach it to the parent only when asked, and pass the
 * root to bind. bind checks all four views and throws on the first one missing, so every public
 * field is non-null.
 */
package com.fintech.peday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;

import com.fintech.peday.R;

public final class ActivityMyProfileDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatRadioButton rBtnPersonal;

  @NonNull
  public final AppCompatRadioButton rBtnProfessional;

  @NonNull
  public final AppCompatRadioButton rBtnResidential;

  @NonNull
  public final RadioGroup rGroup;

  /**
   * Private, so instances come only from bind once all four views are found.
   */
  private ActivityMyProfileDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatRadioButton rBtnPersonal,
      @NonNull AppCompatRadioButton rBtnProfessional,
      @NonNull AppCompatRadioButton rBtnResidential, @NonNull RadioGroup rGroup) {
    this.rootView = rootView;
    this.rBtnPersonal = rBtnPersonal;
    this.rBtnProfessional = rBtnProfessional;
    this.rBtnResidential = rBtnResidential;
    this.rGroup = rGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyProfileDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form leaves the root detached and without parent-resolved layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyProfileDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, comes back. Any attaching is
    // done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_profile_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyProfileDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The radio buttons are looked up before rGroup. If rBtnResidential is absent, id is
    // R.id.rBtnResidential when the block exits, and rGroup is never searched.
    missingId: {
      id = R.id.rBtnPersonal;
      AppCompatRadioButton rBtnPersonal = rootView.findViewById(id);
      if (rBtnPersonal == null) {
        break missingId;
      }

      id = R.id.rBtnProfessional;
      AppCompatRadioButton rBtnProfessional = rootView.findViewById(id);
      if (rBtnProfessional == null) {
        break missingId;
      }

      id = R.id.rBtnResidential;
      AppCompatRadioButton rBtnResidential = rootView.findViewById(id);
      if (rBtnResidential == null) {
        break missingId;
      }

      id = R.id.rGroup;
      RadioGroup rGroup = rootView.findViewById(id);
      if (rGroup == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a LinearLayout.
      return new ActivityMyProfileDetailsBinding((LinearLayout) rootView, rBtnPersonal,
          rBtnProfessional, rBtnResidential, rGroup);
    }
    // Reached only via a break, and turns id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
