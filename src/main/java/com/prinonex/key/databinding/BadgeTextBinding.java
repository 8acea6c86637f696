/*
 * Wraps the badge_text layout in a binding that exposes only its FrameLayout root; bind looks up
 * no child views, so its only checks are for null and for the root's type.
 */
package com.prinonex.key.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinonex.key.R;

public final class BadgeTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private BadgeTextBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgeTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BadgeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.badge_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgeTextBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds; without it bind would build a binding whose root is
    // null. Here it fails at once with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BadgeTextBinding((FrameLayout) rootView);
  }
}
