/*
 * Wraps the dialog_receipt_pager layout, exposing a ViewPager and a Material TabLayout under a
 * RelativeLayout root. The inflate overloads build the tree and pass it to bind, which requires
 * both children before returning. This class does not connect the tabs to the pager.
 */
package com.fintech.peday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.fintech.peday.R;
import com.google.android.material.tabs.TabLayout;

public final class DialogReceiptPagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager receiptPager;

  @NonNull
  public final TabLayout receiptTab;

  private DialogReceiptPagerBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager receiptPager, @NonNull TabLayout receiptTab) {
    this.rootView = rootView;
    this.receiptPager = receiptPager;
    this.receiptTab = receiptTab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReceiptPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so placing the root view is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReceiptPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attachment is the separate step below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_receipt_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReceiptPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so the error below can name whichever child was absent;
      // receiptPager is checked first.
      id = R.id.receiptPager;
      ViewPager receiptPager = rootView.findViewById(id);
      if (receiptPager == null) {
        break missingId;
      }

      id = R.id.receiptTab;
      TabLayout receiptTab = rootView.findViewById(id);
      if (receiptTab == null) {
        break missingId;
      }

      return new DialogReceiptPagerBinding((RelativeLayout) rootView, receiptPager, receiptTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
