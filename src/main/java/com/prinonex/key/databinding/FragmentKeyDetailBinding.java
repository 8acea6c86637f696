/*
 * Wraps the fragment_key_detail layout, holding its root ConstraintLayout, a ComposeView and a
 * ProgressBar. inflate builds the tree and passes it to bind, and bind checks the two IDs in
 * order, returning a binding only when both exist and otherwise throwing with the name of the
 * first one missing.
 */
package com.prinonex.key.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinonex.key.R;

public final class FragmentKeyDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentKeyDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKeyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the inflater creates no LayoutParams for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKeyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true, parent must be non-null for the addView
    // below, and the root, not the parent, is bound.
    View root = inflater.inflate(R.layout.fragment_key_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKeyDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Only the root is cast; a root of another type throws ClassCastException here instead of
      // the missing-view error.
      return new FragmentKeyDetailBinding((ConstraintLayout) rootView, composeView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only progressBar is absent, composeView has already been found and id holds
    // progressBar's ID when this throw runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
