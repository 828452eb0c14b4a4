/*
 * Gives typed access to the frag_dashboard layout, exposing 35 child views as public final fields
 * beside a LinearLayout root: buttons, image and text views, LinearLayout sections, a
 * RelativeLayout, a SwipeRefreshLayout and an appcompat Toolbar. inflate creates the tree without
 * attaching it during inflation, optionally adds it to the parent, then calls bind. bind looks up
 * each id in constructor order inside one labeled block, so the first absent view ends the search
 * and is named in the thrown NullPointerException. Only a complete set reaches the private
 * constructor, so no field of a built instance is null.
 */
package com.fintech.peday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.fintech.peday.R;

public final class FragDashboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnApply, btnApplyLoan, btnExplore and btnUpload are AppCompatButton fields, while
   * btnApplyNew, btnVerifyAddress and btnViewNotice are plain Button; the layout element for each
   * id must be that type or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatButton btnApply;

  @NonNull
  public final AppCompatButton btnApplyLoan;

  @NonNull
  public final Button btnApplyNew;

  @NonNull
  public final AppCompatButton btnExplore;

  @NonNull
  public final AppCompatButton btnUpload;

  @NonNull
  public final Button btnVerifyAddress;

  @NonNull
  public final Button btnViewNotice;

  @NonNull
  public final LinearLayout creditScoreLayout;

  /**
   * These id-numbered fields mix ImageView and TextView; if a layout element's type changes, the
   * field's declared type, the matching local in bind and the constructor parameter must change
   * together.
   */
  @NonNull
  public final ImageView id11;

  @NonNull
  public final ImageView id111;

  @NonNull
  public final ImageView id1112;

  @NonNull
  public final ImageView id1113;

  @NonNull
  public final TextView id22;

  @NonNull
  public final TextView id222;

  @NonNull
  public final TextView id2222;

  @NonNull
  public final TextView id2223;

  @NonNull
  public final TextView id33;

  @NonNull
  public final TextView id333;

  @NonNull
  public final TextView id3332;

  @NonNull
  public final ImageView id444;

  @NonNull
  public final TextView id445;

  @NonNull
  public final TextView id446;

  /**
   * Eight LinearLayout containers are exposed. bind finds each only by id, so nesting them
   * anywhere under the root works, but if two views share an id, findViewById returns only the
   * first match in its traversal.
   */
  @NonNull
  public final LinearLayout layoutApplyLoan;

  @NonNull
  public final LinearLayout layoutDashboard;

  @NonNull
  public final LinearLayout layoutLoanAmount;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final LinearLayout layoutNotice;

  @NonNull
  public final LinearLayout layoutReject;

  @NonNull
  public final LinearLayout layoutStatementUpload;

  @NonNull
  public final LinearLayout layoutVerifyAddress;

  @NonNull
  public final RelativeLayout rlLayout;

  /**
   * SwipeRefreshLayout comes from androidx.swiperefreshlayout, so that library must be available
   * for both this field and its lookup in bind.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  /**
   * txtNotifCount and txtRejectReason are the last two lookups, so they are checked only after
   * every earlier view has been found.
   */
  @NonNull
  public final TextView txtNotifCount;

  @NonNull
  public final TextView txtRejectReason;

  /**
   * The parameters follow the field order one-for-one and come in runs of the same type, so adding
   * a view means inserting it at the same position here, in the assignments and in the call at the
   * end of bind; swapping two same-typed parameters would compile and bind the wrong views.
   */
  private FragDashboardBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnApply,
      @NonNull AppCompatButton btnApplyLoan, @NonNull Button btnApplyNew,
      @NonNull AppCompatButton btnExplore, @NonNull AppCompatButton btnUpload,
      @NonNull Button btnVerifyAddress, @NonNull Button btnViewNotice,
      @NonNull LinearLayout creditScoreLayout, @NonNull ImageView id11,
      @NonNull ImageView id111, @NonNull ImageView id1112, @NonNull ImageView id1113,
      @NonNull TextView id22, @NonNull TextView id222, @NonNull TextView id2222,
      @NonNull TextView id2223, @NonNull TextView id33, @NonNull TextView id333,
      @NonNull TextView id3332, @NonNull ImageView id444, @NonNull TextView id445,
      @NonNull TextView id446, @NonNull LinearLayout layoutApplyLoan,
      @NonNull LinearLayout layoutDashboard, @NonNull LinearLayout layoutLoanAmount,
      @NonNull LinearLayout layoutMain, @NonNull LinearLayout layoutNotice,
      @NonNull LinearLayout layoutReject, @NonNull LinearLayout layoutStatementUpload,
      @NonNull LinearLayout layoutVerifyAddress, @NonNull RelativeLayout rlLayout,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull Toolbar toolbar,
      @NonNull TextView txtNotifCount, @NonNull TextView txtRejectReason) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnApplyLoan = btnApplyLoan;
    this.btnApplyNew = btnApplyNew;
    this.btnExplore = btnExplore;
    this.btnUpload = btnUpload;
    this.btnVerifyAddress = btnVerifyAddress;
    this.btnViewNotice = btnViewNotice;
    this.creditScoreLayout = creditScoreLayout;
    this.id11 = id11;
    this.id111 = id111;
    this.id1112 = id1112;
    this.id1113 = id1113;
    this.id22 = id22;
    this.id222 = id222;
    this.id2222 = id2222;
    this.id2223 = id2223;
    this.id33 = id33;
    this.id333 = id333;
    this.id3332 = id3332;
    this.id444 = id444;
    this.id445 = id445;
    this.id446 = id446;
    this.layoutApplyLoan = layoutApplyLoan;
    this.layoutDashboard = layoutDashboard;
    this.layoutLoanAmount = layoutLoanAmount;
    this.layoutMain = layoutMain;
    this.layoutNotice = layoutNotice;
    this.layoutReject = layoutReject;
    this.layoutStatementUpload = layoutStatementUpload;
    this.layoutVerifyAddress = layoutVerifyAddress;
    this.rlLayout = rlLayout;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.txtNotifCount = txtNotifCount;
    this.txtRejectReason = txtRejectReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params because attachToParent is not forwarded to the
    // inflater; passing true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.frag_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind does no inflation itself, so it accepts any view tree whose root is a LinearLayout
   * containing all 35 ids, however that tree was created.
   */
  @NonNull
  public static FragDashboardBinding bind(@NonNull View rootView) {
    int id;
    // The 35 lookups run in the order of the constructor parameters and stop at the first null.
    // For example, if the layout lacked both layoutReject and txtNotifCount, id would hold
    // R.id.layoutReject at the break, the message would name only that one, and txtNotifCount
    // would surface only after layoutReject is restored.
    missingId: {
      id = R.id.btnApply;
      AppCompatButton btnApply = rootView.findViewById(id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btnApplyLoan;
      AppCompatButton btnApplyLoan = rootView.findViewById(id);
      if (btnApplyLoan == null) {
        break missingId;
      }

      id = R.id.btnApplyNew;
      Button btnApplyNew = rootView.findViewById(id);
      if (btnApplyNew == null) {
        break missingId;
      }

      id = R.id.btnExplore;
      AppCompatButton btnExplore = rootView.findViewById(id);
      if (btnExplore == null) {
        break missingId;
      }

      id = R.id.btnUpload;
      AppCompatButton btnUpload = rootView.findViewById(id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.btnVerifyAddress;
      Button btnVerifyAddress = rootView.findViewById(id);
      if (btnVerifyAddress == null) {
        break missingId;
      }

      id = R.id.btnViewNotice;
      Button btnViewNotice = rootView.findViewById(id);
      if (btnViewNotice == null) {
        break missingId;
      }

      id = R.id.creditScoreLayout;
      // creditScoreLayout is typed LinearLayout here; a different container with this id fails
      // this assignment with ClassCastException instead of reaching the null check.
      LinearLayout creditScoreLayout = rootView.findViewById(id);
      if (creditScoreLayout == null) {
        break missingId;
      }

      id = R.id.id11;
      ImageView id11 = rootView.findViewById(id);
      if (id11 == null) {
        break missingId;
      }

      id = R.id.id111;
      ImageView id111 = rootView.findViewById(id);
      if (id111 == null) {
        break missingId;
      }

      id = R.id.id1112;
      ImageView id1112 = rootView.findViewById(id);
      if (id1112 == null) {
        break missingId;
      }

      id = R.id.id1113;
      ImageView id1113 = rootView.findViewById(id);
      if (id1113 == null) {
        break missingId;
      }

      id = R.id.id22;
      TextView id22 = rootView.findViewById(id);
      if (id22 == null) {
        break missingId;
      }

      id = R.id.id222;
      TextView id222 = rootView.findViewById(id);
      if (id222 == null) {
        break missingId;
      }

      id = R.id.id2222;
      TextView id2222 = rootView.findViewById(id);
      if (id2222 == null) {
        break missingId;
      }

      id = R.id.id2223;
      TextView id2223 = rootView.findViewById(id);
      if (id2223 == null) {
        break missingId;
      }

      id = R.id.id33;
      TextView id33 = rootView.findViewById(id);
      if (id33 == null) {
        break missingId;
      }

      id = R.id.id333;
      TextView id333 = rootView.findViewById(id);
      if (id333 == null) {
        break missingId;
      }

      id = R.id.id3332;
      TextView id3332 = rootView.findViewById(id);
      if (id3332 == null) {
        break missingId;
      }

      id = R.id.id444;
      ImageView id444 = rootView.findViewById(id);
      if (id444 == null) {
        break missingId;
      }

      id = R.id.id445;
      TextView id445 = rootView.findViewById(id);
      if (id445 == null) {
        break missingId;
      }

      id = R.id.id446;
      TextView id446 = rootView.findViewById(id);
      if (id446 == null) {
        break missingId;
      }

      id = R.id.layoutApplyLoan;
      LinearLayout layoutApplyLoan = rootView.findViewById(id);
      if (layoutApplyLoan == null) {
        break missingId;
      }

      id = R.id.layoutDashboard;
      LinearLayout layoutDashboard = rootView.findViewById(id);
      if (layoutDashboard == null) {
        break missingId;
      }

      id = R.id.layoutLoanAmount;
      LinearLayout layoutLoanAmount = rootView.findViewById(id);
      if (layoutLoanAmount == null) {
        break missingId;
      }

      id = R.id.layoutMain;
      LinearLayout layoutMain = rootView.findViewById(id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layoutNotice;
      LinearLayout layoutNotice = rootView.findViewById(id);
      if (layoutNotice == null) {
        break missingId;
      }

      id = R.id.layoutReject;
      LinearLayout layoutReject = rootView.findViewById(id);
      if (layoutReject == null) {
        break missingId;
      }

      id = R.id.layoutStatementUpload;
      LinearLayout layoutStatementUpload = rootView.findViewById(id);
      if (layoutStatementUpload == null) {
        break missingId;
      }

      id = R.id.layoutVerifyAddress;
      LinearLayout layoutVerifyAddress = rootView.findViewById(id);
      if (layoutVerifyAddress == null) {
        break missingId;
      }

      id = R.id.rlLayout;
      // rlLayout is the only RelativeLayout; the null check below cannot catch a type mismatch,
      // which surfaces as ClassCastException from this assignment.
      RelativeLayout rlLayout = rootView.findViewById(id);
      if (rlLayout == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // This lookup needs the androidx.appcompat Toolbar. A platform android.widget.Toolbar with
      // this id throws ClassCastException.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtNotifCount;
      TextView txtNotifCount = rootView.findViewById(id);
      if (txtNotifCount == null) {
        break missingId;
      }

      id = R.id.txtRejectReason;
      TextView txtRejectReason = rootView.findViewById(id);
      if (txtRejectReason == null) {
        break missingId;
      }

      // The root is cast to LinearLayout rather than looked up, so if the layout's top element is
      // another ViewGroup, this throws ClassCastException after all 35 lookups have succeeded.
      return new FragDashboardBinding((LinearLayout) rootView, btnApply, btnApplyLoan, btnApplyNew,
          btnExplore, btnUpload, btnVerifyAddress, btnViewNotice, creditScoreLayout, id11,
          id111, id1112, id1113, id22, id222, id2222, id2223, id33, id333,
          id3332, id444, id445, id446, layoutApplyLoan, layoutDashboard,
          layoutLoanAmount, layoutMain, layoutNotice, layoutReject, layoutStatementUpload,
          layoutVerifyAddress, rlLayout, swipeRefresh, toolbar, txtNotifCount, txtRejectReason);
    }
    // Reached only via a break from the block above, so id always holds the id that was not found;
    // getResourceName turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
