/*
 * Binds the activity_open_photo layout, whose root is a CoordinatorLayout, to three typed fields.
 * inflate loads the layout and calls bind, which looks up two descendant views by id and then uses
 * the root itself as the third; a failed lookup throws a NullPointerException naming that id.
 */
package com.prinonex.key.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.prinonex.key.R;

public final class ActivityOpenPhotoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final MaterialToolbar photoActionBar;

  /**
   * Holds the same CoordinatorLayout as rootView; bind fills it by casting the root, not by
   * lookup.
   */
  @NonNull
  public final CoordinatorLayout photoConstraintLayout;

  private ActivityOpenPhotoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView navHostFragment, @NonNull MaterialToolbar photoActionBar,
      @NonNull CoordinatorLayout photoConstraintLayout) {
    this.rootView = rootView;
    this.navHostFragment = navHostFragment;
    this.photoActionBar = photoActionBar;
    this.photoConstraintLayout = photoConstraintLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; attaching is done below by hand, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_open_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenPhotoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // nav_host_fragment is checked before photoActionBar, so with both absent the message names
    // nav_host_fragment.
    missingId: {
      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.photoActionBar;
      MaterialToolbar photoActionBar = ViewBindings.findChildViewById(rootView, id);
      if (photoActionBar == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so an absent child is reported before a wrong root
      // type.
      CoordinatorLayout photoConstraintLayout = (CoordinatorLayout) rootView;

      return new ActivityOpenPhotoBinding((CoordinatorLayout) rootView, navHostFragment,
          photoActionBar, photoConstraintLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
