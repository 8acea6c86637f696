/*
 * Binds the broadcast_fragment layout to its ConstraintLayout root and one ComposeView child.
 * inflate loads the layout and calls bind, which casts the root, looks up composeView by id and
 * builds the binding, or throws a NullPointerException naming that id.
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

public final class BroadcastFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout broadcastLayout;

  @NonNull
  public final ComposeView composeView;

  private BroadcastFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout broadcastLayout, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.broadcastLayout = broadcastLayout;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BroadcastFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BroadcastFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; attaching happens below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.broadcast_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BroadcastFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // broadcastLayout is the root itself, cast before the lookup, so a root of another type
      // throws ClassCastException before composeView is searched.
      ConstraintLayout broadcastLayout = (ConstraintLayout) rootView;

      id = R.id.composeView;
      // Searched among the root's descendants only; a null result jumps to the throw with id still
      // set.
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      return new BroadcastFragmentBinding((ConstraintLayout) rootView, broadcastLayout, composeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
