/*
 * Binds the new key list fragment layout, whose only looked-up child is a ComposeView. inflate
 * creates the tree from the layout resource and forwards it to bind. bind fails with a
 * NullPointerException naming the id if composeView is missing, while mainLayout is the root
 * itself, cast rather than searched for.
 */
package com.prinonex.key.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinonex.key.R;

public final class NewKeyListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ConstraintLayout mainLayout;

  private NewKeyListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeView, @NonNull ConstraintLayout mainLayout) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewKeyListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewKeyListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the result is the layout's own root; a given parent only shapes
    // its layout parameters.
    View root = inflater.inflate(R.layout.new_key_list_fragment, parent, false);
    // Attaching needs a non-null parent, and this addView is the only place the view is attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewKeyListFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With a single lookup, the error can only ever name composeView.
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // Cast, not lookup: a root that is not a ConstraintLayout throws ClassCastException instead
      // of the missing-view error.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      return new NewKeyListFragmentBinding((ConstraintLayout) rootView, composeView, mainLayout);
    }
    // Resolves the recorded id to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
