/*
 * Wraps the dialog_update_main_mobile layout, a LinearLayout root with one EditText and two
 * TextViews used as cancel and submit controls, and exposes them as final fields. inflate creates
 * the view tree and passes it to bind. bind finds the three children by id and returns only once
 * all of them are present.
 */
package com.fintech.peday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fintech.peday.R;

public final class DialogUpdateMainMobileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so the view behind btnCancel1 may be any TextView subclass, such as a
   * Button. A view of an unrelated class under that id makes the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final TextView btnCancel1;

  @NonNull
  public final TextView btnSubmit1;

  @NonNull
  public final EditText editMobile;

  private DialogUpdateMainMobileBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel1, @NonNull TextView btnSubmit1, @NonNull EditText editMobile) {
    this.rootView = rootView;
    this.btnCancel1 = btnCancel1;
    this.btnSubmit1 = btnSubmit1;
    this.editMobile = editMobile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateMainMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateMainMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_update_main_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateMainMobileBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding that view's id.
    int id;
    missingId: {
      id = R.id.btnCancel1;
      TextView btnCancel1 = rootView.findViewById(id);
      if (btnCancel1 == null) {
        break missingId;
      }

      // The id btnSubmit_1 is also looked up by the account-number dialog binding. Each binding
      // searches only its own root, so the shared id does not collide.
      id = R.id.btnSubmit_1;
      TextView btnSubmit1 = rootView.findViewById(id);
      if (btnSubmit1 == null) {
        break missingId;
      }

      id = R.id.editMobile;
      EditText editMobile = rootView.findViewById(id);
      if (editMobile == null) {
        break missingId;
      }

      return new DialogUpdateMainMobileBinding((LinearLayout) rootView, btnCancel1, btnSubmit1,
          editMobile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
