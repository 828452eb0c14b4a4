/*
 * Gives typed access to the frag_additional_step layout, which holds three AppCompatButtons, three
 * ImageViews and nine TextViews under a LinearLayout root. inflate loads the layout and hands the
 * root to bind. bind resolves the fifteen ids in a fixed order and either builds the holder or
 * throws NullPointerException carrying the name of the first id it could not find. The public
 * fields are final and set once in the private constructor, so a caller holding a binding can use
 * any field without null checks.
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

public final class FragAdditionalStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnPersonalDetail;

  @NonNull
  public final AppCompatButton btnProfessionalDetail;

  @NonNull
  public final AppCompatButton btnResidentialDetail;

  /**
   * Field names follow the layout ids. The TextViews are ordered id1, id10, id2 and so on, which
   * matches the string order of their names rather than their numbers.
   */
  @NonNull
  public final TextView id1;

  @NonNull
  public final TextView id10;

  @NonNull
  public final TextView id2;

  @NonNull
  public final TextView id4;

  @NonNull
  public final TextView id5;

  @NonNull
  public final TextView id6;

  @NonNull
  public final TextView id7;

  @NonNull
  public final TextView id8;

  @NonNull
  public final TextView id9;

  @NonNull
  public final ImageView imgPersonalDone;

  @NonNull
  public final ImageView imgProfessionalDone;

  @NonNull
  public final ImageView imgResidentialDone;

  /**
   * The constructor is private, so instances come only from bind after every lookup has succeeded.
   * The parameter order must stay in step with the call in bind, because most adjacent parameters
   * share a type and a misordering would still compile.
   */
  private FragAdditionalStepBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnPersonalDetail, @NonNull AppCompatButton btnProfessionalDetail,
      @NonNull AppCompatButton btnResidentialDetail, @NonNull TextView id1, @NonNull TextView id10,
      @NonNull TextView id2, @NonNull TextView id4, @NonNull TextView id5, @NonNull TextView id6,
      @NonNull TextView id7, @NonNull TextView id8, @NonNull TextView id9,
      @NonNull ImageView imgPersonalDone, @NonNull ImageView imgProfessionalDone,
      @NonNull ImageView imgResidentialDone) {
    this.rootView = rootView;
    this.btnPersonalDetail = btnPersonalDetail;
    this.btnProfessionalDetail = btnProfessionalDetail;
    this.btnResidentialDetail = btnResidentialDetail;
    this.id1 = id1;
    this.id10 = id10;
    this.id2 = id2;
    this.id4 = id4;
    this.id5 = id5;
    this.id6 = id6;
    this.id7 = id7;
    this.id8 = id8;
    this.id9 = id9;
    this.imgPersonalDone = imgPersonalDone;
    this.imgProfessionalDone = imgProfessionalDone;
    this.imgResidentialDone = imgResidentialDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAdditionalStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller places getRoot() in a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAdditionalStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_additional_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAdditionalStepBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding that view's id.
    int id;
    missingId: {
      id = R.id.btn_personal_detail;
      AppCompatButton btnPersonalDetail = rootView.findViewById(id);
      if (btnPersonalDetail == null) {
        break missingId;
      }

      id = R.id.btn_professional_detail;
      AppCompatButton btnProfessionalDetail = rootView.findViewById(id);
      if (btnProfessionalDetail == null) {
        break missingId;
      }

      id = R.id.btn_residential_detail;
      AppCompatButton btnResidentialDetail = rootView.findViewById(id);
      if (btnResidentialDetail == null) {
        break missingId;
      }

      // From here the nine TextView lookups run in the same name order as the fields. When several
      // ids are absent, the exception names the earliest in this sequence, for example id1 before
      // id9.
      id = R.id.id1;
      TextView id1 = rootView.findViewById(id);
      if (id1 == null) {
        break missingId;
      }

      id = R.id.id10;
      TextView id10 = rootView.findViewById(id);
      if (id10 == null) {
        break missingId;
      }

      id = R.id.id2;
      TextView id2 = rootView.findViewById(id);
      if (id2 == null) {
        break missingId;
      }

      id = R.id.id4;
      TextView id4 = rootView.findViewById(id);
      if (id4 == null) {
        break missingId;
      }

      id = R.id.id5;
      TextView id5 = rootView.findViewById(id);
      if (id5 == null) {
        break missingId;
      }

      id = R.id.id6;
      TextView id6 = rootView.findViewById(id);
      if (id6 == null) {
        break missingId;
      }

      id = R.id.id7;
      TextView id7 = rootView.findViewById(id);
      if (id7 == null) {
        break missingId;
      }

      id = R.id.id8;
      TextView id8 = rootView.findViewById(id);
      if (id8 == null) {
        break missingId;
      }

      id = R.id.id9;
      TextView id9 = rootView.findViewById(id);
      if (id9 == null) {
        break missingId;
      }

      // The three ImageView lookups run last. A missing imgResidentialDone is reported only when
      // every earlier id resolved, because any earlier failure leaves the block first.
      id = R.id.imgPersonalDone;
      ImageView imgPersonalDone = rootView.findViewById(id);
      if (imgPersonalDone == null) {
        break missingId;
      }

      id = R.id.imgProfessionalDone;
      ImageView imgProfessionalDone = rootView.findViewById(id);
      if (imgProfessionalDone == null) {
        break missingId;
      }

      id = R.id.imgResidentialDone;
      ImageView imgResidentialDone = rootView.findViewById(id);
      if (imgResidentialDone == null) {
        break missingId;
      }

      // The cast needs the inflated or supplied root to be a LinearLayout; a ViewGroup of any
      // other class throws ClassCastException here.
      return new FragAdditionalStepBinding((LinearLayout) rootView, btnPersonalDetail,
          btnProfessionalDetail, btnResidentialDetail, id1, id10, id2, id4, id5, id6, id7, id8,
          id9, imgPersonalDone, imgProfessionalDone, imgResidentialDone);
    }
    // getResourceName turns the numeric id into its package:type/entry name. An id unknown to the
    // root's Resources would raise Resources.NotFoundException here instead of the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
