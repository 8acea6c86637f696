/*
 * Binds the scanner screen: a bottom navigation bar and its CoordinatorLayout container, two
 * ComposeViews and a progress bar under a ConstraintLayout root. bind requires all five children
 * and checks them in field order. It stops at the first absent one and throws NullPointerException
 * with that view's resource name, so a returned binding never holds null. Both inflate overloads
 * build the tree and pass its root to bind.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.prinonex.key.R;

public final class FragmentScannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null here, unlike the nullable bottomMenuBar of FragmentKeyListBinding, because bind below
   * rejects a tree that lacks it.
   */
  @NonNull
  public final BottomNavigationView bottomMenuBar;

  @NonNull
  public final CoordinatorLayout bottomMenuBarLayout;

  @NonNull
  public final ComposeView digitalIntercom;

  @NonNull
  public final ComposeView digitalIntercomDialog;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomMenuBar,
      @NonNull CoordinatorLayout bottomMenuBarLayout, @NonNull ComposeView digitalIntercom,
      @NonNull ComposeView digitalIntercomDialog, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.bottomMenuBar = bottomMenuBar;
    this.bottomMenuBarLayout = bottomMenuBarLayout;
    this.digitalIntercom = digitalIntercom;
    this.digitalIntercomDialog = digitalIntercomDialog;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the tree detached, with no parent for resolving the root's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind gets the layout root and not the parent. A null parent
    // with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup so that, at a break, it names the failing view. For
    // example, if digitalIntercom is found but digitalIntercomDialog is not, id is
    // R.id.digitalIntercomDialog and progressBar is never looked up.
    missingId: {
      id = R.id.bottomMenuBar;
      BottomNavigationView bottomMenuBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuBar == null) {
        break missingId;
      }

      id = R.id.bottomMenuBarLayout;
      CoordinatorLayout bottomMenuBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuBarLayout == null) {
        break missingId;
      }

      id = R.id.digitalIntercom;
      ComposeView digitalIntercom = ViewBindings.findChildViewById(rootView, id);
      if (digitalIntercom == null) {
        break missingId;
      }

      id = R.id.digitalIntercomDialog;
      ComposeView digitalIntercomDialog = ViewBindings.findChildViewById(rootView, id);
      if (digitalIntercomDialog == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast only after all five checks pass, so a root that is not a ConstraintLayout
      // throws ClassCastException rather than the missing-id error.
      return new FragmentScannerBinding((ConstraintLayout) rootView, bottomMenuBar,
          bottomMenuBarLayout, digitalIntercom, digitalIntercomDialog, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
