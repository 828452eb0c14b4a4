/*
 * Wraps the notice-pager layout, a LinearLayout root holding a ViewPager and a TabLayout, and
 * keeps direct references to those two views. Both inflate overloads end in bind, which finds each
 * child by id before calling the private constructor, so neither field is ever null.
 */
package com.fintech.peday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.fintech.peday.R;
import com.google.android.material.tabs.TabLayout;

public final class FragNoticePagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager pagerNotice;

  @NonNull
  public final TabLayout tabNotice;

  private FragNoticePagerBinding(@NonNull LinearLayout rootView, @NonNull ViewPager pagerNotice,
      @NonNull TabLayout tabNotice) {
    this.rootView = rootView;
    this.pagerNotice = pagerNotice;
    this.tabNotice = tabNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragNoticePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNoticePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the view is added at most once, by the addView below; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_notice_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragNoticePagerBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it names the first missing view;
    // pager_notice is checked before tab_notice.
    missingId: {
      id = R.id.pager_notice;
      ViewPager pagerNotice = rootView.findViewById(id);
      if (pagerNotice == null) {
        break missingId;
      }

      id = R.id.tab_notice;
      TabLayout tabNotice = rootView.findViewById(id);
      if (tabNotice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new FragNoticePagerBinding((LinearLayout) rootView, pagerNotice, tabNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
