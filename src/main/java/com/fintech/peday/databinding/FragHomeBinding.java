/*
 * Holds typed references to the views of the frag_home layout: inflate builds the tree and passes
 * its root to bind, which looks up three Button views, one ImageView and three TextView views by
 * id before calling the private constructor. A missing view stops the lookups and throws, so a
 * returned instance has every field set.
 */
package com.fintech.peday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fintech.peday.R;

public final class FragHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final Button btnApplyNew;

  @NonNull
  public final Button btnExplore;

  @NonNull
  public final ImageView id1;

  @NonNull
  public final TextView id2;

  @NonNull
  public final TextView id3;

  @NonNull
  public final TextView id4;

  /**
   * Only bind calls this, so every argument has already been checked for null.
   */
  private FragHomeBinding(@NonNull LinearLayout rootView, @NonNull Button btnApply,
      @NonNull Button btnApplyNew, @NonNull Button btnExplore, @NonNull ImageView id1,
      @NonNull TextView id2, @NonNull TextView id3, @NonNull TextView id4) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnApplyNew = btnApplyNew;
    this.btnExplore = btnExplore;
    this.id1 = id1;
    this.id2 = id2;
    this.id3 = id3;
    this.id4 = id4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attaching, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_home, parent, false);
    // parent is used without a null check when attachToParent is true, so that combination needs a
    // real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragHomeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first one that returns null breaks out and skips the
    // rest; id then holds the id that failed.
    missingId: {
      id = R.id.btnApply;
      Button btnApply = rootView.findViewById(id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btnApplyNew;
      Button btnApplyNew = rootView.findViewById(id);
      if (btnApplyNew == null) {
        break missingId;
      }

      id = R.id.btnExplore;
      Button btnExplore = rootView.findViewById(id);
      if (btnExplore == null) {
        break missingId;
      }

      id = R.id.id1;
      ImageView id1 = rootView.findViewById(id);
      if (id1 == null) {
        break missingId;
      }

      id = R.id.id2;
      TextView id2 = rootView.findViewById(id);
      if (id2 == null) {
        break missingId;
      }

      id = R.id.id3;
      TextView id3 = rootView.findViewById(id);
      if (id3 == null) {
        break missingId;
      }

      id = R.id.id4;
      TextView id4 = rootView.findViewById(id);
      if (id4 == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout, even when all seven
      // views were found.
      return new FragHomeBinding((LinearLayout) rootView, btnApply, btnApplyNew, btnExplore, id1,
          id2, id3, id4);
    }
    // getResourceName turns the numeric id into a name such as package:id/btnExplore, so the
    // message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
