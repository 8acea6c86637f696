/*
 * Wraps the inflated activity_main layout, whose root is a CoordinatorLayout, in a binding object;
 * both inflate overloads end in bind, which only checks for null, casts the root and stores it.
 */
package com.prinonex.ip_smd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.prinonex.ip_smd.R;

public final class ActivityMainBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  private ActivityMainBinding(CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then adding the view by hand makes the returned view
    // the layout's own root, not the parent; parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMainBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given view is not a CoordinatorLayout.
    return new ActivityMainBinding((CoordinatorLayout) rootView);
  }
}
