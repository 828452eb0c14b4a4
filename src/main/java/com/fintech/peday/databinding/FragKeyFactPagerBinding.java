/*
 * Holds typed references to the frag_key_fact_pager layout, a LinearLayout root with a ViewPager
 * and a material TabLayout; inflate creates the tree before calling bind, and bind finds both
 * views by id and builds the instance.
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

public final class FragKeyFactPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager pagerNotice;

  @NonNull
  public final TabLayout tabNotice;

  /**
   * Private, so it is reached only from bind once both views are found.
   */
  private FragKeyFactPagerBinding(@NonNull LinearLayout rootView, @NonNull ViewPager pagerNotice,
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
  public static FragKeyFactPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragKeyFactPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.frag_key_fact_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragKeyFactPagerBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // The search covers the root and its descendants; the first missing id breaks out with id left
    // at that value.
    missingId: {
      id = R.id.pagerNotice;
      ViewPager pagerNotice = rootView.findViewById(id);
      if (pagerNotice == null) {
        break missingId;
      }

      id = R.id.tabNotice;
      TabLayout tabNotice = rootView.findViewById(id);
      if (tabNotice == null) {
        break missingId;
      }

      return new FragKeyFactPagerBinding((LinearLayout) rootView, pagerNotice, tabNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
